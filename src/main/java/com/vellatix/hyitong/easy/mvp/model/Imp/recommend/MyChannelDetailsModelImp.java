/*
 * Loads a member's transport modes page by page and marks one as the default, reporting to an
 * OnListener given at construction. Both list methods build the same JSON object holding memberID,
 * the requested page and a fixed page size of 15. They sign it with a timestamp through CommonUtil
 * and send it by GET. The only difference between them is whether the raw response goes to
 * onSuccess or onSuccessloadMore, which lets the caller tell a first load from an appended page.
 * defaultTransport posts a signed JSON condition and hands back the parsed ResponseModel together
 * with the two items the caller passed in.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.recommend;

import com.google.gson.Gson;
import com.vellatix.hyitong.easy.base.presenter.JsonSerializatorPresenter;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.model.TransportInfoModel;
import com.vellatix.hyitong.easy.mvp.model.recommend.MyChannelDetailsModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class MyChannelDetailsModelImp implements MyChannelDetailsModel {
    private OnListener listener;

    public interface OnListener {
        void onSuccess(Object result);

        /**
         * Gets the previous and new default items back unchanged, so the handler can update both
         * rows using only the response.
         */
        void defaultSuccess(ResponseModel response, TransportInfoModel oldModel, TransportInfoModel defaultItem);

        void onSuccessloadMore(Object result);

        /**
         * Receives e.getMessage(), which can be null for exceptions that carry no message.
         */
        void defaultError(String message);

        void onFailure(Throwable t);
    }

    public MyChannelDetailsModelImp(OnListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadTransportList(String memberID, int loadmorePage) {
        // string values are JSON-escaped so they cannot alter the request structure
        String tInfo = "{\"memberID\":" + new Gson().toJson(memberID) + ",\"currentPage\":" + loadmorePage + ",\"pageSize\":" + 15 + "}";
        // For example, memberID "m1" and page 2 give
        // {"memberID":"m1","currentPage":2,"pageSize":15}, and a null memberID is written as
        // "memberID":null.
        String url = "https://mobile.shop.example:446/transport/getMyTransportModes";
        //加密
        LinkedHashMap<String,String> params=new LinkedHashMap<>();
        // The whole JSON text is the single signed value, so it must be sent exactly as built.
        params.put("transportInfo",tInfo);
        String timestamp = CommonUtil.getTimestamp();
        String signCode = CommonUtil.createIntnetSign(params,timestamp);
        OkHttpUtils.get().url(url)
                .addParams("ts",timestamp)
                .addParams("sign",signCode)
                .addParams("transportInfo",tInfo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailure(e);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        listener.onSuccess(response);
                    }
                });
    }

    @Override
    public void loadMoreTransportList(String memberID, int loadmorePage) {
        // Same JSON and page size as loadTransportList. Keep the two in step: with 15 per page,
        // page 2 is meant to continue at the 16th item.
        String tInfo = "{\"memberID\":" + new Gson().toJson(memberID) + ",\"currentPage\":" + loadmorePage + ",\"pageSize\":" + 15 + "}";
        String url = "https://mobile.shop.example:446/transport/getMyTransportModes";
        //加密
        LinkedHashMap<String,String> params=new LinkedHashMap<>();
        params.put("transportInfo",tInfo);
        String timestamp = CommonUtil.getTimestamp();
        String signCode = CommonUtil.createIntnetSign(params,timestamp);
        OkHttpUtils.get().url(url)
                .addParams("ts",timestamp)
                .addParams("sign",signCode)
                .addParams("transportInfo",tInfo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailure(e);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        listener.onSuccessloadMore(response);
                    }
                });
    }

    @Override
    public void defaultTransport(String memberID, String ID, final TransportInfoModel oldDefaultItem, final TransportInfoModel defaultItem) {
        String url = "https://mobile.shop.example:446/transport/setDefaultTransportMode";
        //加密
        Gson gson = new Gson();
        // ID is sent as transportModeCode. For example, ID "T1" and memberID "m1" give
        // {"transportModeCode":"T1","memberID":"m1"}.
        String condition = "{\"transportModeCode\":" + gson.toJson(ID) + ",\"memberID\":" + gson.toJson(memberID) + "}";
        LinkedHashMap<String,String> params=new LinkedHashMap<>();
        params.put("condition",condition);
        String timestamp = CommonUtil.getTimestamp();
        String signCode = CommonUtil.createIntnetSign(params,timestamp);
        OkHttpUtils.post().url(url)
                .addParams("ts",timestamp)
                .addParams("sign",signCode)
                .addParams("condition",condition)
                .build().execute(new GenericsCallback<ResponseModel>(new JsonSerializatorPresenter()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                listener.defaultError(e.getMessage());
            }

            @Override
            public void onResponse(ResponseModel response, int id) {
                listener.defaultSuccess(response, oldDefaultItem, defaultItem);
            }
        });
    }
}
