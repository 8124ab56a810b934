/*
 * Declares loading bill records for a member, where page and type are both passed as strings
 * rather than numbers.
 */
package com.vellatix.hyitong.easy.mvp.presenter.mine;

public abstract class MyBillPresenter {

    // ===========================================================

    //                          抽象方法

    //==========================================================

    /**
     * 加载账单信息
     */
    public abstract void getBill(String memberId, String page, String type);

}
