/*
 * Passes checkMobile, getCode and changeMobile to the model unchanged, and as the model's listener
 * sends the results on to the view. Success callbacks carry a ResponseModel object rather than a
 * string, and it is passed on as the same reference. Each error callback carries only a message
 * string. The presenter imposes no order among the three requests. changeMobile takes the member
 * ID, mobile and country code as separate strings.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.mine;

import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.model.Imp.mine.UpadatePhoneModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.mine.UpadatePhonePresenter;
import com.vellatix.hyitong.easy.mvp.view.mine.UpadatePhoneView;

public class UpadatePhonePresenterImp extends UpadatePhonePresenter implements UpadatePhoneModelImp.UpadatePhoneOnclickListenr {
    public UpadatePhoneView view;
    /**
     * The field initializer runs before the constructor body, so the model receives this listener
     * before view is set.
     */
    public UpadatePhoneModelImp modelImp = new UpadatePhoneModelImp(this);

    public UpadatePhonePresenterImp(UpadatePhoneView view) {
        this.view = view;
    }

    @Override
    public void checkMobile(String mobile) {
        modelImp.checkMobile(mobile);
    }

    @Override
    public void getCode(String condition) {
        modelImp.getCode(condition);
    }

    @Override
    public void changeMobile(String memberID, String mobile, String mobileCountryCode) {
        modelImp.changeMobile(memberID, mobile, mobileCountryCode);
    }

    @Override
    public void onCheckSuccess(ResponseModel model) {
        view.onCheckSuccess(model);
    }

    @Override
    public void onCheckError(String message) {
        view.onCheckError(message);
    }

    @Override
    public void onGetSuccess(ResponseModel model) {
        view.onGetSuccess(model);
    }

    @Override
    public void onGetError(String message) {
        view.onGetError(message);
    }

    @Override
    public void onChangeSuccess(ResponseModel model) {
        view.onChangeSuccess(model);
    }

    @Override
    public void onChangeError(String message) {
        view.onChangeError(message);
    }
}
