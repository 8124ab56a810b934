/*
 * Declares void calls for a transfer: load the wallet, check or query the password, and submit.
 */
package com.vellatix.hyitong.easy.mvp.model.mine;

/**
 * Description： 转账申请
 */
public interface TransferApplicationModel {
    void loadWallet(String userId);

    void checkPassword(String pwd, String userId);

    void isHasPassword(String userId);

    void submit(String s);
}
