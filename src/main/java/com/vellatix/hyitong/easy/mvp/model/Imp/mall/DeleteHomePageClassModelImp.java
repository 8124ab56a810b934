/*
 * Deletes home-page classification settings by posting the given ID string as hCSIDs, signed
 * together with a fresh timestamp. The raw response goes to onSuccess, and a transport exception's
 * message goes to onError. The listener is fixed at construction.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.mall;

import com.vellatix.hyitong.easy.mvp.model.mall.DeleteHomePageClassModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class DeleteHomePageClassModelImp implements DeleteHomePageClassModel {
    private OnListener listener;
    public interface OnListener{
        void onSuccess(String json);
        void onError(String error);
    }
    public DeleteHomePageClassModelImp(OnListener listener){
        this.listener=listener;
    }
    @Override
    public void deleteHomeClass(String listID) {
        String url= "https://mobile.shop.example:446/home/deleteHomeClassificationSetting";
        LinkedHashMap<String,String> params=new LinkedHashMap<>();
        // listID is sent exactly as given. It is not split or checked here, so an empty string is
        // signed and sent like any other.
        params.put("hCSIDs",listID);
        String ts= CommonUtil.getTimestamp();
        String sign= CommonUtil.createIntnetSign(params,ts);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("ts",ts)
                .addParams("sign",sign)
                .addParams("hCSIDs",listID)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // getMessage() may be null, so onError can receive null.
                listener.onError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.onSuccess(response);
            }
        });
    }
}
