/*
 * Serves the member-to-member transfer screen: loading the wallet, checking whether a pay password
 * exists and whether the entered one is right, and submitting the transfer. Each method signs an
 * ordered map of its fields with a fresh timestamp and sends those fields with ts and sign. It
 * passes the raw reply or the exception message to the listener given at construction. Nothing is
 * cached or shared between calls, so every request is a separate asynchronous round trip and
 * replies may arrive in any order.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.mine;

import com.vellatix.hyitong.easy.mvp.model.mine.TransferApplicationModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

/**
 * 转账申请: the member's balance, pay password and the transfer to another member.
 */
public class TransferApplicationModelImp implements TransferApplicationModel {
    /**
     * Set by the constructor and used by every callback.
     */
    private TransferApplicationOnclickListenr listener;

    public interface TransferApplicationOnclickListenr {
        void onloadSuccess(String info);
        void onloadError(String message);
        void onisHasSuccess(String info);
        void onisHasError(String message);
        void onCheckSuccess(String info);
        void onCheckError(String message);
        void onSubmitSuccess(String info);
        void onSubmitError(String message);
    }

    public TransferApplicationModelImp(TransferApplicationOnclickListenr listener) {
        this.listener = listener;
    }

    @Override
    public void loadWallet(String memberID) {
        // Same endpoint and parameters as MyWalletModelImp.loadBalance; only the listener methods
        // differ.
        String url = "https://net.example:446/api/Account/GetMyFinanceAccountInfo";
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
                listener.onloadError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // The wallet reply is passed on as text, and reading the balance from it is up to
                // the listener.
                listener.onloadSuccess(response);
            }
        });
    }

    /**
     * Status "0" = the pay password is right.
     */
    @Override
    public void checkPassword(String memberID, String password) {
        String url = "https://net.example:446/api/Account/CheckIsTransactionPasswordRight";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("MemberID", memberID);
        params.put("Password", password);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        // POST keeps the password out of the URL; the signed map and the form carry the same two
        // fields.
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("MemberID", memberID)
                .addParams("Password", password)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // e.getMessage() may be null.
                listener.onCheckError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.onCheckSuccess(response);
            }
        });
    }

    /**
     * Status "1" = a pay password is set, "0" = none.
     */
    @Override
    public void isHasPassword(String memberID) {
        // Identical request to PresentUnionPayInfoModelImp.isHasPassword.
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
                listener.onisHasError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.onisHasSuccess(response);
            }
        });
    }

    /**
     * content: {"MemberID","TargetMemberID","AccountType","Amount"}; Status "0" = moved, else ErrorMsg.
     */
    @Override
    public void submit(String content) {
        String url = "https://net.example:446/api/Account/TransferAccounts";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The transfer travels as one string under transferInfo and is signed as that single
        // value, so the form holds none of its fields separately.
        params.put("transferInfo", content);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("transferInfo", content)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures only; a transfer the server refuses is still a normal reply
                // and goes to onSubmitSuccess.
                listener.onSubmitError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.onSubmitSuccess(response);
            }
        });
    }
}
