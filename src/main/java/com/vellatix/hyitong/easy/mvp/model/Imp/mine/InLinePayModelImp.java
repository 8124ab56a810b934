/*
 * Creates a recharge record. submit signs the JSON transaction text with a fresh timestamp, posts
 * it as transactionInfo, and hands the raw reply to the listener. The reply is not parsed here, so
 * reading RechargeRecordID, or WxPaySign for WeChat, is up to the listener.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.mine;

import com.vellatix.hyitong.easy.mvp.model.mine.InLinePayModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

/**
 * 在线充值: creates the recharge record.
 */
public class InLinePayModelImp implements InLinePayModel {
    private InLinePayOnclickListenr listener;

    public interface InLinePayOnclickListenr {
        void onSuccess(String info);
        void onError(String message);
    }

    public InLinePayModelImp(InLinePayOnclickListenr listener) {
        this.listener = listener;
    }

    /**
     * The same call as the freight payment: one JSON text under transactionInfo; the reply carries RechargeRecordID (and WxPaySign for WeChat).
     */
    @Override
    public void submit(String content) {
        String url = "https://mobile.example:446/rechargeRecord/monetaryTransaction";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The JSON is signed and sent as one string, and the same variable feeds both, so the
        // posted value always matches what was signed.
        params.put("transactionInfo", content);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("transactionInfo", content)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // The text arrives as is, and a business failure inside it is not told apart here.
                listener.onSuccess(response);
            }
        });
    }
}
