/*
 * Loads account entries and deletes one through the model, relaying the results to the view.
 * loadBankInfo reports through onGetInfoSuccess and onGetInfoError, while delete reports through
 * onSuccess and onError. onSuccess also carries an AccountModel, which the view receives
 * unchanged.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.mine;

import com.vellatix.hyitong.easy.model.AccountModel;
import com.vellatix.hyitong.easy.mvp.model.Imp.mine.GetAccountModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.mine.GetAccountPresenter;
import com.vellatix.hyitong.easy.mvp.view.mine.GetAccountView;

public class GetAccountPresenterImp extends GetAccountPresenter implements GetAccountModelImp.GetAccountOnclickLisenter{
     public GetAccountModelImp  modelImp;

     public GetAccountView view;

    public GetAccountPresenterImp(GetAccountView view) {
        modelImp=new GetAccountModelImp(this);
        this.view = view;
    }

    @Override
    public void loadBankInfo(String memberID,String type) {
        modelImp.loadBankInfo(memberID,type);
    }

    @Override
    public void delete(String maid,AccountModel aModel) {
        // Both maid and the AccountModel go to the model. The presenter keeps no copy, so any link
        // between this request and the entry returned in onSuccess is held by the model.
        modelImp.delete(maid,aModel);
    }

    @Override
    public void onSuccess(String info,AccountModel aModel) {
        view.onSuccess(info,aModel);
    }

    @Override
    public void onError(String message) {
        view.onError(message);
    }

    @Override
    public void onGetInfoSuccess(String info) {
        view.onGetInfoSuccess(info);
    }

    @Override
    public void onGetInfoError(String message) {
        view.onGetInfoError(message);
    }
}
