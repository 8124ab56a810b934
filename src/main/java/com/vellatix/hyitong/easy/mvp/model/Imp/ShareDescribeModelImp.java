/*
 * Fetches a system configuration for a member with a signed GET. The member id is signed together
 * with a fresh timestamp and sent as MemberID along with ts and sign. GenericsCallback converts
 * the response into a ShareDesc before it reaches the listener's onSuccess.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp;

import com.vellatix.hyitong.easy.base.presenter.JsonSerializatorPresenter;
import com.vellatix.hyitong.easy.model.ShareDesc;
import com.vellatix.hyitong.easy.mvp.model.ShareDescribeModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class ShareDescribeModelImp implements ShareDescribeModel {
    private OnListener listener;
    public interface OnListener{
        void onSuccess(ShareDesc shareDesc);//成功
        void onError(String msg);
        void onFailure(Throwable t);//失败
    }

    public ShareDescribeModelImp(OnListener listener) {
        this.listener = listener;
    }

    @Override
    public void GetShareDescribe(String ID) {
        String url = "https://net.shopmall.example:446/api/Utility/GetSystemConfig";
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("MemberID", ID);
        String timestamp = CommonUtil.getTimestamp();
        // The map holds only MemberID, the same value added to the request below, so the signed
        // data and the sent parameters match.
        String sign = CommonUtil.createIntnetSign(paramsMap, timestamp);
        OkHttpUtils.get()
                .url(url).addParams("ts",timestamp)
                .addParams("sign",sign)
                .addParams("MemberID",ID)
                .build()
                .execute(new GenericsCallback<ShareDesc>(new JsonSerializatorPresenter()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network and conversion errors arrive as the exception object itself, not as a
                // message string.
                listener.onFailure(e);
            }

            @Override
            public void onResponse(ShareDesc response, int id) {
                // The listener receives a typed ShareDesc, unlike the string-returning models
                // beside it.
                listener.onSuccess(response);
            }
        });
    }
}
