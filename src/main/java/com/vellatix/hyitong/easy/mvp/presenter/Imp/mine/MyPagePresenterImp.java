/*
 * Serves a member page with five requests, all passed straight to the model: loadBuyer, getSysInfo
 * and loadBalance take a memberID, upLoadImg sends an image file name with its type, and
 * addSupplier sends keywords. Results come back through five callback pairs, and most go to view
 * methods with the same names. The exceptions are onloadSuccess and onloadError, which map to
 * onLoadSuccess and onLoadError, and onFailure, which maps to the view's onError.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.mine;

import com.vellatix.hyitong.easy.mvp.model.Imp.mine.MyPageModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.mine.MyPagePresenter;
import com.vellatix.hyitong.easy.mvp.view.mine.MyPageView;

public class MyPagePresenterImp extends MyPagePresenter implements MyPageModelImp.MyPageOnclickListenr{
     public MyPageModelImp  modelImp;

     public MyPageView view;

    public MyPagePresenterImp(MyPageView view) {
        modelImp=new MyPageModelImp(this);
        this.view = view;
    }

    @Override
    public void loadBuyer(String memberID) {
        modelImp.loadBuyer(memberID);
    }

    @Override
    public void getSysInfo(String memberID) {
        modelImp.getSysInfo(memberID);
    }

    @Override
    public void loadBalance(String memberID) {
        modelImp.loadBalance(memberID);
    }

    @Override
    public void upLoadImg(String memberID, String picType, String fileName) {
        modelImp.upLoadImg(memberID, picType, fileName);
    }

    @Override
    public void addSupplier(String keyWords, String memberID) {
        // keyWords comes before memberID here, the reverse of the other methods, and is passed on
        // in that order.
        modelImp.addSupplier(keyWords, memberID);
    }

    @Override
    public void onloadSuccess(String info) {
        view.onLoadSuccess(info);
    }

    @Override
    public void onloadError(String message) {
        view.onLoadError(message);
    }

    @Override
    public void addSuccess(String info) {
        view.addSuccess(info);
    }

    @Override
    public void addError(String message) {
        view.addError(message);
    }

    @Override
    public void onGetSuccess(String info) {
        view.onGetSuccess(info);
    }

    @Override
    public void onGetError(String message) {
        view.onGetError(message);
    }

    @Override
    public void onBalanceSuccess(String info) {
        view.onBalanceSuccess(info);
    }

    @Override
    public void onBalanceError(String message) {
        view.onBalanceError(message);
    }

    @Override
    public void onSuccess(String info) {
        view.onSuccess(info);
    }

    @Override
    public void onFailure(String message) {
        // The model's failure callback is named onFailure but feeds the view's onError, so the
        // onSuccess/onFailure pair appears as onSuccess/onError on the view side.
        view.onError(message);
    }
}
