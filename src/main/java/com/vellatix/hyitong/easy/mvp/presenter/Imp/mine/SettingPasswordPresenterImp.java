/*
 * Routes password requests between a view and a model. setLoginPassword and setPayPassword pass
 * the member ID, old password and new password straight through. checklsHasLoginPassword and
 * checklsHasPayPassword pass only the member ID. The presenter is the model's listener and
 * forwards each of the eight callbacks it receives to a view method. Login and pay results use
 * separate callbacks, so the view can tell which kind of request finished. No argument is checked
 * or changed here, so empty or null values reach the model as given.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.mine;

import com.vellatix.hyitong.easy.mvp.model.Imp.mine.SettingPasswordModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.mine.SettingPasswordPresenter;
import com.vellatix.hyitong.easy.mvp.view.mine.SettingPasswordView;

public class SettingPasswordPresenterImp extends SettingPasswordPresenter implements SettingPasswordModelImp.SettingPasswordOnclickListenr {
    public SettingPasswordView view;
    /**
     * This is created in a field initializer ahead of the constructor body, so view is unset at
     * the moment the model receives this listener.
     */
    public SettingPasswordModelImp modelImp = new SettingPasswordModelImp(this);

    public SettingPasswordPresenterImp(SettingPasswordView view) {
        this.view = view;
    }

    @Override
    public void setLoginPassword(String memberID, String oldPass, String newPass) {
        modelImp.setLoginPassword(memberID, oldPass, newPass);
    }

    @Override
    public void setPayPassword(String memberID, String oldPass, String newPass) {
        modelImp.setPayPassword(memberID, oldPass, newPass);
    }

    @Override
    public void checklsHasLoginPassword(String memberId) {
        modelImp.checklsHasLoginPassword(memberId);
    }

    @Override
    public void checklsHasPayPassword(String memberId) {
        modelImp.checklsHasPayPassword(memberId);
    }

    @Override
    public void onSetLoginSuccess(String model) {
        view.onsetLoginSuccess(model);
    }

    @Override
    public void onSetLoginError(String message) {
        view.onsetLoginError(message);
    }

    @Override
    public void onSetPaySuccess(String model) {
        view.onsetPaySuccess(model);
    }

    @Override
    public void onSetPayError(String message) {
        view.onsetPayError(message);
    }

    @Override
    public void onIsHasLoginSuccess(String model) {
        view.onIsHasLoginSuccess(model);
    }

    @Override
    public void onIsHasLoginError(String message) {
        view.onIsHasLoginError(message);
    }

    @Override
    public void onIsHasPaySuccess(String model) {
        view.onIsHasPaySuccess(model);
    }

    @Override
    public void onIsHasPayError(String message) {
        view.onIsHasPayError(message);
    }
}
