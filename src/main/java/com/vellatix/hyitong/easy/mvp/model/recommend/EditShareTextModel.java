/*
 * Declares one void save of share content for the given user id.
 */
package com.vellatix.hyitong.easy.mvp.model.recommend;

/**
 * Description： 编辑海宣内容
 */

public interface EditShareTextModel {
    void saveShareContentInfo(String userId);
}
