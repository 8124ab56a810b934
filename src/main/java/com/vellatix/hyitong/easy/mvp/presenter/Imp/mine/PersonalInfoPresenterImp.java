/*
 * Mediates a personal-information screen with six requests, all passed to the model unchanged:
 * loading info, loading images by type, updating buyer info, deleting a picture, loading countries
 * and uploading an image. The model answers through a larger set of callbacks, several of which
 * this class renames for the view, such as getSuccess to getInfoSuccess and deleteSuccess to
 * deletePicSuccess. Image loading has three separate success callbacks (IDs, agreement, bill) that
 * share one error callback.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.mine;

import com.vellatix.hyitong.easy.mvp.model.Imp.mine.PersonalInfoModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.mine.PersonalInfoPresenter;
import com.vellatix.hyitong.easy.mvp.view.mine.PersonalInfoView;

public class PersonalInfoPresenterImp extends PersonalInfoPresenter implements PersonalInfoModelImp.PersonalInfoOnclickLisenter{
     public PersonalInfoModelImp  modelImp;

     public PersonalInfoView view;

    public PersonalInfoPresenterImp(PersonalInfoView view) {
        modelImp=new PersonalInfoModelImp(this);
        this.view = view;
    }

    @Override
    public void loadInfo(String memberID) {
        modelImp.loadInfo(memberID);
    }

    @Override
    public void loadImg(String memberID,String picType) {
        modelImp.loadImg(memberID,picType);
    }

    @Override
    public void updateBuyerInfo(String condition) {
        modelImp.updateBuyerInfo(condition);
    }

    @Override
    public void deletePic(String memberID,String picID) {
        modelImp.deletePic(memberID,picID);
    }

    @Override
    public void loadCountry() {
        modelImp.loadCountry();
    }

    @Override
    public void upLoadImg(String memberID,String picType,String fileName,int addPosition) {
        // addPosition is an int that travels with the upload request and comes back in
        // upLoadImgSuccess.
        modelImp.upLoadImg(memberID,picType,fileName,addPosition);
    }

    @Override
    public void getSuccess(String info) {
        view.getInfoSuccess(info);
    }

    @Override
    public void getError(String message) {
        view.getInfoError(message);
    }

    @Override
    public void loadImgSuccessIDs(String info) {
        // The three loadImgSuccess variants reach the view separately, while every image-load
        // failure lands on the single loadImgError below.
        view.loadImgSuccessIDs(info);
    }

    @Override
    public void loadImgSuccessAgreement(String info) {
        view.loadImgSuccessAgreement(info);
    }

    @Override
    public void loadImgSuccessBill(String info) {
        view.loadImgSuccessBill(info);
    }

    @Override
    public void loadImgError(String message) {
        view.loadImgError(message);
    }

    @Override
    public void updateInfoSuccess(String info) {
        view.updateInfoSuccess(info);
    }

    @Override
    public void updateInfoError(String message) {
        view.updateInfoError(message);
    }

    @Override
    public void deleteSuccess(String info,String picID) {
        // picID arrives with the info and is passed on, so the view can tell which picture was
        // removed without keeping its own record of the pending delete.
        view.deletePicSuccess(info,picID);
    }

    @Override
    public void deleteError(String message) {
        view.deletePicError(message);
    }

    @Override
    public void loadCountrySuccess(String info) {
        view.loadCountrySuccess(info);
    }

    @Override
    public void loadCountryError(String message) {
        view.loadCountryError(message);
    }

    @Override
    public void upLoadImgSuccess(String info,String picType,int addPosition) {
        // picType and addPosition arrive with the result and go to the view unchanged, letting it
        // tell which type and slot the uploaded image belongs to.
        view.upLoadImgSuccess(info,picType,addPosition);
    }

    @Override
    public void upLoadImgError(String message) {
        view.upLoadImgError(message);
    }
}
