/*
 * Declares two void calls: one loads a dictionary list, one sends an order from params.
 */
package com.vellatix.hyitong.easy.mvp.model.order;

/**
 * Description： 自车运输-供应商
 */

public interface SelfTransportSendOrderModel {
    void getDictList();

    void sendOrder(String params);
}
