/*
 * Saves a member's slogan. saveSlogan signs the single condition parameter with a fresh timestamp,
 * posts it, and passes the raw reply text to the listener untouched, so any parsing of resultCode
 * is left to the caller.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.mine;

import com.vellatix.hyitong.easy.mvp.model.mine.EditSloganModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

/**
 * 转发广告语: saves the member's forwarding slogan.
 */
public class EditSloganModelImp implements EditSloganModel {
    /**
     * Must not be null; both callbacks call it without a check.
     */
    private EditSloganOnclickListenr listener;

    public interface EditSloganOnclickListenr {
        void onSuccess(String info);
        void onError(String message);
    }

    public EditSloganModelImp(EditSloganOnclickListenr listener) {
        this.listener = listener;
    }

    /**
     * condition is the JSON text {"memberID","slogan"} built by the screen; the reply carries resultCode.
     */
    @Override
    public void saveSlogan(String condition) {
        String url = "https://mobile.shop.example:446/member/saveSlogan";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The JSON text is signed as one opaque string, so it must be exactly the value posted
        // below; the same variable feeds both.
        params.put("condition", condition);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("condition", condition)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the exception message reaches the listener, and it can be null.
                listener.onError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.onSuccess(response);
            }
        });
    }
}
