package com.vellatix.hyitong.easy.mvp.model;

/**
 * The currency list takes no argument; a service lookup needs the service id, then the member id.
 */
public interface SaveServiceModel {
    void getCurrencyList();
    void getService(String ServiceId,String MemberId);
    void saveService(String url);
    void getVideoUrl(String url);//获取视频播放地址
}
