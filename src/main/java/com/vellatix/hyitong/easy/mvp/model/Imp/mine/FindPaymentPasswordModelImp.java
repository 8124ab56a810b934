/*
 * Backs the two steps of resetting a pay password. getCode posts a signed condition to the SMS
 * service and reports through the onGet pair. findPaymentPwd posts the signed new-password content
 * and reports through the onFind pair. Both replies are parsed into ResponseModel before the
 * listener sees them. Nothing here ties the two calls together; the screen decides when to call
 * each.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.mine;

import com.vellatix.hyitong.easy.base.presenter.JsonSerializatorPresenter;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.model.mine.FindPaymentPasswordModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

/**
 * 找回支付密码: SMS code to the bound phone, then a new pay password.
 */
public class FindPaymentPasswordModelImp implements FindPaymentPasswordModel {
    /**
     * One listener serves both steps, and each request reports only to its own pair of methods, so
     * getCode results never reach onFindSuccess or onFindError.
     */
    private FindPaymentPasswordOnclickLisenter listener;

    public interface FindPaymentPasswordOnclickLisenter {
        void onGetSuccess(ResponseModel model);
        void onGetError(String message);
        void onFindSuccess(ResponseModel model);
        void onFindError(String message);
    }

    public FindPaymentPasswordModelImp(FindPaymentPasswordOnclickLisenter listener) {
        this.listener = listener;
    }

    /**
     * condition: {"smsType","mobile","countryType","contents"}, the same SMS call as registration; resultCode "0" = sent.
     */
    @Override
    public void getCode(String condition) {
        String url = "https://mobile.shop.example:446/mobileMsg/sendSMSCodeInAPP";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The whole JSON condition is a single form field and a single signed value; the exact
        // string that is signed is the one posted.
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
                // e.getMessage() can be null, so onGetError has to cope with a null message.
                listener.onGetError(e.getMessage());
            }

            @Override
            public void onResponse(ResponseModel response, int id) {
                listener.onGetSuccess(response);
            }
        });
    }

    /**
     * content: {"MemberID","Mobile","Password"}; Status "0" = the new pay password is set.
     */
    @Override
    public void findPaymentPwd(String content) {
        String url = "https://net.example:446/api/Account/RetrieveTransactionPassword";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The JSON goes under the name ParamsInfo both in the sign map and in the post; the
        // argument name content is never sent.
        params.put("ParamsInfo", content);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("ParamsInfo", content)
                .build().execute(new GenericsCallback<ResponseModel>(new JsonSerializatorPresenter()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only a failed request lands here. A reply whose Status is not "0" still goes to
                // onFindSuccess, so the listener must check Status.
                listener.onFindError(e.getMessage());
            }

            @Override
            public void onResponse(ResponseModel response, int id) {
                listener.onFindSuccess(response);
            }
        });
    }
}
