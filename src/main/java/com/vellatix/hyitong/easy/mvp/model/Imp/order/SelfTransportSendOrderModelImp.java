/*
 * Supports sending out an order. getDictList fetches a dictionary list of type ExpressComany with
 * a signed GET, and sendOrder posts a sendOrderInfo string built by the caller. Both report raw
 * response text to the listener given at construction. Both replace any failure with the same
 * fixed Chinese message, so the listener never sees the exception.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.order;

import com.vellatix.hyitong.easy.mvp.model.order.SelfTransportSendOrderModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class SelfTransportSendOrderModelImp implements SelfTransportSendOrderModel {
    private SelfTransportSendOrderOnclickListenr listenr;

    public SelfTransportSendOrderModelImp(SelfTransportSendOrderOnclickListenr listenr) {
        this.listenr=listenr;
    }

    @Override
    public void getDictList() {
        String url= "https://mobile.example:446/common/getDictList";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The dictionary type is a fixed value that is both signed and sent, so its two
        // occurrences must change together.
        params.put("dictType", "ExpressComany");
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.get()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("dictType", "ExpressComany")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception is dropped here, which means a timeout and a refused
                        // connection look the same to the listener.
                        listenr.onGetError("网络错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listenr.onGetSuccess(response);
                    }
                });
    }

    @Override
    public void sendOrder(String string) {
        String url= "https://mobile.example:446/order/sendOrder";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // sendOrderInfo is one opaque string, and the signature covers it exactly as passed, so it
        // must reach addParams unchanged.
        params.put("sendOrderInfo", string);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("sendOrderInfo", string)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listenr.onSendError("网络错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listenr.onSendSuccess(response);
                    }
                });
    }

    /**
     * One success/error pair for the dictionary fetch and one for sending the order; every
     * argument is plain text.
     */
    public interface SelfTransportSendOrderOnclickListenr{
        void onGetSuccess(String message);
        void onGetError(String message);

        void onSendSuccess(String message);
        void onSendError(String message);
    }
}
