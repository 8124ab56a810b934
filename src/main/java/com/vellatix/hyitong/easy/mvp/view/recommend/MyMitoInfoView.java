/*
 * Get, favorite and praise operations, each with success data and error text passed as strings.
 */
package com.vellatix.hyitong.easy.mvp.view.recommend;

public interface MyMitoInfoView {
    void getSuccess(String data);

    void getError(String error);

    void favoriteSuccess(String data);

    void favoriteError(String error);

    void praiseSuccess(String data);

    void praiseError(String error);
}
