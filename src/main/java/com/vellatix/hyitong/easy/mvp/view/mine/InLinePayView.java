/*
 * Outcome callbacks for a single operation, where each side receives only a message string.
 */
package com.vellatix.hyitong.easy.mvp.view.mine;

public interface InLinePayView {
    void onSuccess(String msg);

    void onError(String msg);
}
