/*
 * Shows the freight and tax bill for one order and pays it by wallet balance, bank transfer,
 * Alipay or WeChat. initEventAndData asks the presenter for the wallet balance, the fee figures
 * and whether a payment password exists, and each answer comes back through a view callback that
 * fills a label, a field or the PAY_PASSWORD preference. Tapping a channel row sets selectPay.
 * submit() maps selectPay to a rechargePlatForm code and either asks for the password first
 * (balance) or sends the payment at once. onSubmitSuccess branches on that same rechargePlatForm
 * to finish, start Alipay or WeChat, or open the bank screen, so submit() must run before its
 * result arrives.
 */
package com.vellatix.hyitong.easy.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.PayinBankActivity;
import com.vellatix.hyitong.easy.activity.mine.SettingPasswordActivity;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.model.WxPaySignModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.order.PayTheFreightPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.order.PayTheFreightView;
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

/**
 * 运费税费支付
 *
 */

public class PayTheFreightActivity extends BaseActivity implements View.OnClickListener , PayTheFreightView, MainPayAlipay.CallBackClient{

    private TextView mTitle;
    private LinearLayout mLinGoBack;
    private LinearLayout mSubmit;
    private TextView mTransferFeeTxt;
    private TextView mWeight;
    private TextView mTaxFeeTxt;
    private TextView mBillCode;
    private TextView mBalance;
    private TextView mPayBalance;
    private ImageView iv1,iv2,iv3,iv4;
    private LinearLayout mLL_weixin,mLL_Balance,mLL_Alipay,mLL_Bankpay;

    /**
     * Fee fields are filled by onGetSuccess. Until then they, balance and paybalance stay 0.0, so
     * an early balance submit compares 0.0 with 0.0 and sends an amount of 0.0.
     */
    public double transferFee = 0.00;
    public double taxFee = 0.00;
    public double balance;//余额
    public double actualWeight = 0.00;
    /**
     * Amount to pay, equal to transferFee plus taxFee rounded to cents. It is compared with
     * balance and sent as "amount".
     */
    public double paybalance;
    private String orderID,memberID;

    private PayTheFreightPresenterImp presenterImp;
    /**
     * Written by submit() and read later by onCheckSuccess and onSubmitSuccess: "6" balance, "4"
     * bank, "1" Alipay, "2" WeChat.
     */
    private String rechargePlatForm="6";
    private Dialog weixinDlg = null;//调用微信显示進度條
    /**
     * 0 balance, 1 bank, 2 Alipay, 3 WeChat. Each value matches the check image one number higher,
     * so 0 goes with iv1 and 3 goes with iv4.
     */
    private int selectPay = 0; //默认余额支付


    @Override
    public int getLayoutId() {
        return R.layout.pay_thefreight_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLinGoBack = findViewById(R.id.menu_bar_back);
        mTitle = findViewById(R.id.title_name);

        mSubmit = findViewById(R.id.LL_submit);
        mTransferFeeTxt=findViewById(R.id.bill_transferFeeTxt);
        mWeight=findViewById(R.id.bill_actualWeightTxt);
        mTaxFeeTxt=findViewById(R.id.bill_taxFeeTxt);
        mBillCode=findViewById(R.id.bill_code);
        mBalance=findViewById(R.id.bill_balance);
        mPayBalance=findViewById(R.id.payment_balance);
        iv1=findViewById(R.id.local_money1);
        iv2=findViewById(R.id.local_money2);
        iv3=findViewById(R.id.local_money3);
        iv4=findViewById(R.id.local_money4);

        mLL_weixin=findViewById(R.id.payin_weixin);
        mLL_Balance=findViewById(R.id.LL_Balance_payment);
        mLL_Alipay=findViewById(R.id.LL_Alipay_payment);
        mLL_Bankpay=findViewById(R.id.payin_bank);

        selectPay=0; //默认余额支付
    }

    @Override
    protected void initData() {
        mTitle.setText("在线支付");
        orderID= getIntent().getStringExtra("orderID");
        // memberID is null if the preference was never written, and it is passed on to every
        // presenter call as it is.
        memberID= Pref.getString(this,"MEMBERID",null);

        mBillCode.setText(orderID);

    }

