/*
 * Requests a member's share description from a model and relays the reply to the view. A success
 * delivers a typed ShareDesc. A failure comes either as a Throwable, which is forwarded to
 * loadDataError, or as a message string, which is forwarded to the view's onError.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp;

import com.vellatix.hyitong.easy.model.ShareDesc;
import com.vellatix.hyitong.easy.mvp.model.Imp.ShareDescribeModelImp;
import com.vellatix.hyitong.easy.mvp.model.ShareDescribeModel;
import com.vellatix.hyitong.easy.mvp.presenter.ShareDescribePresenter;
import com.vellatix.hyitong.easy.mvp.view.ShareDescribeView;

public class ShareDescribePresenterImp extends ShareDescribePresenter implements ShareDescribeModelImp.OnListener {

    private ShareDescribeView shareDescribeView;
    private ShareDescribeModel shareDescribeModel = new ShareDescribeModelImp(this);

    public ShareDescribePresenterImp(ShareDescribeView shareDescribeView) {
        this.shareDescribeView = shareDescribeView;
    }

    @Override
    public void onSuccess(ShareDesc shareDesc) {
        shareDescribeView.loadDataSuccess(shareDesc);
    }
    @Override
    public void onFailure(Throwable e) {
        shareDescribeView.loadDataError(e);
    }
    /**
     * String-based error path, separate from the Throwable path in onFailure above.
     */
    @Override
    public void onError(String msg) {
        shareDescribeView.onError(msg);
    }
    @Override
    public void GetShareDescribe(String memberId) {
        shareDescribeModel.GetShareDescribe(memberId);
    }


}
