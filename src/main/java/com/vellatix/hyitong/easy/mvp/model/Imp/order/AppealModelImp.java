/*
 * Sends signed POST requests about an order's appeal and reports each outcome to the one listener
 * given at construction. Both request methods build the same body and post it to whatever address
 * the caller passes: a timestamp, a signature computed from the order ID and that timestamp, and
 * the order ID itself. They differ only in name. Every reply, good or bad, goes to the same two
 * listener methods, so the address comes back as the second argument to tell the listener which
 * request answered.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.order;

import com.vellatix.hyitong.easy.mvp.model.order.AppealModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class AppealModelImp implements AppealModel {
    private MyOrderOnclickListenr listenr;

    public AppealModelImp(MyOrderOnclickListenr listenr) {
        this.listenr = listenr;
    }

    @Override
    public void getAppeal(String OrderID,final String type) {
        // The map exists only to feed the signing helper. It must hold exactly the business
        // parameters later added to the request, here just OrderID, or the signature will not
        // describe what is sent.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("OrderID", OrderID);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        // the request URL is passed in as "type" and handed back to the listener
        OkHttpUtils.post()
                .url(type)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("OrderID", OrderID)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the exception's message is forwarded; the Call and the request id
                        // are dropped.
                        listenr.onError(e.getMessage(),type);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listenr.onSuccess(response,type);
                    }
                });

    }

    @Override
    public void cancelAppeal(String OrderID,final String type) {
        // Same steps as getAppeal, so any change to the signed parameters has to be made in both
        // methods.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("OrderID", OrderID);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(type)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("OrderID", OrderID)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listenr.onError(e.getMessage(),type);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listenr.onSuccess(response,type);
                    }
                });
    }

    /**
     * Callback contract shared by getAppeal and cancelAppeal, where type is the request address
     * each method was called with.
     */
    public interface MyOrderOnclickListenr {

        void onSuccess(String message,String type);
        void onError(String message,String type);
    }

}
