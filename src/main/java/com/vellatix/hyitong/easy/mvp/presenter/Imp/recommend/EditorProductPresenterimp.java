/*
 * Mediates between a product editing screen and EditorProductModelImp. The request methods forward
 * their arguments unchanged to the model, and each OnListener callback forwards its result
 * unchanged to EditorProductView. Both references are private and only assigned at construction,
 * so callbacks always go to the view given to the constructor. No request is validated or
 * sequenced here.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.recommend;

import com.vellatix.hyitong.easy.mvp.model.Imp.recommend.EditorProductModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.recommend.EditorProductPresenter;
import com.vellatix.hyitong.easy.mvp.view.recommend.EditorProductView;

public class EditorProductPresenterimp extends EditorProductPresenter implements EditorProductModelImp.OnListener {
    /**
     * The initializer runs before the constructor body, so the model receives this presenter as
     * listener before editorProductView is set. A callback during that window would hit a null
     * view.
     */
    private EditorProductModelImp editorProductModel = new EditorProductModelImp(this);
    private EditorProductView editorProductView;

    /**
     * The view is stored without a null check, and a null view surfaces only when the first
     * callback arrives.
     */
    public EditorProductPresenterimp(EditorProductView editorProductView) {
        this.editorProductView = editorProductView;
    }

    @Override
    public void loadProductInfo(String MemberID, String ProductID) {
        editorProductModel.loadProductInfo(MemberID, ProductID);
    }

    @Override
    public void getCalcFreight(String params, String type, String name, String remark, String LevelType) {
        // All five strings, including params, go to the model exactly as given, with no parsing or
        // validation here.
        editorProductModel.getCalcFreight(params, type, name, remark, LevelType);
    }

    @Override
    public void loadCommercialTenant(String MemberID) {
        editorProductModel.loadCommercialTenant(MemberID);
    }

    @Override
    public void addBusiness(String memberID, String mallName) {
        editorProductModel.addBusiness(memberID, mallName);
    }

    @Override
    public void delMarket(String ID, String memberID) {
        editorProductModel.delMarket(ID, memberID);
    }

    @Override
    public void getUserCountry(String MemberID) {
        editorProductModel.getUserCountry(MemberID);
    }

    @Override
    public void getInventoriesList(String MemberID, String productID) {
        editorProductModel.getInventoriesList(MemberID, productID);
    }

    @Override
    public void getDefaultTransportModeCode(String MemberID) {
        editorProductModel.getDefaultTransportModeCode(MemberID);
    }

    /**
     * The whole product payload travels as one string, which is not inspected here.
     */
    @Override
    public void addUpdProduct(String params) {
        editorProductModel.addUpdProduct(params);
    }

    @Override
    public void getVideoUrl(String guid) {
        editorProductModel.getVideoUrl(guid);
    }

    @Override
    public void getInfoSuccess(String message) {
        editorProductView.getInfoSuccess(message);

    }

    @Override
    public void getInfoErro(String message) {
        editorProductView.getInfoErro(message);
    }

    /**
     * The generic onSuccess is routed to the view's differently named onSuccessMessage, so
     * renaming either side must keep this mapping intact.
     */
    @Override
    public void onSuccess(Object jsonString) {
        editorProductView.onSuccessMessage(jsonString);
    }

    @Override
    public void onFailure(Throwable e) {
        editorProductView.onFailure(e);
    }

    @Override
    public void onSuccessList(Object result) {
        editorProductView.onSuccessList(result);
    }

    @Override
    public void onSuccessaddBusiness(Object result) {
        editorProductView.onSuccessaddBusiness(result);
    }

    @Override
    public void onSuccessdelectBusiness(Object result) {
        editorProductView.onSuccessdelectBusiness(result);
    }

    @Override
    public void onSuccessgetUserCountry(Object result) {
        editorProductView.onSuccessgetUserCountry(result);
    }

    @Override
    public void onSuccessgegetInventoriesList(Object result) {
        editorProductView.onSuccessgegetInventoriesList(result);
    }

    @Override
    public void onSuccessgetDefaultTransportModeCode(Object result) {
        editorProductView.onSuccessgetDefaultTransportModeCode(result);
    }

    @Override
    public void onsuccessaddUpdProduct(Object result) {
        editorProductView.onsuccessaddUpdProduct(result);
    }

    /**
     * Like getVideoUrlError, this callback carries a String, while most other success callbacks
     * here carry Object.
     */
    @Override
    public void getVideoUrlSuccess(String result) {
        editorProductView.getVideoUrlSuccess(result);
    }

    @Override
    public void getVideoUrlError(String message) {
        editorProductView.getVideoUrlError(message);
    }
}
