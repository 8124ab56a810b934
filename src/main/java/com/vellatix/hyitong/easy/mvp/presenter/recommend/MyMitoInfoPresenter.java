/*
 * Abstract contract to fetch one photo by id and to set its favorite and praise flags, passing the
 * boolean select through.
 */
package com.vellatix.hyitong.easy.mvp.presenter.recommend;

public abstract class MyMitoInfoPresenter {
    public abstract void getPhotoInfo(String photoId, String adminCode);
    public abstract void savePhotoFavorite(String photoId, String adminCode, boolean select);
    public abstract void savePhotoPraise(String photoId, String adminCode, boolean select);
}
