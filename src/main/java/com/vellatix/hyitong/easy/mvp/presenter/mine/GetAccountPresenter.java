/*
 * Declares loading a member's bank accounts by bank ID, and deleting one account given a url and
 * its AccountModel.
 */
package com.vellatix.hyitong.easy.mvp.presenter.mine;

import com.vellatix.hyitong.easy.model.AccountModel;

public abstract class GetAccountPresenter {

    // ===========================================================

    //                          抽象方法

    //==========================================================

    /**
     * 获取账户列表
     */
    public abstract void loadBankInfo(String memberId, String bankId);

    public abstract void delete(String url, AccountModel account);

}
