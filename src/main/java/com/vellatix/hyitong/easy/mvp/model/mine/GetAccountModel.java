/*
 * Declares two void calls: one loads a user's accounts by account type, one deletes a single
 * AccountModel.
 */
package com.vellatix.hyitong.easy.mvp.model.mine;

import com.vellatix.hyitong.easy.model.AccountModel;

/**
 * Description：获取用户账户信息和 删除 账户信息
 */

public interface GetAccountModel {
    void loadBankInfo(String userId,String accountType);

    void delete(String userId, AccountModel account);

}
