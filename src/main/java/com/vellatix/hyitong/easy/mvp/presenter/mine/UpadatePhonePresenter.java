/*
 * Declares changing a member's mobile number: requesting a code by url, checking a new number, and
 * submitting the change with a uuid and the new value.
 */
package com.vellatix.hyitong.easy.mvp.presenter.mine;

public abstract class UpadatePhonePresenter {

    // ===========================================================

    //                          抽象方法

    //==========================================================

    /**
     * 获取验证码
     */
    public abstract void getCode(String url);

    /**
     * 更改手机号码
     */
    public abstract void changeMobile(String url, String uuid, String newValue);

    /**
     * 检测手机号码
     */
    public abstract void checkMobile(String newWmobile);

}
