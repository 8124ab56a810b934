/*
 * Manages specification templates over signed HTTP requests: listing a member's templates,
 * fetching one template's details, saving a template and deleting one. Each request builds an
 * insertion-ordered map of its business parameters, derives a sign from that map and a fresh
 * timestamp, and sends ts, sign and those same parameters through OkHttpUtils. Responses come back
 * asynchronously as raw strings on the OnListener given to the constructor. Each operation uses
 * its own success callback, and all failures share onFailure. Saving builds a JSON object by hand
 * and sends it as a single condition parameter.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp;

import com.vellatix.hyitong.easy.mvp.model.SpecificationsModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class SpecificationsModelImp implements SpecificationsModel {

    private OnListener listener;
     /**
      * onSuccess is shared by the list, save and category-list requests, so a listener that
      * receives it cannot tell which request finished; details and delete have their own
      * callbacks.
      */
     public interface OnListener{
        void onSuccess(Object model);
        void onDelectSuccess(Object model);
        void onSuccessDetailsInfo(Object model);
        void onFailure(Throwable t);
    }

    public SpecificationsModelImp(OnListener listener) {
        this.listener = listener;
    }

    // Quoted and escaped JSON string literal; null is written as "null" text
    private static String jsonString(String value) {
        // For example, the value He said "hi" becomes "He said \"hi\"" with surrounding quotes, so
        // names that contain quotes or backslashes still produce valid JSON.
        return JSONObject.quote(String.valueOf(value));
    }

    @Override
    public void getSpecTemplateList(String companyID) {
        String url = "https://net.shopmall.example:446/api/Product/GetSpecTemplateList";
        // Here the timestamp is taken before the map is built, which is harmless because only its
        // value is used when signing and sending.
        String timestamp = CommonUtil.getTimestamp();
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("MemberID", companyID);
        String sign = CommonUtil.createIntnetSign(paramsMap, timestamp);
        OkHttpUtils.get()
                .url(url).addParams("ts",timestamp)
                .addParams("sign",sign)
                .addParams("MemberID",companyID)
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
    public void getSpecTemplateDetailsInfo(String SpecTemplateId) {
        String url = "https://net.shopmall.example:446/api/Product/GetSpecTemplateDetailsInfo";
        String timestamp = CommonUtil.getTimestamp();
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        // The key is capitalised as SpecTemplateID here, while save and delete use specTemplateID;
        // within each request the map key and the request key must be identical.
        paramsMap.put("SpecTemplateID", SpecTemplateId);
        String sign = CommonUtil.createIntnetSign(paramsMap, timestamp);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("ts", timestamp)
                .addParams("sign", sign)
                .addParams("SpecTemplateID", SpecTemplateId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Details go to onSuccessDetailsInfo so they are not mixed up with list
                        // results on onSuccess.
                        listener.onSuccessDetailsInfo(response);
                    }
                });
    }
    @Override
    public void SaveSpecTemplateList( String memberId, String specTemplateID, String specTemplateName, String firstDimensionName,
                                      String firstTypeDetailsLists, String secondDimensionName, String secondTypeDetailsLists) {

        String url = "https://mobile.shopmall.example:446/specTemplate/saveSpecTemplate";
        String timestamp = CommonUtil.getTimestamp();
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();

        // Only the string fields go through jsonString; the two details lists are inserted
        // verbatim, so each must already be a valid JSON value. For example, memberId M1, name
        // Size and firstTypeDetailsLists ["S","M"] produce text that begins {"memberID":"M1", and
        // contains "specTemplateName":"Size" and "firstTypeDetailsLists":["S","M"].
        String specTemplate = "{\"memberID\":" + jsonString(memberId) + "," +
                    "\"specTemplateID\":" + jsonString(specTemplateID) + "," +
                    "\"specTemplateName\":" + jsonString(specTemplateName) + "," +
                    "\"firstDimensionName\":" + jsonString(firstDimensionName) + "," +
                    "\"firstTypeDetailsLists\":" + firstTypeDetailsLists + "," +
                    "\"secondDimensionName\":" + jsonString(secondDimensionName) + "," +
                    "\"secondTypeDetailsLists\":" + secondTypeDetailsLists + "}";


        // The whole JSON text is both the only signed parameter and the condition value that is
        // sent, so it must not change between signing and sending.
        paramsMap.put("condition", specTemplate);
        String sign = CommonUtil.createIntnetSign(paramsMap, timestamp);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", timestamp)
                .addParams("sign", sign)
                .addParams("condition", specTemplate)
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
    public void deldelSpec(String specTemplateID) {
        String url = "https://mobile.shopmall.example:446/specTemplate/deleteSpecTemplate";
        String timestamp = CommonUtil.getTimestamp();
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("specTemplateID", specTemplateID);
        String sign = CommonUtil.createIntnetSign(paramsMap,timestamp);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("ts",timestamp)
                .addParams("sign",sign)
                .addParams("specTemplateID",specTemplateID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Deletion results go to onDelectSuccess, which keeps them apart from save
                        // results on onSuccess.
                        listener.onDelectSuccess(response);
                    }
                });
    }
    @Override
    public void loadCategoryList(String companyID) {
        // Same endpoint, parameter and onSuccess callback as getSpecTemplateList, so the listener
        // receives both results in exactly the same way.
        String url = "https://net.shopmall.example:446/api/Product/GetSpecTemplateList";
        String timestamp = CommonUtil.getTimestamp();
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("MemberID", companyID);
        String sign = CommonUtil.createIntnetSign(paramsMap, timestamp);
        OkHttpUtils.get()
                .url(url).addParams("ts",timestamp)
                .addParams("sign",sign)
                .addParams("MemberID",companyID)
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
}
