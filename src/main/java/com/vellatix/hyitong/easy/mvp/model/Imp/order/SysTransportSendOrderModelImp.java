/*
 * Fetches an order's product and tax details with getTaxInfo, and posts caller-built logistics
 * data to a second service with sendOrder. Each call builds a parameter map, signs it with a fresh
 * timestamp through CommonUtil, and sends it asynchronously with OkHttpUtils. The raw response
 * text, or a fixed network-error message, goes to the one listener given to the constructor, and
 * no reply is parsed here.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.order;

import com.vellatix.hyitong.easy.mvp.model.order.SysTransportSendOrderModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

/*
 * 上传物流信息到物流方的modelImp
 */

public class SysTransportSendOrderModelImp implements SysTransportSendOrderModel{

    /**
     * Receives every result; the callbacks call it without a null check, so it must be non-null by
     * the time any request finishes.
     */
    private SysTransportSendOrderOnclickListenr listenr;

    public SysTransportSendOrderModelImp(SysTransportSendOrderOnclickListenr listenr){
        this.listenr = listenr;
    }

    public interface SysTransportSendOrderOnclickListenr{
        void onGetError(String message);
        void onGetSuccess(String info);
        void onSendError(String message);
        void onSendSuccess(String response);
    }

    //1、获取订单中的商品信息
    @Override
    public void getTaxInfo(String orderID) {
        // Wraps the id in a one-field JSON object, e.g. orderID 123 gives {"OrderID":"123"}, and
        // that whole string is the value of ProductInfo.
        String productInfo = "{\"OrderID\":\"" + orderID + "\"}";

        String url ="https://api-a.example:446/api/Order/GetProductBaseTaxInfo";
        LinkedHashMap<String,String> params =new  LinkedHashMap<>();
        params.put("ProductInfo",productInfo);

        String ts = CommonUtil.getTimestamp();
        // The signed map holds exactly the parameters sent besides ts and sign, so a parameter
        // added to the request must be added here too for the signature to cover it.
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("ts",ts)
                .addParams("sign",sign)
                .addParams("ProductInfo",productInfo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception is dropped and a fixed message is reported, so the caller
                        // cannot see the cause.
                        listenr.onGetError("网络错误");
                    }

                    @Override
                    public void onResponse(String info, int id) {
                        listenr.onGetSuccess(info);
                    }
                });

    }

    //2、把订单物流信息的一些内容传到物流方
    @Override
    public void sendOrder(String info) {
        String url = "https://api-b.example:446/order/sendOrder";
        LinkedHashMap<String,String> params =new  LinkedHashMap<>();
        params.put("sendOrderInfo", info);

        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        // POST, so the parameters travel as a form body rather than in the query string.
        OkHttpUtils.post()
                .url(url)
                .addParams("ts",ts)
                .addParams("sign",sign)
                .addParams("sendOrderInfo", info)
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
}
