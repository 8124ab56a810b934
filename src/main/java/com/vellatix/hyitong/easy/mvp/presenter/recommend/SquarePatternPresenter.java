/*
 * Abstract contract whose save takes raw content while the load takes a content id plus admin id.
 */
package com.vellatix.hyitong.easy.mvp.presenter.recommend;

public abstract class SquarePatternPresenter {
    public abstract void getNewPic(String adminId);
    public abstract void saveShareContentInfo(String content);
    public abstract void loadShareContentInfo(String contentID, String adminId);
}
