/*
 * Reads and adds home-page classification settings for a member. loadInfo sends memberID with a
 * signed GET, and addInfo posts a caller-built condition string. Each method signs its single
 * field with a fresh timestamp and sends the same value. The raw response, or the exception
 * message on failure, goes to that request's get or add pair on the listener.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.mall;

import com.vellatix.hyitong.easy.mvp.model.mall.AddHomePageClassModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class AddHomePageClassModelImp implements AddHomePageClassModel{
    /**
     * The field is public and is read only when a callback fires. If it is replaced while a
     * request is in flight, that result goes to the new listener.
     */
    public OnListener listener;
    public interface OnListener{
        void getSuccess(String json);
        void getError(String s);
        void addSuccess(String json);
        void addError(String s);
    }
    public AddHomePageClassModelImp(OnListener listener){
        this.listener=listener;
    }
    @Override
    public void loadInfo(String id) {
        String url= "https://mobile.shop.example:446/home/selectActivityAndClassificationSetting";
        LinkedHashMap<String,String> params= new LinkedHashMap<>();
        params.put("memberID",id);
        String ts= CommonUtil.getTimestamp();
        String sign= CommonUtil.createIntnetSign(params,ts);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("ts",ts)
                .addParams("sign",sign)
                .addParams("memberID",id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Exception.getMessage() can return null, so getError may receive null.
                listener.getError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.getSuccess(response);
            }
        });
    }

    @Override
    public void addInfo(String content) {
        String url= "https://mobile.shop.example:446/home/addHomeClassificationSetting";
        LinkedHashMap<String,String> params= new LinkedHashMap<>();
        // content is signed and sent unchanged; building its format is left to the caller.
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
                listener.addError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.addSuccess(response);
            }
        });
    }
}
