package com.vellatix.hyitong.easy.mvp.model.mall;

/**
 * Description： 添加/修改 店铺商品分类
 */

public interface SystemIconModel {
    /**
     * 请求系统顶部的大分类
     */
    void getInfo();

    /**请求系统的子类
     * @param key
     */
    void loadClassList(String key,int action);
}
