/*
 * Wraps the account and payment requests for paying an order's freight. These read the member's
 * wallet, read the order's actual transfer and tax fee, check whether a transaction password
 * exists, verify it, and submit the transaction. Each method signs its parameters with a fresh
 * timestamp and reports to its own callback pair on the public listenr field. All five responses
 * pass through GenericsCallback with a JsonSerializatorPresenter: the two reads are typed String,
 * and the password and submit calls are typed ResponseModel. Nothing here enforces an order
 * between the calls; any sequencing is left to the caller.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.order;

import com.vellatix.hyitong.easy.base.presenter.JsonSerializatorPresenter;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.model.order.PayTheFreightModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class PayTheFreightModelImp implements PayTheFreightModel {
    public PayTheFreightOnclickListenr listenr;

    public PayTheFreightModelImp(PayTheFreightOnclickListenr listenr) {
        this.listenr = listenr;
    }

    @Override
    public void loadWallet(String memberID) {
        String url = "https://net.example:446/api/Account/GetMyFinanceAccountInfo";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("MemberID", memberID);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        // The callback is typed String, so onloadSuccess is handed a String rather than a
        // ResponseModel.
        OkHttpUtils.get()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("MemberID", memberID)
                .build()
                .execute(new GenericsCallback<String>(new JsonSerializatorPresenter()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listenr.onloadError(e.getMessage());
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        listenr.onloadSuccess(response);
                    }
                });
    }

    @Override
    public void getDate(String ID) {
        // ID is sent as lower-case orderID, and the reply is reported on the Get callbacks, not
        // the load ones.
        String url = "https://mobile.example:446/order/getOrderAcutalTransferAndTaxFee";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("orderID", ID);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.get()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("orderID", ID)
                .build()
                .execute(new GenericsCallback<String>(new JsonSerializatorPresenter()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listenr.onGetError(e.getMessage());
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        listenr.onGetSuccess(response);
                    }
                });
    }

    @Override
    public void checkPassword(String memberID, String password) {
        String url = "https://net.example:446/api/Account/CheckIsTransactionPasswordRight";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("MemberID", memberID);
        // The password is both signed and sent, in the order MemberID then Password; the map and
        // the addParams calls must carry the same two values.
        params.put("Password", password);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("MemberID", memberID)
                .addParams("Password", password)
                .build()
                .execute(new GenericsCallback<ResponseModel>(new JsonSerializatorPresenter()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listenr.onCheckError(e.getMessage());
                    }

                    @Override
                    public void onResponse(final ResponseModel model, int id) {
                        // onCheckSuccess receives the converted ResponseModel as is. This code
                        // does not inspect it, so judging whether the password was right is left
                        // to the listener.
                        listenr.onCheckSuccess(model);
                    }
                });
    }

    @Override
    public void isHasPassword(String memberID) {
        // A GET with only MemberID. Like checkPassword, the outcome comes back as a ResponseModel
        // that the listener must inspect.
        String url = "https://net.example:446/api/Account/ChecklsHasTransactionPassword";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("MemberID", memberID);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.get()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("MemberID", memberID)
                .build()
                .execute(new GenericsCallback<ResponseModel>(new JsonSerializatorPresenter()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listenr.onisHasError(e.getMessage());
                    }

                    @Override
                    public void onResponse(final ResponseModel model, int id) {
                        listenr.onisHasSuccess(model);
                    }
                });
    }

    @Override
    public void submit(String content) {
        String url = "https://mobile.example:446/rechargeRecord/monetaryTransaction";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // content travels as one transactionInfo string, so the caller builds the whole
        // transaction description before calling.
        params.put("transactionInfo", content);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("transactionInfo", content)
                .build()
                .execute(new GenericsCallback<ResponseModel>(new JsonSerializatorPresenter()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listenr.onSubmitError(e.getMessage());
                    }

                    @Override
                    public void onResponse(final ResponseModel model, int id) {
                        listenr.onSubmitSuccess(model);
                    }
                });
    }

    /**
     * Five success/error pairs, one per request method. The ResponseModel-typed requests pass a
     * model on success, and the String-typed ones pass text.
     */
    public interface PayTheFreightOnclickListenr {
        void onloadSuccess(String message);

        void onloadError(String message);

        void onCheckSuccess(ResponseModel model);

        void onCheckError(String message);

        void onGetSuccess(String message);

        void onGetError(String message);

        void onSubmitSuccess(ResponseModel model);

        void onSubmitError(String message);

        void onisHasSuccess(ResponseModel model);

        void onisHasError(String message);
    }
}
