/*
 * Abstract contract for a paged photo listing keyed by admin id, the same favorite and praise
 * setters as MyMitoInfoPresenter, and a keyword lookup.
 */
package com.vellatix.hyitong.easy.mvp.presenter.recommend;

public abstract class SearchMyMitoPresenter {
    public abstract void loadInfo(String adminId, int page);
    public abstract void savePhotoFavorite(String photoId, String adminCode, boolean select);
    public abstract void savePhotoPraise(String photoId, String adminCode, boolean select);
    public abstract void getKeyWords(String photoKeyWord, String monthLog);
}
