/*
 * Sends the product-editing screen's network requests and hands every result to the single
 * OnListener passed to the constructor. Each request follows one pattern: put the business fields
 * into a LinkedHashMap, take a timestamp from CommonUtil, compute a sign from that map and
 * timestamp, then send ts, sign and the same fields through OkHttpUtils as GET or POST parameters.
 * The methods return at once, and results arrive later through the listener. Most requests share
 * onFailure for errors, while loadProductInfo and getVideoUrl have their own error methods. Most
 * responses are passed on as raw strings; addBusiness and delMarket parse theirs into model
 * objects first.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.recommend;

import com.google.gson.Gson;
import com.vellatix.hyitong.easy.base.presenter.JsonSerializatorPresenter;
import com.vellatix.hyitong.easy.model.CalcFreightParamsModel;
import com.vellatix.hyitong.easy.model.MallInfoModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.model.recommend.EditorProductModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class EditorProductModelImp implements EditorProductModel{

    /**
     * The only receiver of results. It is set once in the constructor and dereferenced without a
     * null check inside every HTTP callback, so a null listener fails only when a response or
     * error comes back, not when the request is made.
     */
    private OnListener listener;

    /**
     * Methods here are called from the HTTP callbacks, never from the request methods directly.
     * Success methods take Object because some requests deliver the raw response string and others
     * a parsed model.
     */
    public interface OnListener {
        void onsuccessaddUpdProduct(Object response);    //保存产品

        void onSuccessgetDefaultTransportModeCode(Object response);

        void onSuccessgetUserCountry(Object response);

        void onSuccessgegetInventoriesList(Object response);//获取产品规格型号

        /**
         * Receives the raw freight and tariff response from getCalcFreight.
         */
        void onSuccess(Object response);

        /**
         * Receives the raw mall list string from loadCommercialTenant.
         */
        void onSuccessList(Object result);

        void onSuccessaddBusiness(Object result);

        void onSuccessdelectBusiness(Object result);

        /**
         * Shared error path for every request except loadProductInfo and getVideoUrl, which report
         * through their own error methods instead.
         */
        void onFailure(Throwable t);

        /**
         * Used only by getVideoUrl; on failure the error method gets the fixed text 网络错误, not the
         * exception.
         */
        void getVideoUrlSuccess(String response);
        void getVideoUrlError(String mesage);

        /**
         * Used only by loadProductInfo, which reports any failure with the same fixed text and
         * drops the exception.
         */
        void getInfoSuccess(String response);
        void getInfoErro(String mesage);
    }

    public EditorProductModelImp(OnListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadProductInfo(String productID, String memberID) {
        String url = "https://mobile.shop.example:446/product/getProductDetailsInfo";
        //加密
        LinkedHashMap<String,String> params=new LinkedHashMap<>();
        // LinkedHashMap keeps put order, so the signing helper sees productID before memberID; the
        // values added to the request below must be the same ones put here.
        params.put("productID",productID);
        params.put("memberID",memberID);
        // One timestamp is both signed and sent as ts, so it is read once and reused for both.
        String timestamp = CommonUtil.getTimestamp();
        String signCode = CommonUtil.createIntnetSign(params,timestamp);
        // POST with form parameters; ts and sign travel alongside the signed fields, and the
        // response string reaches getInfoSuccess unparsed.
        OkHttpUtils.post().url(url)
                .addParams("ts",timestamp)
                .addParams("sign",signCode)
                .addParams("productID",productID)
                .addParams("memberID",memberID)
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.getInfoErro("网络错误");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        listener.getInfoSuccess(response);
                    }
                });
    }

    /**
     * 计算运费
     * @param transportModeCode
     * @param memberID
     * @param weight
     * @param memberHSCode
     * @param productTotalPrice
     */
    @Override
    public void getCalcFreight(String transportModeCode, String memberID, String weight, String memberHSCode, String productTotalPrice) {
        //封装tranpos
        CalcFreightParamsModel paramsInfo=new CalcFreightParamsModel();
        // Packs the five freight inputs into one object so they travel as a single JSON parameter
        // instead of five separate ones.
        paramsInfo.transportModeCode=transportModeCode;
        paramsInfo.memberID=memberID;
        paramsInfo.weight=weight;
        paramsInfo.memberHSCode=memberHSCode;
        paramsInfo.productTotalPrice=productTotalPrice;
        //转成string
        Gson gson = new Gson();
        // Gson leaves out null fields by default, so a null weight, for example, is absent from
        // the JSON rather than sent as null.
        String paramsJsonInfo =gson.toJson(paramsInfo);
        //加密并请求
        String url = "https://mobile.shop.example:446/transport/calcFreightAndTariff";
        //加密
        LinkedHashMap<String,String> params=new LinkedHashMap<>();
        // Only the JSON text is signed, so the one signature covers all five inputs at once.
        params.put("paramsJsonInfo",paramsJsonInfo);
        String timestamp = CommonUtil.getTimestamp();
        String signCode = CommonUtil.createIntnetSign(params,timestamp);
        // GET, so the whole JSON string is placed in the query string; the raw response goes to
        // onSuccess.
        OkHttpUtils.get().url(url)
                .addParams("ts",timestamp)
                .addParams("sign",signCode)
                .addParams("paramsJsonInfo",paramsJsonInfo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.onSuccess(response);
                    }
                });
    }


    @Override
    public void loadCommercialTenant(String memberId) {
        String url = "https://net.shop.example:446/api/Mall/GetMyMalllist";
        //加密
        LinkedHashMap<String,String> params=new LinkedHashMap<>();
        // The memberId argument is signed and sent under the key buyerID.
        params.put("buyerID",memberId);
        String timestamp = CommonUtil.getTimestamp();
        String signCode = CommonUtil.createIntnetSign(params,timestamp);
        OkHttpUtils.get().url(url)
                .addParams("ts",timestamp)
                .addParams("sign",signCode)
                .addParams("buyerID",memberId)
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                            listener.onFailure(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                            listener.onSuccessList(response);
                    }
                });
    }

    @Override
    public void addBusiness(String mallName, String memberId) {
        String url = "https://net.shop.example:446/api/Mall/AddMall";
        //加密
        LinkedHashMap<String,String> params=new LinkedHashMap<>();
        params.put("mallName",mallName);
        params.put("memberID",memberId);
        String timestamp = CommonUtil.getTimestamp();
        String signCode = CommonUtil.createIntnetSign(params,timestamp);
        // Unlike most requests here, GenericsCallback with JsonSerializatorPresenter parses the
        // response into a MallInfoModel before onSuccessaddBusiness receives it.
        OkHttpUtils.post().url(url)
                .addParams("ts",timestamp)
                .addParams("sign",signCode)
                .addParams("mallName",mallName)
                .addParams("memberID",memberId)
                .build().
                execute(new GenericsCallback<MallInfoModel>(new JsonSerializatorPresenter()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onResponse(MallInfoModel response, int id) {
                        listener.onSuccessaddBusiness(response);
                    }
                });
    }

    @Override
    public void delMarket(String MallID, String memberId) {
        String url = "https://net.shop.example:446/api/Mall/DelMall";
        //加密
        LinkedHashMap<String,String> params=new LinkedHashMap<>();
        // The MallID argument is signed and sent under the lowercase key mallID.
        params.put("mallID",MallID);
        params.put("memberID",memberId);
        String timestamp = CommonUtil.getTimestamp();
        String signCode = CommonUtil.createIntnetSign(params,timestamp);
        // The response is parsed into a ResponseModel before onSuccessdelectBusiness receives it.
        OkHttpUtils.post().url(url)
                .addParams("ts",timestamp)
                .addParams("sign",signCode)
                .addParams("memberID",memberId)
                .addParams("mallID",MallID)
                .build()
                .execute(new GenericsCallback<ResponseModel>(new JsonSerializatorPresenter()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onResponse(ResponseModel response, int id) {
                        listener.onSuccessdelectBusiness(response);
                    }
                });
    }

    @Override
    public void getUserCountry(String memberId) {
        String url = "https://net.shop.example:446/api/Account/GetMemberCountryInfo";
        //加密
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The key here is MemberID with a capital M, unlike the memberID key in the other
        // requests; the signed map and the request use the same spelling.
        params.put("MemberID", memberId);
        String timestamp = CommonUtil.getTimestamp();
        String signCode = CommonUtil.createIntnetSign(params, timestamp);
        OkHttpUtils.get().url(url)
                .addParams("ts", timestamp)
                .addParams("sign", signCode)
                .addParams("MemberID", memberId)
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.onSuccessgetUserCountry(response);
                    }
                });
    }

    @Override
    public void getInventoriesList(String memberId, String productID) {
        String url = "https://mobile.shop.example:446/product/getInventoriesList";
        //加密
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("productID", productID);
        params.put("memberID", "");
        String timestamp = CommonUtil.getTimestamp();
        String signCode = CommonUtil.createIntnetSign(params, timestamp);
        // GET request; the raw response goes to onSuccessgegetInventoriesList and failures to the
        // shared onFailure.
        OkHttpUtils.get().url(url)
                .addParams("ts", timestamp)
                .addParams("sign", signCode)
                .addParams("productID", productID)
                .addParams("memberID", "")
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.onSuccessgegetInventoriesList(response);
                    }
                });
    }

    @Override
    public void getDefaultTransportModeCode(String memberId) {
        String url = "https://net.shop.example:446/api/Product/GetDefaultTransportModeCode";
        //加密
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("memberID", memberId);
        String timestamp = CommonUtil.getTimestamp();
        String signCode = CommonUtil.createIntnetSign(params, timestamp);
        // GET request; the raw response goes to onSuccessgetDefaultTransportModeCode and failures
        // to onFailure.
        OkHttpUtils.get().url(url)
                .addParams("ts", timestamp)
                .addParams("sign", signCode)
                .addParams("memberID", memberId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.onSuccessgetDefaultTransportModeCode(response);
                    }
                });
    }

    @Override
    public void addUpdProduct(String productInfo) {
        String url = "https://mobile.shop.example:446/product/addUpdProduct";
        //加密
        LinkedHashMap<String,String> params=new LinkedHashMap<>();
        // productInfo arrives already serialized by the caller. It is signed and posted as one
        // parameter, so its text must stay exactly the same between signing and sending.
        params.put("productInfo",productInfo);
        String timestamp = CommonUtil.getTimestamp();
        String signCode = CommonUtil.createIntnetSign(params,timestamp);
        // POST, so the product payload goes in the form body rather than the query string.
        OkHttpUtils.post().url(url)
                .addParams("ts",timestamp)
                .addParams("sign",signCode)
                .addParams("productInfo",productInfo)
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailure(e);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        listener.onsuccessaddUpdProduct(response);
                    }
                });
    }

    @Override
    public void getVideoUrl(String videoID) {
        String url = "https://mobile.shop.example:446/common/getAliyunVodPlayUrl";
        //加密
        LinkedHashMap<String,String> params=new LinkedHashMap<>();
        // Looks up a playable URL for videoID. As in loadProductInfo, a failure reaches the
        // listener only as the fixed text 网络错误.
        params.put("videoID",videoID);
        String timestamp = CommonUtil.getTimestamp();
        String signCode = CommonUtil.createIntnetSign(params,timestamp);
        OkHttpUtils.get().url(url)
                .addParams("ts",timestamp)
                .addParams("sign",signCode)
                .addParams("videoID",videoID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.getVideoUrlError("网络错误");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        listener.getVideoUrlSuccess(response);
                    }
                });
    }
}
