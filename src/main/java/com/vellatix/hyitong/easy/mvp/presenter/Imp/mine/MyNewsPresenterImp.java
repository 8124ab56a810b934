/*
 * Forwards two member requests to the model, getNews for a page of news and viewMessage. Their
 * results stay apart: the get callbacks carry the news page and the view callbacks carry the
 * viewMessage outcome, each going to the view method of the same name.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.mine;

import com.vellatix.hyitong.easy.mvp.model.Imp.mine.MyNewsModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.mine.MyNewsPresenter;
import com.vellatix.hyitong.easy.mvp.view.mine.MyNewsView;

public class MyNewsPresenterImp extends MyNewsPresenter implements MyNewsModelImp.MyNewsOnclickListenr{
     public MyNewsModelImp  modelImp;

     public MyNewsView view;

    public MyNewsPresenterImp(MyNewsView view) {
        modelImp=new MyNewsModelImp(this);
        this.view = view;
    }

    @Override
    public void getNews(String memberID,String page,String pageSize) {
        // As in the bill list, paging arrives as strings (page, pageSize) and passes through
        // unparsed.
        modelImp.getNews(memberID,page,pageSize);
    }

    @Override
    public void viewMessage(String memberID) {
        modelImp.viewMessage(memberID);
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
    public void onViewSuccess(String info) {
        view.onViewSuccess(info);
    }

    @Override
    public void onViewError(String message) {
        view.onViewError(message);
    }
}
