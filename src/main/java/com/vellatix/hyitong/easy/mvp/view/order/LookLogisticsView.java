/*
 * One fetch operation: the raw data string on success, the error text on failure.
 */
package com.vellatix.hyitong.easy.mvp.view.order;

public interface LookLogisticsView {
    void onGetSuccess(String data);

    void onGetError(String error);
}
