/*
 * Submits a transfer from the current member to the member described by the JSON "uInfo" extra.
 * The screen shows the recipient, prefills the amount from the "putAccount" preference and loads
 * the wallet to display the available amount. If no pay-password marker is stored locally, it asks
 * the server whether one exists. A submit tap compares the amounts and requires a pay password. It
 * then opens a password dialog, and the presenter verifies the password on the server. On success,
 * onCheckSuccess sends the transfer JSON, and onSubmitSuccess opens the result screen.
 */
package com.vellatix.hyitong.easy.activity.mine;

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
import com.bumptech.glide.Glide;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.FinanceAccountModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.model.UserModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.mine.TransferApplicationPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.mine.TransferApplicationView;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.ToastUtil;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>转账申请</p>
 */

public class TransferApplicationActivity extends BaseActivity implements View.OnClickListener, TransferApplicationView {
    private TextView mTitle;    //标题栏
    private LinearLayout mLinGoBack;//返回

    private ImageView mUser_img;
    private TextView mUser_name;
    private TextView mUuser_phone;

    private EditText mTransfer_amount;
    private TextView mAvailable_amount;
    private LinearLayout mLL_submit;

    /**
     * Amount text captured at the submit tap; getContent sends this value even if the field is
     * edited while the password dialog is open.
     */
    private String mAccount;
    private String mAvailableamount;
    private TransferApplicationPresenterImp presenterImp;
    private UserModel info;

    /**
     * Holds the stored marker from preferences, not the real password; only its blankness is
     * tested.
     */
    private String payPassword;
    /**
     * The latest password dialog, replaced on each dialogPassword call and dismissed by the check
     * callbacks.
     */
    private Dialog dialogNote;
    /**
     * Opened in onCheckSuccess and dismissed in onSubmitSuccess or onSubmitError.
     */
    private Dialog loading;
    private boolean mSubmitPending; //本次提交尚未发送

    @Override
    public int getLayoutId() {
        return R.layout.transfer_application_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLinGoBack = findViewById(R.id.menu_bar_back);
        mTitle = findViewById(R.id.title_name);

        mUser_img = findViewById(R.id.user_img);
        mUser_name = findViewById(R.id.user_name);
        mUuser_phone = findViewById(R.id.user_phone);

        mTransfer_amount = findViewById(R.id.ET_transfer_amount);
        mAvailable_amount = findViewById(R.id.tAvailable_amount);
        mLL_submit = findViewById(R.id.LL_submit);
        CommonUtil.checkMoneyToDouble(mTransfer_amount);
    }

