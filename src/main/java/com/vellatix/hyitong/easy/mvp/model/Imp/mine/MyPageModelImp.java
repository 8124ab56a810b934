/*
 * Serves the member page with five independent server calls, each built the same way. The business
 * fields go into a LinkedHashMap, CommonUtil supplies a timestamp and a sign over that map, and
 * the request carries ts, sign and the same fields. Reads use GET and writes use POST. Every reply
 * reaches the listener as raw text through its own success and error pair, and nothing is parsed
 * or stored here, so the calls can run in any order.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.mine;

import com.vellatix.hyitong.easy.mvp.model.mine.MyPageModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

/**
 * 我的: buyer info, balance, avatar, supplier application and the unread-message flag.
 */
public class MyPageModelImp implements MyPageModel {
    /**
     * Ten callbacks in five pairs whose names follow no pattern: loadBuyer uses the onload pair,
     * addSupplier the add pair, getSysInfo the onGet pair, loadBalance the onBalance pair, and
     * upLoadImg onSuccess and onFailure.
     */
    private MyPageOnclickListenr listener;

    public interface MyPageOnclickListenr {
        void onloadSuccess(String info);
        void onloadError(String message);
        void addSuccess(String info);
        void addError(String message);
        void onGetSuccess(String info);
        void onGetError(String message);
        void onBalanceSuccess(String info);
        void onBalanceError(String message);
        void onSuccess(String info);
        void onFailure(String message);
    }

    public MyPageModelImp(MyPageOnclickListenr listener) {
        this.listener = listener;
    }

    /**
     * "0", or {"BuyerInfo":{...}} with the supplier the member applied to.
     */
    @Override
    public void loadBuyer(String memberID) {
        String url = "https://net.shop.example:446/api/Buyer/GetBuyerInfo";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The server names this field buyerID, so the member's id is sent as the buyer id.
        params.put("buyerID", memberID);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.get()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("buyerID", memberID)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onloadError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // Both the bare "0" reply and the BuyerInfo object arrive here as text, so the
                // listener must tell them apart.
                listener.onloadSuccess(response);
            }
        });
    }

    /**
     * Fetches the member's finance account info with a signed GET on MemberID and reports the raw
     * text through onBalanceSuccess or onBalanceError.
     */
    @Override
    public void loadBalance(String memberID) {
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
                // A balance failure goes only to onBalanceError, so the other sections of the page
                // are not affected.
                listener.onBalanceError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.onBalanceSuccess(response);
            }
        });
    }

    /**
     * Tells the server the name of a picture already put in the object store (PicType "5" = avatar).
     */
    @Override
    public void upLoadImg(String memberID, String picType, String fileName) {
        String url = "https://net.shopmall.example:446/api/Utility/UploadMemberPicV2";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("MemberID", memberID);
        // PicType is passed through unchecked; for an avatar the caller passes "5".
        params.put("PicType", picType);
        params.put("FileName", fileName);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("MemberID", memberID)
                .addParams("PicType", picType)
                .addParams("FileName", fileName)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // This pair is onSuccess and onFailure, not an onError method as in the other
                // calls.
                listener.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.onSuccess(response);
            }
        });
    }

    /**
     * keyWords: the supplier's phone or invite code; the reply carries resultCode, supplierName, resultMsg.
     */
    @Override
    public void addSupplier(String keyWords, String memberID) {
        String url = "https://mobile.shop.example:446/supplier/applyJoinSupplier";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // keyWords may be a phone number or an invite code; it is sent as one field, and telling
        // the two apart is left to the server.
        params.put("keyWords", keyWords);
        params.put("memberID", memberID);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("keyWords", keyWords)
                .addParams("memberID", memberID)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.addError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // A refused application also comes back here as text with its resultCode, so the
                // listener must check that code rather than rely on addError.
                listener.addSuccess(response);
            }
        });
    }

    /**
     * IsHasNewSystemMsg "true" while the member has unread messages.
     */
    @Override
    public void getSysInfo(String memberID) {
        String url = "https://net.shop.example:446/api/Account/GetSystemMsgInfo";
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
                // The message passed on can be null.
                listener.onGetError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // The raw text goes to onGetSuccess, and reading IsHasNewSystemMsg from it is left
                // to the listener.
                listener.onGetSuccess(response);
            }
        });
    }
}
