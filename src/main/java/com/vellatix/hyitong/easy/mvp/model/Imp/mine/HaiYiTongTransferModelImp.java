/*
 * Looks up the member who will receive a balance transfer. checkMember signs Account and
 * AccountType with a fresh timestamp, sends them as a GET, and passes the raw reply text or the
 * error message to the listener. Nothing is parsed or cached here, so each call is a new request.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.mine;

import com.vellatix.hyitong.easy.mvp.model.mine.HaiYiTongTransferModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

/**
 * 海易通转账: finds the member the balance goes to.
 */
public class HaiYiTongTransferModelImp implements HaiYiTongTransferModel {
    /**
     * Must not be null; the callbacks call it without a check.
     */
    private HaiYiTongTransferOnclickLisenter listener;

    public interface HaiYiTongTransferOnclickLisenter {
        void onSuccess(String info);
        void onError(String message);
    }

    public HaiYiTongTransferModelImp(HaiYiTongTransferOnclickLisenter listener) {
        this.listener = listener;
    }

    /**
     * Looks a member up by phone or login name; the reply is that member (UserModel fields, Status "0").
     */
    @Override
    public void checkMember(String account, String accountType) {
        String url = "https://net.example:446/api/Account/GetMemberByAccount";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Account", account);
        // AccountType is passed through as given; no value is checked here.
        params.put("AccountType", accountType);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.get()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("Account", account)
                .addParams("AccountType", accountType)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // A found member and a reply with a non-zero Status both arrive here as text; only
                // a failed request goes to onError.
                listener.onSuccess(response);
            }
        });
    }
}
