package com.vellatix.hyitong.easy.mvp.model.recommend;

import com.vellatix.hyitong.easy.model.CommonInfoModel;

/**
 * Description： 购买
 */

public interface ClassifyModel {
    /**
     *  获取分类列表数据
     * @param pageIndex
     * @param key
     * @param classid
     * @param sorttype
     */
    void getClassfiyData(String pageIndex, String key, String classid, String sorttype,int location);

    /**
     * 获取更多分类列表数据
     * @param pageIndex
     * @param key
     * @param classid
     * @param sorttype
     */
    void getLoadMoreClassfiyData(String pageIndex, String key, String classid, String sorttype,int location);
    /**
     * 设置为通牌/取消通牌
     * @param proid
     * @param type
     */
    void SetTop(String proid, int type);

    /**
     *  选择活动条件
     * @param promotionId
     * @param productIds
     */
    void selectActivityCondition(String promotionId, String productIds);

    /**
     * 添加活动
     * @param promotionCondition
     * @param productIds
     * @param productPromotionId
     */
    void selectActivityToPro(String promotionCondition, String productIds, String productPromotionId);

    /**
     * 删除供应商
     * @param productId
     * @param imNo
     */
    void deleteSupplier(String productId, String imNo);

    /**
     * 删除该商品
     * @param model
     * @param pids
     */
    void deleteClass(CommonInfoModel model, String pids);

    /**
     *  修改该商品
     * @param classid
     * @param pids
     */
    void updateClass(String classid, String pids);

    /**添加分类
     * @param classid
     * @param pids
     */
    void addClassToPro(String classid, String pids);
}
