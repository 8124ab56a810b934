/*
 * Callbacks for two operations, view and get, each split into a success and an error method taking
 * strings.
 */
package com.vellatix.hyitong.easy.mvp.view.mine;

public interface MyNewsView {

    void onViewSuccess(String data);

    void onViewError(String error);

    void onGetSuccess(String data);

    void onGetError(String error);
}
