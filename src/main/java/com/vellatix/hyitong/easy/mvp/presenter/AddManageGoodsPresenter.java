package com.vellatix.hyitong.easy.mvp.presenter;

import com.vellatix.hyitong.easy.base.presenter.BasePresenter;

/**
 * 加载货源
 */
public abstract class AddManageGoodsPresenter extends BasePresenter {

    /**
     * 获取产品信息
     *
     * @param MemberID
     */
    public abstract void getDate(String MemberID);

    /**
     * 加载买家需求
     *
     * @param MemberID
     */
    public abstract void loadBuyer(String MemberID);

    /**
     * 添加/修改货源
     *
     * @param entity
     */
    public abstract void addDate(String entity);
}
