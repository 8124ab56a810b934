/*
 * Declares quick product publishing from a string payload and looking up a video URL by media ID.
 */
package com.vellatix.hyitong.easy.mvp.presenter;

public abstract class QuickReleasePresenter {
    /**
     * 商品快速发布接口
     * @param productInfo
     */
    public  abstract void QucikPublishProduct(String productInfo);

    /**
     * 根据视频id获取视频链接
     * @param MediaId
     */
    public abstract void getVideoUrl(String MediaId);
}
