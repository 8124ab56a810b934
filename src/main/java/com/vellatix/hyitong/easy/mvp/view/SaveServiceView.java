/*
 * Callback interface extending BaseView with success and error pairs for four operations, get,
 * save, currency and video URL, each passing a message string.
 */
package com.vellatix.hyitong.easy.mvp.view;

import com.vellatix.hyitong.easy.base.presenter.BaseView;

public interface SaveServiceView extends BaseView {
    void onGetSuccess(String message);

    void onGetError(String message);

    void onSaveSuccess(String message);

    void onSaveError(String message);

    /**
     * The currency and video callbacks drop the on prefix that the get and save callbacks use, so
     * implementers must match these exact names.
     */
    void getCurrencySuccess(String message);

    void getCurrencyError(String message);

    //获取视频
    void getVideoUrlSuccess(String message);

    void getVideoUrlError(String message);

}
