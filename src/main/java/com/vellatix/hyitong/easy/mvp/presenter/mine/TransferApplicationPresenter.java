/*
 * Declares the transfer application flow: loading the wallet, checking whether a payment password
 * exists and matches, and submitting the application by url.
 */
package com.vellatix.hyitong.easy.mvp.presenter.mine;

public abstract class TransferApplicationPresenter {

    // ===========================================================

    //                          抽象方法

    //==========================================================

    /**
     * 加载钱包信息
     */
    public abstract void loadWallet(String memberId);

    /**
     * 提交转账申请
     */
    public abstract void submit(String url);

    public abstract void checkPassword(String memberId, String payPassword);

    public abstract void isHasPassword(String memberId);
}
