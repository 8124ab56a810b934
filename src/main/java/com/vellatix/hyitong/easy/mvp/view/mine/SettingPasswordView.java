/*
 * Separate callbacks for checking whether a login or a payment password exists and for setting
 * each one; every outcome is passed as a string.
 */
package com.vellatix.hyitong.easy.mvp.view.mine;

public interface SettingPasswordView {
    void onIsHasLoginSuccess(String data);

    void onIsHasLoginError(String error);

    void onIsHasPaySuccess(String data);

    void onIsHasPayError(String error);

    void onsetLoginSuccess(String data);

    void onsetLoginError(String error);

    void onsetPaySuccess(String data);

    void onsetPayError(String error);
}
