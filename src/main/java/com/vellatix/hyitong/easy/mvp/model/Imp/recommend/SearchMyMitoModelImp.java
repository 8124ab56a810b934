/*
 * Runs the photo search screen's network calls. It fetches keyword matches and condition-filtered
 * photo pages with signed GETs, and sets favorite and praise flags with signed POSTs. Each request
 * signs its own parameters plus a fresh timestamp with CommonUtil and sends the same values as
 * request parameters. Results go to the public listener as raw response strings, and failures go
 * as the exception message only. Paged loads return their page number with the result, so the
 * listener can tell an initial load from a load-more.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.recommend;

import com.vellatix.hyitong.easy.mvp.model.recommend.SearchMyMitoModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class SearchMyMitoModelImp implements SearchMyMitoModel {
    /**
     * Public and assigned in the constructor; the callbacks read it when the response arrives, so
     * replacing it redirects results of requests still pending.
     */
    public OnListener listener;

    public interface OnListener {
        void getSuccess(String s);

        void getError(String s);

        void loadSuccess(String s, int loadmorePage);

        void loadError(String s, int loadmorePage);

        void favoriteSuccess(String s);

        void favoriteError(String s);

        void praiseSuccess(String s);

        void praiseError(String s);
    }

    public SearchMyMitoModelImp(OnListener listener) {
        this.listener = listener;
    }

    /**
     * Sends both keyword fields as GET query parameters and also signs them, so the two sets must
     * stay identical.
     */
    @Override
    public void getKeyWords(String keyWords, String keyWordType) {
        String url = "https://mobile.shopapi.example:446/photo/selectKeyWords";
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("keyWords", keyWords);
        map.put("keyWordType", keyWordType);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(map, ts);

        OkHttpUtils.get()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("keyWords", keyWords)
                .addParams("keyWordType", keyWordType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the message text is passed on; the exception itself, and any cause
                        // it has, is dropped.
                        listener.getError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.getSuccess(response);
                    }
                });
    }

    /**
     * The condition string is passed through unchanged. loadmorePage is never sent; it is only
     * captured and echoed back in both outcomes.
     */
    @Override
    public void loadInfo(String condition, final int loadmorePage) {
        String url = "https://mobile.shopapi.example:446/photo/selectPhotosByCondition";
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("condition", condition);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(map, ts);

        OkHttpUtils.get()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("condition", condition)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.loadError(e.getMessage(), loadmorePage);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Because the page number is returned, the listener can replace the list
                        // for page 1 and append for later pages.
                        listener.loadSuccess(response, loadmorePage);
                    }
                });
    }

    /**
     * Sends the favorite flag as the text "true" or "false", made by concatenating the boolean
     * with an empty string, in both the signed map and the request.
     */
    @Override
    public void savePhotoFavorite(String memberID, String photoID, boolean paramsifFavorite) {
        String url = "https://mobile.shopapi.example:446/photo/savePhotoFavorite";
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("memberID", memberID);
        map.put("photoID", photoID);
        map.put("ifFavorite", paramsifFavorite + "");
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(map, ts);

        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("memberID", memberID)
                .addParams("photoID", photoID)
                .addParams("ifFavorite", paramsifFavorite + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.favoriteError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.favoriteSuccess(response);
                    }
                });
    }

    /**
     * Same steps as savePhotoFavorite, with the praise flag under the ifPraise key and results
     * routed to the praise callbacks.
     */
    @Override
    public void savePhotoPraise(String memberID, String photoID, boolean paramsifPraise) {
        String url = "https://mobile.shopapi.example:446/photo/savePhotoPraise";
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("memberID", memberID);
        map.put("photoID", photoID);
        map.put("ifPraise", paramsifPraise + "");
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(map, ts);

        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("memberID", memberID)
                .addParams("photoID", photoID)
                .addParams("ifPraise", paramsifPraise + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.praiseError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.praiseSuccess(response);
                    }
                });
    }
}
