/*
 * Relays photo actions between MyMitoInfoView and MyMitoInfoModelImp. Fetching photo info and
 * saving favourite or praise flags go to the model unchanged. Each success or error callback's
 * string is handed to the view unchanged.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.recommend;

import com.vellatix.hyitong.easy.mvp.model.Imp.recommend.MyMitoInfoModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.recommend.MyMitoInfoPresenter;
import com.vellatix.hyitong.easy.mvp.view.recommend.MyMitoInfoView;

public class MyMitoInfoPresenterImp extends MyMitoInfoPresenter implements MyMitoInfoModelImp.OnListener {
    /**
     * Public field, built with this presenter as listener before the constructor assigns view.
     */
    public MyMitoInfoModelImp modelImp = new MyMitoInfoModelImp(this);
    public MyMitoInfoView view;

    public MyMitoInfoPresenterImp(MyMitoInfoView view) {
        this.view = view;
    }

    @Override
    public void getPhotoInfo(String params, String MemberID) {
        modelImp.getPhotoInfo(params, MemberID);
    }

    @Override
    public void savePhotoFavorite(String memberID, String photoID, boolean paramsifFavorite) {
        // The boolean is forwarded as is; nothing here compares it with a current state or toggles
        // it.
        modelImp.savePhotoFavorite(memberID, photoID, paramsifFavorite);
    }

    @Override
    public void savePhotoPraise(String memberID, String photoID, boolean paramsifPraise) {
        modelImp.savePhotoPraise(memberID, photoID, paramsifPraise);
    }

    @Override
    public void getSuccess(String  models) {
        view.getSuccess(models);

    }

    @Override
    public void getError(String messges) {
        view.getError(messges);
    }

    @Override
    public void favoriteSuccess(String  model) {
        view.favoriteSuccess(model);
    }

    @Override
    public void favoriteError(String message) {
        view.favoriteError(message);
    }

    @Override
    public void praiseSuccess(String messge) {
        view.praiseSuccess(messge);
    }

    @Override
    public void praiseError(String message) {
        view.praiseError(message);
    }
}
