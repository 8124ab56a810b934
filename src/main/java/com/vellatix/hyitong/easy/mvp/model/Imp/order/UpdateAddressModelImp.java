/*
 * Reads and changes the delivery address of an order through signed HTTP calls: loadInfo fetches
 * the current address, loadCountry fetches the full list of address codes, and updateInfo posts
 * the changed address. Every method puts its parameters in a LinkedHashMap, signs it with a new
 * timestamp via CommonUtil, and repeats the same values on an asynchronous OkHttpUtils request.
 * The raw response text, or the exception message on failure, goes to the matching success or
 * error callback of the listener. The methods share nothing besides that listener, so they can be
 * called in any order.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.order;

import com.vellatix.hyitong.easy.mvp.model.order.UpdateAddressModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

/*
 * 修改地址的model实现
 */

public class UpdateAddressModelImp implements UpdateAddressModel{

    /**
     * Set once in the constructor; every request reports here without a null check, so it must be
     * non-null when a response arrives.
     */
    public UpdateAddressOnclickLisenter lisenter;

    public UpdateAddressModelImp(UpdateAddressOnclickLisenter lisenter){
        this.lisenter =lisenter;
    }

    /**
     * Each request has its own success and error pair, so replies to calls made at the same time
     * land in different callbacks.
     */
    public interface UpdateAddressOnclickLisenter{
        void loadInfoSuccess(String response);
        void loadInfoError(String message);
        void loadCountrySuccess(String response);
        void loadCountryError(String message);
        void updateInfoSuccess(String response);
        void updateInfoError(String message);

    }

    //1、获取当前收货地址内容
    @Override
    public void loadInfo(String orderID) {
        String url ="https://api-a.example:446/api/Order/GetOrderAddress";
        LinkedHashMap<String,String> params =new  LinkedHashMap<>();
        params.put("orderId",orderID);

        String ts = CommonUtil.getTimestamp();
        // The signature is computed from the same orderId that is sent below, so both must change
        // together.
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("ts",ts)
                .addParams("sign",sign)
                .addParams("orderId",orderID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Passes the exception message, which is null for exceptions created
                        // without one.
                        lisenter.loadInfoError( e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        lisenter.loadInfoSuccess(response);
                    }
                });
    }

    //2、获取国家列表
    @Override
    public void loadCountry() {
        String url ="https://api-b.example:446/common/getAllAddressCodeData";
        // Left empty because this request takes no parameters, yet it is still signed so the call
        // carries ts and sign like the others.
        LinkedHashMap<String,String> params =new  LinkedHashMap<>();

        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("ts",ts)
                .addParams("sign",sign)
                .build()
                .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                lisenter.loadCountryError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                lisenter.loadCountrySuccess(response);
            }
        });
    }


    /**
     * 3、更新字地址
     * @param orderID  订单id
     * @param condition  更新内容
     */
    @Override
    public void updateInfo(String orderID, String condition) {
        String url = "https://api-a.example:446/api/Order/UpdateOrderAddress";
        LinkedHashMap<String,String> params =new  LinkedHashMap<>();
        params.put("orderId",orderID);
        // condition is sent unchanged as orderAddressInfo, so the caller builds the whole address
        // payload; both entries are also signed, so they must match the parameters added below.
        params.put("orderAddressInfo",condition);

        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("ts",ts)
                .addParams("sign",sign)
                .addParams("orderId",orderID)
                .addParams("orderAddressInfo",condition)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        lisenter.updateInfoError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        lisenter.updateInfoSuccess(response);
                    }
                });
    }
}
