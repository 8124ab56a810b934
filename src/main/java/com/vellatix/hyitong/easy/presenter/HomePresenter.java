/*
 * Presenter on the shared base presenter, exposing a news-list request that takes a title code and
 * a context.
 */
package com.vellatix.hyitong.easy.presenter;

import android.content.Context;

import com.vellatix.hyitong.easy.base.presenter.BasePresenter;

public class HomePresenter extends BasePresenter {

    public void getNewsList(String titleCode, Context context) {
    }

}
