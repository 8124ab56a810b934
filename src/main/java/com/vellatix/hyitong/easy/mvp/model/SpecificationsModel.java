/*
 * Declares specification template list, details, save with two dimension names and their detail
 * lists, delete, and category list.
 */
package com.vellatix.hyitong.easy.mvp.model;

/**
 * 说明:规格直接的关联以及保存
 */
public interface SpecificationsModel {

    void getSpecTemplateList(String companyId);//获取列表

    void getSpecTemplateDetailsInfo(String SpecTemplateId);

    void SaveSpecTemplateList(String memberId, String productTemplateId, String Title, String change1, String list1, String change2, String List2);

    void deldelSpec(String specTemplateID);

    void loadCategoryList(String companyId);
}
