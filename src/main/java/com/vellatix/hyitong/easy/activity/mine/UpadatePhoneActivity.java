/*
 * Lets a logged-in member replace their stored phone number by proving they control the new one
 * with an SMS code. The new number is validated, a code is generated locally, the presenter checks
 * whether the number is already registered, and only an unregistered number triggers the SMS
 * request carrying that code. A successful send records the number in mRegNum and starts a
 * 60-second resend lockout. Submit then compares the typed number and code with these saved values
 * before asking the presenter to change the number. A success status saves the new number and
 * calling code to preferences.
 */
package com.vellatix.hyitong.easy.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.login.SelectCountryActivity;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.mine.UpadatePhonePresenterImp;
import com.vellatix.hyitong.easy.mvp.view.mine.UpadatePhoneView;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.StringUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.view.NumberHelper;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class UpadatePhoneActivity extends BaseActivity implements View.OnClickListener, UpadatePhoneView {
    private LinearLayout mLinGoBack;// 返回键

    private TextView mTitle;

    private TextView old_phone;

    private EditText mETPhone; // 修改后手机号
    private EditText mETCode;

    private LinearLayout mLLSubmit;
    private TextView mTxtgetCode; // 修改时发送验证码

    private String HIDE_CODE = "9527";
    private String memberID;
    /**
     * Kept in step with scode: "1" when scode is exactly "86", otherwise "2"; it is sent as
     * countryType in the SMS request.
     */
    private String countryType = "1";// 国家类型(1-中国,2-其它国家)
    private String changePhone;
    private String oldPhone = "";
    private String scode = "86";
    /**
     * Picks the phone validation rule in submit and getVerificationCode: "1" uses
     * StringUtil.isMobile, "2" needs exactly 10 characters, and any other value, including the
     * empty string set in initData, needs at least 7.
     */
    private String mCcode = "1";

    private TimeCount timeCount;

    private UpadatePhonePresenterImp presenterImp;
    private TextView mCountryCode;
    /**
     * Code generated on the device, sent inside the SMS request and later compared with the typed
     * code in submit; each send request replaces it.
     */
    private String mCodeNum = "";
    /**
     * Number the last successful SMS was sent to; it stays null until onGetSuccess, so submit
     * fails until a code has actually been sent.
     */
    private String mRegNum;

    @Override
    public int getLayoutId() {
        return R.layout.upadate_phone_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle = (TextView) findViewById(R.id.title_name);

        old_phone = (TextView) findViewById(R.id.old_phone);
        mETPhone = (EditText) findViewById(R.id.update_ET_phone);
        mETCode = (EditText) findViewById(R.id.update_ET_code);
        mLLSubmit = (LinearLayout) findViewById(R.id.LL_submit);
        mTxtgetCode = (TextView) findViewById(R.id.update_Txt_getCode);
        mCountryCode = (TextView) findViewById(R.id.country_code);
    }

    @Override
    protected void initData() {
        // 60000 ms total with 1000 ms ticks; it is started only after a successful send and
        // cancelled in onDestroy.
        timeCount = new TimeCount(60000, 1000);
        mTitle.setText("更换手机号");
        memberID = Pref.getString(this, "MEMBERID", null);
        oldPhone = Pref.getString(this, "PHONE", null);
        scode = Pref.getString(this, "MOBILECTRYCODE", null);
        // If the saved calling code is missing, "86".equals(null) is false, so the number is
        // treated as non-"86" and the length-based rules apply.
        if ("86".equals(scode)) {
            countryType = "1";
        } else {
            countryType = "2";
            mCcode = "";
        }

        old_phone.setText("当前手机号为：" + oldPhone);
        mCountryCode.setText("+" + scode);
    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
        mLLSubmit.setOnClickListener(this);
        mTxtgetCode.setOnClickListener(this);
        mCountryCode.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        presenterImp = new UpadatePhonePresenterImp(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result is handled, and 201 is the request code used when opening
        // SelectCountryActivity in onClick.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 201:
                    scode = data.getStringExtra("scode");
                    mCcode = data.getStringExtra("ccode");
                    if("86".equals(scode)){
                        countryType = "1";
                    }else {
                        countryType = "2";
                    }
                    // The label removes every "00" from the code, but scode keeps its raw value
                    // for the request and the saved preference.
                    mCountryCode.setText("+" + scode.replace("00",""));
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.update_Txt_getCode: // 获取验证码
                getVerificationCode();
                break;
            case R.id.LL_submit: // 提交
                submit();
                break;
            case R.id.country_code: // 选择国家
                Intent intent = new Intent();
                intent.setClass(this, SelectCountryActivity.class);
                startActivityForResult(intent, 201);
                break;
        }
    }

    /**
     * Checks run in order and each failure shows a toast and returns: number format, number equal
     * to the one the code was sent to, then typed code equal to the generated code.
     */
    private void submit() {
        String phone = mETPhone.getText().toString().trim();
        String code = mETCode.getText().toString().trim();
        if (StringUtils.isBlank(phone)) {
            ToastUtil.showShort(this, "请输入手机号");
            return;
        } else {
            if ("1".equals(mCcode)) {
                if (!StringUtil.isMobile(phone)) {
                    ToastUtil.showShort(this, R.string.phoneInError1);
                    return;
                }
            } else if ("2".equals(mCcode)) {
                if (phone.length() != 10) {
                    ToastUtil.showShort(this, R.string.phoneInError1);
                    return;
                }
            } else {

                if (phone.length() < 7) {
                    ToastUtil.showShort(this, R.string.phoneInError1);
                    return;
                }
            }
        }
        // Stops a user who got a code for one number from typing a different number before
        // submitting.
        if (StringUtils.isBlank(mRegNum)) {
            ToastUtil.showShort(this, R.string.codeError);
            return;
        } else if (!mRegNum.equals(phone)) {
            ToastUtil.showShort(this, R.string.phoneAndCodeError);
            return;
        }
        if (StringUtils.isBlank(mCodeNum) || StringUtils.isBlank(code)) {
            ToastUtil.showShort(this, R.string.codeInError);
            return;
        } else {
            // The code is checked on the device against mCodeNum, not by the server.
            if (!mCodeNum.equals(code)) {
                ToastUtil.showShort(this, R.string.codeInError);
                return;
            }
        }
        // The presenter answers through onChangeSuccess or onChangeError.
        presenterImp.changeMobile(memberID, phone, scode);

    }

    // 获取验证码
    private void getVerificationCode() {
        // Stored in a field so getContent and onGetSuccess use the same number after the
        // asynchronous check returns.
        changePhone = mETPhone.getText().toString().trim();
        if (StringUtils.isBlank(changePhone)) {
            ToastUtil.showShort(this, "请输入手机号");
            return;
        }else {
            if ("1".equals(mCcode)) {
                if (!StringUtil.isMobile(changePhone)) {
                    ToastUtil.showShort(this, R.string.phoneInError1);
                    return;
                }
            } else if ("2".equals(mCcode)) {
                if (changePhone.length() != 10) {
                    ToastUtil.showShort(this, R.string.phoneInError1);
                    return;
                }
            } else {

                if (changePhone.length() < 7) {
                    ToastUtil.showShort(this, R.string.phoneInError1);
                    return;
                }
            }

        }
        // The current number is rejected before any network call; for example, re-entering the
        // saved PHONE value only shows a toast.
        if (changePhone.equals(oldPhone)) {
            ToastUtil.showShort(this, "手机号已存在！");
            return;
        } else {
            // A new code is made before the availability check, so even a check that finds the
            // number taken replaces the previous code.
            mCodeNum = String.valueOf(NumberHelper.ranDomNum());
            presenterImp.checkMobile(changePhone);
        }

    }

    /**
     * 修改手机号成功
     */
    @Override
    public void onChangeSuccess(ResponseModel model) {
        try {
            if ("0".equals(model.getStatus())) {
                // mRegNum is saved rather than the field text, since submit already required the
                // two to match.
                Pref.putString(this, "PHONE", mRegNum);
                Pref.putString(this, "MOBILECTRYCODE", scode);
                ToastUtil.showShort(this, "恭喜您，已成功更换手机号！下次可用手机号登录哟");
                finish();
            } else if ("1".equals(model.getStatus())) {
                ToastUtil.showShort(this, "更换失败！");
            } else if ("2".equals(model.getStatus())) {
                ToastUtil.showShort(this, "抱歉，此手机号已注册！");
            }
        } catch (Exception e) { }
    }

    /**
     * 修改手机号失败
     */
    @Override
    public void onChangeError(String message) {

    }

    /**
     * 检查手机号是否存在 - 成功
     */
    @Override
    public void onCheckSuccess(ResponseModel model) {
        try {
            // Status "0" means taken and stops here; only "1" goes on to request the SMS.
            if ("0".equals(model.getStatus())) { // 手机号已存在
                ToastUtil.showShort(this, "抱歉，此手机号已注册！");
            } else if ("1".equals(model.getStatus())) { // 手机号不存在
                presenterImp.getCode(getContent());
            }
        } catch (Exception e) { }
    }

    /**
     * Builds the SMS request body. A JSONException is only printed, so the fields put before it
     * are still returned.
     */
    private String getContent() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("smsType", 1);
            // The calling code is prefixed directly, e.g. scode "86" and number "13800000000" give
            // "8613800000000".
            obj.put("mobile", scode + changePhone);
            obj.put("countryType", countryType);
            obj.put("contents", mCodeNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * 检查手机号是否存在失败
     */
    @Override
    public void onCheckError(String message) {

    }

    /**
     * 获取验证码 - 成功
     */
    @Override
    public void onGetSuccess(ResponseModel model) {
        try {
            // This response is read from getResultCode, while the check and change responses use
            // getStatus.
            if ("0".equals(model.getResultCode())) {
                toast("短信已发送呦!");
                // From here on submit accepts only this number, and the button stays disabled
                // until the timer's onFinish.
                mRegNum = changePhone;
                mTxtgetCode.setEnabled(false);
                timeCount.start();// 开始计时
            } else if ("1".equals(model.getResultCode())) {
                toast("抱歉，短信发送失败!请重试！");
            } else if ("2".equals(model.getResultCode())) {
                toast("抱歉，手机号码错误！请输入正确的电话号码！");
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取验证码 - 失败
     */
    @Override
    public void onGetError(String message) {

    }

    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    // 定义一个计时器类 TimeCount 继承 CountDownTimer
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            mTxtgetCode.setText("重新获取");
            mTxtgetCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division rounds down, so a tick with 59999 ms left shows 59.
            String msg = "剩余（" + millisUntilFinished / 1000 + "秒）";
            mTxtgetCode.setText(msg);
        }
    }
}
