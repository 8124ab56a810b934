/*
 * Declares the quick-publish and video-address requests that QuickReleaseModelImp implements.
 */
package com.vellatix.hyitong.easy.mvp.model;

public interface QuickReleaseModel {

    void QucikPublishProduct(String url);

    void getVideoUrl(String url);//获取视频播放地址
}
