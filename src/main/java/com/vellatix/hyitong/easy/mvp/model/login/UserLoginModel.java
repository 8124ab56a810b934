package com.vellatix.hyitong.easy.mvp.model.login;

import com.vellatix.hyitong.easy.model.UserInfoEntity;

/**
 *Description：用户登陆
 */

public interface UserLoginModel {
    /**
     * 登陆
     * @param username
     * @param password
     */
    void login(String username,String password);

    /**
     * 注册
     * @param username
     * @param password
     * @param mobile
     * @param nickname
     * @param type
     */
    void Register(String username,String password,String mobile,String nickname,int type);

    /**
     * 检查手机号是否已存在
     * @param mobile
     */
    void CheckMobileIsAvailable(String mobile);
    /**
     * 短信 邮件发送操作
     * prm : 手机号，邮箱，密码
     **/
    void smstouser(String templet, String prm, String mobile,String password);

    /**
     * 绑定手机号码
     * @param phoneNo
     * @param smsCode
     * @param openId
     * @param userName
     */
    void BindPhone(String phoneNo,String smsCode,String openId,String userName);

    /**
     * 发送邮箱信息
     * @param email
     */
    void sendEmail(String email);

    /**
     * 找回密码
     * @param email
     * @param code
     * @param newPwd
     * @param newPwdComfim
     */
    void onGetFindPwd(String email, String code, String newPwd, String newPwdComfim);

    /**
     * 使用微信第三方登录时，和后台交互
     * @param userInfo
     */
    void loginSinaAndWechat(UserInfoEntity userInfo);
}
