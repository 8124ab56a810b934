/*
 * Declares void paged search, keyword loading, and favorite and praise toggles with a boolean
 * isPressd flag.
 */
package com.vellatix.hyitong.easy.mvp.model.recommend;

/**
 * Description： 我的个人页面，搜索
 */

public interface SearchMyMitoModel {
    void loadInfo(String parms, int page);

    void getKeyWords(String userId,String parms);

    void savePhotoFavorite(String pictureId,String parms,boolean isPressd);

    void savePhotoPraise(String userId,String parms,boolean isPressd);
}
