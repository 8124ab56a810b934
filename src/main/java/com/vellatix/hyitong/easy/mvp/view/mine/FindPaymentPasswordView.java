/*
 * Two operations, find and get, each with a success callback carrying a ResponseModel and an error
 * callback carrying a message string.
 */
package com.vellatix.hyitong.easy.mvp.view.mine;

import com.vellatix.hyitong.easy.model.ResponseModel;

public interface FindPaymentPasswordView {
    void onFindSuccess(ResponseModel result);

    void onFindError(String msg);
    void onGetSuccess(ResponseModel result);

    void onGetError(String msg);
}
