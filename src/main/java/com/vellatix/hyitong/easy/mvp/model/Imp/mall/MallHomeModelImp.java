/*
 * Makes the mall home screen's server calls: checking whether a member has products, reading the
 * home settings, re-reading them for a refresh, and saving them. Each call signs its fields with a
 * fresh timestamp and sends the same values through OkHttpUtils. It reports back through its own
 * success and error pair on the listener, and errors pass only the exception message. getHome and
 * refreshClass hit the same endpoint; they differ only in whether appType is sent and in which
 * listener pair receives the result.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.mall;

import com.vellatix.hyitong.easy.mvp.model.mall.MallHomeModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class MallHomeModelImp implements MallHomeModel {
    /**
     * Each request has its own pair of methods, so results of different requests never share a
     * callback.
     */
    private OnListener listener;
    public interface OnListener{
        void checkSuccess(String Json);
        void checkError(String error);
        void getSuccess(String Json);
        void getkError(String error);
        void setSuccess(String Json);
        void setkError(String error);
        void refreshSuccess(String Json);
        void refreshkError(String error);
    }

    public MallHomeModelImp(OnListener listener) {
        this.listener = listener;
    }

    @Override
    public void checkIsHasProduct(String memberid) {
        String url= "https://net.shop.example:446/api/Product/CheckIsHasProduct";
        LinkedHashMap<String,String> params=new LinkedHashMap<String, String>();
        // The key here is MemberID with a capital M, while the methods below use memberID. In each
        // method the signed key is spelled exactly like the key sent by addParams.
        params.put("MemberID",memberid);
        String ts= CommonUtil.getTimestamp();
        String sign=CommonUtil.createIntnetSign(params,ts);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("ts",ts)
                .addParams("sign",sign)
                .addParams("MemberID",memberid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // getMessage() may be null, so checkError can receive null.
                listener.checkError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.checkSuccess(response);
            }
        });
    }

    @Override
    public void getHome(String memberid,String type) {
        String url= "https://mobile.shop.example:446/home/getHomeSettingByMemberID";
        LinkedHashMap<String,String> params=new LinkedHashMap<String,String>();
        params.put("memberID",memberid);
        // memberID and appType go into both the signed map and the query string, in the same
        // order.
        params.put("appType",type);
        String ts=CommonUtil.getTimestamp();
        String sign= CommonUtil.createIntnetSign(params,ts);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("ts",ts)
                .addParams("sign",sign)
                .addParams("memberID",memberid)
                .addParams("appType",type)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.getkError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.getSuccess(response);
            }
        });
    }

    @Override
    public void refreshClass(String memberId) {
        // Same URL as getHome but without appType, so the signature covers only memberID and the
        // timestamp.
        String url= "https://mobile.shop.example:446/home/getHomeSettingByMemberID";
        LinkedHashMap<String,String> params= new LinkedHashMap<>();
        params.put("memberID",memberId);
        String ts=CommonUtil.getTimestamp();
        String sign=CommonUtil.createIntnetSign(params,ts);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("ts",ts)
                .addParams("sign",sign)
                .addParams("memberID",memberId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.refreshkError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // The result goes to refreshSuccess rather than getSuccess, which keeps refresh
                // results apart from first loads.
                listener.refreshSuccess(response);
            }
        });
    }

    @Override
    public void settingHome(String content) {
        String url= "https://mobile.shop.example:446/home/saveHomeSetting";
        LinkedHashMap<String,String> params=new LinkedHashMap<>();
        // content is built by the caller and is signed and posted unchanged as condition.
        params.put("condition",content);
        String ts= CommonUtil.getTimestamp();
        String sign= CommonUtil.createIntnetSign(params,ts);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("ts",ts)
                .addParams("sign",sign)
                .addParams("condition",content)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.setkError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.setSuccess(response);
            }
        });
    }
}