    @Override
    protected void initData() {
        mTitle.setText("转账申请");
        // The parsed recipient also supplies TargetMemberID in getContent.
        info = JSON.parseObject(this.getIntent().getStringExtra("uInfo"), UserModel.class);
        // The avatar URL is the image base from Consts joined directly to the avatar path.
        Glide.with(this).load(Consts.getIMG_URL(this) + info.getAvatarPic()).into(mUser_img);
        if (StringUtils.isBlank(info.getMemberNickName())) {
            mUser_name.setText("暂无名称");
        } else {
            mUser_name.setText(info.getMemberNickName());
        }
        mUuser_phone.setText(info.getMobile());
        // The stored amount is prefilled and the cursor is placed after its last character.
        String putAccount = Pref.getString(this, "putAccount", null);
        mTransfer_amount.setText(putAccount);
        mTransfer_amount.setSelection(putAccount.length());

        payPassword = Pref.getString(this, "PAY_PASSWORD", "");
    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
        mLL_submit.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        presenterImp = new TransferApplicationPresenterImp(this);
        presenterImp.loadWallet(memberId);

        // The server is asked only when the local marker is blank. onisHasSuccess then stores the
        // marker or an empty string.
        if (StringUtils.isBlank(payPassword)) {
            presenterImp.isHasPassword(memberId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.LL_submit:
                mAccount = mTransfer_amount.getText().toString().trim();
                mAvailableamount = mAvailable_amount.getText().toString().trim();
                try {
                    // Compared as floats. For example, "150" against an available "100" shows the
                    // limit toast, while "100" against "100" passes because it is not greater. An
                    // empty or non-numeric field throws and returns without a message.
                    if (Float.valueOf(mAccount) > Float.valueOf(mAvailableamount)) {
                        toast("可用金额为" + mAvailableamount);
                        return;
                    }
                } catch (NumberFormatException e) {
                    // 金额为空或格式不正确时不提交
                    return;
                }
                // Read again here because onisHasSuccess or SettingPasswordActivity may have
                // stored the marker since initData ran.
                payPassword = Pref.getString(this, "PAY_PASSWORD", null);
                if (payPassword == null || StringUtils.isBlank(payPassword)) {
                    //type = pay  设置支付密码  type = login 设置登录密码
                    Intent intent=new Intent(this,SettingPasswordActivity.class);
                    intent.putExtra("type","pay");
                    // Opens the pay-password setup under request code 202 instead of asking for
                    // the password.
                    startActivityForResult(intent,202);
                } else {
                    // Armed before the dialog opens. onCheckSuccess submits only while this is set
                    // and then clears it, so repeated verifications from one tap send at most one
                    // transfer.
                    mSubmitPending = true;
                    dialogPassword();
                }
                break;

            default:
                break;

        }
    }

    private void dialogPassword() {
        dialogNote = DailogUtil.CommonDialog(this, R.layout.input_password_layout);
        final EditText mEdit = dialogNote.findViewById(R.id.edit_password);
        mEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        Button Cancel = dialogNote.findViewById(R.id.del_per_dia_cancel);
        dialogNote.show();
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogNote.dismiss();
            }
        });
        Button save = dialogNote.findViewById(R.id.del_per_dia_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String password = mEdit.getText().toString();
                // A blank entry keeps the dialog open with a toast. Otherwise the server check
                // answers through onCheckSuccess or onCheckError.
                if (StringUtils.isBlank(password)) {
                    toast("密码不能为空");
                } else {
                    presenterImp.checkPassword(memberId, password);
                }
            }
        });
    }

    @Override
    public void onLoadSuccess(String info) {
        try {
            FinanceAccountModel data = JSON.parseObject(info, FinanceAccountModel.class);
            // The amount is turned into text and every ".00" is removed, so a value whose text is
            // 120.00 shows as 120, while 120.50 stays unchanged.
            mAvailable_amount.setText((data.getCanWithdrawAmount() + "").replace(".00", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadError(String message) {

    }

    @Override
    public void onisHasSuccess(String response) {
        try {
            ResponseModel responseModel = JSON.parseObject(response, ResponseModel.class);
            // Status "1" means a pay password exists; any other status clears the marker, so the
            // next submit opens the setup screen.
            if ("1".equals(responseModel.getStatus())) {
                //设置过支付密码
                Pref.putString(this, "PAY_PASSWORD", "PAY_PASSWORD");
            } else {
                Pref.putString(this, "PAY_PASSWORD", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onisHasError(String message) {

    }

    @Override
    public void onCheckSuccess(String response) {
        try {
            ResponseModel responseModel = JSON.parseObject(response, ResponseModel.class);
            // Only status "0" proceeds, once per submit tap. The loading dialog opened here is
            // closed in onSubmitSuccess or onSubmitError.
            if ("0".equals(responseModel.getStatus()) && mSubmitPending) {
                mSubmitPending = false;
                // The password dialog closes before the loading dialog opens and the transfer
                // request is sent.
                dialogNote.dismiss();
                //提交
                loading = DailogUtil.showLoadingDialog(this);
                presenterImp.submit(getContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the transfer body. AccountType is fixed at "1", and Amount is the raw text captured
     * at the tap. A JSONException is only logged, and the fields already added are still returned.
     */
    private String getContent() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("MemberID", memberId);
            obj.put("TargetMemberID", info.getMemberID());
            obj.put("AccountType", "1");
            obj.put("Amount", mAccount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public void onCheckError(String message) {
        dialogNote.dismiss();
    }

    @Override
    public void onSubmitSuccess(String response) {
        // The loading dialog is dismissed before the response is parsed, on both the success and
        // failure paths.
        loading.dismiss();
        ResponseModel r = JSON.parseObject(response, ResponseModel.class);
        // Status "0" opens WithdrawlsSuccessActivity with type "haiyitong" and closes this screen.
        // Any other status shows the server's error message.
        if ("0".equals(r.getStatus())) {
            Intent intent = new Intent();
            intent.putExtra("type", "haiyitong");
            intent.setClass(this, WithdrawlsSuccessActivity.class);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showShort(this, "" + r.getErrorMsg());
        }

    }

    @Override
    public void onSubmitError(String message) {
        loading.dismiss();
        ToastUtil.showShort(this, "操作失败");

    }
}
