/*
 * Load and get operations, each with a raw-string success callback and an error callback.
 */
package com.vellatix.hyitong.easy.mvp.view.recommend;

public interface SquarePatternView {
    void loadSuccess(String data);

    void loadError(String error);

    void getSuccess(String data);

    void getError(String error);

}
