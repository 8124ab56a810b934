/*
 * Declares the specification-template operations: listing by member, details by template ID, save,
 * delete, and category listing by grade category ID. Save takes the template identity plus two
 * dimensions, each given as a name and a details-list string.
 */
package com.vellatix.hyitong.easy.mvp.presenter;

public abstract class SpecificationsPresenter {
    public abstract void getSpecTemplateList(String MemberId);
    public abstract void getSpecTemplateDetailsInfo(String SpecTemplateID);
    public abstract void SaveSpecTemplateList(String  MemberId,String SpecTemplateID,String SpecTemplateName,
                                              String FirstDimensionName,String FirstTypeDetailsLists,
                                              String  SecondDimensionName,String  SecondTypeDetailsLists);
    public abstract void deldelSpec(String SpecTemplateID);
    public abstract void loadCategoryList(String  GradeCategoryID);


}
