/*
 * Abstract contract pairing a parameterless lookup with a send operation whose whole request
 * arrives as one prebuilt postBody string.
 */
package com.vellatix.hyitong.easy.mvp.presenter.order;

public abstract class SelfTransportSendOrderPresenter {

    //获取快递品牌
    public abstract void getDictList();

    //确认发货
    public abstract void sendOrder(String postBody);

}
