/*
 * Callback interface with one success and one error callback, the same shape as MainView.
 */
package com.vellatix.hyitong.easy.mvp.view.mall;

public interface DeleteHomePageClassView {
    void onSuccess(String message);
    void onError(String message);
}
