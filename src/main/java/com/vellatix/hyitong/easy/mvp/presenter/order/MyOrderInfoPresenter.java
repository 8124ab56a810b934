/*
 * Abstract contract of four operations, every one keyed only by an order id string; the class
 * itself holds no state, so any call order is left to implementations.
 */
package com.vellatix.hyitong.easy.mvp.presenter.order;

public abstract class MyOrderInfoPresenter {
    public abstract void loadInfo(String orderId);
    public abstract void loadMessage(String orderId);
    public abstract void loadSupplierMessage(String orderId);
    public abstract void leaveMessage(String orderId);
}
