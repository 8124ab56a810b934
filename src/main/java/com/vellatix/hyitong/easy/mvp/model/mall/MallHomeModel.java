package com.vellatix.hyitong.easy.mvp.model.mall;

/**
 * Description： 个人主页
 */

public interface MallHomeModel {
    /**
     * 加载店铺主页
     * @param userId
     * @param locationType 0  常用地址，1 为当前位置
     */
    void getHome(String userId,String locationType);

    /**
     * 切换商品分类
     * @param classId
     */
    void refreshClass(String classId);

    /**
     * 设置为首页
     * @param classIds
     */
    void settingHome(String classIds);

    /**
     * 检测当前分类是否包含商品
     * @param classId
     */
    void checkIsHasProduct(String classId);
}
