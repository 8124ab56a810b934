package com.vellatix.hyitong.easy.mvp.presenter.login;

import com.vellatix.hyitong.easy.base.presenter.BasePresenter;
import com.vellatix.hyitong.easy.model.UserInfoEntity;

/**
 * Description : 登录注册
 */
public abstract class UserLogPresenter extends BasePresenter {


// ===========================================================

    //                          抽象方法

    //==========================================================

    /**
     * 检测是否已经存在会员手机
     */
    public abstract void CheckMobileIsAvailable(String url);


    /**
     * 注册
     */
    public abstract void Register(String url, String info, String phoneNumber, String introduce, int VCodeType);

    /**
     * 登录
     */
    public abstract void login(String LoginAccount, String LoginPwd);

    /**
     * 微信，新浪登录
     */
    public abstract void loginSinaAndWechat(UserInfoEntity uUserInfo);

    /**
     * 绑定手机号码
     */
    public abstract void BindPhone(String url, String value, String openID, String unionID);


    /**
     * 发送邮件
     */
    public abstract void sendEmail(String emailAddress);

    /**
     * 发送短信
     */
    public abstract void smstouser(String SmsTypes, String Mobile, String Message, String VerificationCode);

    /**
     * 重置密码
     */
    public abstract void onGetFindPwd(String value, String newpassWord, String email, String url);

}
