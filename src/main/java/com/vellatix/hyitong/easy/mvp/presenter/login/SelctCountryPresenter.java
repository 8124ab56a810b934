package com.vellatix.hyitong.easy.mvp.presenter.login;

import com.vellatix.hyitong.easy.base.presenter.BasePresenter;

/**
 * Description : 选择国际电话区号
 */
public abstract class SelctCountryPresenter extends BasePresenter {


// ===========================================================

    //                          抽象方法

    //==========================================================

    /**
     * 获取内容
     */
    public abstract void getCountry();

}
