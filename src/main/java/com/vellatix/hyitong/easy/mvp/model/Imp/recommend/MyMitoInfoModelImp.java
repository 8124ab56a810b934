/*
 * Fetches one photo's details and saves a member's favorite and praise choices for it, reporting
 * to an OnListener given at construction. Each method signs its fields with a timestamp through
 * CommonUtil and sends them with OkHttpUtils. It then hands either the raw response string or the
 * exception message to its own pair of success and error callbacks.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.recommend;

import com.vellatix.hyitong.easy.mvp.model.recommend.MyMitoInfoModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class MyMitoInfoModelImp implements MyMitoInfoModel {
    /**
     * The field is public and can be replaced after construction; the callbacks read it only when
     * a response arrives, so whichever listener is set at that moment receives the result.
     */
    public OnListener listener;

    public interface OnListener {
        void getSuccess(String result);

        void getError(String message);

        void favoriteSuccess(String result);

        void favoriteError(String message);

        void praiseSuccess(String result);

        void praiseError(String message);

    }

    public MyMitoInfoModelImp(OnListener listener) {

        this.listener = listener;
    }

    @Override
    public void getPhotoInfo(String photoID, String memberID) {
        String url = "https://mobile.shop.example:446/photo/getPhotoByID";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // photoID is put before memberID, and this order is kept by the LinkedHashMap for signing;
        // fetched by GET, with the raw string going to getSuccess.
        params.put("photoID", photoID);
        params.put("memberID", memberID);
        String timestamp = CommonUtil.getTimestamp();
        String signCode = CommonUtil.createIntnetSign(params, timestamp);
        OkHttpUtils.get().url(url)
                .addParams("ts", timestamp)
                .addParams("sign", signCode)
                .addParams("photoID",photoID)
                .addParams("memberID",memberID)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // e.getMessage() can be null, so getError may receive null.
                        listener.getError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.getSuccess(response);
                    }
                });
    }

    @Override
    public void savePhotoFavorite(String memberID, String photoID, boolean paramsifFavorite) {
        String url = "https://mobile.shop.example:446/photo/savePhotoFavorite";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("memberID", memberID);
        params.put("photoID", photoID);
        // String concatenation turns the boolean into the text true or false, and that same text
        // is both signed and sent as ifFavorite.
        params.put("ifFavorite", "" + paramsifFavorite);
        String timestamp = CommonUtil.getTimestamp();
        String signCode = CommonUtil.createIntnetSign(params, timestamp);
        // POST, since it changes state; removing a favorite is the same request with ifFavorite
        // false, not a separate call.
        OkHttpUtils.post().url(url)
                .addParams("ts", timestamp)
                .addParams("sign", signCode)
                .addParams("memberID",memberID)
                .addParams("photoID",photoID)
                .addParams("ifFavorite",""+paramsifFavorite)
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

    @Override
    public void savePhotoPraise(String memberID, String photoID, boolean paramsifPraise) {
        String url = "https://mobile.shop.example:446/photo/savePhotoPraise";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("memberID", memberID);
        params.put("photoID", photoID);
        // Encoded the same way as ifFavorite, so false is signed and sent as the text false.
        params.put("ifPraise", "" + paramsifPraise);
        String timestamp = CommonUtil.getTimestamp();
        String signCode = CommonUtil.createIntnetSign(params, timestamp);
        OkHttpUtils.post().url(url)
                .addParams("ts", timestamp)
                .addParams("sign", signCode)
                .addParams("memberID",memberID)
                .addParams("photoID",photoID)
                .addParams("ifPraise",""+paramsifPraise)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Passes the exception message, possibly null, to praiseError.
                        listener.praiseError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.praiseSuccess(response);
                    }
                });
    }
}
