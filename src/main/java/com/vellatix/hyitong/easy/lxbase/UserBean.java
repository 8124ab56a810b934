/*
 * Keeps the current user in a single static field, which cleanInfo resets to null.
 */
package com.vellatix.hyitong.easy.lxbase;

/**
 * 内存中的当前用户信息
 */
public class UserBean {
    private static UserBean userBean;

    /**
     * 退出登录时清除当前用户信息
     */
    public static void cleanInfo() {
        userBean = null;
    }
}
