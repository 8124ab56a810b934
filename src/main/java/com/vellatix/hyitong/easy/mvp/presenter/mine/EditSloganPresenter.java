/*
 * Declares a single operation that saves slogan text; no member ID is passed in.
 */
package com.vellatix.hyitong.easy.mvp.presenter.mine;

public abstract class EditSloganPresenter {

    // ===========================================================

    //                          抽象方法

    //==========================================================

    /**
     * 保存标语
     */
    public abstract void saveSlogan(String content);

}
