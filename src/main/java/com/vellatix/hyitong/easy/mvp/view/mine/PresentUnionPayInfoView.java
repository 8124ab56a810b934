/*
 * Four operations, list load, existence check, submit and check, each with a success callback
 * taking a raw string and an error callback taking a message.
 */
package com.vellatix.hyitong.easy.mvp.view.mine;

public interface PresentUnionPayInfoView {
    void onLoadListSuccess(String data);

    void onLoadListError(String msg);

    void onisHasSuccess(String data);

    void onisHasError(String msg);

    void onSubmitSuccess(String data);

    void onSubmitError(String msg);

    void onCheckSuccess(String data);

    void onCheckError(String msg);
}
