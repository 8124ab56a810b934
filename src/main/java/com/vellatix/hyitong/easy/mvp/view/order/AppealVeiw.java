/*
 * Both callbacks receive a type string ahead of the data or error, unlike the single-argument
 * pairs elsewhere.
 */
package com.vellatix.hyitong.easy.mvp.view.order;

public interface AppealVeiw {
    void onSuccess(String type,String data);
    void onError(String type,String error);
}
