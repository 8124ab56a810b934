/*
 * Declares a single operation that submits feedback text for a member ID.
 */
package com.vellatix.hyitong.easy.mvp.presenter.mine;

public abstract class ComplaintProposalPresenter {

    // ===========================================================

    //                          抽象方法

    //==========================================================

    /**
     * 提交反馈
     */
    public abstract void feedBack(String memberId, String content);

}
