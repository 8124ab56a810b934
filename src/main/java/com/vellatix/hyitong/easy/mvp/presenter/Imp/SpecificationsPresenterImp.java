/*
 * Handles specification templates: listing a member's templates, loading one template's details,
 * saving, deleting and loading a category list, each passed straight to a model. The model answers
 * through the listener methods this class implements, and each answer is forwarded unchanged to
 * the view. onSuccess, onSuccessDetailsInfo and onDelectSuccess stay separate so the view can
 * handle each reply type through its own method.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp;

import com.vellatix.hyitong.easy.mvp.model.Imp.SpecificationsModelImp;
import com.vellatix.hyitong.easy.mvp.model.SpecificationsModel;
import com.vellatix.hyitong.easy.mvp.presenter.SpecificationsPresenter;
import com.vellatix.hyitong.easy.mvp.view.quickrelease.SpecificationsView;

public class SpecificationsPresenterImp extends SpecificationsPresenter implements SpecificationsModelImp.OnListener {
    private SpecificationsView specificationsView;
    /**
     * Created with this presenter as its listener, before the constructor stores the view.
     */
    private SpecificationsModel specificationsModel = new SpecificationsModelImp(this);

    public SpecificationsPresenterImp(SpecificationsView specificationsView) {
        this.specificationsView = specificationsView;
    }

    @Override
    public void onSuccess(Object object) {
        specificationsView.loadDataSuccess(object);
    }

    @Override
    public void onFailure(Throwable e) {
        specificationsView.loadDataError(e);
    }

    @Override
    public void onSuccessDetailsInfo(Object object) {
        specificationsView.onSuccessDetailsInfo(object);
    }

    @Override
    public void onDelectSuccess(Object object) {
        specificationsView.onDelectSuccess(object);
    }

    @Override
    public void getSpecTemplateList(String MemberId) {
        specificationsModel.getSpecTemplateList(MemberId);
    }

    @Override
    public void getSpecTemplateDetailsInfo(String SpecTemplateID) {
        specificationsModel.getSpecTemplateDetailsInfo(SpecTemplateID);
    }

    /**
     * Passes the template identity and its two dimensions, each a name plus a string of detail
     * entries, to the model in the order received.
     */
    @Override
    public void SaveSpecTemplateList(String MemberId, String SpecTemplateID, String SpecTemplateName, String FirstDimensionName, String FirstTypeDetailsLists, String SecondDimensionName, String SecondTypeDetailsLists) {
        specificationsModel.SaveSpecTemplateList(MemberId, SpecTemplateID, SpecTemplateName, FirstDimensionName, FirstTypeDetailsLists, SecondDimensionName, SecondTypeDetailsLists);

    }

    @Override
    public void deldelSpec(String SpecTemplateID) {
        specificationsModel.deldelSpec(SpecTemplateID);
    }

    @Override
    public void loadCategoryList(String GradeCategoryID) {
        specificationsModel.loadCategoryList(GradeCategoryID);
    }


}
