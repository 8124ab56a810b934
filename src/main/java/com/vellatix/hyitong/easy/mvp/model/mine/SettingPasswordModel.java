/*
 * Declares paired void calls for the login password and the payment password, each keyed by user
 * id: a check for whether it exists and a change from old to new.
 */
package com.vellatix.hyitong.easy.mvp.model.mine;

/**
 * Description： 设置。修改、找回密码
 */

public interface SettingPasswordModel {
    void checklsHasLoginPassword(String userId);

    void setLoginPassword(String userId, String oldpassword, String newpassword);

    void setPayPassword(String userId, String oldpassword, String newpassword);

    void checklsHasPayPassword(String userId);
}
