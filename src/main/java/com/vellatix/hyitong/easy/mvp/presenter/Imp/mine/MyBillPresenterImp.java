/*
 * Requests one page of a member's bill list through the model and forwards the string result or
 * the error message to the view.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.mine;

import com.vellatix.hyitong.easy.mvp.model.Imp.mine.MyBillModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.mine.MyBillPresenter;
import com.vellatix.hyitong.easy.mvp.view.mine.MyBillView;

public class MyBillPresenterImp extends MyBillPresenter implements MyBillModelImp.MyBillOnclickListenr{
     public MyBillModelImp  modelImp;


     public MyBillView view;

    public MyBillPresenterImp(MyBillView view) {
        modelImp=new MyBillModelImp(this);
        this.view = view;
    }

    @Override
    public void getBill(String memberID,String page,String pageSize) {
        // page and pageSize are strings and are forwarded without parsing, so a non-numeric value
        // is not caught here.
        modelImp.getBill(memberID,page,pageSize);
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
