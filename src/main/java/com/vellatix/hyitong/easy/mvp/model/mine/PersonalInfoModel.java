package com.vellatix.hyitong.easy.mvp.model.mine;

/**
 * Description： 用戶个人信息
 */

public interface PersonalInfoModel {
    void loadInfo(String userId);

    void loadCountry();

    void updateBuyerInfo(String params);

    void loadImg(String key, String value);

    /**
     * deletePic takes the same key and value strings as loadImg, in the same order.
     */
    void deletePic(String key, String value);

    /**
     * @param key 用户id
     * @param addressId 传递进来的是文件地址
     * @param type 文件类型
     * @param index 初始值000，根据需要变更的项点数点，如初始值修改为101，则表明修改  两次  修改第3位数字为1，修改第1位数字为1
     */
    void upLoadImg(String key, String addressId, String type, int index);
}
