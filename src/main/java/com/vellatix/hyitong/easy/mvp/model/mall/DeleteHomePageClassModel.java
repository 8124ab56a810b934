/*
 * Declares one void deletion of homepage classes named by an ids string.
 */
package com.vellatix.hyitong.easy.mvp.model.mall;

/**
 * Description： 删除商品分类
 */

public interface DeleteHomePageClassModel {
    void deleteHomeClass(String ids);
}
