/*
 * Declares void calls to check a mobile number, request a code for it, and change it.
 */
package com.vellatix.hyitong.easy.mvp.model.mine;

/**
 * Description： 获取验证码
 */
public interface UpadatePhoneModel {
    void checkMobile(String phoneNo);

    void changeMobile(String pwd, String userId, String phone);

    void getCode(String phoneNo);
}
