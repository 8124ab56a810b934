/*
 * Get, check and change operations each deliver a parsed ResponseModel on success and a message
 * string on failure.
 */
package com.vellatix.hyitong.easy.mvp.view.mine;

import com.vellatix.hyitong.easy.model.ResponseModel;

public interface UpadatePhoneView {
    void onGetSuccess(ResponseModel data);

    void onGetError(String msg);

    void onCheckSuccess(ResponseModel data);

    void onCheckError(String msg);

    void onChangeSuccess(ResponseModel data);

    void onChangeError(String msg);
}
