/*
 * Connects a classification screen to its data layer. Each request method inherited from
 * ClassifyPresenter hands its arguments unchanged to a ClassifyModelImp. Each ClassifyOnListener
 * callback that the model fires hands its payload unchanged to the ClassifyView. Beyond these two
 * references the presenter keeps no state, so it does no checking, caching or ordering of calls
 * itself.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.recommend;

import com.vellatix.hyitong.easy.model.CommonInfoModel;
import com.vellatix.hyitong.easy.mvp.model.Imp.recommend.ClassifyModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.recommend.ClassifyPresenter;
import com.vellatix.hyitong.easy.mvp.view.recommend.ClassifyView;

public class ClassifyPresenterImp extends ClassifyPresenter implements ClassifyModelImp.ClassifyOnListener {
    /**
     * Java runs field initializers before the constructor body, so the model is built with this
     * presenter as its listener while view is still null. A callback fired before construction
     * finishes would reach a null view.
     */
    public ClassifyModelImp modelImp = new ClassifyModelImp(this);
    /**
     * Public and not final: callbacks go to whatever view is assigned at the moment they arrive,
     * so reassigning it redirects later results.
     */
    public ClassifyView view;

    /**
     * There is no null check, so a null view fails only later, with a NullPointerException in the
     * first callback.
     */
    public ClassifyPresenterImp(ClassifyView view) {
        this.view = view;
    }

    @Override
    public void updateClass(String className, String classId) {
        modelImp.updateClass(className, classId);
    }

    @Override
    public void getClassfiyData(String MemberID, String IsAll, String type, String GetType, int page) {
        modelImp.getClassfiyData(MemberID, IsAll, type, GetType, page);
    }

    @Override
    public void getLoadMoreClassfiyData(String MemberID, String IsAll, String type, String GetType, int page) {
        modelImp.getLoadMoreClassfiyData(MemberID, IsAll, type, GetType, page);
    }

    @Override
    public void SetTop(String ID, int type) {
        modelImp.SetTop(ID, type);
    }

    @Override
    public void deleteSupplier(String classID, String ProductID) {
        modelImp.deleteSupplier(classID, ProductID);
    }

    @Override
    public void selectActivityToPro(String type, String MemberID, String UserID) {
        modelImp.selectActivityToPro(type, MemberID, UserID);
    }

    @Override
    public void addClassToPro(String classID, String ProductID) {
        modelImp.addClassToPro(classID, ProductID);
    }

    @Override
    public void deleteClass(CommonInfoModel bean, String classID) {
        modelImp.deleteClass(bean, classID);
    }

    @Override
    public void selectActivityCondition(String memberID, String turnValue) {
        modelImp.selectActivityCondition(memberID, turnValue);
    }

    @Override
    public void onUpdateSuccess(String message) {
        view.updateSuccess(message);
    }

    @Override
    public void onUpdateFailure(String message) {
        view.updateError(message);
    }

    @Override
    public void onFailure(Throwable e) {
        view.loadDataError(e);
    }

    /**
     * Items arrive as Object and are passed on untyped, so the model and the view must agree on
     * the concrete type.
     */
    @Override
    public void ClassfiyData(Object items) {
        view.ClassfiyData(items);
    }

    @Override
    public void loadMoreClassfiyData(Object items) {
        view.loadMoreClassfiyData(items);
    }

    @Override
    public void setTopSuccess(Object items, int Type) {
        view.setTopSuccess(items, Type);
    }

    @Override
    public void setTopEorr(Object mCode, int type) {
        view.setTopEorr(mCode, type);
    }

    @Override
    public void DelectSuccess(Object mCode) {
        view.DelectSuccess(mCode);
    }

    /**
     * The capitalised listener name maps onto the view's lower-case selectSuccess, and the code
     * string is passed through as is.
     */
    @Override
    public void SelectSuccess(String code) {
        view.selectSuccess(code);
    }

    @Override
    public void addSuccess(String code) {
        view.addSuccess(code);
    }

    @Override
    public void addEorr(String code) {
        view.addEorr(code);
    }

    @Override
    public void removeSuccess(String code, CommonInfoModel removepro) {
        view.removeSuccess(code, removepro);
    }

    @Override
    public void removeEorr(String code) {
        view.removeEorr(code);
    }
}
