/*
 * Backs the password-settings screen. Two lookups report whether the member already has a login
 * password or a pay password, and two POSTs set or change either one. Each request signs its
 * ordered field map with a new timestamp and sends the timestamp, the signature and the same
 * fields. It hands the raw reply or the exception message to the listener's matching pair of
 * methods. Lookups and setters share no state here, so knowing whether an old password exists
 * depends on the caller waiting for the lookup's reply before it calls a setter.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.mine;

import com.vellatix.hyitong.easy.mvp.model.mine.SettingPasswordModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

/**
 * 设置密码: login and pay passwords.
 */
public class SettingPasswordModelImp implements SettingPasswordModel {
    /**
     * Fixed at construction; all eight callbacks go to it.
     */
    private SettingPasswordOnclickListenr listener;

    public interface SettingPasswordOnclickListenr {
        void onSetLoginSuccess(String info);
        void onSetLoginError(String message);
        void onSetPaySuccess(String info);
        void onSetPayError(String message);
        void onIsHasLoginSuccess(String info);
        void onIsHasLoginError(String message);
        void onIsHasPaySuccess(String info);
        void onIsHasPayError(String message);
    }

    public SettingPasswordModelImp(SettingPasswordOnclickListenr listener) {
        this.listener = listener;
    }

    /**
     * Status "0" = no login password yet.
     */
    @Override
    public void checklsHasLoginPassword(String memberID) {
        String url = "https://net.example:446/api/Account/ChecklsHasLoginPassword";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("MemberID", memberID);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        // A plain GET, so MemberID travels in the query string.
        OkHttpUtils.get()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("MemberID", memberID)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failure of the login lookup; e.getMessage() may be null.
                listener.onIsHasLoginError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.onIsHasLoginSuccess(response);
            }
        });
    }

    /**
     * Status "0" set, "1" wrong old password, "2" failed.
     */
    @Override
    public void setLoginPassword(String memberID, String oldPassword, String newPassword) {
        String url = "https://net.example:446/api/Account/SetLoginPassword";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("MemberID", memberID);
        // OldPassword and NewPassword are both signed and both sent on every call, and the map and
        // the addParams chain list them in the same order.
        params.put("OldPassword", oldPassword);
        params.put("NewPassword", newPassword);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        // POST keeps both passwords in the form body instead of the URL query.
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("MemberID", memberID)
                .addParams("OldPassword", oldPassword)
                .addParams("NewPassword", newPassword)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onSetLoginError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // The raw text is forwarded, and the listener reads Status from it.
                listener.onSetLoginSuccess(response);
            }
        });
    }

    /**
     * Status "0" set, "1" wrong old password, "2" failed.
     */
    @Override
    public void setPayPassword(String memberID, String oldPassword, String newPassword) {
        // Same shape as setLoginPassword but with a different endpoint. Replies go to the pay pair
        // of listener methods, so swapping the pairs would report a pay change as a login change.
        String url = "https://net.example:446/api/Account/SetTransactionPassword";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("MemberID", memberID);
        params.put("OldPassword", oldPassword);
        params.put("NewPassword", newPassword);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("MemberID", memberID)
                .addParams("OldPassword", oldPassword)
                .addParams("NewPassword", newPassword)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures only; a wrong old password comes back as a normal reply
                // through onSetPaySuccess.
                listener.onSetPayError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.onSetPaySuccess(response);
            }
        });
    }

    /**
     * Status "1" = a pay password is set, "0" = none.
     */
    @Override
    public void checklsHasPayPassword(String memberID) {
        // Same endpoint as PresentUnionPayInfoModelImp.isHasPassword, reported here through
        // onIsHasPaySuccess.
        String url = "https://net.example:446/api/Account/ChecklsHasTransactionPassword";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("MemberID", memberID);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.get()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("MemberID", memberID)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onIsHasPayError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.onIsHasPaySuccess(response);
            }
        });
    }
}