    @Override
    protected void initListener() {
        mSubmit.setOnClickListener(this);
        mLinGoBack.setOnClickListener(this);
        mLL_weixin.setOnClickListener(this);
        mLL_Balance.setOnClickListener(this);
        mLL_Alipay.setOnClickListener(this);
        mLL_Bankpay.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        // The three requests go out together, and their answers may arrive in any order through
        // onLoadSuccess, onGetSuccess and onisHasSuccess.
        presenterImp=new PayTheFreightPresenterImp(this);
        presenterImp.loadWallet(memberID);//获取钱包余额
        presenterImp.getDate(orderID);//获取运费，税费
        presenterImp.isHasPassword(memberID);//获取用户是否设置过支付密码
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.menu_bar_back:
                finish();
                break;

            case R.id.LL_submit:
                // A click that CommonUtil.isFastDoubleClick, given 3.0F, reports as too close to
                // the last one is dropped, so one burst of taps sends one payment.
                if(!CommonUtil.isFastDoubleClick(3.0F)){
                    submit();
                }
                break;


            case R.id.payin_weixin://微信
                changeCb(3,iv4);
                break;
            case R.id.LL_Balance_payment://余额支付
                changeCb(0,iv1);
                break;
            case R.id.LL_Alipay_payment://支付宝
                changeCb(2,iv3);
                break;
            case R.id.payin_bank://银行
                changeCb(1,iv2);
                break;
        }
    }

    private void submit(){
        switch (selectPay){
            case 0:
                rechargePlatForm="6";
                // The preference holds only a flag written by onisHasSuccess. A blank value means
                // no payment password is set, so the user is sent to set one with request code
                // 202.
                String payPassword = Pref.getString(this, "PAY_PASSWORD", "");
                if(StringUtils.isBlank(payPassword)){
                    Intent intent = new Intent(this,SettingPasswordActivity.class);
                    intent.putExtra("type","pay");
                    startActivityForResult(intent,202);
                }else {
                    // Balance is checked before the password dialog opens, so an unaffordable
                    // payment never prompts for a password.
                    if (balance < paybalance) {
                        toast("余额不足，请选择其他付款方式");
                    } else {
                        // Arms onCheckSuccess to send the payment once when the password is
                        // accepted.
                        mSubmitPending = true;
                        dialogPassword();
                    }
                }
                break;
            case 1:
                rechargePlatForm="4";
                // Bank and Alipay skip the password and send straight away, and their next step
                // happens in onSubmitSuccess.
                presenterImp.submit(getContent(rechargePlatForm));
                break;
            case 2:
                rechargePlatForm="1";
                presenterImp.submit(getContent(rechargePlatForm));
                break;
            case 3:
                rechargePlatForm="2";
                // This dialog is closed in onStop, in onResume when the user comes back from
                // WeChat, in onSubmitSuccess when no record or WeChat sign is returned, or in
                // onSubmitError.
                weixinDlg = DailogUtil.showLoadingDialog(this, "微信支付...");
                presenterImp.submit(getContent(rechargePlatForm));
                break;
        }
    }

    private Dialog dialogNote;
    private boolean mSubmitPending; //本次余额支付尚未发送
    /**
     * Each call builds a new dialog and replaces dialogNote. The check result comes back in
     * onCheckSuccess or onCheckError, and both use dialogNote.
     */
    private void dialogPassword() {
        dialogNote = DailogUtil.CommonDialog(this, R.layout.input_password_layout);
        final EditText mEdit = dialogNote.findViewById(R.id.edit_password);
        mEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        Button Cancel = dialogNote.findViewById(R.id.del_per_dia_cancel);
        dialogNote.show();
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogNote.dismiss();
            }
        });
        Button save = dialogNote.findViewById(R.id.del_per_dia_save);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String password = mEdit.getText().toString();
                // A blank entry gets a toast and the dialog stays open, with no request sent.
                if (StringUtils.isBlank(password)) {
                    toast("密码不能为空");
                } else {
                    presenterImp.checkPassword(memberID, password);
                }

            }
        });
    }

    /**
     * Every image is cleared first and then the chosen one is marked, so only one row ever shows
     * as selected.
     */
    private void changeCb(int position,ImageView view){
        iv1.setImageResource(R.drawable.not_choose);
        iv2.setImageResource(R.drawable.not_choose);
        iv3.setImageResource(R.drawable.not_choose);
        iv4.setImageResource(R.drawable.not_choose);
        view.setImageResource(R.drawable.choose_img);
        selectPay=position;
    }

    /**
     * 提交接口所需参数
     */
    private String getContent(String RechargePlatForm){
        // Builds the payment body that every channel shares, and only rechargePlatForm differs
        // between them. JSONObject.put with a double throws only for NaN or infinity, and then the
        // keys after "amount" are left out.
        JSONObject obj=new JSONObject();
        try {
            obj.put("memberID",memberID);
            obj.put("amount",paybalance);//支付金额
            obj.put("orderIDs",orderID);
            obj.put("couponID","");
            obj.put("rechargeType","7");//支付运费和关税类型为 7
            obj.put("rechargePlatForm",RechargePlatForm);
            obj.put("appType",2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }


    @Override
    public void onGetSuccess(String info) {
        try {
            JSONObject object=new JSONObject(info);
            // If a key is missing, getDouble throws: the failure is shown and the labels and
            // paybalance are left as they were, not computed from fields that were not read.
            actualWeight=object.getDouble("actualWeight");
            transferFee=object.getDouble("transferFee");
            taxFee=object.getDouble("taxFee");
        } catch (JSONException e) {
            e.printStackTrace();
            onGetError("获取运费失败");
            return;
        }

        // Values are shown through Double.toString, so 12.5 shows as 12.5, not 12.50.
        mWeight.setText(""+ actualWeight);
        mTransferFeeTxt.setText(""+ transferFee);
        mTaxFeeTxt.setText(""+ taxFee);

        // The sum is rounded to cents. For example, transferFee 12.5 plus taxFee 3.25 gives 15.75,
        // shown as ￥15.75 and sent as amount.
        paybalance=Double.valueOf(StringUtil.rint(transferFee+taxFee));
        mPayBalance.setText("￥"+paybalance);
    }

    @Override
    public void onGetError(String message) {
        ToastUtil.showShort(this,message);
    }

    @Override
    public void onLoadSuccess(String info) {
        try {
            JSONObject object=new JSONObject(info);
            // The key is "Balance" with a capital B. On a parse failure the old balance, 0.0 at
            // first, and the old label are kept.
            balance=object.getDouble("Balance");
            mBalance.setText("￥"+balance);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadError(String message) {
        ToastUtil.showShort(this,message);
    }

    @Override
    public void onisHasSuccess(ResponseModel response) {
        try {
            // Status "1" means a password exists. The preference stores the literal flag text,
            // never the password itself, and any other status clears it.
            if("1".equals(response.getStatus())){
                Pref.putString(this,"PAY_PASSWORD","PAY_PASSWORD");
            }else{
                Pref.putString(this,"PAY_PASSWORD","");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onisHasError(String message) {

    }

    @Override
    public void onCheckSuccess(ResponseModel response) {
        // Only status 0 submits the payment, once per submit(). Any other status leaves the password
        // dialog open with no message.
        if("0".equals(response.getStatus()) && mSubmitPending){//验证成功
            mSubmitPending = false;
            dialogNote.dismiss();
            presenterImp.submit(getContent(rechargePlatForm));//提交支付
        }
    }

    @Override
    public void onCheckError(String message) {
        // A failed check closes the dialog with no message, and the user must tap submit again to
        // retry.
        dialogNote.dismiss();
    }

    @Override
    public void onSubmitSuccess(ResponseModel response) {

        // Every channel except balance needs a non-empty record ID before it moves to its next
        // step.
        String rechargeRecordID=StringUtil.getToString(response.getRechargeRecordID());

        // The balance branch checks status alone. Statuses 1 and 2 both report insufficient
        // balance, and any other status shows nothing and keeps the screen open.
        if(StringUtils.equals(rechargePlatForm,"6")){
            if("0".equals(response.getStatus())) {
                toast("支付成功");
                finish();
            }else if("1".equals(response.getStatus())) {
                toast("余额不足");
            }else if("2".equals(response.getStatus())) {
                toast("余额不足");
            }else if("3".equals(response.getStatus())) {
                toast("支付失败");
            }else if("4".equals(response.getStatus())) {
                toast("库存不足");
            }
        }else if (rechargeRecordID.length() > 0 && StringUtils.equals(rechargePlatForm, "1")) {//支付宝
            // When Alipay completes, MainPayAlipay calls callbackclient on this activity.
            new MainPayAlipay("" + paybalance, this, "支付", rechargeRecordID,this).AlipayPay();
        } else if (rechargeRecordID.length() > 0 && StringUtils.equals(rechargePlatForm, "2")) {//微信

            // The pending WeChat payment state is saved before WeChat starts.
            Pref.putString(this,"wechatPayState","2");

            // The isBlank check already covers null, so the second test never changes the outcome.
            if(!StringUtils.isBlank(response.getWxPaySign())&& response.getWxPaySign() != null){
                WxPaySignModel wxpaySign = JSON.parseObject(response.getWxPaySign(), WxPaySignModel.class);
                // WeChatPay is handed the loading dialog that submit() opened.
                new WeChatPay(this, weixinDlg).wxPayRequest("1", wxpaySign);
            }
            else{
                weixinDlg.dismiss();
                toast("微信支付失败");
            }
        } else if (StringUtils.equals(rechargePlatForm, "2")) {//微信下单没有返回充值记录
            weixinDlg.dismiss();
            toast("微信支付失败");
        } else if (rechargeRecordID.length() > 0 && StringUtils.equals(rechargePlatForm, "4")) {//银行
            Intent intent = new Intent();
            intent.putExtra("orderID", orderID);
            intent.putExtra("type", "1");
            intent.putExtra("rechargeRecordID", rechargeRecordID);
            intent.putExtra("payType", "7");
            intent.putExtra("amount", "" + paybalance);
            intent.putExtra("name", "支付运费和关税");
            intent.putExtra("flag", "3");
            intent.setClass(this, PayinBankActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onSubmitError(String message) {
        if(weixinDlg != null){
            weixinDlg.dismiss();
        }
        toast("支付失败");
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(weixinDlg != null){
            weixinDlg.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(weixinDlg != null){
            weixinDlg.dismiss();
        }
    }

    @Override
    public void callbackclient() {
        setResult(RESULT_OK);
        finish();
    }
}
