/*
 * Fetches the tracking information for one order with a signed GET request to a fixed address and
 * hands the raw response text to the listener supplied at construction. The call returns at once,
 * and the result comes back only through onSuccess or onError.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.order;

import com.vellatix.hyitong.easy.mvp.model.order.LookLogisticsModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class LookLogisticsModelImp implements LookLogisticsModel {
    private LookLogisticsOnclickListenr listenr;

    public LookLogisticsModelImp(LookLogisticsOnclickListenr listenr) {
        this.listenr = listenr;
    }

    @Override
    public void getLogistics(String ID) {
        String url = "https://net.example:446/api/Order/GetOrderTracking";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("OrderID", ID);
        String ts = CommonUtil.getTimestamp();
        // The signature covers only OrderID plus ts; ts and sign themselves travel as separate
        // query parameters.
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.get()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("OrderID", ID)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception is discarded and a fixed Chinese message is reported
                        // instead, so the listener cannot see the cause.
                        listenr.onError("网络错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listenr.onSuccess(response);
                    }
                });
    }

    public interface LookLogisticsOnclickListenr{
        void onSuccess(String message);
        void onError(String message);
    }
}
