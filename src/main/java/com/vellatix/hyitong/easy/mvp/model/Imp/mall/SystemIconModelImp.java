/*
 * Fetches the system classification list and pages through a member's product activity list, both
 * with signed GETs. getInfo signs an empty field map, so only ts and sign are sent. loadClassList
 * signs seven fields, five of them fixed, and sends the same values in the query string. Results
 * go to the listener's get or load pair, either as the raw string or as the exception message on
 * failure.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.mall;

import com.vellatix.hyitong.easy.mvp.model.mall.SystemIconModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class SystemIconModelImp implements SystemIconModel {
    /**
     * The field is public and is read when a callback fires, so replacing it redirects results of
     * requests already sent.
     */
    public OnListener listener;
    public interface OnListener{
        void getError(String message);
        void getSuccess(String json);
        void loadError(String message);
        void loadSuccess(String response);
    }

    public SystemIconModelImp(OnListener listener) {
        this.listener = listener;
    }

    @Override
    public void getInfo() {
        String url= "https://mobile.shop.example:446/home/selectSystemClassification";
        // The map is empty, so the signature depends only on the timestamp.
        LinkedHashMap<String,String> params=new LinkedHashMap<>();
        String ts= CommonUtil.getTimestamp();
        String sign= CommonUtil.createIntnetSign(params,ts);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("ts",ts)
                .addParams("sign",sign)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.getError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.getSuccess(response);
            }
        });
    }

    @Override
    public void loadClassList(String id, int pageIndex) {
        String url= "https://mobile.shop.example:446/productActivity/getMyProductActivityList";
        LinkedHashMap<String,String> params=new LinkedHashMap<>();
        params.put("buyerID",id);
        // requestType, ifLive, userType and ifRootActivity are fixed strings put identically in
        // the signed map and the query. Changing one requires changing it in both places.
        params.put("requestType","2");
        params.put("ifLive","0");
        params.put("userType","2");
        // The page number becomes a string by concatenation, so pageIndex 3 gives "3". pageSize is
        // always "10".
        params.put("page",pageIndex+"");
        params.put("pageSize","10");
        params.put("ifRootActivity","0");
        String ts= CommonUtil.getTimestamp();
        String sign=CommonUtil.createIntnetSign(params,ts);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("ts",ts)
                .addParams("sign",sign)
                .addParams("buyerID",id)
                .addParams("requestType","2")
                .addParams("ifLive","0")
                .addParams("userType","2")
                .addParams("page",pageIndex+"")
                .addParams("pageSize","10")
                .addParams("ifRootActivity","0")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // getMessage() may be null, so loadError can receive null.
                listener.loadError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.loadSuccess(response);
            }
        });
    }
}
