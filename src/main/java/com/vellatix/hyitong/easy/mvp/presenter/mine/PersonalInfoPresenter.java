/*
 * Declares loading and editing a member's personal details: profile data, ID photos and the
 * country list, plus photo upload and a buyer-info update.
 */
package com.vellatix.hyitong.easy.mvp.presenter.mine;

public abstract class PersonalInfoPresenter {

    // ===========================================================

    //                          抽象方法

    //==========================================================

    /**
     * 加载个人信息
     */
    public abstract void loadInfo(String memberId);

    /**
     * 加载证件照
     */
    public abstract void loadImg(String url, String memberId);

    /**
     * 删除证件照
     */
    public abstract void deletePic(String uuid, String memberId);

    /**
     * 获取国家信息
     */
    public abstract void loadCountry();


    /**
     * Takes the image as base64 text, along with the photo field name, an ID and an integer
     * position.
     */
    public abstract void upLoadImg(String photofield, String base64Info, String ID, int position);


    public abstract void updateBuyerInfo(String value);
}
