/*
 * Declares two void calls: one requests a code for a phone number, one submits phone info.
 */
package com.vellatix.hyitong.easy.mvp.model.mine;

/**
 * Description： 找回支付密码
 */

public interface FindPaymentPasswordModel {
    void findPaymentPwd(String phoneInfo);

    void getCode(String phoneNo);
}
