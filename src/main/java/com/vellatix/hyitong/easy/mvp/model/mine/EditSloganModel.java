/*
 * Declares one void operation that saves the user's slogan text.
 */
package com.vellatix.hyitong.easy.mvp.model.mine;

/**
 * Description： 我的个人页面，修改宣言
 */

public interface EditSloganModel {
    void saveSlogan(String slogan);
}
