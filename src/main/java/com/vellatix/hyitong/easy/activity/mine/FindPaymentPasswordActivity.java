/*
 * Resets the member's payment password after an SMS check. getCode makes a random code on the
 * device, keeps it in mCodeNum and asks the presenter to text it as the message contents to the
 * bound phone. onGetSuccess sets codeSent and starts a 60-second lockout. submit compares the
 * typed code with mCodeNum, checks the new password and posts MemberID, Mobile and Password;
 * onFindSuccess records that a pay password is now set.
 */
package com.vellatix.hyitong.easy.activity.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.mine.FindPaymentPasswordPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.mine.FindPaymentPasswordView;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.view.NumberHelper;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回支付密码: a code is sent by SMS to the bound phone (Pref PHONE / MOBILECTRYCODE) and checked
 * here, as on the other code screens; then the new pay password is set.
 */
public class FindPaymentPasswordActivity extends BaseActivity implements View.OnClickListener, FindPaymentPasswordView {

    private LinearLayout mLinGoBack;
    private TextView mTitle;
    private TextView mPhone;
    private EditText mETCode, mETPwd01, mETPwd02;
    private TextView mTxtGetCode;
    private Button mBtnSubmit;

    /**
     * phone and scode are read once in initData from Pref; scode is the country calling code.
     */
    private String phone;
    private String scode;
    /**
     * The code made by the most recent getCode call; each new request replaces it, so only the
     * latest SMS code matches.
     */
    private String mCodeNum;
    /**
     * Set only when the server reports the SMS as sent, so a failed send keeps submit blocked.
     */
    private boolean codeSent = false;
    private TimeCount timeCount;
    private FindPaymentPasswordPresenterImp presenterImp;

    @Override
    public int getLayoutId() {
        return R.layout.find_payment_password_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle = (TextView) findViewById(R.id.title_name);
        mPhone = (TextView) findViewById(R.id.tv_phone);
        mETCode = (EditText) findViewById(R.id.ET_code);
        mTxtGetCode = (TextView) findViewById(R.id.Txt_getCode);
        mETPwd01 = (EditText) findViewById(R.id.ET_newPwd01);
        mETPwd02 = (EditText) findViewById(R.id.ET_newPwd02);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    protected void initData() {
        mTitle.setText("找回支付密码");
        timeCount = new TimeCount(60000, 1000);
        phone = Pref.getString(this, "PHONE", "");
        // With no stored country code, 86 is used.
        scode = Pref.getString(this, "MOBILECTRYCODE", "86");
        mPhone.setText("验证码将发送至：" + phone);
    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
        mTxtGetCode.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        presenterImp = new FindPaymentPasswordPresenterImp(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.Txt_getCode:
                getCode();
                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void getCode() {
        if (StringUtils.isBlank(phone)) {
            toast("您尚未绑定手机号!");
            return;
        }
        // A new code is made before the send result is known; if the send fails, codeSent stays
        // false, so this code is never accepted.
        mCodeNum = String.valueOf(NumberHelper.ranDomNum());
        JSONObject obj = new JSONObject();
        try {
            obj.put("smsType", "1");
            // The number is sent with its country code prefixed: scode "86" and phone
            // "13800000000" give "8613800000000"; countryType is "1" only for 86 and "2" for every
            // other code.
            obj.put("mobile", scode + phone);
            obj.put("countryType", "86".equals(scode) ? "1" : "2");
            obj.put("contents", mCodeNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        presenterImp.getCode(obj.toString());
    }

    private void submit() {
        String code = mETCode.getText().toString().trim();
        // Unlike the code, the passwords are not trimmed, so spaces count towards the 6 to 18
        // character limit.
        String pwd = mETPwd01.getText().toString();
        String confirm = mETPwd02.getText().toString();
        // The checks run in order and stop at the first failure; for example, a correct code with
        // the passwords "123456" and "123457" reaches the last check and shows the mismatch toast.
        if (!codeSent) {
            toast(R.string.codeError);
        } else if (!StringUtils.equals(mCodeNum, code)) {
            toast(R.string.codeInError);
        } else if (TextUtils.isEmpty(pwd)) {
            toast(R.string.newPasswordError);
        } else if (pwd.length() < 6) {
            toast(R.string.passwordError);
        } else if (pwd.length() > 18) {
            toast(R.string.passwordErrorM);
        } else if (TextUtils.isEmpty(confirm)) {
            toast(R.string.okPasswordError);
        } else if (!pwd.equals(confirm)) {
            toast(R.string.equalsNewPasswordError);
        } else {
            JSONObject obj = new JSONObject();
            try {
                obj.put("MemberID", memberId);
                obj.put("Mobile", phone);
                obj.put("Password", pwd);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            presenterImp.findPaymentPwd(obj.toString());
        }
    }

    @Override
    public void onGetSuccess(ResponseModel result) {
        if ("0".equals(result.getResultCode())) {
            toast("短信已发送!");
            codeSent = true;
            mTxtGetCode.setEnabled(false);
            timeCount.start();
        } else {
            toast("抱歉，短信发送失败!请重试!");
        }
    }

    @Override
    public void onGetError(String msg) {
        ToastUtil.showShort(this, "网络错误");
    }

    @Override
    public void onFindSuccess(ResponseModel result) {
        if ("0".equals(result.getStatus())) {
            // Saves a marker under PAY_PASSWORD to note that a pay password now exists; the
            // password itself is not saved.
            Pref.putString(this, "PAY_PASSWORD", "PAY_PASSWORD");
            toast("支付密码设置成功！");
            finish();
        } else {
            toast("设置失败");
        }
    }

    @Override
    public void onFindError(String msg) {
        ToastUtil.showShort(this, "网络错误");
    }

    @Override
    protected void onDestroy() {
        // Cancels the lockout timer so that its ticks stop touching views after destroy.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mTxtGetCode.setText("重新获取");
            mTxtGetCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTxtGetCode.setText("剩余（" + millisUntilFinished / 1000 + "秒）");
        }
    }
}
