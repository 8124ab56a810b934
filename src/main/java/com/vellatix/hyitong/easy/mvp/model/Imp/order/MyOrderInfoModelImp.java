/*
 * Loads an order's details and its left messages, and posts new messages, for an order detail
 * screen. Each of the four methods builds a signed request to a fixed address and routes its
 * outcome to its own pair of callbacks on the single listener held in the public listenr field, so
 * replies to overlapping calls never share a callback. Three methods hand back the raw response
 * text, while leaveMessage has the response turned into a ResponseModel before the listener sees
 * it. Every call signs the same key and value it then sends, with a fresh timestamp.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.order;

import com.vellatix.hyitong.easy.base.presenter.JsonSerializatorPresenter;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.model.order.MyOrderInfoModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class MyOrderInfoModelImp implements MyOrderInfoModel {
    public MyOrderInfoOnclickListenr listenr;

    public MyOrderInfoModelImp(MyOrderInfoOnclickListenr listenr) {
        this.listenr = listenr;
    }

    @Override
    public void loadInfo(String ID) {
        String url = "https://mobile.example:446/order/getOrderDetails";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The key here is lower-case orderID, unlike the OrderID used elsewhere in this package.
        // The map key and the query parameter must match exactly for the signature to line up with
        // the request.
        params.put("orderID", ID);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.get()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("orderID", ID)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors forward the exception's message, so the listener receives
                        // whatever text the HTTP layer produced.
                        listenr.onloadError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listenr.onloadSuccess(response);
                    }
                });
    }

    @Override
    public void loadMessage(String condition) {
        // loadMessage and loadSupplierMessage post the same key to the same address and differ
        // only in the callbacks they report to, so what condition selects is decided entirely by
        // the caller's string.
        String url = "https://mobile.example:446/orderLeavingMessage/selectByOrderID";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("condition", condition);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("condition", condition)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listenr.onGetMessageError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listenr.onGetMessageSuccess(response);
                    }
                });
    }

    @Override
    public void loadSupplierMessage(String condition) {
        String url = "https://mobile.example:446/orderLeavingMessage/selectByOrderID";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("condition", condition);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("condition", condition)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listenr.onGetSupplierMessageError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listenr.onGetSupplierMessageSuccess(response);
                    }
                });
    }

    @Override
    public void leaveMessage(String condition) {
        // condition is sent as a single string under one key, so any structure it carries is built
        // by the caller before this call.
        String url = "https://mobile.example:446/orderLeavingMessage/addMessage";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("condition", condition);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        // Unlike the other three requests, the body is converted by the JsonSerializatorPresenter
        // given to GenericsCallback, and onResponse receives a ResponseModel.
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("condition", condition)
                .build()
                .execute(new GenericsCallback<ResponseModel>(new JsonSerializatorPresenter()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listenr.onleaelError(e.getMessage());
                    }

                    @Override
                    public void onResponse(ResponseModel response, int id) {
                        listenr.onleaeSuccess(response);
                    }
                });
    }


    /**
     * One success/error pair per request method: load for loadInfo, GetMessage for loadMessage,
     * GetSupplierMessage for loadSupplierMessage, and leae/leael for leaveMessage.
     */
    public interface MyOrderInfoOnclickListenr {
        void onloadSuccess(String message);

        void onloadError(String message);

        void onGetMessageSuccess(String message);

        void onGetMessageError(String message);

        void onGetSupplierMessageSuccess(String message);

        void onGetSupplierMessageError(String message);

        void onleaeSuccess(ResponseModel model);

        void onleaelError(String message);
    }


}
