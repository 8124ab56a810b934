/*
 * Collects the card holder, card number, bank and amount for a bank balance request, and sends
 * them once the pay password is verified. initEventAndData creates the presenter and loads the
 * bank list into bankInfos. When no pay-password flag is cached in Pref, it also asks the server
 * whether one is set. submit validates the form, serialises an AccountModel into withDrawalInfo
 * and opens the password dialog. The dialog's save button calls checkPassword, and onCheckSuccess
 * sends withDrawalInfo and then clears it. Picking a saved account through GetAccountActivity
 * fills history_model and mAID, and the account id is sent only while the form still matches that
 * account.
 */
package com.vellatix.hyitong.easy.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.mine.BankBaseAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.AccountModel;
import com.vellatix.hyitong.easy.model.BankInfoModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.mine.PresentUnionPayInfoPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.mine.PresentUnionPayInfoView;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.DipUtil;
import com.vellatix.hyitong.easy.utils.JsonUtil;
import com.vellatix.hyitong.easy.utils.MaxLengthWatcher;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.StringUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 余额申请(银联)
 */
public class PresentUnionPayInfoActivity extends BaseActivity implements View.OnClickListener, PresentUnionPayInfoView {

    private LinearLayout mLinGoBack;                            //返回按钮

    private TextView mTitle;                                    //标题


    private EditText mAccountName;                              //持卡人

    private EditText mCardAccount;                              //卡号

    private TextView mcardName;                               //银行

    private EditText mWithDrawalsMoney;                         //提现金额

    private TextView mMybalance;                                //可用余额

    private ImageView mInfoImg;                                 //选择已有账户

    private Button mBtnSubmit;                                  //确认


    private PresentUnionPayInfoPresenterImp presenterImp;
    /**
     * Snapshots of the form fields, taken at the start of each submit call.
     */
    private String accountName;
    private String cardAccount;
    private String cardName;
    private String inputAmount;
    /**
     * JSON of the pending request, built by submit and consumed by onCheckSuccess; null means
     * nothing is waiting to be sent.
     */
    private String withDrawalInfo;
    /**
     * Holds the Pref flag stored under PAY_PASSWORD, not a typed password. onisHasSuccess writes
     * either a marker or an empty string there.
     */
    private String payPassword;
    /**
     * Created by dialogPassword and dismissed in the submit callbacks, which can only run after
     * this dialog has been shown.
     */
    private Dialog dialogNote;
    /**
     * Stays null until onLoadListSuccess parses the list; taps on the bank field are ignored while
     * it is null.
     */
    private List<BankInfoModel> bankInfos;
    /**
     * Id of the saved account picked from GetAccountActivity; empty until one is picked.
     */
    private String mAID="";
    private Dialog dialogWh;
    /**
     * Both strings come from the Intent extras set by PutforwardOrTransferaccountsActivity;
     * canWithdrawAmount is the upper bound in submit.
     */
    private String amount ="";
    private String canWithdrawAmount="";
    private AccountModel history_model=null; //站内查到的

    @Override
    public int getLayoutId() {
        return R.layout.present_unionpay_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle = (TextView) findViewById(R.id.title_name);
        mAccountName = (EditText) findViewById(R.id.accountName);
        mCardAccount = (EditText) findViewById(R.id.cardAccount);
        mcardName = (TextView) findViewById(R.id.cardName);
        mWithDrawalsMoney = (EditText) findViewById(R.id.withDrawalsMoney);
        mMybalance = (TextView) findViewById(R.id.mybalance);
        mInfoImg = (ImageView) findViewById(R.id.infoImg);
        mBtnSubmit = (Button) findViewById(R.id.submitBtn);
        mAccountName.addTextChangedListener(new MaxLengthWatcher(mAccountName, 40));
    }

