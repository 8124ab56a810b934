/*
 * Callbacks for list loading, cancel, delete, send and sign, each split into success and error.
 */
package com.vellatix.hyitong.easy.mvp.view.order;

import com.vellatix.hyitong.easy.model.OrderListModel;

public interface MyOrderView {
    /**
     * Both load outcomes carry an int index next to the data or the message.
     */
    void onLoadSuccess(String data, int index);
    void onLoadError(String msgm, int index);

    /**
     * Cancel and delete successes hand back the OrderListModel involved along with the raw
     * response string.
     */
    void onCancelSuccess(String data, OrderListModel model);

    void onCancelError(String error);

    void onDeleteSuccess(String data,OrderListModel model);

    void onDeleteError(String error);

    void sendSuccess(String data);

    void sendError(String error);

    void signSuccess(String data);

    void signError(String error);
}
