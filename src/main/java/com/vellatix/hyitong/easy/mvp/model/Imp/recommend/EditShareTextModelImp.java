/*
 * Saves a product's share text by posting caller-built shareInfo, signed with a fresh timestamp,
 * and passes the raw reply or the exception message to the listener.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.recommend;

import com.vellatix.hyitong.easy.mvp.model.recommend.EditShareTextModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

/*
 * 分享文案的modelImp
 */

public class EditShareTextModelImp implements EditShareTextModel{

    /**
     * Set in the constructor and used by both callbacks without a null check, so it must be
     * non-null while a save is in flight.
     */
    public OnListener listener;

    public EditShareTextModelImp(OnListener listener){
        this.listener = listener;
    }

    public interface OnListener{
        void saveSuccess(String response);
        void saveError(String message);
    }

    @Override
    public void saveShareContentInfo(String infos) {
        String url = "https://api-b.example:446/product/addUpdProductShareContent";
        LinkedHashMap<String,String> params =new  LinkedHashMap<>();
        params.put("shareInfo", infos);

        String ts = CommonUtil.getTimestamp();
        // The signature is computed from the same single entry that is sent as shareInfo, so both
        // must change together.
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("ts",ts)
                .addParams("sign",sign)
                .addParams("shareInfo", infos)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // e.getMessage() is null for exceptions created without a message, so
                        // saveError may receive null.
                        listener.saveError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.saveSuccess(response);
                    }
                });

    }
}
