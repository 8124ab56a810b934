/*
 * Opens WeChat with a payment request built from parameters the server has already signed. The
 * loading dialog is dismissed only when WeChat is missing or sendReq fails; otherwise it stays
 * open for the caller to close when the result comes back.
 */
package com.vellatix.hyitong.easy.utils.wechat;

import android.app.Activity;
import android.app.Dialog;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.vellatix.hyitong.easy.model.WxPaySignModel;
import com.vellatix.hyitong.easy.utils.ToastUtil;

/**
 * 微信支付: 用服务端签好的支付参数调起微信。
 * 支付结果由微信回到应用时处理(调用方在 onResume 里读 Pref "wechatPayState")
 */
public class WeChatPay {
    private Activity activity;
    private Dialog loadingDialog;

    public WeChatPay(Activity activity, Dialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    /**
     * @param type 支付类型
     * @param sign 服务端签好的支付参数
     */
    public void wxPayRequest(String type, WxPaySignModel sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, sign.getAppid(), true);
        // Registers the app id from the signed parameters before any request is sent.
        api.registerApp(sign.getAppid());
        if (!api.isWXAppInstalled()) {
            dismissDialog();
            ToastUtil.showShort(activity, "请您先安装微信");
            return;
        }
        PayReq req = new PayReq();
        req.appId = sign.getAppid();
        req.partnerId = sign.getPartnerid();
        req.prepayId = sign.getPrepayid();
        req.packageValue = sign.getPackageValue();
        req.nonceStr = sign.getNoncestr();
        req.timeStamp = sign.getTimestamp();
        req.sign = sign.getSign();
        // true from sendReq only means the request was handed to WeChat, not that the payment
        // succeeded.
        if (!api.sendReq(req)) {
            dismissDialog();
            ToastUtil.showShort(activity, "微信支付失败");
        }
    }

    private void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
