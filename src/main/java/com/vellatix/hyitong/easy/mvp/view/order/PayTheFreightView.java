/*
 * Get and load report raw strings, while existence check, submit and check report a ResponseModel
 * on success; every failure is a string.
 */
package com.vellatix.hyitong.easy.mvp.view.order;

import com.vellatix.hyitong.easy.model.ResponseModel;

public interface PayTheFreightView {
    void onGetSuccess(String data);

    void onGetError(String error);

    void onLoadSuccess(String data);

    void onLoadError(String error);

    void onisHasSuccess(ResponseModel data);

    void onisHasError(String error);

    void onSubmitSuccess(ResponseModel data);

    void onSubmitError(String error);

    void onCheckSuccess(ResponseModel data);

    void onCheckError(String error);
}
