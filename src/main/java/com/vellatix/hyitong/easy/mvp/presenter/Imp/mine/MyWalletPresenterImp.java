/*
 * Asks the model for a member's balance and forwards the string result or the error message to the
 * view.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.mine;

import com.vellatix.hyitong.easy.mvp.model.Imp.mine.MyWalletModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.mine.MyWalletPresenter;
import com.vellatix.hyitong.easy.mvp.view.mine.MyWalletView;

public class MyWalletPresenterImp extends MyWalletPresenter implements MyWalletModelImp.MyWalletOnclickListenr{
     public MyWalletModelImp  modelImp;

     public MyWalletView view;

    public MyWalletPresenterImp(MyWalletView view) {
        modelImp=new MyWalletModelImp(this);
        this.view = view;
    }

    @Override
    public void loadBalance(String memberID) {
        // The method returns nothing; the balance reaches the view only through onGetSuccess or
        // onGetError.
        modelImp.loadBalance(memberID);
    }

    @Override
    public void onGetSuccess(String info) {
        view.onGetSuccess(info);
    }

    @Override
    public void onGetError(String message) {
        view.onGetError(message);
    }
}
