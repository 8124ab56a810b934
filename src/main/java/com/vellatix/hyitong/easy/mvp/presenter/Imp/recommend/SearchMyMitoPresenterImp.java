/*
 * Relays keyword search, paged loading and photo favourite or praise actions between
 * SearchMyMitoView and SearchMyMitoModelImp. Requests go to the model with unchanged arguments.
 * Each OnListener callback hands its strings, and for loads the page number, unchanged to the
 * view.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.recommend;

import com.vellatix.hyitong.easy.mvp.model.Imp.recommend.SearchMyMitoModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.recommend.SearchMyMitoPresenter;
import com.vellatix.hyitong.easy.mvp.view.recommend.SearchMyMitoView;

public class SearchMyMitoPresenterImp extends SearchMyMitoPresenter implements SearchMyMitoModelImp.OnListener {
    /**
     * Public field built with this presenter as listener before the constructor sets view, so view
     * is null until construction ends.
     */
    public SearchMyMitoModelImp modelImp = new SearchMyMitoModelImp(this);
    public SearchMyMitoView view;

    public SearchMyMitoPresenterImp(SearchMyMitoView view) {
        this.view = view;
    }

    @Override
    public void getKeyWords(String condition, String keywords) {
        modelImp.getKeyWords(condition, keywords);
    }

    @Override
    public void loadInfo(String condition, int loadMorePage) {
        // The page number goes to the model unvalidated; zero or negative values are not rejected
        // here.
        modelImp.loadInfo(condition, loadMorePage);
    }

    @Override
    public void savePhotoFavorite(String memberID, String photoID, boolean paramsifFavorite) {
        // The boolean flag is forwarded as given, with no toggling against existing state here.
        modelImp.savePhotoFavorite(memberID, photoID, paramsifFavorite);
    }

    @Override
    public void savePhotoPraise(String memberID, String photoID, boolean paramsifPraise) {
        modelImp.savePhotoPraise(memberID, photoID, paramsifPraise);
    }

    @Override
    public void getSuccess(String  model) {
        view.getSuccess(model);
    }

    @Override
    public void getError(String messge) {
        view.getError(messge);
    }

    @Override
    public void loadSuccess(String  model, int loadMorePage) {
        // The page number travels with both the result and the error, so it reaches the view
        // alongside each.
        view.loadSuccess(model, loadMorePage);
    }

    @Override
    public void loadError(String messge, int loadMorePage) {
        view.loadError(messge, loadMorePage);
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
