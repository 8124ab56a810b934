/*
 * Fetches a member's finance account in one signed GET and hands the raw reply text to the
 * listener given at construction. loadBalance signs a map holding only the member ID, together
 * with a fresh timestamp. It then sends that timestamp, the signature and the ID as query
 * parameters. The request runs asynchronously, so the reply comes back later through onGetSuccess,
 * or the exception message through onGetError.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.mine;

import com.vellatix.hyitong.easy.mvp.model.mine.MyWalletModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

/**
 * 我的钱包: the member's balance.
 */
public class MyWalletModelImp implements MyWalletModel {
    private MyWalletOnclickListenr listener;

    public interface MyWalletOnclickListenr {
        void onGetSuccess(String info);
        void onGetError(String message);
    }

    public MyWalletModelImp(MyWalletOnclickListenr listener) {
        this.listener = listener;
    }

    /**
     * The member's finance account: Balance, SumConsumeMoney, CertGrade, CanWithdrawAmount.
     */
    @Override
    public void loadBalance(String memberID) {
        String url = "https://net.example:446/api/Account/GetMyFinanceAccountInfo";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("MemberID", memberID);
        // The timestamp is read once and then sent as ts, so the value that went into the sign is
        // the same one the request carries.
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
                listener.onGetError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.onGetSuccess(response);
            }
        });
    }
}
