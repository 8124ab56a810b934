/*
 * Collects a top-up amount, sends it with the payment platform code from the launching intent to
 * InLinePayPresenterImp, and hands the server's reply to the matching payment path. submit()
 * validates the input and builds the JSON body with getContent(), and the presenter answers
 * through onSuccess or onError. In onSuccess, platform "1" starts MainPayAlipay with this activity
 * as its callback, "2" passes the signed request and the loading dialog to WeChatPay, and "4"
 * opens PayinBankActivity. The shared weixinDlg field is opened in submit() and closed by
 * whichever later step runs first.
 */
package com.vellatix.hyitong.easy.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.PayinBankActivity;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.model.WxPaySignModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.mine.InLinePayPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.mine.InLinePayView;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.StringUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.utils.alipay.MainPayAlipay;
import com.vellatix.hyitong.easy.utils.wechat.WeChatPay;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class InLinePayActivity extends BaseActivity implements MainPayAlipay.CallBackClient,View.OnClickListener,InLinePayView {
    private LinearLayout mLinGoBack;
    private Button mBtn;
    private TextView mTitle;
    private EditText mAmount;
    private String rechargePlatForm;
    private String amount;
    private InLinePayPresenterImp presenterImp;
    private Dialog weixinDlg;
    /**
     * Set to this activity in initData and handed to MainPayAlipay, which reaches callbackclient()
     * through it.
     */
    private MainPayAlipay.CallBackClient callbackclient;
    @Override
    public int getLayoutId() {
        return R.layout.inline_pay_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLinGoBack=(LinearLayout)findViewById(R.id.menu_bar_back);
        mTitle=(TextView)findViewById(R.id.title_name);
        mBtn=(Button)findViewById(R.id.inLine_Pay);
        mAmount=(EditText)findViewById(R.id.inLine_Num);
        CommonUtil.checkMoneyToDouble(mAmount);
    }

    @Override
    protected void initData() {
        callbackclient=this;
        // The platform code chosen on the previous screen; submit() refuses to send when it is
        // blank, and onSuccess branches on its value.
        rechargePlatForm=getIntent().getStringExtra("RechargePlatForm");
        String title=getIntent().getStringExtra("TitleText");
        mTitle.setText(title);
    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
        mBtn.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        // submit() calls this field, so it must be set before the pay button is used.
        presenterImp=new InLinePayPresenterImp(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.inLine_Pay:
                submit();
                break;
            case R.id.menu_bar_back:
                finish();
                break;
            default:
                break;
        }

    }
    private void submit(){
        // Clicks that CommonUtil.isFastDoubleClick(2.0F) flags are dropped without any message.
        if(!CommonUtil.isFastDoubleClick(2.0F)) {
            amount=mAmount.getText().toString().trim();
            // Checks run in order, and only the first failing one shows a toast: empty amount,
            // then an amount StringUtil.isNumericFloat rejects, then a missing platform code.
            if(StringUtils.isEmpty(amount)){
                toast("充值金额不能为空");
            }else{
                if(!StringUtil.isNumericFloat(amount)){
                    toast("您输入的格式有误");
                }else if(StringUtils.isBlank(rechargePlatForm)){
                    toast("请返回到上一界面选择支付类型");
                }else {
                    // Only WeChat gets a loading dialog. onSuccess, onError, onResume or onStop
                    // dismiss it, or WeChatPay takes it over.
                    if(StringUtils.equals("2",rechargePlatForm)){
                        weixinDlg = DailogUtil.showLoadingDialog(InLinePayActivity.this, "微信支付...");
                    }
                    presenterImp.submit(getContent());
                }
            }
        }
    }
    private String getContent() {
        // In the request body, amount is the trimmed string the user typed, orderIDs and couponID
        // are empty, rechargeType is the string "1" and appType is the number 2. If a put throws,
        // the trace is printed and the fields added so far are still returned.
        JSONObject obj = new JSONObject();
        try {
            obj.put("memberID", memberId);
            obj.put("amount", amount);
            obj.put("orderIDs", "");
            obj.put("couponID", "");
            obj.put("rechargeType", "1");
            obj.put("rechargePlatForm", rechargePlatForm);
            obj.put("appType", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public void callbackclient() {
        // Reports RESULT_OK to the caller and closes this screen.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any stop closes the loading dialog and also finishes the activity, so this screen leaves
        // the back stack once another activity covers it.
        if(weixinDlg!=null && weixinDlg.isShowing()){
            weixinDlg.dismiss();
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored value of wechatPaySuccess is reset to "0" before finishing, so the same flag
        // does not close the next instance of this screen. Any other value, including the null
        // default, leaves the screen open.
        String wechatPayState=Pref.getString(this,"wechatPayState",null);
        if(StringUtils.equals("wechatPaySuccess",wechatPayState)){
            Pref.putString(this,"wechatPayState","0");
            finish();
        }
        if(weixinDlg!=null && weixinDlg.isShowing()){
            weixinDlg.dismiss();
        }
    }

    @Override
    public void onSuccess(String info) {
        try {
            ResponseModel entity = JSON.parseObject(info, ResponseModel.class);
            String rechargeRecordID = entity.getRechargeRecordID();
            // For WeChat, an empty record ID or sign closes the loading dialog with a message; for
            // the other platforms an empty record ID does nothing. Exceptions from parsing are
            // printed below, and a showing WeChat loading dialog is closed with a message.
            if (rechargeRecordID.length() > 0 && StringUtils.equals(rechargePlatForm,"1")) {
                // Starts payment with the typed amount and the server's record ID; the result
                // comes back through callbackclient().
                new MainPayAlipay(amount, this, "充值", rechargeRecordID,callbackclient).AlipayPay();
            } else if (StringUtils.equals(rechargePlatForm,"2")) {
                if(rechargeRecordID.length() == 0 || StringUtils.isBlank(entity.getWxPaySign())){
                    weixinDlg.dismiss();
                    toast("微信支付失败");
                }else {
                    WxPaySignModel wxpaySign = JSON.parseObject(entity.getWxPaySign(), WxPaySignModel.class);
                    // WeChatPay receives the still-showing loading dialog, so this branch leaves
                    // it open.
                    new WeChatPay(this, weixinDlg).wxPayRequest("1", wxpaySign);
                }
            }else if (rechargeRecordID.length() > 0 && StringUtils.equals(rechargePlatForm,"4")){
                Intent intent = new Intent();
                intent.putExtra("payType", "1");
                // PayinBankActivity gets payType "1" and flag "1" with empty supplier, order and
                // type fields; this screen finishes right after starting it.
                intent.putExtra("rechargeRecordID", rechargeRecordID);
                intent.putExtra("supplierFlag","");
                intent.putExtra("orderID","");
                intent.putExtra("amount", amount);
                intent.putExtra("name", "充值支付");
                intent.putExtra("flag", "1");
                intent.putExtra("type", "");
                intent.setClass(this, PayinBankActivity.class);
                startActivity(intent);
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
            if(weixinDlg!=null && weixinDlg.isShowing()){
                weixinDlg.dismiss();
                toast("微信支付失败");
            }
        }
    }

    @Override
    public void onError(String message) {
        // The loading dialog exists only for platform "2", so for the other platforms only the
        // toast appears.
        if(weixinDlg!=null && weixinDlg.isShowing()){
            weixinDlg.dismiss();
        }
        ToastUtil.showShort(this,"网络错误");
    }
}
