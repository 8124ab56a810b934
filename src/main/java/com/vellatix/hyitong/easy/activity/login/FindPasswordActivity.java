/*
 * Resets a forgotten login password in two steps through UserLogPresenterImp. getCode checks the
 * email and asks the server to mail a code. onSmstouserSuccess records which email the code went
 * to and starts a 60-second timer before the code can be requested again. submit then checks the
 * form and sends the email, the code and both passwords; onSuccessMessage reads the server's
 * status. mMailNum, written only after a successful send, ties the submitted email to the one that
 * actually got a code.
 */
package com.vellatix.hyitong.easy.activity.login;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.UserModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.login.UserLogPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.login.UserLoginView;
import com.vellatix.hyitong.easy.utils.DailogUtil;

import org.apache.commons.lang3.StringUtils;

import java.util.regex.Pattern;

/**
 * 找回密码: a verification code is mailed to the account's email (GetMailVerifyCode); the email,
 * that code and the new password then go to RetrievePwd, which checks the code.
 */
public class FindPasswordActivity extends BaseActivity implements View.OnClickListener, UserLoginView {

    private LinearLayout menu_bar_back;
    private TextView title_name;
    private EditText ET_email, ET_code, ET_pwd, ET_pwd2;
    private TextView Txt_getCode;
    private Button btn_submit;
    private UserLogPresenterImp mUserLogPresenter;
    private TimeCount time;
    private Dialog dlg;
    private String mMailNum; // 验证码已发送到的邮箱
    private String mPendingMail; // 正在请求验证码的邮箱

    @Override
    public int getLayoutId() {
        return R.layout.find_password_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        menu_bar_back = (LinearLayout) findViewById(R.id.menu_bar_back);
        title_name = (TextView) findViewById(R.id.title_name);
        ET_email = (EditText) findViewById(R.id.ET_email);
        ET_code = (EditText) findViewById(R.id.ET_code);
        ET_pwd = (EditText) findViewById(R.id.ET_pwd);
        ET_pwd2 = (EditText) findViewById(R.id.ET_pwd2);
        Txt_getCode = (TextView) findViewById(R.id.Txt_getCode);
        btn_submit = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    protected void initData() {
        title_name.setText("找回密码");
        // Counts down 60 seconds, ticking every second; it is only started after the server
        // confirms that the mail was sent.
        time = new TimeCount(60 * 1000, 1000);
    }

    @Override
    protected void initListener() {
        menu_bar_back.setOnClickListener(this);
        Txt_getCode.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        mUserLogPresenter = new UserLogPresenterImp(this);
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

    private boolean checkEmail(String email) {
        if (StringUtils.isBlank(email)) {
            toast("请输入邮箱");
            return false;
        }
        if (!Pattern.matches("^[a-zA-Z0-9_\\-\\.]+@([a-zA-Z0-9\\-]+\\.)+[a-zA-Z]{2,}$", email)) {
            toast("邮箱格式不正确");
            return false;
        }
        return true;
    }

    private void getCode() {
        String email = ET_email.getText().toString().trim();
        if (checkEmail(email)) {
            // The email is only remembered as pending here; it becomes mMailNum after the server
            // reports success, so a failed or rejected request never unlocks submit. If the code
            // is requested again before a reply arrives, the email asked for last is the one
            // recorded.
            mPendingMail = email;
            mUserLogPresenter.sendEmail(email);
        }
    }

    private void submit() {
        String email = ET_email.getText().toString().trim();
        String code = ET_code.getText().toString().trim();
        String pwd = ET_pwd.getText().toString().trim();
        String pwd2 = ET_pwd2.getText().toString().trim();
        if (!checkEmail(email)) {
            return;
        }
        // The checks run in order and stop at the first failure. There must be a code sent, sent
        // to this same email, a code entered, and a password of 6 to 18 characters after trimming
        // that matches the confirmation; for example, "abc12" fails the length check.
        if (StringUtils.isBlank(mMailNum)) {
            toast(R.string.codeError);
        } else if (!StringUtils.equals(mMailNum, email)) {
            toast("邮箱与获取验证码的邮箱不符，请重新输入");
        } else if (StringUtils.isBlank(code)) {
            toast(R.string.codeInError);
        } else if (StringUtils.isBlank(pwd)) {
            toast(R.string.inPasswordError);
        } else if (pwd.length() < 6) {
            toast(R.string.passwordError);
        } else if (pwd.length() > 18) {
            toast(R.string.passwordErrorM);
        } else if (!pwd.equals(pwd2)) {
            toast(R.string.equalsNewPasswordError);
        } else {
            // The loading dialog is kept so that onSuccessMessage or loadDataError can dismiss it.
            dlg = DailogUtil.showLoadingDialog(this, "提交中...");
            mUserLogPresenter.onGetFindPwd(email, code, pwd, pwd2);
        }
    }

    /**
     * 验证码邮件的发送结果
     */
    @Override
    public void onSmstouserSuccess(String message) {
        try {
            UserModel res = JSON.parseObject(message, UserModel.class);
            if ("0".equals(res.getStatus())) {
                toast("验证码已发送至您的邮箱");
                // Only now does the pending email count as verified-to-send; the get-code view
                // stays disabled until the timer's onFinish runs.
                mMailNum = mPendingMail;
                Txt_getCode.setEnabled(false);
                time.start();
            } else {
                toast("抱歉，此邮箱未绑定账号!");
            }
        } catch (Exception e) {
            // A reply that cannot be parsed is only printed: no toast is shown and the timer does
            // not start.
            e.printStackTrace();
        }
    }

    /**
     * 重置密码的结果
     */
    @Override
    public void onSuccessMessage(String message) {
        if (dlg != null) {
            dlg.dismiss();
        }
        try {
            UserModel res = JSON.parseObject(message, UserModel.class);
            if ("0".equals(res.getStatus())) {
                toast("密码重置成功，请登录");
                finish();
            } else if ("1".equals(res.getStatus())) {
                toast(R.string.codeInError);
            } else {
                toast("密码重置失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadDataSuccess(Object tData) {
    }

    /**
     * Dismisses the dialog shown by submit. This path runs without a dialog too (for example when
     * the code request fails), hence the null check.
     */
    @Override
    public void loadDataError(Throwable throwable) {
        if (dlg != null) {
            dlg.dismiss();
        }
        toast("网络错误");
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onRegisterSuccess(String message) {
    }

    @Override
    public void onFailure(Throwable t) {
    }

    @Override
    public void onloginSinaAndWechat(String message) {
    }

    /**
     * Cancels the countdown so that its ticks stop updating views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            Txt_getCode.setText("重新获取");
            Txt_getCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, rounded down: 59,400 ms remaining shows 59.
            Txt_getCode.setText("剩余（" + millisUntilFinished / 1000 + "秒）");
        }
    }
}
