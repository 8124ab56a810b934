/*
 * Passes getDrawNum and checkIsCanDraw to the model, and sends the model's four result callbacks
 * to the view methods of the same name. The presenter registers itself as the model's listener
 * through the model constructor. Results come back in success and error pairs, getSuccess/getError
 * and checkSuccess/checkError, not as return values.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.mine;

import com.vellatix.hyitong.easy.mvp.model.Imp.mine.PutforwardOrTransferaccountsModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.mine.PutforwardOrTransferaccountsPresenter;
import com.vellatix.hyitong.easy.mvp.view.mine.PutforwardOrTransferaccountsView;

public class PutforwardOrTransferaccountsPresenterImp extends PutforwardOrTransferaccountsPresenter implements PutforwardOrTransferaccountsModelImp.PutforwardOrTransferaccountsOnclickLisenter {
    public PutforwardOrTransferaccountsView view;
    /**
     * This is initialized before the constructor body runs, so the model holds this presenter as
     * its listener before view is assigned.
     */
    public PutforwardOrTransferaccountsModelImp modelImp = new PutforwardOrTransferaccountsModelImp(this);

    public PutforwardOrTransferaccountsPresenterImp(PutforwardOrTransferaccountsView view) {
        this.view = view;
    }

    @Override
    public void getDrawNum(String memberID) {
           modelImp.getDrawNum(memberID);
    }

    @Override
    public void checkIsCanDraw() {
        modelImp.checkIsCanDraw();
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
    public void checkSuccess(String info) {
view.checkSuccess(info);
    }

    @Override
    public void checkError(String message) {
view.checkError(message);
    }
}
