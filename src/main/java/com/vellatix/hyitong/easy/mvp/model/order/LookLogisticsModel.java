package com.vellatix.hyitong.easy.mvp.model.order;

/**
 * 查询物流
 */
public interface LookLogisticsModel {
    /**
     * 请求物流信息
     * @param id
     */
    void getLogistics(String id);
}
