/*
 * Success and failure callbacks for one operation, both reporting a plain message string.
 */
package com.vellatix.hyitong.easy.mvp.view.mine;

public interface HaiYiTongTransferView {
    void onSuccess(String msg);

    void onError(String msg);

}
