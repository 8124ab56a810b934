/*
 * Uploads a member picture record. upLoadImg puts the member id, picture type and file name into
 * an insertion-ordered map, signs that map with a fresh timestamp, and sends an asynchronous POST
 * carrying ts, sign and the same three values. The caller learns the result only through the
 * OnListener passed to the constructor: the raw response text on success, or the exception message
 * on failure.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp;

import com.vellatix.hyitong.easy.mvp.model.MainModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class MainModelImp implements MainModel {

    /**
     * Set once by the constructor and used by both request callbacks, so it must not be null when
     * a request completes.
     */
    public OnListener listener;

    public interface OnListener{
        void onSuccess(String Data);//成功
        void onFailure(String t);//失败
    }

    public MainModelImp(OnListener listener) {
        this.listener = listener;
    }

    @Override
    public void upLoadImg(String companyId, String st, String stl) {
       String url = "https://net.shopmall.example:446/api/Utility/UploadMemberPicV2";
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("MemberID", companyId);
        paramsMap.put("PicType", st);
        paramsMap.put("FileName", stl);

        // The timestamp that is signed is the same value later sent as ts, so both must come from
        // this single call.
        String timestamp = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(paramsMap, timestamp);

        OkHttpUtils.post()
                .url(url)
                .addParams("ts", timestamp)
                .addParams("sign", sign)
                .addParams("MemberID",companyId)
                .addParams("PicType",st)
                .addParams("FileName",stl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the message is forwarded, so an exception without a message reaches
                        // onFailure as null.
                        listener.onFailure(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.onSuccess(response);
                    }
                });
    }


}
