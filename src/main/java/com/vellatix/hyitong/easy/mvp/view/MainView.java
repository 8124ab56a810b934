/*
 * Minimal callback interface: one success and one error callback, each taking a message string.
 */
package com.vellatix.hyitong.easy.mvp.view;

public interface MainView {
    void onSuccess(String message);
    void onError(String message);
}
