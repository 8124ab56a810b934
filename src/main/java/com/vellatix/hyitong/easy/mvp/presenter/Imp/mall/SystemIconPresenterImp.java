/*
 * Serves a screen that fetches system icons and a paged class list: getInfo and loadClassList go
 * to the model, whose get and load success/error callbacks pass straight through to the view. The
 * model receives this presenter as its listener when the presenter is built.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.mall;

import com.vellatix.hyitong.easy.mvp.model.Imp.mall.SystemIconModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.mall.SystemIconPresenter;
import com.vellatix.hyitong.easy.mvp.view.mall.SystemIconView;

public class SystemIconPresenterImp extends SystemIconPresenter implements SystemIconModelImp.OnListener{

    public SystemIconModelImp modelImp;

    public SystemIconView view;

    public SystemIconPresenterImp(SystemIconView view) {
        this.modelImp = new SystemIconModelImp(this);
        this.view = view;
    }

    @Override
    public void getInfo() {
        modelImp.getInfo();
    }

    @Override
    public void loadClassList(String memberID, int page) {
        // The int page number is forwarded as is, and no range is checked here.
        modelImp.loadClassList(memberID, page);
    }

    @Override
    public void getSuccess(String info) {
        view.getSuccess(info);
    }

    @Override
    public void getError(String message) {
        view.getError(message);
    }

    @Override
    public void loadSuccess(String info) {
        view.loadSuccess(info);
    }

    @Override
    public void loadError(String message) {
        view.loadError(message);
    }
}
