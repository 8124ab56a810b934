/*
 * Wraps the product, HS-code, pin-to-top, disable and delete calls as signed form POSTs, and
 * reports each outcome to the single OnListener given to the constructor. Every method follows the
 * same steps: put the business parameters into an insertion-ordered map, take a timestamp, compute
 * a signature over the map and timestamp, then send ts, sign and the same parameters. Every
 * transport error goes to onFailure. A success goes to a callback chosen per method, so the
 * listener can tell first-page loads, paged loads, pinning, disabling, counting and deletion
 * apart. All requests share one listener, and results arrive asynchronously in whatever order the
 * calls finish.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.recommend;

import com.vellatix.hyitong.easy.base.presenter.JsonSerializatorPresenter;
import com.vellatix.hyitong.easy.model.HSCodeModel;
import com.vellatix.hyitong.easy.model.ItemModel;
import com.vellatix.hyitong.easy.mvp.model.recommend.RecommendModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class RecommendModelImp implements RecommendModel {
    /**
     * Callback contract for every request in this class. Success methods get the raw response
     * string, except the HS-code calls, which pass a parsed HSCodeModel.
     */
    public interface OnListener {
        void onSuccess(Object object);

        void onFailure(Throwable e);

        void onSuccessPage(Object object);

        void onSuccessTop(Object object, int requestType);

        void onSuccess(String s);

        void onSuccessDisable(Object object);

        void onSuccessGetProductNumByStatus(Object object);

        void onError(String s);

        void onSuccessDelete(String response, ItemModel itemModel);
    }

    /**
     * Set once in the constructor and shared by every in-flight request, so a callback may arrive
     * after the caller has issued another request.
     */
    private OnListener listener;

    public RecommendModelImp(OnListener listener) {
        this.listener = listener;
    }

    /**
     * Escapes backslashes and quotes so a value can be embedded in a JSON string literal.
     */
    private static String escapeJson(String value) {
        // A null name becomes the bare text null, which then sits between the quotes of the
        // surrounding JSON literal.
        if (value == null) {
            return "null";
        }
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again; for example, a"b\c becomes a\"b\\c.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Loads the first page of the member's product list. currentPage is fixed at 1 and pageSize at
     * 10, and the result goes to onSuccess rather than onSuccessPage.
     */
    @Override
    public void GetRecommendByName(String MemberID, int loadmorePage, String Statustype, String productName, String postID) {
        String url = "https://mobile.shopapi.example:446/product/getMyProductList";
        // Only productName passes through escapeJson; MemberID, Statustype and postID are inserted
        // as given.
        String myProductListRequstInfo = "{\"buyerID\":\"" + MemberID + "\",\"currentPage\":\"1\",\"pageSize\":\"10\",\"statusCodes\":\"" + Statustype + "\",\"productName\":\"" + escapeJson(productName) + "\",\"postID\":\"" + postID + "\"}";
        // LinkedHashMap keeps insertion order, so createIntnetSign sees the entries in the order
        // they are put.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("condition", myProductListRequstInfo);
        String ts = CommonUtil.getTimestamp();
        // The signature covers only the map entries and ts. Any parameter sent below but not put
        // in the map is not part of it.
        String sign = CommonUtil.createIntnetSign(map, ts);

        OkHttpUtils
                .post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("condition", myProductListRequstInfo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response is a String, so Java overload resolution picks
                        // onSuccess(String), not onSuccess(Object).
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * Posts the caller's prepared condition string and lets GenericsCallback deserialize the body
     * into an HSCodeModel through JsonSerializatorPresenter.
     */
    @Override
    public void GetMemberHSCode(String condition) {
        String url = "https://mobile.shopapi.example:446/memberHSCodeToApp/getMemberHSCode";
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("condition", condition);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(map, ts);

        OkHttpUtils
                .post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("condition", condition)
                .build()
                .execute(new GenericsCallback<HSCodeModel>(new JsonSerializatorPresenter()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onResponse(HSCodeModel response, int id) {
                        // The static type HSCodeModel selects the onSuccess(Object) overload.
                        listener.onSuccess(response);
                    }
                });
    }

    /**
     * Same endpoint, parameters and parsing as GetMemberHSCode; the only difference is that
     * success is reported through onSuccessPage.
     */
    @Override
    public void GetMemberHSCodeByPage(String condition) {
        String url = "https://mobile.shopapi.example:446/memberHSCodeToApp/getMemberHSCode";
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("condition", condition);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(map, ts);

        OkHttpUtils
                .post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("condition", condition)
                .build()
                .execute(new GenericsCallback<HSCodeModel>(new JsonSerializatorPresenter()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onResponse(HSCodeModel response, int id) {
                        listener.onSuccessPage(response);
                    }
                });
    }

    /**
     * Paged version of GetRecommendByName: it sends loadmorePage as currentPage and reports
     * through onSuccessPage.
     */
    @Override
    public void GetRecommendByNameByPage(String MemberID, int loadmorePage, String Statustype, String productName, String postID) {
        String url = "https://mobile.shopapi.example:446/product/getMyProductList";
        // With loadmorePage 3, the condition carries "currentPage":"3" and "pageSize":"10", which
        // asks for the third block of ten products.
        String myProductListRequstInfo = "{\"buyerID\":\"" + MemberID + "\",\"currentPage\":\"" + loadmorePage + "\",\"pageSize\":\"10\",\"statusCodes\":\"" + Statustype + "\",\"productName\":\"" + escapeJson(productName) + "\",\"postID\":\"" + postID + "\"}";
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("condition", myProductListRequstInfo);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(map, ts);

        OkHttpUtils
                .post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("condition", myProductListRequstInfo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.onSuccessPage(response);
                    }
                });
    }

    /**
     * Pins or changes a product's top state. The type is final so the callback can capture it and
     * pass it back with the response.
     */
    @Override
    public void setTop(String productID, final int type) {
        String url = "https://net.shopapi.example:446/api/Product/SetTopProduct";
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("productID", productID);
        // The int is sent as its decimal text, so type 2 goes out as "2" both in the signed map
        // and in the request.
        map.put("requestType", String.valueOf(type));
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(map, ts);

        OkHttpUtils
                .post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("productID", productID)
                .addParams("requestType", String.valueOf(type))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Handing back the same type lets the listener match the response to the
                        // request that caused it.
                        listener.onSuccessTop(response, type);
                    }
                });
    }

    /**
     * Marks a product inactive by sending a small JSON object with the member as BuyerID and the
     * product id.
     */
    @Override
    public void setDisable(String id, final int pos, String MemberID) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // For member m1 and product p9 this builds {"BuyerID":"m1","ProductID":"p9"}; neither
        // value is escaped.
        String ProductParam = "{\"BuyerID\":\"" + MemberID + "\",\"ProductID\":\"" + id + "\"}";
        map.put("ProductParam", ProductParam);
        String url = "https://net.shopapi.example:446/api/Product/SetProductInActive";
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(map, ts);
        OkHttpUtils.post().url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("ProductParam", ProductParam)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.onSuccessDisable(response);
                    }
                });
    }

    /**
     * Asks for the member's product counts by status and passes the raw response to
     * onSuccessGetProductNumByStatus.
     */
    @Override
    public void GetProductNumByStatus(String MemberID) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("MemberID", MemberID);
        String url = "https://net.shopapi.example:446/api/Product/GetProductNumByStatus";
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(map, ts);

        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("MemberID", MemberID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.onSuccessGetProductNumByStatus(response);
                    }
                });
    }

    /**
     * Deletes the given product of the member.
     *
     * @param MemberID
     * @param item
     */
    @Override
    public void Del(String MemberID, final ItemModel item) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The product id comes from the ItemModel; item must be non-null here, before any request
        // is built.
        String DelProductParam = "{\"BuyerID\":\"" + MemberID + "\",\"ProductID\":\"" + item.getProductID() + "\"}";
        map.put("DelProductParam", DelProductParam);
        String url = "https://net.shopapi.example:446/api/Product/DelProduct";
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(map, ts);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("DelProductParam", DelProductParam)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The captured item is returned together with the response, so the
                        // listener knows which entry the delete referred to.
                        listener.onSuccessDelete(response, item);
                    }
                });
    }
}
