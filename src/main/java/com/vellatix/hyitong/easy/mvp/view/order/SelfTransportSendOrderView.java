/*
 * Get and send operations, each split into a raw-string success callback and an error callback.
 */
package com.vellatix.hyitong.easy.mvp.view.order;

public interface SelfTransportSendOrderView {
    void onGetSuccess(String data);
    void onGetError(String error);

    void onSendSuccess(String data);
    void onSendError(String error);
}
