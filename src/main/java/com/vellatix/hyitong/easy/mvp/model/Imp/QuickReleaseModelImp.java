/*
 * Sends two signed requests for quick product publishing: a POST carrying a product info string,
 * and a GET for a video play address by video id. Each request puts its one business parameter
 * into an insertion-ordered map, derives a sign from that map and a fresh timestamp, and sends ts,
 * sign and the parameter through OkHttpUtils. Results come back asynchronously on the OnListener
 * given at construction. The publish path and the video path report through separate pairs of
 * callbacks.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp;

import com.vellatix.hyitong.easy.mvp.model.QuickReleaseModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class QuickReleaseModelImp implements QuickReleaseModel {

    private OnListener listener;

    /**
     * Publish results arrive on onSuccess or onFailure, and video lookups on getVideoUrlSuccess or
     * getVideoUrlError, so a listener has to handle both pairs.
     */
    public  interface OnListener{
        void onSuccess(Object data);
        void onFailure(Throwable t);
        void getVideoUrlError(String msg);
        void getVideoUrlSuccess(String response);
    }
    public QuickReleaseModelImp(OnListener listener) {
        this.listener = listener;
    }

    @Override
    public void QucikPublishProduct(String productInfo) {
        String url = "https://mobile.shopmall.example:446/product/addProductQuick";
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("productInfo", productInfo);
        String timestamp = CommonUtil.getTimestamp();
        // The map holds the same productInfo value that is sent below, so the signed data and the
        // request body stay in step.
        String sign = CommonUtil.createIntnetSign(paramsMap, timestamp);

        OkHttpUtils
                .post()
                .url(url)
                .addParams("ts", timestamp)
                .addParams("sign", sign)
                .addParams("productInfo", productInfo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onResponse(String response,int id) {
                        // The raw response string is passed on as an Object, and the listener has
                        // to parse it.
                        listener.onSuccess(response);
                    }
                });
    }

    @Override
    public void getVideoUrl(String videoId) {

        String url = "https://mobile.shopmall.example:446/common/getAliyunVodPlayUrl";
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("videoID", videoId);
        String timestamp = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(paramsMap, timestamp);

        OkHttpUtils
                .get()
                .url(url)
                .addParams("ts", timestamp)
                .addParams("sign", sign)
                .addParams("videoID", videoId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception is dropped and a fixed network-error message is sent
                        // instead, whereas the publish path passes the exception itself.
                        listener.getVideoUrlError("网络错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.getVideoUrlSuccess(response);
                    }
                });

    }
}