    @Override
    protected void initData() {
        mTitle.setText("余额申请");
        payPassword = Pref.getString(this,"PAY_PASSWORD","");
        amount = getIntent().getStringExtra("amount");
        canWithdrawAmount =getIntent().getStringExtra("canWithdrawAmount");
        CommonUtil.bankCardNumAddSpace(mCardAccount);       //银行卡号每4位加一个空格
        CommonUtil.checkMoneyToDouble(mWithDrawalsMoney);   //提现钱只可输入两位小数
        // Prefills the amount that the previous screen already checked against the balance.
        mWithDrawalsMoney.setText(amount);
        mMybalance.setText(canWithdrawAmount);                                //可用余额
    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
        mcardName.setOnClickListener(this);
        mInfoImg.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        presenterImp  = new PresentUnionPayInfoPresenterImp(this);
        presenterImp.loadBackList();                            //加载银行列表
        // The server is queried only when no flag is cached, and onisHasSuccess caches the answer
        // for later visits.
        if(payPassword==null||StringUtils.isBlank(payPassword)){
            presenterImp.isHasPassword(memberId);               //判断是否设置支付密码
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode){
                // 201 is the request code used for GetAccountActivity in onClick; its "info" extra
                // is a JSON AccountModel whose fields fill the form. No other request code is read
                // here, so after the password setup screen (202) returns, the next submit re-reads
                // the Pref flag instead.
                case 201:
                    String info = data.getStringExtra("info");
                    if(StringUtils.isNotBlank(info)){
                            history_model= JSON.parseObject(info, AccountModel.class);
                            mAID=history_model.getMaid();
                            mAccountName.setText(history_model.getCardHolder());
                            mCardAccount.setText(history_model.getCardNumber());
                            mcardName.setText(history_model.getBankName());
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_bar_back:         //返回
                finish();
                break;
            case R.id.cardName:
                if(bankInfos != null){
                    // The bank picker opens only when CommonUtil.isFastDoubleClick(2) does not
                    // report a repeat tap.
                    if(!CommonUtil.isFastDoubleClick(2)){
                        seleteBank();                //银行列表
                    }
                }
                break;
            case R.id.infoImg:                  //选择已有账户
                Intent intent=new Intent();
                intent.setClass(this, GetAccountActivity.class);
                startActivityForResult(intent, 201);
                break;
            case R.id.submitBtn:                //确认
                if(!CommonUtil.isFastDoubleClick(2)){
                    submit();
                }
                break;
        }
    }

    /**
     * 提交
     */
    private void submit(){
        // Starts true and is cleared if holder, card number or bank differ from the saved account,
        // so an edited card is sent without its maid. With no saved account it stays true and the
        // empty mAID is set.
        boolean issetMaid = true;     //是否用站内查到的
        accountName = mAccountName.getText().toString().trim();
        // Spaces are stripped because bankCardNumAddSpace inserts them for display. For example,
        // "6222 0212 3456" becomes "622202123456", whose 12 digits pass the 10-digit minimum
        // below.
        cardAccount = mCardAccount.getText().toString().replace(" ","");
        cardName    = mcardName.getText().toString().trim();
        inputAmount = mWithDrawalsMoney.getText().toString().trim();

        if(history_model != null&&!accountName.equals(history_model.getCardHolder())){
            issetMaid = false;
        }
        if(history_model != null&&!cardAccount.equals(history_model.getCardNumber())){
            issetMaid = false;
        }
        if(history_model != null&&!cardName.equals(history_model.getBankName())){
            issetMaid = false;
        }

        // The first failing check shows its toast and stops the submission. With a balance of
        // "50", an amount of "60" fails the balance check, "10" fails the more-than-10 rule, and
        // "10.01" passes on to the card checks.
        if(StringUtils.isBlank(inputAmount) ){
            ToastUtil.showShort(this, "请输入金额");
        }else if(Float.valueOf(inputAmount)>Float.valueOf(canWithdrawAmount)){
            ToastUtil.showShort(this, "申请金额必须小于可用金额");
        }else if(Float.valueOf(inputAmount)<=10){
            ToastUtil.showShort(this, "金额超过10元可余额申请!");
        }else if(StringUtils.isBlank(accountName)){
            ToastUtil.showShort(this, "请输入持卡人");
        }else if(StringUtils.isBlank(cardAccount)){
            ToastUtil.showShort(this, "请输入卡号");
        }else if(cardAccount.length()<10){
            ToastUtil.showShort(this, "卡号最少10位数");
        }else if(StringUtils.isBlank(cardName)){
            ToastUtil.showShort(this, "请选择银行");

        }else{
            // The flag is re-read with a null default. A blank value sends the user to
            // SettingPasswordActivity in "pay" mode instead of opening the password dialog.
            payPassword = Pref.getString(this,"PAY_PASSWORD",null);
            if(StringUtils.isBlank(payPassword)){
                Intent intent=new Intent(this, SettingPasswordActivity.class);
                intent.putExtra("type","pay");
                startActivityForResult(intent, 202);
            }else{
                cardAccount = StringUtil.removeBlankString(cardAccount);
                AccountModel info = new AccountModel();
                info.setMemberId(memberId);
                info.setAmount(inputAmount);
                info.setType("1");
                if(issetMaid){
                    info.setMaid(mAID);
                }
                info.setCardHolder(accountName);
                info.setCardNumber(cardAccount);
                info.setBankName(cardName);
                info.setComments("Android");
                // The request is only stored here; it goes out from onCheckSuccess after the
                // server accepts the password.
                withDrawalInfo = JSON.toJSONString(info);
                dialogPassword();
            }
        }
    }

    /**
     * 支付密码弹框
     */
    private void dialogPassword(){
        dialogNote = DailogUtil.CommonDialog(this, R.layout.input_password_layout);
        final EditText mEdit = (EditText) dialogNote.findViewById(R.id.edit_password);
        mEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        Button Cancel = (Button) dialogNote.findViewById(R.id.del_per_dia_cancel);
        dialogNote.show();
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogNote.dismiss();
            }
        });
        Button save = (Button) dialogNote.findViewById(R.id.del_per_dia_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = mEdit.getText().toString();
                if ( StringUtils.isBlank(password)) {
                    toast("密码不能为空");
                }else{
                    // The dialog stays open while the check runs; the result arrives in
                    // onCheckSuccess or onCheckError.
                    presenterImp.checkPassword(memberId, password);
                }
            }
        });
    }

    /**
     * 选择银行
     */
    private void seleteBank(){
        View viewWh = View.inflate(this, R.layout.bank_list_layout, null);
        ListView listView = (ListView) viewWh.findViewById(R.id.dialog_listview_LV);
        final BankBaseAdapter adapter = new BankBaseAdapter(this, bankInfos);
        listView.setAdapter(adapter);
        dialogWh = new Dialog(this, R.style.common_dialog);
        dialogWh.setContentView(viewWh);
        dialogWh.setCanceledOnTouchOutside(true);
        dialogWh.show();
        ViewGroup.LayoutParams para;
        para = viewWh.getLayoutParams();
        // With more than 10 banks, the list view is fixed at 451dp so it scrolls inside the
        // dialog; with 10 or fewer, the layout's own height is kept.
        if(bankInfos.size()>10){
            para.height = DipUtil.dip2px(this, 451);
            viewWh.setLayoutParams(para);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the bank name is copied into the form.
                BankInfoModel model= (BankInfoModel) adapter.getItem(position);
                mcardName.setText(model.getBankName());
                dialogWh.dismiss();
            }
        });
    }

    @Override
    public void onLoadListSuccess(String info) {
        try {
            // If parsing fails, bankInfos keeps its earlier value, which is null on first load, so
            // the bank picker stays disabled.
            bankInfos=JSON.parseArray(info, BankInfoModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadListError(String message) {

    }

    @Override
    public void onisHasSuccess(String response) {
        try {
            String status = JsonUtil.getJsonValue(response, "Status");
            // Status "1" stores a non-blank marker and "0" clears it. Any other status leaves the
            // cached flag unchanged.
            if(StringUtils.equals("1",status)){
                Pref.putString(this,"PAY_PASSWORD","PAY_PASSWORD");
            }else if(StringUtils.equals("0",status)){
                Pref.putString(this,"PAY_PASSWORD","");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onisHasError(String message) {

    }

    @Override
    public void onCheckSuccess(String response) {
        try {
            String status = JsonUtil.getJsonValue(response, "Status");
            // Status "0" means the password matched. The pending JSON is nulled after sending, so
            // tapping save again only re-checks the password and submits nothing.
            if(StringUtils.equals("0",status)){
                if(withDrawalInfo != null){
                    presenterImp.submit(withDrawalInfo);
                    withDrawalInfo = null;
                }
            }else{
                ToastUtil.showShort(this,"密码错误");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onCheckError(String message) {
        ToastUtil.showShort(this,"密码错误");
    }

    @Override
    public void onSubmitSuccess(String response) {
        try {
            // The dialog is dismissed before parsing, so it closes whatever the outcome.
            dialogNote.dismiss();
            ResponseModel res = JSON.parseObject(response,ResponseModel.class);
            // ResultCode "0" opens the success screen in "bank" mode and closes this one.
            // Otherwise the server's message is shown and the form stays open for another try.
            if("0".equals(res.getResultCode())){
                Intent intent=new Intent();
                intent.putExtra("type","bank");
                intent.setClass(this, WithdrawlsSuccessActivity.class);
                startActivity(intent);
                finish();
            }else{
                ToastUtil.showShort(this,""+res.getResultMsg());
            }
        } catch (Exception e) {
            ToastUtil.showShort(this,"余额申请失败");
        }
    }

    @Override
    public void onSubmitError(String message) {
        dialogNote.dismiss();
        ToastUtil.showShort(this,"网络错误");
    }
}
