/*
 * Declares two url-driven operations for recovering a payment password: requesting a code and
 * submitting the recovery.
 */
package com.vellatix.hyitong.easy.mvp.presenter.mine;

public abstract class FindPaymentPasswordPresenter {


    // ===========================================================

    //                          抽象方法

    //==========================================================

    public abstract void getCode(String url);

    public abstract void findPaymentPwd(String url);

}
