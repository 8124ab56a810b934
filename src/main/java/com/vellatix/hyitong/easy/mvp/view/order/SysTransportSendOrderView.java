/*
 * Declares the same get and send callback names as SelfTransportSendOrderView, independently and
 * with no shared supertype.
 */
package com.vellatix.hyitong.easy.mvp.view.order;

public interface SysTransportSendOrderView {
    void onGetError(String error);

    void onGetSuccess(String data);

    void onSendSuccess(String data);

    void onSendError(String error);
}
