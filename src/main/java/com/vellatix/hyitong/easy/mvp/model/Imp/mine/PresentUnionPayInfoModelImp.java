/*
 * Supplies the withdrawal-to-bank-card screen with four calls: the bank list, whether a pay
 * password exists, whether an entered pay password is right, and submitting the withdrawal. Each
 * call builds a signed request from an ordered map plus a fresh timestamp and sends it
 * asynchronously. It passes the raw reply text, or the exception message, to the matching pair of
 * methods on the listener given at construction. The class keeps no state between calls, so any
 * order of checks before submit has to be kept by the caller.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.mine;

import com.vellatix.hyitong.easy.mvp.model.mine.PresentUnionPayInfoModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

/**
 * 余额申请(银联): banks, pay password and the withdrawal to a bank card.
 */
public class PresentUnionPayInfoModelImp implements PresentUnionPayInfoModel {
    /**
     * The only state; every callback of every request reports here.
     */
    private PresentUnionPayInfoOnclickListenr listener;

    public interface PresentUnionPayInfoOnclickListenr {
        void onloadListSuccess(String info);
        void onloadListError(String message);
        void onisHasSuccess(String info);
        void onisHasError(String message);
        void onCheckSuccess(String info);
        void onCheckError(String message);
        void onSubmitSuccess(String info);
        void onSubmitError(String message);
    }

    public PresentUnionPayInfoModelImp(PresentUnionPayInfoOnclickListenr listener) {
        this.listener = listener;
    }

    /**
     * The banks a withdrawal can go to: a JSON array of BankInfoModel.
     */
    @Override
    public void loadBackList() {
        String url = "https://mobile.shop.example:446/common/getBankList";
        // Empty map: the bank list takes no member, so only ts and sign are sent.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.get()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .build().execute(new StringCallback() {
            // Only e.getMessage() is passed on, and it may be null.
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onloadListError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.onloadListSuccess(response);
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
        // POST puts MemberID and Password in the form body rather than the URL query string; the
        // plain lookups in this class use GET.
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("MemberID", memberID)
                .addParams("Password", password)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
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
        // Same endpoint and parameters as SettingPasswordModelImp.checklsHasPayPassword and
        // TransferApplicationModelImp.isHasPassword; here the reply goes to onisHasSuccess.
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
     * content: fastjson of AccountModel; resultCode "0" = the withdrawal is booked, else resultMsg.
     */
    @Override
    public void submit(String content) {
        String url = "https://mobile.example:446/rechargeRecord/withdrawDeposit";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The whole withdrawal is one string field, withdrawInfo, and the signature covers that
        // string exactly as sent.
        params.put("withdrawInfo", content);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("withdrawInfo", content)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures end here; a refusal the server writes into its reply still
                // arrives through onSubmitSuccess.
                listener.onSubmitError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply is passed on unparsed, and reading its resultCode is left to the
                // listener.
                listener.onSubmitSuccess(response);
            }
        });
    }
}
