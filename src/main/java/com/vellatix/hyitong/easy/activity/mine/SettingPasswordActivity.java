/*
 * Sets or changes either the login password or the pay password, chosen by the "type" extra. On
 * start the presenter asks the server whether that password already exists. The callback then
 * shows or hides the old-password row, and for the pay case the forgot link, and records the
 * answer in isHasPwd. submit validates the fields locally before calling the matching presenter
 * method. Each result callback parses a ResponseModel and acts on its status string. memberId
 * comes from BaseActivity.
 */
package com.vellatix.hyitong.easy.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.mine.SettingPasswordPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.mine.SettingPasswordView;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.ToastUtil;

/**
 *
 * 设置或修改登录密码、支付密码
 */
public class SettingPasswordActivity extends BaseActivity implements View.OnClickListener, SettingPasswordView {

    private TextView mTitle;           //标题栏
    private LinearLayout mLinGoBack;   //返回
    private LinearLayout LL_oldPwd;
    private EditText oldpwd;       //旧密码
    private EditText newpwd01;     //密码1
    private EditText newpwd02;     //密码2
    private Button btn_save;
    private Button forget_pay_password;
    private SettingPasswordPresenterImp presenterImp;

    /**
     * The value "login" selects the login-password calls. Any other value, including null, uses
     * the pay-password calls.
     */
    private String type;

    /**
     * Stays false until the existence check answers. While false, submit does not ask for the old
     * password.
     */
    private boolean isHasPwd = false;

    @Override
    public int getLayoutId() {
        return R.layout.setting_password_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLinGoBack = findViewById(R.id.menu_bar_back);
        mTitle = findViewById(R.id.title_name);
        LL_oldPwd = findViewById(R.id.LL_oldPwd);
        btn_save = findViewById(R.id.password_bottom);
        forget_pay_password = findViewById(R.id.forget_pay_password);

        oldpwd = findViewById(R.id.ET_oldPwd);
        newpwd01 = findViewById(R.id.ET_newPwd01);
        newpwd02 = findViewById(R.id.ET_newPwd02);
    }

    @Override
    protected void initData() {
        type = this.getIntent().getStringExtra("type");

    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        forget_pay_password.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        presenterImp = new SettingPasswordPresenterImp(this);
        if ("login".equals(type)) {
            presenterImp.checklsHasLoginPassword(memberId);
        } else {
            presenterImp.checklsHasPayPassword(memberId);
        }
    }

    @Override
    public void onIsHasLoginSuccess(String info) {
        try {
            ResponseModel model = JSON.parseObject(info, ResponseModel.class);
            String title;
            // Status "0" means no login password exists yet, so the screen switches to set mode
            // without the old-password row.
            if ("0".equals(model.getStatus())) {
                isHasPwd = false;
                title = "设置登录密码";
                LL_oldPwd.setVisibility(View.GONE);
            } else {
                isHasPwd = true;
                title = "修改登录密码";
                LL_oldPwd.setVisibility(View.VISIBLE);
                // Only this login branch writes the flag; SetActivity.logOut resets it to false.
                Pref.putSBoolean(this, "lsHasPassword", true);

            }
            mTitle.setText(title);
        } catch (Exception e) {

        }
    }

    @Override
    public void onIsHasPaySuccess(String info) {
        try {
            ResponseModel model = JSON.parseObject(info, ResponseModel.class);
            String title;
            // Status "0" means no pay password exists yet. The forgot link is hidden as well,
            // since there is nothing to recover.
            if ("0".equals(model.getStatus())) {
                isHasPwd = false;
                LL_oldPwd.setVisibility(View.GONE);
                forget_pay_password.setVisibility(View.GONE);
                title = "设置支付密码";
            } else {
                isHasPwd = true;
                LL_oldPwd.setVisibility(View.VISIBLE);
                forget_pay_password.setVisibility(View.VISIBLE);
                title = "修改支付密码";
            }
            mTitle.setText(title);
        } catch (Exception e) {

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.forget_pay_password:
                Intent intent = new Intent();
                intent.setClass(this, FindPaymentPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.password_bottom:
                submit();
                break;
            default:
                break;

        }
    }


    private void submit() {
        // When no password exists yet, an empty old password is sent to the presenter.
        String old_pwd = "";
        String new_pw = newpwd01.getText().toString();
        String confirm_pw = newpwd02.getText().toString();
        if (isHasPwd) {
            old_pwd = oldpwd.getText().toString();
            if (TextUtils.isEmpty(old_pwd)) {
                ToastUtil.showShort(this, R.string.nowPasswordError);
                return;
            }
        }

        // The checks run in order and the first failure shows its toast and stops. The new
        // password must be 6 to 18 characters inclusive. For example, "12345" (length 5) fails the
        // minimum, an 18-character entry passes, and a 19-character one fails.
        if (TextUtils.isEmpty(new_pw)) {
            ToastUtil.showShort(this, R.string.newPasswordError);
        } else if (new_pw.length() < 6) {
            ToastUtil.showShort(this, R.string.passwordError);
        } else if (new_pw.length() > 18) {
            ToastUtil.showShort(this, R.string.passwordErrorM);
        } else if (TextUtils.isEmpty(confirm_pw)) {
            ToastUtil.showShort(this, R.string.okPasswordError);
        } else if (!new_pw.equals(confirm_pw)) {
            ToastUtil.showShort(this, R.string.equalsNewPasswordError);
        } else {
            // confirm_pw is passed on; at this point it equals new_pw.
            if ("login".equals(type)) {
                presenterImp.setLoginPassword(memberId, old_pwd, confirm_pw);
            } else {
                presenterImp.setPayPassword(memberId, old_pwd, confirm_pw);
            }

        }
    }

    @Override
    public void onsetLoginSuccess(String info) {
        try {
            ResponseModel model = JSON.parseObject(info, ResponseModel.class);
            // "0" means changed, and the screen closes. "1" means the old password was wrong. "2"
            // means the change failed. Any other status shows nothing and leaves the screen open.
            if ("0".equals(model.getStatus())) {
                ToastUtil.showShort(this, "修改成功");
                finish();
            } else if ("1".equals(model.getStatus())) {
                ToastUtil.showShort(this, "原密码输入错误");
            } else if ("2".equals(model.getStatus())) {
                ToastUtil.showShort(this, "修改失败");
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onsetPaySuccess(String info) {
        try {
            ResponseModel model = JSON.parseObject(info, ResponseModel.class);
            if ("0".equals(model.getStatus())) {
                // Stores a fixed non-empty marker rather than the password.
                // TransferApplicationActivity only checks this key for blankness. The caller then
                // receives RESULT_OK with the extra flag=false.
                Pref.putString(this, "PAY_PASSWORD", "PAY_PASSWORD");
                ToastUtil.showShort(this, "设置成功！");
                Intent intent = new Intent();
                intent.putExtra("flag", false);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToastUtil.showShort(this, "设置失败");
            }
        } catch (Exception e) {

        }
    }

    /**
     * A network-level failure of either save call shows the same generic failure toast.
     */
    @Override
    public void onsetLoginError(String message) {
        ToastUtil.showShort(this, "设置失败");
    }

    @Override
    public void onsetPayError(String message) {
        ToastUtil.showShort(this, "设置失败");
    }

    @Override
    public void onIsHasLoginError(String message) {
        ToastUtil.showShort(this, "网络错误");
    }

    @Override
    public void onIsHasPayError(String message) {
        ToastUtil.showShort(this, "网络错误");
    }
}
