/*
 * Makes two checks for the balance-withdrawal screen: how many withdrawals the member has made
 * today, and whether withdrawals are open at all. Both send a signed GET built with a fresh
 * timestamp. Each forwards the raw reply or the exception message to the listener given at
 * construction. The two calls are independent and may answer in either order.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.mine;

import com.vellatix.hyitong.easy.mvp.model.mine.PutforwardOrTransferaccountsModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

/**
 * 余额申请: today's withdrawal count and whether withdrawals are open.
 */
public class PutforwardOrTransferaccountsModelImp implements PutforwardOrTransferaccountsModel {
    private PutforwardOrTransferaccountsOnclickLisenter listener;

    /**
     * getSuccess and getError answer getDrawNum; checkSuccess and checkError answer
     * checkIsCanDraw.
     */
    public interface PutforwardOrTransferaccountsOnclickLisenter {
        void getSuccess(String info);
        void getError(String message);
        void checkSuccess(String info);
        void checkError(String message);
    }

    public PutforwardOrTransferaccountsModelImp(PutforwardOrTransferaccountsOnclickLisenter listener) {
        this.listener = listener;
    }

    /**
     * {"withDrawNum": withdrawals made today, "certGrade": 0 not certified, 1 certified}.
     */
    @Override
    public void getDrawNum(String memberID) {
        String url = "https://mobile.example:446/rechargeRecord/getWithdrawNum";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // This endpoint takes the lower-case key memberID, unlike the MemberID used by the Account
        // endpoints; the signed map and the sent parameter use the same spelling.
        params.put("memberID", memberID);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.get()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("memberID", memberID)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.getError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.getSuccess(response);
            }
        });
    }

    /**
     * Whether withdrawals are open now: Status "1" = closed, with the reason in ErrorMsg.
     */
    @Override
    public void checkIsCanDraw() {
        String url = "https://net.example:446/api/Account/CheckIsCanWithdraw";
        // No member field is sent, so the signature covers the timestamp alone.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.get()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only transport failures come here; a closed window arrives as a normal reply
                // through checkSuccess.
                listener.checkError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.checkSuccess(response);
            }
        });
    }
}
