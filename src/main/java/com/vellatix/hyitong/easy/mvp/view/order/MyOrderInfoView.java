/*
 * Covers loading, fetching messages and supplier messages, and leaving; only the leave success
 * arrives as a ResponseModel, while every other outcome is a raw string.
 */
package com.vellatix.hyitong.easy.mvp.view.order;

import com.vellatix.hyitong.easy.model.ResponseModel;

public interface MyOrderInfoView {
    void onLoadSuccess(String data);
    void onLoadError(String error);

    void onGetMessageSuccess(String data);
    void onGetMessageError(String error);

    void onGetSupplierMessageSuccess(String data);
    void onGetSupplierMessageError(String error);

    void onleaveSuccess(ResponseModel data);
    void onleaveError(String error);
}
