/*
 * Bridges an add-home-page-class screen to its model: loadInfo and addInfo pass their strings to
 * the model unchanged, and the model reports back through the four OnListener callbacks. Each
 * callback forwards its string to the view method of the same name, and no state is kept beyond
 * the two references set in the constructor.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.mall;

import com.vellatix.hyitong.easy.mvp.model.Imp.mall.AddHomePageClassModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.mall.AddHomePageClassPresenter;
import com.vellatix.hyitong.easy.mvp.view.mall.AddHomePageClassView;

public class AddHomePageClassPresenterImp extends AddHomePageClassPresenter implements AddHomePageClassModelImp.OnListener {

    public AddHomePageClassView view;

    public AddHomePageClassModelImp modelImp;

    public AddHomePageClassPresenterImp(AddHomePageClassView view) {
        // Giving the model this presenter as its listener is what lets the get and add results
        // below reach the view.
        this.modelImp = new AddHomePageClassModelImp(this);
        this.view = view;
    }

    @Override
    public void loadInfo(String memberID) {
        modelImp.loadInfo(memberID);
    }

    @Override
    public void addInfo(String content) {
        modelImp.addInfo(content);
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
    public void addSuccess(String info) {
        view.addSuccess(info);
    }

    @Override
    public void addError(String message) {
        view.addError(message);
    }
}
