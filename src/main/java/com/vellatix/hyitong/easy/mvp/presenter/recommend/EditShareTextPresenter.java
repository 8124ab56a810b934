/*
 * Abstract contract with one operation that saves share content passed as a single string.
 */
package com.vellatix.hyitong.easy.mvp.presenter.recommend;

public abstract class EditShareTextPresenter {
    public abstract void saveShareContentInfo(String content);
}
