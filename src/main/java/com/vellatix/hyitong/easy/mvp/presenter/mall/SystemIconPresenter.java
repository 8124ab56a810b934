/*
 * Declares how category data is fetched: getInfo takes no arguments and fetches the category
 * count, while loadClassList loads the list for a member and an integer type.
 */
package com.vellatix.hyitong.easy.mvp.presenter.mall;

public abstract class SystemIconPresenter {

    // ===========================================================

    //                          抽象方法

    //==========================================================

    /**
     * 获取分类的数量
     */
    public abstract void getInfo();

    /**
     * 获取分类的列表
     */
    public abstract void loadClassList(String memberId, int type);



}
