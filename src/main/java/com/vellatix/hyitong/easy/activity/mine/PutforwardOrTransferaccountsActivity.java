/*
 * First step of a balance request: the user enters an amount, picks the bank route or the hyitong
 * route (checkflag) and is forwarded to the matching detail screen. initEventAndData asks the
 * presenter for today's request count and certification grade. getSuccess turns these into
 * withDrawNum, the number of requests left out of 3, and certGrade. Next runs submitNext's checks,
 * and then submit stores the amount in Pref under putAccount. The hyitong route opens
 * HaiYiTongTransferActivity directly. The bank route first calls checkIsCanDraw, and checkSuccess
 * either shows the server's message or opens PresentUnionPayInfoActivity with the amount and
 * balance.
 */
package com.vellatix.hyitong.easy.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.mine.PutforwardOrTransferaccountsPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.mine.PutforwardOrTransferaccountsView;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 余额类型选择
 */
public class PutforwardOrTransferaccountsActivity extends BaseActivity implements View.OnClickListener,
        PutforwardOrTransferaccountsView {

    private LinearLayout mLinGoBack;                                //返回按钮

    private TextView mTitle;                                        //标题

    private TextView mWithdrawAmount;                               //可提现

    private EditText mAmount;                                       //金额

    private LinearLayout mLLUnionpayCheck;                          //银行提现

    private View mHytView;

    private LinearLayout mLLHytPrompt;                              //实名认证提示

    private TextView mHytPrompt;                                    //实名认证提示

    private LinearLayout mLLPrompt;                                 //金额超过10元提示

    private TextView mWithDrawNum;                                  //当日可申请次数提示

    private LinearLayout  mLLHaiYiTongCheck;                        //海易通提现

    private ImageView mCB_bank;                                     //银行提现复选框

    private ImageView mCB_hyitong;                                  //海易通提现复选框

    private Button mBtnAll;                                         //全部

    private Button mBtnNext;                                        //下一步



    /**
     * Set only to "bank" or "hyitong" by the two option rows; it starts on the bank route.
     */
    private String checkflag="bank";
    private PutforwardOrTransferaccountsPresenterImp presenterImp;
    private String amount;
    /**
     * Read from the "CanWithdrawAmount" extra and passed on to the detail screens as
     * "canWithdrawAmount".
     */
    private String canWithdrawAmount;
    /**
     * Requests left today on the bank route; stays 0, which blocks that route, until getSuccess
     * sets it.
     */
    private int withDrawNum;
    /**
     * Stays 0 until getSuccess runs; while it is 0, Next does nothing on the hyitong route.
     */
    private  int  certGrade = 0;                            //0未认证1已认证
    @Override
    public int getLayoutId() {
        return R.layout.putforward_transferaccounts_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle = (TextView) findViewById(R.id.title_name);
        mWithdrawAmount = (TextView) findViewById(R.id.TV_Withdraw_Amount);
        mAmount = (EditText) findViewById(R.id.ET_Amount);
        mLLUnionpayCheck = (LinearLayout) findViewById(R.id.LL_Unionpay_Check);
        mHytView = findViewById(R.id.hytview);
        mLLHytPrompt = (LinearLayout) findViewById(R.id.LL_hytPrompt);
        mHytPrompt = (TextView) findViewById(R.id.tv_hytPrompt);
        mLLPrompt = (LinearLayout) findViewById(R.id.LL_Prompt);
        mWithDrawNum = (TextView) findViewById(R.id.tv_withDrawNum);
        mLLHaiYiTongCheck = (LinearLayout) findViewById(R.id.LL_HaiYiTong_Check);
        mCB_bank = (ImageView) findViewById(R.id.checkBox_bank);
        mCB_hyitong = (ImageView) findViewById(R.id.checkBox_hyitong);
        mBtnAll = (Button) findViewById(R.id.btn_all);
        mBtnNext = (Button) findViewById(R.id.Btn_Next);
        CommonUtil.checkMoneyToDouble(mAmount);
    }

    @Override
    protected void initData() {
        mTitle.setText("余额申请");
        canWithdrawAmount = getIntent().getStringExtra("CanWithdrawAmount");            //可用余额
        mWithdrawAmount.setText(canWithdrawAmount);
    }

    @Override
    protected void initEventAndData() {
        presenterImp  = new PutforwardOrTransferaccountsPresenterImp(this);
        presenterImp.getDrawNum(memberId);                                              //当日已提现次数,认证
    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
        mLLUnionpayCheck.setOnClickListener(this);
        mLLHaiYiTongCheck.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mBtnAll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_bar_back:                    //返回
                finish();
                break;
            case R.id.LL_Unionpay_Check:                //银行提现复选框
                // The bank route shows the more-than-10 prompt, hides the certification prompt and
                // turns Next red.
                mLLPrompt.setVisibility(View.VISIBLE);
                mLLHytPrompt.setVisibility(View.GONE);
                mHytView.setVisibility(View.VISIBLE);
                mBtnNext.setBackgroundResource(R.drawable.bg_btn_redfillet);
                mCB_hyitong.setImageResource(R.drawable.not_choose);
                mCB_bank.setImageResource(R.drawable.choose_img);
                checkflag = "bank";
                break;
            case R.id.LL_HaiYiTong_Check:               //海易通提现复选框
                mLLHytPrompt.setVisibility(View.VISIBLE);
                mLLPrompt.setVisibility(View.GONE);
                mHytView.setVisibility(View.GONE);
                // The button turns grey only when uncertified; otherwise its background is left as
                // it was.
                if(certGrade==0){
                    mBtnNext.setBackgroundResource(R.drawable.bg_btn_grayfillet);
                }
                mCB_hyitong.setImageResource(R.drawable.choose_img);
                mCB_bank.setImageResource(R.drawable.not_choose);
                checkflag = "hyitong";
                break;
            case R.id.btn_all:                         //全部
                mAmount.setText(canWithdrawAmount);
                // Fills in the whole balance and moves the cursor to the end of the text.
                mAmount.setSelection(mAmount.getText().length());
                break;
            case R.id.Btn_Next:                        //下一步
                // When hyitong is chosen and certGrade is 0, the tap is ignored without any
                // message.
                if("bank".equals(checkflag) ||certGrade !=0){
                      submitNext();
                }
                break;
        }
    }

    /**
     * 下一步
     */
    private void submitNext(){
        amount = mAmount.getText().toString().trim();
        if(amount.isEmpty()){
            ToastUtil.showShort(this,"请输入金额");
        }else if(Float.valueOf(amount)>Float.valueOf(canWithdrawAmount)){
            ToastUtil.showShort(this,"申请金额不能大于余额");
        }else{
            if("bank".equals(checkflag)){
                // The bank route needs strictly more than 10 and at least one request left today:
                // "10" is rejected and "10.5" passes.
                if(Float.valueOf(amount)<=10){
                    ToastUtil.showShort(this, "金额超过10元可余额申请!");
                    return;
                }
                if(Float.valueOf(withDrawNum)<=0){
                    ToastUtil.showShort(this, "当天余额申请次数不可超过3次!");
                    return;
                }
            }else{
                // The hyitong route only needs a positive amount.
                if(Float.valueOf(amount)<=0){
                    ToastUtil.showShort(this, "申请金额必须大于0");
                    return;
                }
            }
            if(checkflag.isEmpty()){
                ToastUtil.showShort(this,"请选择余额申请方式");
            }else{
                submit();
            }
        }
    }

    /**
     * 余额申请
     */
    private void submit(){
        Pref.putString(this,"putAccount",amount);
        if("bank".equals(checkflag)){
            // The answer arrives in checkSuccess, which decides whether to open the bank detail
            // screen.
            presenterImp.checkIsCanDraw();
        }else{
            Intent intent=new Intent();
            intent.putExtra("amount",amount);
            intent.putExtra("canWithdrawAmount",canWithdrawAmount);
            intent.setClass(this, HaiYiTongTransferActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void getSuccess(String info) {
        try {
            JSONObject object = new JSONObject(info);
            int num = object.getInt("withDrawNum");
            certGrade = object.getInt("certGrade");
            // Only 1 shows the authenticated text. certGrade keeps the raw value, however, so any
            // non-zero value enables Next on the hyitong route.
            if(1 == certGrade){
                mHytPrompt.setText(R.string.authenticated);
            }else{
                mHytPrompt.setText(R.string.noauthentication);
            }
            // For example, 1 used today leaves 2, which appears in the prompt; 3 used leaves 0,
            // which blocks the bank route. If parsing fails first, withDrawNum stays 0.
            withDrawNum = 3-num;
            mWithDrawNum.setText("1、金额超过10元可余额申请（今天可余额申请"+ withDrawNum+"次）");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getError(String message) {

    }

    @Override
    public void checkSuccess(String info) {
        try {
            ResponseModel r = JSON.parseObject(info, ResponseModel.class);
            // Status "1" shows the server's ErrorMsg in a dialog and stays here; any other status
            // opens the bank detail screen.
            if("1".equals(r.getStatus())){
                msgDialog(r.getErrorMsg());
            }else{
                Intent intent=new Intent();
                intent.putExtra("amount",amount);
                intent.putExtra("canWithdrawAmount",canWithdrawAmount);
                intent.setClass(this, PresentUnionPayInfoActivity.class);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkError(String message) {

    }

    /**
     * 提示框
     * @param errorMsg
     */
    private  void  msgDialog(String errorMsg){
        // One-button notice dialog; its button only dismisses it.
        View view = View.inflate(this, R.layout.vser_dialog, null);
        TextView vser2 = (TextView) view.findViewById(R.id.vser_note);
        vser2.setText(errorMsg);
        TextView but2 = (TextView) view.findViewById(R.id.vser_button);
        but2.setText("确定");
        final Dialog dialog = new Dialog(this, R.style.common_dialog);
        dialog.setContentView(view);
        dialog.show();
        but2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
