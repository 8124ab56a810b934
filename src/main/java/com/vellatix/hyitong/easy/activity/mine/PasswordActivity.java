/*
 * Offers two password settings, login and payment, each opening SettingPasswordActivity with a
 * type extra. Changing the login password requires a bound phone number, read from the PHONE
 * preference. Without one, a dialog offers to open BindingPhoneActivity instead. The payment entry
 * opens its screen with no such check.
 */
package com.vellatix.hyitong.easy.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.login.BindingPhoneActivity;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.Pref;

import org.apache.commons.lang3.StringUtils;

/**
 * 密码管理页面
 */
public class PasswordActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout mLinGoBack;
	private TextView mTitle;
	private LinearLayout mEditLoginPassword;
	private LinearLayout mEditPayPassword;

	@Override
	public int getLayoutId() {
		return R.layout.password_layout;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {

		mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
		mTitle = (TextView) findViewById(R.id.title_name);

		mEditLoginPassword = (LinearLayout) findViewById(R.id.lin_edit_login_password);
		mEditPayPassword = (LinearLayout) findViewById(R.id.lin_edit_pay_password);

	}

	@Override
	protected void initData() {
		mTitle.setText("设置密码");
	}

	@Override
	protected void initListener() {

		mLinGoBack.setOnClickListener(this);
		mEditLoginPassword.setOnClickListener(this);
		mEditPayPassword.setOnClickListener(this);
	}

	@Override
	protected void initEventAndData() {

	}

	@Override
	public void onClick(View v) {
		// Default intent. The password branches replace it with one aimed at
		// SettingPasswordActivity.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.menu_bar_back:
			finish();
			break;
		case R.id.lin_edit_login_password:// 登录密码
			String mPhone = Pref.getString(this, "PHONE",null);
			// A null, empty or whitespace-only stored number counts as not bound.
			if ((mPhone==null)||StringUtils.isBlank(mPhone)) {
				showDialog("您尚未绑定手机号!");
			}else {
				intent = new Intent(this,SettingPasswordActivity.class);
				intent.putExtra("type", "login");
				startActivity(intent);
			}
			
			break;
		case R.id.lin_edit_pay_password: // 支付密码
			// No phone check here, unlike the login branch.
			intent = new Intent(this,SettingPasswordActivity.class);
			intent.putExtra("type", "pay");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 显示绑定手机号的提示对话框
	 *
	 * @param sysMsg 要提示的消息
	 */
	private void showDialog(String sysMsg) {
		// Builds the dialog from DailogUtil with the given message, then relabels its views: the
		// dialog_content view gets the reminder heading, and the two buttons become cancel and
		// go-to-bind.
		final Dialog dialog = DailogUtil.CommonDialog_SystemMsg(this, sysMsg);
		final Button Cancel = (Button) dialog.findViewById(R.id.del_per_dia_cancel);
		((TextView) dialog.findViewById(R.id.dialog_content)).setText("温馨提示");
		Cancel.setText("取消");
		final Button save = (Button) dialog.findViewById(R.id.del_per_dia_save);
		save.setText("去绑定");
		// Tapping outside closes the dialog the same way the cancel button does.
		dialog.setCanceledOnTouchOutside(true);
		// Guards the show call in case DailogUtil returned a dialog that is already visible.
		if (!dialog.isShowing()) {
			dialog.show();
		}
		Cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// These three extras are handed unchanged to BindingPhoneActivity.
				intent.putExtra("isBindOrUpdateThree", true);
				intent.putExtra("registerFlag", "1");
				intent.putExtra("type", "2");

				intent.setClass(PasswordActivity.this, BindingPhoneActivity.class);
				startActivity(intent);
				// Closed after startActivity, so the dialog does not remain over this page when
				// the user returns.
				dialog.dismiss();
			}
		});
	}
}
