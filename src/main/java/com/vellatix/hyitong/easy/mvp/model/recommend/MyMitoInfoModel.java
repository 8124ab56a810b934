/*
 * Declares void loading of the user's photo info and favorite and praise toggles, each toggle
 * taking a boolean isPressd flag.
 */
package com.vellatix.hyitong.easy.mvp.model.recommend;

/**
 * Description： 用户 查看自己的海宣信息
 */
public interface MyMitoInfoModel {
    void getPhotoInfo(String userId,String parms);

    void savePhotoFavorite(String pictureId,String parms,boolean isPressd);

    void savePhotoPraise(String userId,String parms,boolean isPressd);
}
