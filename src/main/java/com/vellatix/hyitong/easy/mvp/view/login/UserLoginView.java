/*
 * Extends BaseView with success callbacks for onSuccessMessage, registration, onSmstouserSuccess
 * and onloginSinaAndWechat, plus separate string error and Throwable failure callbacks.
 */
package com.vellatix.hyitong.easy.mvp.view.login;

import com.vellatix.hyitong.easy.base.presenter.BaseView;

public interface UserLoginView extends BaseView {
    void onSuccessMessage(String message);
    void onError(String message);
    void onRegisterSuccess(String message);
    void onSmstouserSuccess(String message);
    void onFailure(Throwable t);
    void onloginSinaAndWechat(String message);
}
