package com.vellatix.hyitong.easy.mvp.presenter;

import com.vellatix.hyitong.easy.base.presenter.BasePresenter;

public abstract class ServicePresenter extends BasePresenter {

    /**
     * The service id comes first, then the member id; getCurrencyList takes no member ID at all.
     */
    public abstract void getService(String Number, String MemberId);

    public abstract void getCurrencyList();

    public abstract void saveService(String saveServiceinfo);
       /**
     * 根据视频id获取视频链接
     * @param MediaId
     */
    public abstract void getVideoUrl(String MediaId);
}
