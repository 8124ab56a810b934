/*
 * Declares void order-list operations: loading by type with an int page, deleting, cancelling with
 * a reason, shipping with a logistics name, and signing.
 */
package com.vellatix.hyitong.easy.mvp.model.order;

import com.vellatix.hyitong.easy.model.OrderListModel;

/**
 * Description： 我的订单
 */

public interface OrderListInfoModel {
    void loadOrder(String username,String loadType,int page);

    void deleteOrder(OrderListModel order,String username);

    void sendGoodsByOrderID(String orderNO,String logisticsName);

    void cancelOrder(OrderListModel order,String reason,String username);

    void signOrder(String orderID,String orderFirm);
}
