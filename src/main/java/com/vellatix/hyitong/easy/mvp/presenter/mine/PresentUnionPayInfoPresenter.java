/*
 * Declares the operations of the UnionPay receiving-account screen: loading the account list,
 * checking whether a payment password exists and whether an entered one is correct, and submitting
 * by url.
 */
package com.vellatix.hyitong.easy.mvp.presenter.mine;

public abstract class PresentUnionPayInfoPresenter {


    // ===========================================================

    //                          抽象方法

    //==========================================================

    /**
     * 加载银联收款账户列表
     */
    public abstract void loadBackList();

    /**
     * 检查密码
     */
    public abstract void checkPassword(String memberId, String payPassword);


    /**
     * 检查是否有密码
     */
    public abstract void isHasPassword(String url);

    /**
     * 提交信息
     */
    public abstract void submit(String url);


}
