/*
 * Reads and marks a member's system messages. getNews signs and sends a paged GET and reports the
 * raw text through the onGet pair. viewMessage signs and posts just the member id and reports
 * through the onView pair. The two calls are independent, and a list fetched earlier does not
 * change by itself after viewMessage.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.mine;

import com.vellatix.hyitong.easy.mvp.model.mine.MyNewsModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

/**
 * 我的消息: the member's messages.
 */
public class MyNewsModelImp implements MyNewsModel {
    /**
     * Must not be null; each request reports only to its own pair of methods.
     */
    private MyNewsOnclickListenr listener;

    public interface MyNewsOnclickListenr {
        void onGetSuccess(String info);
        void onGetError(String message);
        void onViewSuccess(String info);
        void onViewError(String message);
    }

    public MyNewsModelImp(MyNewsOnclickListenr listener) {
        this.listener = listener;
    }

    /**
     * One page (1-based) of the member's messages, newest first: a JSON array of NewsModel.
     */
    @Override
    public void getNews(String memberID, String page, String pageSize) {
        String url = "https://net.shop.example:446/api/Account/GetSystemMessageList";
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
                listener.onGetSuccess(response);
            }
        });
    }

    /**
     * Marks the member's messages as read.
     */
    @Override
    public void viewMessage(String memberID) {
        String url = "https://net.shop.example:446/api/Account/ViewSystemMessage";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("MemberID", memberID);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("MemberID", memberID)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onViewError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // The raw reply is passed on, and the listener decides whether the marking worked.
                listener.onViewSuccess(response);
            }
        });
    }
}
