/*
 * Fetches one page of a member's payment records. getBill signs the member id, page index and page
 * size with a fresh timestamp, sends them as a GET query, and hands the raw JSON text or the error
 * message to the listener.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.mine;

import com.vellatix.hyitong.easy.mvp.model.mine.MyBillModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

/**
 * 账单: the member's pay records, page by page.
 */
public class MyBillModelImp implements MyBillModel {
    private MyBillOnclickListenr listener;

    public interface MyBillOnclickListenr {
        void onGetSuccess(String info);
        void onGetError(String message);
    }

    public MyBillModelImp(MyBillOnclickListenr listener) {
        this.listener = listener;
    }

    /**
     * One page (1-based) of the member's pay records, newest first: a JSON array of BillModel.
     */
    @Override
    public void getBill(String memberID, String page, String pageSize) {
        String url = "https://net.example:446/api/Account/GetMyPayRecordList";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("MemberID", memberID);
        params.put("PageIndex", page);
        params.put("PageSize", pageSize);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.get()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("MemberID", memberID)
                .addParams("PageIndex", page)
                .addParams("PageSize", pageSize)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onGetError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // The page is passed on unparsed, so the caller decides when to stop paging.
                listener.onGetSuccess(response);
            }
        });
    }
}
