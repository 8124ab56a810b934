/*
 * Declares changing the login and payment passwords and checking whether each one is set. The two
 * change methods take their inputs in different orders: the login change starts with a url, while
 * the payment change puts the member ID last.
 */
package com.vellatix.hyitong.easy.mvp.presenter.mine;

public abstract class SettingPasswordPresenter  {

    // ===========================================================

    //                          抽象方法

    //==========================================================

    /**
     * 修改登录密码
     */
    public abstract void setLoginPassword(String url, String oldPassword, String newPassword);

    /**
     * 修改支付密码
     */
    public abstract void setPayPassword(String oldPaypassword, String newPaypassword, String memberId);


    /**
     * 检查是否已设置支付密码
     */
    public abstract void checklsHasPayPassword(String url);

    /**
     * 检查是否已设置登录密码
     */
    public abstract void checklsHasLoginPassword(String memberId);
}
