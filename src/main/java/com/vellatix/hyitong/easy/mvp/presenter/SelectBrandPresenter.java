/*
 * Declares the brand operations a presenter must offer, keyword search and saving a brand, both of
 * which take strings.
 */
package com.vellatix.hyitong.easy.mvp.presenter;

import com.vellatix.hyitong.easy.base.presenter.BasePresenter;

public abstract class SelectBrandPresenter extends BasePresenter{
    /**
     * 根据名称搜索品牌
     * @param keyWord
     */
    public  abstract void searchBrandByName(String keyWord);
    /**
     * 保存品牌
     * @param savBrandInfo
     */
    public  abstract void saveBrand(String savBrandInfo);
}
