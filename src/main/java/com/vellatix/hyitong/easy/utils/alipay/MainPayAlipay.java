/*
 * Starts an Alipay app payment. AlipayPay builds a URL-encoded order string from the amount,
 * subject and recharge record ID, then runs the blocking PayTask.payV2 on a new thread. The result
 * map is posted back to the main thread, where onPayResult shows a toast and calls CallBackClient
 * only on resultStatus 9000. Each call of AlipayPay starts its own thread and payment.
 */
package com.vellatix.hyitong.easy.utils.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.vellatix.hyitong.easy.utils.ToastUtil;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 支付宝支付: 以充值记录ID为商户订单号，拼出订单信息交给支付宝SDK(子线程)，
 * 支付成功(resultStatus 9000)后回调 CallBackClient
 */
public class MainPayAlipay {
    //支付宝分配给应用的APPID(未配置)
    public static final String APPID = "YOUR_ALIPAY_APP_ID";

    private String amount;
    private Activity activity;
    private String subject;
    private String rechargeRecordID;
    private CallBackClient callBackClient;

    /**
     * @param amount           支付金额(元)
     * @param subject          商品名称，如"充值"、"支付"
     * @param rechargeRecordID 服务端生成的充值记录ID
     */
    public MainPayAlipay(String amount, Activity activity, String subject, String rechargeRecordID, CallBackClient callBackClient) {
        this.amount = amount;
        this.activity = activity;
        this.subject = subject;
        this.rechargeRecordID = rechargeRecordID;
        this.callBackClient = callBackClient;
    }

    public void AlipayPay() {
        // Built on the calling thread before the worker starts, so the worker only reads a
        // finished string.
        final String orderInfo = buildOrderInfo();
        // A handler on the main looper lets onPayResult show toasts and run the callback on the UI
        // thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        //支付宝SDK的调用是耗时操作，须在子线程中进行
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the Alipay flow returns, which is why it runs on this worker
                // thread.
                final Map<String, String> result = alipay.payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPayResult(result);
                    }
                });
            }
        }).start();
    }

    private void onPayResult(Map<String, String> result) {
        // A null result map is treated as a failure.
        String resultStatus = result == null ? null : result.get("resultStatus");
        if (TextUtils.equals(resultStatus, "9000")) {
            ToastUtil.showShort(activity, "支付成功");
            if (callBackClient != null) {
                callBackClient.callbackclient();
            }
        } else if (TextUtils.equals(resultStatus, "6001")) {
            ToastUtil.showShort(activity, "支付已取消");
        } else {
            ToastUtil.showShort(activity, "支付失败");
        }
    }

    /**
     * 订单信息: 支付宝 app 支付请求参数(key=value，值经URL编码)
     */
    private String buildOrderInfo() {
        // LinkedHashMap keeps the keys in insertion order, which here is alphabetical, and that is
        // their order in the output string.
        Map<String, String> params = new LinkedHashMap<>();
        try {
            JSONObject biz = new JSONObject();
            biz.put("timeout_express", "30m");
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            // The amount is passed on as the given string, without checks.
            biz.put("total_amount", amount);
            biz.put("subject", subject);
            biz.put("body", subject);
            biz.put("out_trade_no", rechargeRecordID);
            params.put("app_id", APPID);
            params.put("biz_content", biz.toString());
            params.put("charset", "utf-8");
            params.put("method", "alipay.trade.app.pay");
            params.put("sign_type", "RSA2");
            // Uses the device's local time in the pattern yyyy-MM-dd HH:mm:ss.
            params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            params.put("version", "1.0");
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                // Values are URL-encoded as UTF-8, so the space in the timestamp becomes "+" and
                // each ':' becomes %3A; keys are appended as they are.
                sb.append(e.getKey()).append("=").append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure gives an empty order string, which AlipayPay still passes to payV2.
            return "";
        }
    }

    public interface CallBackClient {
        void callbackclient();
    }
}
