/*
 * Searches brands by name and saves a new brand, and both requests are signed the same way. The
 * brand name goes into an insertion-ordered map, a sign is derived from it and a fresh timestamp,
 * and ts, sign and brandName are sent. Search is a GET whose raw response text goes to onSuccess.
 * Save is a POST whose response GenericsCallback converts into a BrandModel with a
 * JsonSerializatorPresenter before handing it to onSuccesBrand. Both requests report errors
 * through onFailure.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp;

import com.vellatix.hyitong.easy.base.presenter.JsonSerializatorPresenter;
import com.vellatix.hyitong.easy.model.BrandModel;
import com.vellatix.hyitong.easy.mvp.model.SelectBrandModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class SelectBrandModelImp implements SelectBrandModel{

    private OnListener listener;

    /**
     * Search and save share onFailure, so that callback alone does not show which of the two
     * requests failed.
     */
    public interface OnListener{
        void onSuccess(Object brand);
        void onFailure(Throwable t);
        void onSuccesBrand(Object model);//保存品牌
    }

    public SelectBrandModelImp(OnListener listener) {
        this.listener = listener;
    }

    @Override
    public void searchBrandByName(String brandname) {
        String url = "https://mobile.shopmall.example:446/brand/searchBrandByName";
         LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("brandName", brandname);
        String timestamp = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(paramsMap, timestamp);

        OkHttpUtils
                .get()
                .url(url)
                .addParams("ts",timestamp)
                .addParams("sign",sign)
                .addParams("brandName", brandname)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response is passed on as an unparsed string, even though the
                        // parameter type is Object.
                        listener.onSuccess(response);
                    }
                });
    }

    @Override
    public void saveBrand(String brand) {
        String url = "https://mobile.shopmall.example:446/brand/saveBrand";
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("brandName", brand);
        String timestamp = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(paramsMap, timestamp);

        // Saving uses POST, while searching uses GET, and both carry the same brandName key.
        OkHttpUtils.post()
                .url(url)
                .addParams("ts",timestamp)
                .addParams("sign",sign)
                .addParams("brandName", brand)
                .build()
                .execute(new GenericsCallback<BrandModel>(new JsonSerializatorPresenter()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onFailure(e);
            }

            @Override
            public void onResponse(BrandModel response, int id) {
               // This callback receives an already converted BrandModel rather than text, so
               // onSuccesBrand and onSuccess are handed different kinds of objects.
               listener.onSuccesBrand(response);
            }

        });
    }

}
