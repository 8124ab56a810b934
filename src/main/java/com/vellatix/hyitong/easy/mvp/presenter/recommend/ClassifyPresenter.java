/*
 * Abstract contract for a class-scoped listing: two methods take identical class, admin, order,
 * sort and page arguments, one for the first fetch and one for loading more, alongside edit
 * operations on suppliers and classes and three operations that link products with other records.
 */
package com.vellatix.hyitong.easy.mvp.presenter.recommend;

import com.vellatix.hyitong.easy.model.CommonInfoModel;

/**
 * 查看同类presenter
 */
public abstract class ClassifyPresenter {
    /**
     * This class keeps no page counter, so the caller supplies the page number on every call, here
     * and in the load-more variant below.
     */
    public abstract void getClassfiyData(String goodsClass, String adminCode, String orderModel, String sortModel, int page);
    public abstract void getLoadMoreClassfiyData(String goodsClass, String adminCode, String orderModel, String sortModel, int page);
    public abstract void deleteSupplier(String code, String adminCode);
    public abstract void deleteClass(CommonInfoModel model, String adminCode);
    public abstract void updateClass(String adminCode, String name);
    public abstract void SetTop(String adminCode, int first);

    /**
     * 将商机添加到商品里。
     * @param businessId
     * @param adminId
     */
    public abstract void selectActivityCondition(String businessId,String adminId);

    /**
     * 将商品加入到商机里。
     * @param classStr
     * @param productId
     */
    public abstract void addClassToPro(String classStr, String productId);

    /**
     * 将商品加入到专题里
     * @param specialTopicId
     * @param productId
     * @param adminId
     */
    public abstract void selectActivityToPro(String specialTopicId, String productId, String adminId);

}
