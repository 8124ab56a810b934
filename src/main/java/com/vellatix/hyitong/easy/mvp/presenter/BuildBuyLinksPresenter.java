/*
 * Declares the single operation that builds buy links from goods info.
 */
package com.vellatix.hyitong.easy.mvp.presenter;

public abstract class BuildBuyLinksPresenter {
    /**
     * 生成收款链接
     * @param goodsInfo
     */
    public abstract void buildBuyLinks(String goodsInfo);
}
