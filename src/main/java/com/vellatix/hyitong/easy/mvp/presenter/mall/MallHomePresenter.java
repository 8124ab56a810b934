/*
 * Declares the mall home page operations on top of BasePresenter: loading home data by member and
 * type, saving display settings, refreshing categories by supplier, and checking for products.
 */
package com.vellatix.hyitong.easy.mvp.presenter.mall;

import com.vellatix.hyitong.easy.base.presenter.BasePresenter;

public abstract class MallHomePresenter extends BasePresenter {

    // ===========================================================

    //                          抽象方法

    //==========================================================

    /**
     * 获取商城首页数据
     */
    public abstract void getHome(String memberId, String type);

    /**
     * 首页商城显示设置
     */
    public abstract void settingHome(String memberId);

    /**
     * 刷新首页商城
     */
    public abstract void refreshClass(String SupplierId);

    public abstract void checkIsHasProduct(String id);

}
