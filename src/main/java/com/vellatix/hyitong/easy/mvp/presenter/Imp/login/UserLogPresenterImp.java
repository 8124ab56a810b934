/*
 * Handles account actions by passing each call unchanged to a single model: login,
 * CheckMobileIsAvailable, smstouser, Register, onGetFindPwd, sendEmail, loginSinaAndWechat and
 * BindPhone. The model answers through the UserLogOnListener methods implemented here, and each
 * answer goes straight to the view. Several distinct success callbacks let the view tell which
 * kind of reply a string belongs to. Failures arrive either as a Throwable or as a message string.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.login;

import com.vellatix.hyitong.easy.model.UserInfoEntity;
import com.vellatix.hyitong.easy.mvp.model.Imp.login.UserLogModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.login.UserLogPresenter;
import com.vellatix.hyitong.easy.mvp.view.login.UserLoginView;

public class UserLogPresenterImp extends UserLogPresenter implements UserLogModelImp.UserLogOnListener {
    private UserLoginView userLogView;
    /**
     * Typed as the concrete model, which defines the listener interface; it is created with this
     * presenter before the view is stored.
     */
    private UserLogModelImp userLogModel = new UserLogModelImp(this);

    public UserLogPresenterImp(UserLoginView userLogView) {
        this.userLogView = userLogView;
    }


    @Override
    public void login(String name, String pwd) {
        userLogModel.login(name, pwd);
    }

    @Override
    public void CheckMobileIsAvailable(String name) {
        userLogModel.CheckMobileIsAvailable(name);
    }

    @Override
    public void smstouser(String countenteName, String name, String sex, String i) {
        userLogModel.smstouser(countenteName, name, sex, i);
    }

    @Override
    public void Register(String scode, String countryType, String mCodeNum, String pwd, int type) {
        userLogModel.Register(scode, countryType, mCodeNum, pwd, type);

    }

    @Override
    public void onGetFindPwd(String name, String Code, String pwd, String topwdSucess) {
        userLogModel.onGetFindPwd(name, Code, pwd, topwdSucess);
    }

    @Override
    public void sendEmail(String name) {
        userLogModel.sendEmail(name);
    }

    @Override
    public void loginSinaAndWechat(UserInfoEntity userInfo) {
        userLogModel.loginSinaAndWechat(userInfo);

    }

    @Override
    public void BindPhone(String MemberID, String countryType, String mCodeNum, String pwd) {
        userLogModel.BindPhone(MemberID, countryType, mCodeNum, pwd);
    }

    /**
     * Untagged success path, unlike the named success callbacks below; the view receives only the
     * string.
     */
    @Override
    public void onSuccess(String data) {
        userLogView.loadDataSuccess(data);

    }

    @Override
    public void onSuccessMessage(String data) {
        userLogView.onSuccessMessage(data);
    }

    @Override
    public void onSmstouserSuccess(String data) {
        userLogView.onSmstouserSuccess(data);
    }

    @Override
    public void onRegisterSuccess(String data) {
        userLogView.onRegisterSuccess(data);
    }

    @Override
    public void onloginSinaAndWechat(String data) {
        userLogView.onloginSinaAndWechat(data);
    }

    /**
     * Throwable failures go to loadDataError, while onError below carries a plain message to the
     * view's onError.
     */
    @Override
    public void onFailure(Throwable e) {
        userLogView.loadDataError(e);
    }

    @Override
    public void onError(String msg) {
        userLogView.onError(msg);
    }
}
