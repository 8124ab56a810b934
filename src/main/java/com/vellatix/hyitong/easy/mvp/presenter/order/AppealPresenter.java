/*
 * Abstract presenter contract declaring two operations, each taking an identifier plus an admin
 * code; subclasses supply the behaviour.
 */
package com.vellatix.hyitong.easy.mvp.presenter.order;

/**
 * 申诉详情
 */
public abstract class AppealPresenter {
    public abstract void getAppeal(String orderId, String adminCode);

    public abstract void cancelAppeal(String appealId, String adminCode);
}
