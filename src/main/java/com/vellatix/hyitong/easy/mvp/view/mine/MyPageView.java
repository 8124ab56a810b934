/*
 * Five operations share this contract, each with a success callback taking a raw data string and
 * an error callback taking error text, so an implementation must supply all ten methods.
 */
package com.vellatix.hyitong.easy.mvp.view.mine;

public interface MyPageView {

    void onSuccess(String data);
    void onError(String error);

    void onBalanceSuccess(String data);
    void onBalanceError(String error);

    void onGetSuccess(String data);

    void onGetError(String error);

    void onLoadSuccess(String data);

    void onLoadError(String error);

    void addSuccess(String data);

    void addError(String error);

}
