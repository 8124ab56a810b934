/*
 * Declares two void calls: one looks up tax info by code, one sends an order from params.
 */
package com.vellatix.hyitong.easy.mvp.model.order;

/**
 * Description： 系统车运输-供应商
 */

public interface SysTransportSendOrderModel {
    void getTaxInfo(String code);

    void sendOrder(String params);
}
