/*
 * Checks an account through the model with checkMember and forwards the single onSuccess or
 * onError result to the view. The class has no other requests and no state of its own.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.mine;

import com.vellatix.hyitong.easy.mvp.model.Imp.mine.HaiYiTongTransferModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.mine.HaiYiTongTransferPresenter;
import com.vellatix.hyitong.easy.mvp.view.mine.HaiYiTongTransferView;

public class HaiYiTongTransferPresenterImp extends HaiYiTongTransferPresenter implements HaiYiTongTransferModelImp.HaiYiTongTransferOnclickLisenter{
     public HaiYiTongTransferModelImp  modelImp;

     public HaiYiTongTransferView view;

    public HaiYiTongTransferPresenterImp(HaiYiTongTransferView view) {
        modelImp=new HaiYiTongTransferModelImp(this);
        this.view = view;
    }

    @Override
    public void checkMember(String account,String accountType) {
        // account and accountType are forwarded in that order; swapping them would send the model
        // a different query, and nothing here would report an error.
        modelImp.checkMember(account,accountType);
    }


    @Override
    public void onSuccess(String info) {
        view.onSuccess(info);
    }

    @Override
    public void onError(String message) {
        view.onError(message);
    }
}
