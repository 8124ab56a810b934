/*
 * Handles the product share screen's requests. It loads the share content for a product and
 * member, fetches a product's new picture, and uploads share-picture information, each as a
 * request signed with CommonUtil over its own parameters and a timestamp. Load and fetch results
 * reach the public listener as raw strings, and errors arrive as exception messages. The upload
 * posts picInfos and its callbacks call nothing on the listener.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.recommend;

import com.vellatix.hyitong.easy.mvp.model.recommend.SquarePatternModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class SquarePatternModelImp implements SquarePatternModel {
    /**
     * Read inside the callbacks at response time, not captured at request time.
     */
    public OnListener listener;

    public interface OnListener {
        void loadSuccess(String s);

        void loadError(String s);

        void getSuccess(String s);

        void getError(String s);
    }

    public SquarePatternModelImp(OnListener listener) {
        this.listener = listener;
    }

    /**
     * A GET whose productID and memberID are sent as query parameters and also form the signed
     * map, in that order.
     */
    @Override
    public void loadShareContentInfo(String productID, String memberID) {
        String url = "https://mobile.shopapi.example:446/product/getProductShareContentInfo";
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("productID", productID);
        map.put("memberID", memberID);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(map, ts);

        OkHttpUtils.get()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("productID", productID)
                .addParams("memberID", memberID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.loadError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.loadSuccess(response);
                    }
                });
    }

    /**
     * A POST with only the product id; the result is routed to getSuccess or getError, separate
     * from the share-content load callbacks.
     */
    @Override
    public void getNewPic(String productID) {
        String url = "https://mobile.shopapi.example:446/product/getNewProductPic";
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("productID", productID);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(map, ts);

        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("productID", productID)
                .build()
                .execute(new StringCallback() {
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
     * picInfos is posted as one form field and signed as the only map entry.
     */
    @Override
    public void saveShareContentInfo(String picInfos) {
        String url="https://mobile.shopapi.example:446/product/addProductShareContentPic";
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("picInfos", picInfos);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(map, ts);

        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("picInfos", picInfos)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }
}
