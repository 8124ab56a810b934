/*
 * Declares loading the country list and submitting international remittance details, where submit
 * takes only a url carrying the request.
 */
package com.vellatix.hyitong.easy.mvp.presenter.mine;

public abstract class InternationalremittancePresenter {
    // ===========================================================

    //                          抽象方法

    //==========================================================

    /**
     * 加载国家列表
     */
    public abstract void loadCountry();

    /**
     * 提交国际汇款信息
     */
    public abstract void submit(String url);

}
