/*
 * Declares one operation that checks member information, taking a member ID and the url to query.
 */
package com.vellatix.hyitong.easy.mvp.presenter.mine;

public abstract class HaiYiTongTransferPresenter {

    // ===========================================================

    //                          抽象方法

    //==========================================================

    /**
     * 检测会员信息
     */
    public abstract void checkMember(String memberId, String url);

}
