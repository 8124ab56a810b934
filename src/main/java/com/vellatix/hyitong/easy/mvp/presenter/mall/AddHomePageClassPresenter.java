/*
 * Declares the two operations a home-page category screen needs: saving category info and loading
 * the goods list, each keyed by a member ID.
 */
package com.vellatix.hyitong.easy.mvp.presenter.mall;

public abstract class AddHomePageClassPresenter {

    // ===========================================================

    //                          抽象方法

    //==========================================================

    /**
     * 保存信息
     */
    public abstract void addInfo(String memberId);

    /**
     * 获取商品列表
     */
    public abstract void loadInfo(String memberId);

}
