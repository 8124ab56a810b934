/*
 * Relays a buy-link build request from BuildBuyLinksView to BuildBuyLinksModImp and routes the
 * model's result back. Both of the model's failure callbacks end in the view's single
 * onBuildError.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.service;

import com.vellatix.hyitong.easy.mvp.model.Imp.service.BuildBuyLinksModImp;
import com.vellatix.hyitong.easy.mvp.presenter.BuildBuyLinksPresenter;
import com.vellatix.hyitong.easy.mvp.view.BuildBuyLinksView;

public class BuildBuyLinksPresenterImP extends BuildBuyLinksPresenter implements BuildBuyLinksModImp.BuildBuyLinksModImpOnListener {

    BuildBuyLinksModImp modImp = new BuildBuyLinksModImp(this);
    BuildBuyLinksView view;

    public BuildBuyLinksPresenterImP(BuildBuyLinksView view) {
        this.view = view;
    }

    @Override
    public void buildBuyLinks(String url) {
        modImp.buildBuyLinks(url);
    }



    @Override
    public void onSuccess(String actionBar) {
        view.onBuildSuccess(actionBar);
    }

    /**
     * The failure arrives as a Throwable, and only its message text reaches the view; that text
     * may be null.
     */
    @Override
    public void ondFailure(Throwable message) {
        view.onBuildError(message.getMessage());
    }

    @Override
    public void onError(String message) {
        view.onBuildError(message);
    }
}
