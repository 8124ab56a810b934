/*
 * Abstract contract for order-list operations; delete and cancel receive the whole OrderListModel
 * rather than an id, while send and sign take plain id strings.
 */
package com.vellatix.hyitong.easy.mvp.presenter.order;

import com.vellatix.hyitong.easy.model.OrderListModel;

public abstract class MyOrderPresenter {
    /**
     * loadType is an extra int passed beside the status filter and admin code; its meaning is left
     * to implementations.
     */
    public abstract void loadOrder(String orderStatus, String adminCode, int loadType ); //获取订单信息，orderStatus订单状态
    public abstract void sendGoodsByOrderID(String orderID, String LogisticsCode); //订单确认发货
    public abstract void deleteOrder(OrderListModel orderListModel, String adminCode); //删除订单
    /**
     * Here adminCode comes before orderID, while delete and cancel put adminCode last, so callers
     * must keep this argument order.
     */
    public abstract void signOrder(String adminCode, String orderID); //确认收货
    public abstract void cancelOrder(OrderListModel orderListModel, String CancelReason, String adminCode); //订单取消
}
