/*
 * Declares one void balance load for the given user id.
 */
package com.vellatix.hyitong.easy.mvp.model.mine;

/**
 * Description： 我的钱包
 */

public interface MyWalletModel {
    void loadBalance(String userId);
}
