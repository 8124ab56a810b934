/*
 * Declares the operations behind the personal page: uploading an avatar image passed as a string,
 * reading configuration by type, loading buyer data and balance by member ID, and adding a
 * supplier for a member.
 */
package com.vellatix.hyitong.easy.mvp.presenter.mine;

public abstract class MyPagePresenter {

    // ===========================================================

    //                          抽象方法

    //==========================================================

    /**
     * 上传头像
     */
    public abstract void upLoadImg(String url, String iconBitmap, String type);

    /**
     * 获取配置信息
     */
    public abstract void getSysInfo(String type);

    /**
     * 获取买家信息
     */
    public abstract void loadBuyer(String memberId);

    /**
     * 添加供应商
     */
    public abstract void addSupplier(String supplierId, String memberId);

    /**
     * 加载余额
     */
    public abstract void loadBalance(String memberId);
}
