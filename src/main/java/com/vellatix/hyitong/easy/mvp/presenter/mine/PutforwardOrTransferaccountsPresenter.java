/*
 * Declares two withdrawal checks: whether withdrawing is allowed, which takes no arguments, and
 * the withdrawal count for a member ID.
 */
package com.vellatix.hyitong.easy.mvp.presenter.mine;

public abstract class PutforwardOrTransferaccountsPresenter {

    // ===========================================================

    //                          抽象方法

    //==========================================================

    /**
     * 检查是否可以提现
     */
    public abstract void checkIsCanDraw();

    /**
     * 获取提现次数
     */
    public abstract void getDrawNum(String memberId);

}
