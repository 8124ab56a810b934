/*
 * Declares void requests for the purchasing list: HS codes, product counts by status, search by
 * name with an int page, pinning, disabling and deleting.
 */
package com.vellatix.hyitong.easy.mvp.model.recommend;

import com.vellatix.hyitong.easy.model.ItemModel;

/**
 * Description： 采购界面
 */
public interface RecommendModel {
    void GetMemberHSCode(String username);

    void GetMemberHSCodeByPage(String username);

    void GetProductNumByStatus(String username);

    void GetRecommendByName(String parms, int page,String username,String isDisable,String pichangeShangJiaView);

    void GetRecommendByNameByPage(String parms, int page,String username,String isDisable,String pichangeShangJiaView);

    void setTop(String id, int type);

    void setDisable(String id, int type,String userid);

    /**
     * Takes a dialog tag string alongside the ItemModel being removed.
     */
    void Del(String removeDialogTag, ItemModel model);
}
