/*
 * Connects RecommendView to RecommendModelImp. Requests for name search, paging, member codes,
 * pinning, disabling, counts by status and deletion pass their arguments unchanged to the model.
 * The model's OnListener callbacks pass their results unchanged to the view. Apart from the two
 * private references there is no state, and no request is gated on another.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.recommend;

import com.vellatix.hyitong.easy.model.ItemModel;
import com.vellatix.hyitong.easy.mvp.model.Imp.recommend.RecommendModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.recommend.RecommendPresenter;
import com.vellatix.hyitong.easy.mvp.view.recommend.RecommendView;

public class RecommendPresenterImp extends RecommendPresenter implements RecommendModelImp.OnListener {
    /**
     * Built with this presenter as listener before the constructor assigns recommendView, so early
     * callbacks would meet a null view.
     */
    private RecommendModelImp recommendModel = new RecommendModelImp(this);
    private RecommendView recommendView;

    public RecommendPresenterImp(RecommendView recommendView) {
        this.recommendView = recommendView;
    }

    /**
     * onSuccess is overloaded. Java picks this String version when the model's argument has static
     * type String, and it goes to loadDataSuccess. Any other static type selects the Object
     * version, which goes to the view's onSuccess. Changing a declared type in the model can
     * therefore silently reroute a result.
     */
    @Override
    public void onSuccess(String items) {
        recommendView.loadDataSuccess(items);
    }

    @Override
    public void onFailure(Throwable e) {
        recommendView.loadDataError(e);
    }

    @Override
    public void onError(String message) {
        recommendView.onError(message);
    }

    @Override
    public void onSuccess(Object items) {
        recommendView.onSuccess(items);
    }

    @Override
    public void onSuccessPage(Object items) {
        recommendView.onSuccessPage(items);
    }

    @Override
    public void onSuccessTop(Object products, int topNumber) {
        recommendView.onSuccessTop(products, topNumber);
    }

    @Override
    public void onSuccessDisable(Object products) {
        recommendView.onSuccessDisable(products);
    }

    /**
     * The status string and the ItemModel reach the view unchanged.
     */
    @Override
    public void onSuccessDelete(String status, ItemModel item) {
        recommendView.onSuccessDelete(status, item);
    }

    @Override
    public void onSuccessGetProductNumByStatus(Object items) {
        recommendView.onSuccessGetProductNumByStatus(items);
    }

    @Override
    public void GetRecommendByName(String MemberID, int loadMorePage, String Statustype, String SelectedMarketID, String key) {
        recommendModel.GetRecommendByName(MemberID, loadMorePage, Statustype, SelectedMarketID, key);
    }

    @Override
    public void GetRecommendByNameByPage(String MemberID, int loadMorePage, String Statustype, String SelectedMarketID, String key) {
        recommendModel.GetRecommendByNameByPage(MemberID, loadMorePage, Statustype, SelectedMarketID, key);
    }

    @Override
    public void GetMemberHSCode(String MemberID) {
        recommendModel.GetMemberHSCode(MemberID);
    }

    @Override
    public void GetMemberHSCodeByPage(String MemberID) {
        recommendModel.GetMemberHSCodeByPage(MemberID);
    }

    @Override
    public void setTop(String ID, int type) {
        recommendModel.setTop(ID, type);
    }

    /**
     * The position int is forwarded without any range check.
     */
    @Override
    public void setDisable(String status, int statinotApplyPosition, String MemberID) {
        recommendModel.setDisable(status, statinotApplyPosition, MemberID);
    }

    @Override
    public void GetProductNumByStatus(String MemberID) {
        recommendModel.GetProductNumByStatus(MemberID);
    }

    @Override
    public void Del(String MemberID, ItemModel item) {
        recommendModel.Del(MemberID, item);
    }
}
