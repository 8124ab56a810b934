/*
 * Fetches the country list with a signed POST and passes the raw response string to the listener
 * given at construction. The request carries only a timestamp and a signature built over an empty
 * field map. Transport errors reach onFailure with the exception.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.login;

import com.vellatix.hyitong.easy.mvp.model.login.SelectCountryModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class SelectCountryModelImp implements SelectCountryModel{
    /**
     * Receives every result. It is set once in the constructor and is not null-checked before the
     * callbacks use it.
     */
    private OnListener listener;
    public interface OnListener{
        void onSuccess(String jsonStr);
        void onFailure(Throwable t);
        void onError(String msg);
    }
    public SelectCountryModelImp(OnListener listener){
        this.listener=listener;
    }
    @Override
    public void getCountry() {
        String url= "https://mobile.shop.example:446/common/selectCountry";
        // Left empty because no fields are sent besides ts and sign, so the signature is built
        // from the timestamp alone.
        LinkedHashMap<String,String> params=new LinkedHashMap<>();
        String ts= CommonUtil.getTimestamp();
        String sign=CommonUtil.createIntnetSign(params,ts);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("ts",ts)
                .addParams("sign",sign)
                .build().execute(new StringCallback() {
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
}
