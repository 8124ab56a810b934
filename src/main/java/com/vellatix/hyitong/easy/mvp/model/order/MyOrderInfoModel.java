/*
 * Declares void calls that load order details and supplier messages, and read or leave order
 * messages.
 */
package com.vellatix.hyitong.easy.mvp.model.order;

/**
 * Description： 查询订单详情，供应商联系，订单留言
 *
 */

public interface MyOrderInfoModel {
    void loadInfo(String orderNo);

    void leaveMessage(String params);

    void loadMessage(String orderNo);

    void loadSupplierMessage(String id);
}
