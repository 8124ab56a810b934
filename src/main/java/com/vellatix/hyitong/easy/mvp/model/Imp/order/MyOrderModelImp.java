/*
 * Carries out the order-list actions: paging through orders, deleting, cancelling, signing for and
 * shipping an order. Every method signs its business parameters together with a fresh timestamp,
 * sends them along with ts and sign, and reports through the one listener passed to the
 * constructor, each action on its own callback pair. loadOrder takes its address from the caller
 * and echoes the page number back, delete and cancel echo the OrderListModel they acted on, and
 * sign and send report only the response text. Delete and cancel failures replace the exception
 * with a fixed message, while the other actions forward the exception's message.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.order;

import com.vellatix.hyitong.easy.model.OrderListModel;
import com.vellatix.hyitong.easy.mvp.model.order.OrderListInfoModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class MyOrderModelImp implements OrderListInfoModel{
    private MyOrderOnclickListenr listenr;
    public MyOrderModelImp(MyOrderOnclickListenr listenr) {
        this.listenr=listenr;
    }

    /**
     * page is final so the anonymous callback can capture it. It is never sent to the server, only
     * returned: loadOrder(cond, url, 3) ends in onloadSuccess(response, 3) or onloadError(msg, 3),
     * which lets the caller match a reply to the page it asked for.
     */
    @Override
    public void loadOrder(String content, String url, final int page) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Capital-C Condition is the key both signed and sent, and the two must stay identical.
        params.put("Condition", content);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.get()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("Condition", content)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listenr.onloadError(e.getMessage(),page);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listenr.onloadSuccess(response,page);
                    }
                });
    }

    @Override
    public void deleteOrder(final OrderListModel bill, String memberID) {
        String url = "https://net.example:446/api/Order/UpdateOrderStatus";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("memberID", memberID);
        // bill.getOrderID() is read twice, once for signing and once for the request. Both reads
        // must give the same value or the signature will not match what is sent.
        params.put("orderId", bill.getOrderID());
        // The fixed status code is part of the signed set, so changing it means changing both this
        // put and the matching addParams below.
        params.put("statusCode", "1");
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("memberID", memberID)
                .addParams("orderId", bill.getOrderID())
                .addParams("statusCode", "1")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A fixed Chinese message replaces the exception, so the cause of a failed
                        // delete is not passed on.
                        listenr.onDeleteError("网络错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // bill is captured (hence final) and passed back untouched, so the
                        // listener knows which list item the response concerns.
                        listenr.onDeleteSuccess(response,bill);
                    }
                });
    }

    @Override
    public void cancelOrder(final OrderListModel bill, String memberID, String userType) {
        String url = "https://net.example:446/api/Order/CancelOrder";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Three parameters are signed, in the order OrderID, MemberID, Type; a LinkedHashMap
        // iterates in that insertion order.
        params.put("OrderID", bill.getOrderID());
        params.put("MemberID", memberID);
        params.put("Type", userType);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("OrderID", bill.getOrderID())
                .addParams("MemberID", memberID)
                .addParams("Type", userType)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listenr.onCancelError("网络错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // As in deleteOrder, the same OrderListModel instance comes back with the
                        // response text.
                        listenr.onCancelSuccess(response,bill);
                    }
                });
    }

    //签收
    @Override
    public void signOrder(String orderID,String MemberID) {
        // Signs and sends OrderID and MemberID, and the result carries only the response text, not
        // an order object.
        String url="https://net.example:446/api/Order/SignOrder";
        LinkedHashMap<String,String> params=new LinkedHashMap<>();
        params.put("OrderID",orderID);
        params.put("MemberID",MemberID);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("OrderID", orderID)
                .addParams("MemberID", MemberID)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listenr.signError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listenr.signSuccess(response);
                    }
                });
    }

    @Override
    public void sendGoodsByOrderID(String orderID, String memberID) {
        String url = "https://mobile.example:446/order/sendGoodsByOrderID";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // This request uses the lower-case orderID key for both signing and sending, unlike the
        // capitalised OrderID of the calls above.
        params.put("orderID", orderID);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("orderID", orderID)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listenr.sendError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listenr.sendSuccess(response);
                    }
                });
    }

    /**
     * Callback pairs for each action. The load callbacks carry the echoed page, and the delete and
     * cancel successes carry the echoed OrderListModel.
     */
    public interface MyOrderOnclickListenr {

        void onloadSuccess(String message, int page);
        void onloadError(String message, int page);

        void onDeleteError(String message);

        void onDeleteSuccess(String message,OrderListModel model);

        void onCancelError(String message);

        void onCancelSuccess(String message,OrderListModel model);

        void signSuccess(String message);
        void signError(String message);

        void sendSuccess(String message);
        void sendError(String message);
    }
}
