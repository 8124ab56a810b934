package com.vellatix.hyitong.easy.mvp.model;

/**
 * The currency list takes no argument; a service lookup needs both member and service ids.
 */
public interface SaveServiceModel {
    void getCurrencyList();
    void getService(String MemberId,String ServiceId);
    void saveService(String url);
    void getVideoUrl(String url);//获取视频播放地址
}
