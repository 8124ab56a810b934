/*
 * Sends a member's comments to the model through feedBack and relays the outcome to the view. The
 * success callback carries a ResponseModel rather than a raw string, and the view receives that
 * same object.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.mine;

import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.model.Imp.mine.ComplaintProposalModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.mine.ComplaintProposalPresenter;
import com.vellatix.hyitong.easy.mvp.view.mine.ComplaintProposalView;

public class ComplaintProposalPresenterImp extends ComplaintProposalPresenter implements ComplaintProposalModelImp.ComplaintProposalOnclickLisenter {
    public ComplaintProposalModelImp  modelImp;

    public ComplaintProposalView view;

    public ComplaintProposalPresenterImp(ComplaintProposalView view) {
        modelImp=new ComplaintProposalModelImp(this);
        this.view = view;
    }

    @Override
    public void feedBack(String memberID,String comments) {
        // Neither memberID nor comments is checked, so empty text reaches the model unchanged.
        modelImp.feedBack(memberID,comments);
    }

    @Override
    public void onSuccess(ResponseModel info) {
        view.onSuccess(info);
    }

    @Override
    public void onError(String message) {
        view.onError(message);
    }
}
