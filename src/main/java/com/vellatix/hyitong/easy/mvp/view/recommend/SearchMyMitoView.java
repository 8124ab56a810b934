/*
 * Load callbacks carry an int index on both outcomes, while get, favorite and praise report
 * strings without one.
 */
package com.vellatix.hyitong.easy.mvp.view.recommend;

public interface SearchMyMitoView {
    void loadSuccess(String data, int index);

    void loadError(String error, int index);

    void getSuccess(String data);

    void getError(String error);

    void favoriteSuccess(String data);

    void favoriteError(String error);

    void praiseSuccess(String data);

    void praiseError(String error);

}
