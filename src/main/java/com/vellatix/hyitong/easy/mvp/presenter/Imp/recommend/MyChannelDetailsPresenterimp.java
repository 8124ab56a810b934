/*
 * Relays transport list work between MyChannelDetailsView and MyChannelDetailsModelImp. The list,
 * load-more and default-transport requests go to the model with their arguments unchanged. Each
 * OnListener callback the model fires hands its payload unchanged to the view.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.recommend;

import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.model.TransportInfoModel;
import com.vellatix.hyitong.easy.mvp.model.Imp.recommend.MyChannelDetailsModelImp;
import com.vellatix.hyitong.easy.mvp.model.recommend.MyChannelDetailsModel;
import com.vellatix.hyitong.easy.mvp.presenter.recommend.MyChannelDetailsPresenter;
import com.vellatix.hyitong.easy.mvp.view.recommend.MyChannelDetailsView;

public class MyChannelDetailsPresenterimp extends MyChannelDetailsPresenter implements MyChannelDetailsModelImp.OnListener {
    /**
     * Declared as the MyChannelDetailsModel interface, so only that interface's methods can be
     * called here. The instance is built with this presenter as listener before the constructor
     * sets the view.
     */
    private MyChannelDetailsModel myChannelDetailsModel = new MyChannelDetailsModelImp(this);
    private MyChannelDetailsView myChannelDetailsView;

    public MyChannelDetailsPresenterimp(MyChannelDetailsView myChannelDetailsView) {
        this.myChannelDetailsView = myChannelDetailsView;
    }

    @Override
    public void loadTransportList(String memberId, int loadmorePage) {
        myChannelDetailsModel.loadTransportList(memberId, loadmorePage);
    }

    @Override
    public void loadMoreTransportList(String memberId, int loadmorePage) {
        myChannelDetailsModel.loadMoreTransportList(memberId, loadmorePage);
    }

    /**
     * The previous and the new default item are both handed to the model along with the id,
     * without being checked or copied here.
     */
    @Override
    public void defaultTransport(String memberId, String id, TransportInfoModel oldDefaultItem, TransportInfoModel defaultItem) {
        myChannelDetailsModel.defaultTransport(memberId, id, oldDefaultItem, defaultItem);
    }

    @Override
    public void onSuccess(Object items) {
        // The generic onSuccess maps onto the view's loadDataSuccess, whereas load-more results
        // use their own callback.
        myChannelDetailsView.loadDataSuccess(items);
    }

    @Override
    public void onFailure(Throwable e) {
        myChannelDetailsView.loadDataError(e);
    }

    @Override
    public void onSuccessloadMore(Object items) {
        myChannelDetailsView.onSuccessloadMore(items);
    }

    @Override
    public void defaultSuccess(ResponseModel msg, TransportInfoModel oldDefaultItem, TransportInfoModel defaultItem) {
        // The response and both items are passed to the view in the same order they arrive.
        myChannelDetailsView.defaultSuccess(msg, oldDefaultItem, defaultItem);
    }

    @Override
    public void defaultError(String message) {
        myChannelDetailsView.defaultError(message);
    }

}
