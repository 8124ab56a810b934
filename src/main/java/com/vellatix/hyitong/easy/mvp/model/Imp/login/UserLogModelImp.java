/*
 * Sends account requests for login, registration, verification codes, password retrieval,
 * third-party login and phone binding, and passes each raw response string to one listener. Every
 * method follows the same steps: put its fields into a LinkedHashMap, take a fresh timestamp, sign
 * the map with it, then send ts, sign and the same field values through OkHttpUtils. Success goes
 * to a listener method chosen per request, and every transport error goes to onFailure with the
 * exception. Calls are asynchronous and independent, and nothing is stored between them.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.login;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.model.UserInfoEntity;
import com.vellatix.hyitong.easy.mvp.model.login.UserLoginModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class UserLogModelImp implements UserLoginModel {

    /**
     * Receives the results of all eight requests. Several requests share a success method, so the
     * listener cannot tell them apart by the method alone.
     */
    private UserLogOnListener listener;
    /**
     * The shown requests map to these methods as follows. onSuccess is used only by login.
     * onSmstouserSuccess is used by smstouser and sendEmail. onRegisterSuccess is used by Register
     * and BindPhone. onSuccessMessage is used by CheckMobileIsAvailable and onGetFindPwd.
     * onloginSinaAndWechat is used by loginSinaAndWechat. onFailure receives any transport
     * exception.
     */
    public interface UserLogOnListener{
        void onSuccess(String jsonStr);
        void onSmstouserSuccess(String jsonStr);
        void onRegisterSuccess(String jsonStr);
        void onSuccessMessage(String jsonStr);
        void onloginSinaAndWechat(String jsonStr);
        void onError(String msg);
        void onFailure(Throwable t);
    }
    public UserLogModelImp(UserLogOnListener listener){
        this.listener=listener;
    }

    @Override
    public void login(String account, String password) {
        String url= "https://net.shop.example:446/api/Account/Login";
        LinkedHashMap<String,String> params=new LinkedHashMap<>();
        // The fields are serialized by fastjson into one loginInfo string, and that string is sent
        // instead of separate fields. LinkedHashMap keeps insertion order, giving for example
        // {"LoginName":"a","Password":"b","UserType":2}.
        LinkedHashMap<String,Object> loginFields=new LinkedHashMap<>();
        loginFields.put("LoginName",account);
        loginFields.put("Password",password);
        // UserType is put as the integer 2, so it appears unquoted in the JSON, unlike the two
        // string fields.
        loginFields.put("UserType",2);
        String loginInfo=JSON.toJSONString(loginFields);
        // The signed map holds the JSON under the same key and value that addParams sends below. A
        // field sent without also being put here would not be part of the signature input.
        params.put("loginInfo",loginInfo);
        // A new timestamp is taken for each call and passed to both the signer and the ts
        // parameter, so the two always match.
        String ts= CommonUtil.getTimestamp();
        String sign=CommonUtil.createIntnetSign(params,ts);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("ts",ts)
                .addParams("sign",sign)
                .addParams("loginInfo",loginInfo)
                .build().execute(new StringCallback() {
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
    public void CheckMobileIsAvailable(String account) {
        String url= "https://net.shop.example:446/api/Account/CheckMobileIsAvailable";
        LinkedHashMap<String,String> params=new LinkedHashMap<>();
        // Sent with GET, so Mobile, ts and sign travel in the query string.
        params.put("Mobile",account);
        String ts=CommonUtil.getTimestamp();
        String sign=CommonUtil.createIntnetSign(params,ts);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("ts",ts)
                .addParams("sign",sign)
                .addParams("Mobile",account)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onFailure(e);
            }

            @Override
            public void onResponse(String response, int id) {
                // The response goes to onSuccessMessage, the same callback onGetFindPwd uses.
                listener.onSuccessMessage(response);
            }
        });
    }

    @Override
    public void smstouser(String phoneNum,String account,String countryType,String message) {
        LinkedHashMap<String, Object> conditionFields = new LinkedHashMap<>();
        // smsType is the string "1", so it is quoted in the JSON.
        conditionFields.put("smsType", "1");
        // The two values are joined with no separator: phoneNum "86" and account "5551234" give
        // mobile "865551234".
        conditionFields.put("mobile", phoneNum + account);
        conditionFields.put("countryType", countryType);
        conditionFields.put("contents", message);
        // Only this JSON string is signed and sent; the individual fields never travel on their
        // own.
        String condition=JSON.toJSONString(conditionFields);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("condition", condition);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        String url= "https://mobile.shop.example:446/mobileMsg/sendSMSCodeInAPP";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("condition",condition)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onFailure(e);
            }

            @Override
            public void onResponse(String response, int id) {
                listener.onSmstouserSuccess(response);
            }
        });
    }

    @Override
    public void Register(String countrytype, String account, String password, String deviceid,int type) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        LinkedHashMap<String, Object> registerFields = new LinkedHashMap<>();
        registerFields.put("MobileCountryCode", countrytype);
        registerFields.put("Mobile", account);
        registerFields.put("Password", password);
        registerFields.put("DeviceID", deviceid);
        // UserType and RegisterAppType are the fixed integers 2, whatever arguments are passed.
        registerFields.put("UserType", 2);
        registerFields.put("RegisterAppType", 2);
        String ParamRegister=JSON.toJSONString(registerFields);
        params.put("ParamRegister", ParamRegister);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        String url= "https://net.shop.example:446/api/Account/Register";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("ParamRegister",ParamRegister)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onFailure(e);
            }

            @Override
            public void onResponse(String response, int id) {
                // Shares onRegisterSuccess with BindPhone.
                listener.onRegisterSuccess(response);
            }
        });
    }

    @Override
    public void onGetFindPwd(String phone, String email, String pwd, String findpwd) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        LinkedHashMap<String, Object> infoFields = new LinkedHashMap<>();
        infoFields.put("Phone", phone);
        infoFields.put("Email", email);
        // The Password field is filled from findpwd.
        infoFields.put("Password", findpwd);
        String ParamsInfo=JSON.toJSONString(infoFields);
        params.put("ParamsInfo",ParamsInfo);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        String url= "https://net.shop.example:446/api/Account/RetrievePwd";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("ParamsInfo",ParamsInfo)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onFailure(e);
            }

            @Override
            public void onResponse(String response, int id) {
                listener.onSuccessMessage(response);
            }
        });
    }

    @Override
    public void sendEmail(String email) {
        String url= "https://net.shop.example:446/api/Account/GetMailVerifyCode";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Sent with GET and Email in the query string. The response goes to onSmstouserSuccess,
        // the same callback the SMS request uses.
        params.put("Email",email);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params,ts);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("Email",email)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onFailure(e);
            }

            @Override
            public void onResponse(String response, int id) {
                listener.onSmstouserSuccess(response);
            }
        });
    }

    @Override
    public void loginSinaAndWechat(UserInfoEntity userInfo) {
        // The whole UserInfoEntity is serialized by fastjson, so the request body follows that
        // class's properties, and changing the class changes what is signed and sent.
        String loginInfo=JSON.toJSONString(userInfo);
        String url= "https://net.shop.example:446/api/Account/LoginByThirdPart";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("loginInfo",loginInfo);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params,ts);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("loginInfo",loginInfo)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onFailure(e);
            }

            @Override
            public void onResponse(String response, int id) {
                listener.onloginSinaAndWechat(response);
            }
        });
    }

    @Override
    public void BindPhone(String memberID, String phone, String psw, String countryCode) {
        String url= "https://net.shop.example:446/api/Account/BindMobile";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Unlike the other methods, these fields are sent as separate parameters rather than JSON.
        // Each key and value must therefore appear identically both here and in addParams.
        params.put("memberID",memberID);
        params.put("mobile",phone);
        params.put("mobileCountryCode",countryCode);
        params.put("password",psw);
        // email is the fixed string "." in both the signed map and the request.
        params.put("email",".");
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params,ts);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("memberID",memberID)
                .addParams("mobile",phone)
                .addParams("mobileCountryCode",countryCode)
                .addParams("password",psw)
                .addParams("email",".")
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onFailure(e);
            }

            @Override
            public void onResponse(String response, int id) {
                // The response goes to onRegisterSuccess, the same callback Register uses.
                listener.onRegisterSuccess(response);
            }
        });
    }
}
