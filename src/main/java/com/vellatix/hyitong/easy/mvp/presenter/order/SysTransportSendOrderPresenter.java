/*
 * Abstract contract pairing a lookup keyed by country code with a send operation whose request
 * arrives as one prebuilt postBody string.
 */
package com.vellatix.hyitong.easy.mvp.presenter.order;

public abstract class SysTransportSendOrderPresenter {

    //获取税率
    public abstract void getTaxInfo(String countryCode);

    //确认发货
    public abstract void sendOrder(String postBody);

}
