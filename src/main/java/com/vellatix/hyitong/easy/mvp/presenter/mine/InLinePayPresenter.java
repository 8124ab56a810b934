/*
 * Declares one operation that submits remittance information, with the url as its only argument.
 */
package com.vellatix.hyitong.easy.mvp.presenter.mine;

public abstract class InLinePayPresenter {

    // ===========================================================

    //                          抽象方法

    //==========================================================

    /**
     * 提交汇款信息
     */
    public abstract void submit(String url);

}
