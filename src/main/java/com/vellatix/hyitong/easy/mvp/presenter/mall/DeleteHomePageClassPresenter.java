/*
 * Declares one operation, deleting a home-page category for a given member ID.
 */
package com.vellatix.hyitong.easy.mvp.presenter.mall;

public abstract class DeleteHomePageClassPresenter {

   /**
     * 删除首页分类
     */
    public abstract void deleteHomeClass(String memberId);

}
