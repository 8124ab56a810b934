/*
 * Runs the phone-change flow: checking whether a number is free, requesting an SMS code and
 * changing the member's mobile. Unlike the other model classes here, each reply is parsed into a
 * ResponseModel by a GenericsCallback with a JsonSerializatorPresenter before it reaches the
 * listener. The listener therefore receives an object rather than text. Each request still signs
 * its ordered field map with a new timestamp and sends ts, sign and the same fields. The three
 * calls are independent, and the class does not enforce a check, code, change order.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.mine;

import com.vellatix.hyitong.easy.base.presenter.JsonSerializatorPresenter;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.model.mine.UpadatePhoneModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

/**
 * 更换手机号: check, SMS code and the change.
 */
public class UpadatePhoneModelImp implements UpadatePhoneModel {
    /**
     * Set once; it receives a parsed ResponseModel on success and the exception message on
     * failure.
     */
    private UpadatePhoneOnclickListenr listener;

    public interface UpadatePhoneOnclickListenr {
        void onCheckSuccess(ResponseModel model);
        void onCheckError(String message);
        void onGetSuccess(ResponseModel model);
        void onGetError(String message);
        void onChangeSuccess(ResponseModel model);
        void onChangeError(String message);
    }

    public UpadatePhoneModelImp(UpadatePhoneOnclickListenr listener) {
        this.listener = listener;
    }

    /**
     * The registration check: Status "0" = taken, "1" = free.
     */
    @Override
    public void checkMobile(String mobile) {
        String url = "https://net.shop.example:446/api/Account/CheckMobileIsAvailable";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Mobile", mobile);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        // GET with Mobile in the query string; no member ID is needed to ask whether a number is
        // free.
        OkHttpUtils.get()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("Mobile", mobile)
                .build().execute(new GenericsCallback<ResponseModel>(new JsonSerializatorPresenter()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Fires for transport failures; whether a failure to parse the reply also lands
                // here depends on GenericsCallback, not on this class.
                listener.onCheckError(e.getMessage());
            }

            @Override
            public void onResponse(ResponseModel response, int id) {
                listener.onCheckSuccess(response);
            }
        });
    }

    /**
     * Status "0" changed, "1" failed, "2" the number is taken.
     */
    @Override
    public void changeMobile(String memberID, String mobile, String mobileCountryCode) {
        String url = "https://net.shop.example:446/api/Account/ChangeMobile";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // This endpoint takes the lower-case keys memberID, mobile and mobileCountryCode, and the
        // signed map and the sent form use them in the same order.
        params.put("memberID", memberID);
        params.put("mobile", mobile);
        params.put("mobileCountryCode", mobileCountryCode);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("memberID", memberID)
                .addParams("mobile", mobile)
                .addParams("mobileCountryCode", mobileCountryCode)
                .build().execute(new GenericsCallback<ResponseModel>(new JsonSerializatorPresenter()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onChangeError(e.getMessage());
            }

            @Override
            public void onResponse(ResponseModel response, int id) {
                // A refused change is still a normal reply, and the listener reads its Status from
                // the model.
                listener.onChangeSuccess(response);
            }
        });
    }

    /**
     * The registration SMS call; resultCode "0" = sent.
     */
    @Override
    public void getCode(String condition) {
        String url = "https://mobile.shop.example:446/mobileMsg/sendSMSCodeInAPP";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // condition is passed through as one opaque string and signed as is; this class neither
        // builds nor checks it.
        params.put("condition", condition);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("condition", condition)
                .build().execute(new GenericsCallback<ResponseModel>(new JsonSerializatorPresenter()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onGetError(e.getMessage());
            }

            @Override
            public void onResponse(ResponseModel response, int id) {
                listener.onGetSuccess(response);
            }
        });
    }
}
