/*
 * Extends BaseView with a load-more result delivered as an Object and a success and error pair for
 * a default-setting operation.
 */
package com.vellatix.hyitong.easy.mvp.view.recommend;

import com.vellatix.hyitong.easy.base.presenter.BaseView;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.model.TransportInfoModel;

public interface MyChannelDetailsView extends BaseView {

    void onSuccessloadMore(Object data);

    void defaultError(String error);

    /**
     * Receives the ResponseModel plus two TransportInfoModel values, the second named as the from
     * address.
     */
    void defaultSuccess(ResponseModel data, TransportInfoModel infp, TransportInfoModel fromAddress);
}
