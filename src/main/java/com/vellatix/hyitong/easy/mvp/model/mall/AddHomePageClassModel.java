/*
 * Declares two void calls: one loads a user's homepage classes, one adds entries from a params
 * string.
 */
package com.vellatix.hyitong.easy.mvp.model.mall;

/**
 * Description： 更换商品分类
 */

public interface AddHomePageClassModel {
    void loadInfo(String userId);

    void addInfo(String params);
}
