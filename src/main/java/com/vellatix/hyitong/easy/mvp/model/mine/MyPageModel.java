package com.vellatix.hyitong.easy.mvp.model.mine;

/**
 * Description： 我的个人页面
 */
public interface MyPageModel {


    /**
     * 查询当前用户是否有交易承诺
     * @param userId
     */
    void loadBuyer(String userId);

    /**
     * 查询当前用户的安全保障金
     * @param userNo
     */
    void loadBalance(String userNo);

    /**请求用户的信息
     * @param userId
     * @param type
     * @param addressId
     */
    void upLoadImg(String userId, String addressId,String type);

    /**
     * 首次安装app时请求此接口
     * @param key
     * @param userId
     */
    void addSupplier(String key, String userId);


    /**
     * 获取系统参数
     */
    void getSysInfo(String key);
}
