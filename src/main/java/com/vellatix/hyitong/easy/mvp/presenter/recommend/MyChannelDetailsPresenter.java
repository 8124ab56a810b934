/*
 * Abstract contract extending BasePresenter for a transport list: an initial load by country code,
 * a load-more by admin id, and a default-choice operation.
 */
package com.vellatix.hyitong.easy.mvp.presenter.recommend;

import com.vellatix.hyitong.easy.base.presenter.BasePresenter;
import com.vellatix.hyitong.easy.model.TransportInfoModel;

public abstract class MyChannelDetailsPresenter  extends BasePresenter {
    public abstract void loadTransportList(String countryCode,int transportModCode);

    public abstract void loadMoreTransportList(String adminId,int getMarketReuseTransportMode);

    /**
     * Receives both the previous and the new TransportInfoModel, so an implementation can act on
     * the old choice as well as the new one.
     */
    public abstract void defaultTransport(String countryCode,String shipCode,TransportInfoModel oldmodel,TransportInfoModel model);
}
