/*
 * Backs the remittance screen with two independent calls. loadCountry posts an empty signed
 * request and returns the raw country-list text through the onload pair. submit posts the signed
 * payInfo and returns a parsed ResponseModel through the onSubmit pair. Both take a fresh
 * timestamp per call and neither keeps state between calls, so they can run in any order.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.mine;

import com.vellatix.hyitong.easy.base.presenter.JsonSerializatorPresenter;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.model.mine.InternationalremittanceModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

/**
 * 国际汇付: countries and the remittance request.
 */
public class InternationalremittanceModelImp implements InternationalremittanceModel {
    /**
     * Must not be null; all four callbacks call it without a check.
     */
    private InternationalremittanceOnclickListener listener;

    public interface InternationalremittanceOnclickListener {
        void onloadSuccess(String info);
        void onloadError(String message);
        void onSubmitSuccess(ResponseModel model);
        void onSubmitError(String message);
    }

    public InternationalremittanceModelImp(InternationalremittanceOnclickListener listener) {
        this.listener = listener;
    }

    /**
     * The country list of the calling-code picker (CountryModel items).
     */
    @Override
    public void loadCountry() {
        String url = "https://mobile.shop.example:446/common/selectCountry";
        // With no business fields, createIntnetSign gets an empty map plus the timestamp, and only
        // ts and sign are posted.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The message passed on can be null.
                listener.onloadError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.onloadSuccess(response);
            }
        });
    }

    /**
     * payInfo: fastjson of InternationalRemittanceModel; Status "0" done, "1" failed, "2" balance too low.
     */
    @Override
    public void submit(String payInfo) {
        String url = "https://net.example:446/api/Account/InternationalRemittance";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // payInfo is signed and posted as one exact string; the same variable feeds both, so they
        // always match.
        params.put("payInfo", payInfo);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("payInfo", payInfo)
                .build().execute(new GenericsCallback<ResponseModel>(new JsonSerializatorPresenter()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onSubmitError(e.getMessage());
            }

            // Status "1" and "2" replies also arrive here, not in onError, so the listener must
            // read Status to tell a done transfer from a failed or underfunded one.
            @Override
            public void onResponse(ResponseModel response, int id) {
                listener.onSubmitSuccess(response);
            }
        });
    }
}
