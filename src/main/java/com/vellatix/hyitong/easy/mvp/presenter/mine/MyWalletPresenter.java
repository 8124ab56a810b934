/*
 * Declares one operation, loading the wallet balance for a member ID.
 */
package com.vellatix.hyitong.easy.mvp.presenter.mine;

public abstract class MyWalletPresenter  {

    // ===========================================================

    //                          抽象方法

    //==========================================================

    /**
     * 加载余额
     */
    public abstract void loadBalance(String memberId);

}
