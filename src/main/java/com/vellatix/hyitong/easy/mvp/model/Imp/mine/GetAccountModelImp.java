/*
 * Lists and removes a member's saved withdrawal accounts. loadBankInfo sends a signed GET and
 * reports the raw JSON text through the onGetInfo pair. delete sends a signed POST and reports
 * through onSuccess or onError, returning the AccountModel it was given alongside the reply. The
 * screen parses the list itself; nothing is cached here.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.mine;

import com.vellatix.hyitong.easy.model.AccountModel;
import com.vellatix.hyitong.easy.mvp.model.mine.GetAccountModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

/**
 * 已有账户: lists and deletes the member's saved withdrawal accounts.
 */
public class GetAccountModelImp implements GetAccountModel {
    /**
     * Shared by both calls: the list call uses the onGetInfo pair and delete uses onSuccess and
     * onError, so the method names alone do not say which request they answer.
     */
    private GetAccountOnclickLisenter listener;

    public interface GetAccountOnclickLisenter {
        void onSuccess(String info, AccountModel model);
        void onError(String message);
        void onGetInfoSuccess(String info);
        void onGetInfoError(String message);
    }

    public GetAccountModelImp(GetAccountOnclickLisenter listener) {
        this.listener = listener;
    }

    /**
     * The accounts this member withdrew to before: a JSON array of AccountModel.
     */
    @Override
    public void loadBankInfo(String memberID, String accountType) {
        String url = "https://mobile.example:446/rechargeRecord/getMemberAccountList";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("memberID", memberID);
        params.put("accountType", accountType);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        // As a GET, the ts, sign and both fields are sent as query parameters rather than in a
        // form body.
        OkHttpUtils.get()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("memberID", memberID)
                .addParams("accountType", accountType)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onGetInfoError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.onGetInfoSuccess(response);
            }
        });
    }

    /**
     * The account given is handed back with the reply, so the screen knows which row went.
     */
    @Override
    public void delete(String maid, final AccountModel model) {
        String url = "https://mobile.example:446/rechargeRecord/deleteMemberAccount";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Only maid is signed and sent; the model never becomes part of the request.
        params.put("maid", maid);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("maid", maid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply is passed on raw, so whether the delete worked is for the listener to
                // read from it.
                listener.onSuccess(response, model);
            }
        });
    }
}
