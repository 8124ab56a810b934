/*
 * Provides the account settings screen. A single click handler routes each row to the profile,
 * password, phone-change or about screens. The screen shows the cache size and lets the user clear
 * the cache after confirming. Switching account wipes the stored login preferences, clears the
 * in-memory user info and the message store, opens the login screen and closes both the main
 * screen and this one. The back row and the hardware back key both set result -1 before finishing.
 * The listeners registered in initListener depend on the views found in initViews.
 */
package com.vellatix.hyitong.easy.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.MainActivity;
import com.vellatix.hyitong.easy.activity.login.BindingPhoneActivity;
import com.vellatix.hyitong.easy.activity.login.LoginActivity;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.lxbase.UserBean;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.DataCleanManagerUtil;
import com.vellatix.hyitong.easy.utils.Pref;
import com.moor.imkf.db.dao.MessageDao;

import org.apache.commons.lang3.StringUtils;

public class SetActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout mLinGoBack;
	private TextView mTitle;
	private LinearLayout LL_upadate_phone;
	private LinearLayout LL_setting_pwd;
	private LinearLayout LL_info;
	private LinearLayout LL_clear_cache;
	private LinearLayout LL_about_app;
	/**
	 * Shows the total cache size; it is filled in initData and refreshed after the cache is
	 * cleared.
	 */
	private TextView mCache;
	private Button Btn_switch_account;

	@Override
	public int getLayoutId() {
		return R.layout.setting_layout;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		mLinGoBack = findViewById(R.id.menu_bar_back);
		mTitle = findViewById(R.id.title_name);
		LL_upadate_phone = findViewById(R.id.LL_upadate_phone);
		LL_setting_pwd = findViewById(R.id.LL_setting_pwd);
		LL_info = findViewById(R.id.LL_info);
		LL_clear_cache = findViewById(R.id.LL_clear_cache);
		mCache = findViewById(R.id.tv_cache);
		LL_about_app = findViewById(R.id.LL_about_app);
		Btn_switch_account = findViewById(R.id.Btn_switch_account);
	}

	@Override
	protected void initData() {
		mTitle.setText("设置");
		// getTotalCacheSize can throw; the exception is only logged, so the label keeps its layout
		// text.
		try {
			mCache.setText("" + DataCleanManagerUtil.getTotalCacheSize(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initListener() {
		mLinGoBack.setOnClickListener(this);
		LL_upadate_phone.setOnClickListener(this);
		LL_setting_pwd.setOnClickListener(this);
		LL_info.setOnClickListener(this);
		LL_clear_cache.setOnClickListener(this);
		LL_about_app.setOnClickListener(this);
		Btn_switch_account.setOnClickListener(this);
	}

	@Override
	protected void initEventAndData() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// -1 is the value of Activity.RESULT_OK, so the caller gets the same result code as
			// from the back row in onClick.
			setResult(-1);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// One Intent is built for every click, but only the branches that start an activity use
		// it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.menu_bar_back:
			setResult(-1);
			finish();
			break;
		case R.id.LL_info:
			intent.setClass(this, PersonalInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.LL_setting_pwd:
			intent.setClass(this, PasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.LL_upadate_phone:
			// The phone number comes from preferences with a null default. A missing or blank
			// value counts as unbound, so the user gets the bind prompt instead of the
			// phone-change screen.
			String mPhone = Pref.getString(this, "PHONE", null);
			if (mPhone != null && !StringUtils.isBlank(mPhone)) {
				intent.setClass(this, UpadatePhoneActivity.class);
				startActivity(intent);

			} else {
				showDialog("您尚未绑定手机号!");
			}
			break;
		case R.id.LL_clear_cache:
			clearDialog();
			break;
		case R.id.LL_about_app:
			intent.setClass(this, AboutHYiTongActivity.class);
			startActivity(intent);
			break;
		case R.id.Btn_switch_account:
			myOut();
			break;

		default:
			break;
		}
	}

	private void showDialog(String sysMsg) {
		// The dialog util receives sysMsg. The dialog_content view is then set to a fixed text,
		// and the two buttons are relabelled as cancel and go-to-bind.
		final Dialog dialog = DailogUtil.CommonDialog_SystemMsg(this, sysMsg);
		Button Cancel = dialog.findViewById(R.id.del_per_dia_cancel);
		TextView content = dialog.findViewById(R.id.dialog_content);
		content.setText("温馨提示");
		Cancel.setText("取消");
		Button save = dialog.findViewById(R.id.del_per_dia_save);
		save.setText("去绑定");
		dialog.setCanceledOnTouchOutside(true);
		// show() is called only when the dialog is not already visible.
		if (!dialog.isShowing()) {
			dialog.show();
		}
		Cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		// The bind button opens BindingPhoneActivity with three extras under request code 201,
		// then closes the prompt.
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.putExtra("isBindOrUpdateThree", true);
				intent.putExtra("registerFlag", "1");
				intent.putExtra("type", "2");
				intent.setClass(SetActivity.this, BindingPhoneActivity.class);
				startActivityForResult(intent, 201);
				dialog.dismiss();
			}
		});
	}

	/**
	 * Asks for confirmation. Only the confirm button clears the cache, and it then re-reads the
	 * size so the label reflects the cleared state.
	 */
	private void clearDialog() {
		String content = "您确定要清除缓存吗？";
		final Dialog dialog = DailogUtil.CommonDialog(this, content);
		Button OK = dialog.findViewById(R.id.del_per_dia_sure);
		dialog.show();
		OK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				DataCleanManagerUtil.clearAllCache(SetActivity.this);
				try {
					mCache.setText("" + DataCleanManagerUtil.getTotalCacheSize(SetActivity.this));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Confirmation step before logOut. Nothing is cleared unless the confirm button is tapped.
	 */
	private void myOut() {
		final Dialog dialog = DailogUtil.CommonDialog(this, "确定切换账号吗？");
		Button OK = dialog.findViewById(R.id.del_per_dia_sure);
		dialog.show();
		OK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				logOut();
			}
		});
	}

	/**
	 * Resets every stored session key to an empty string or false, except ISLOGIN, which becomes
	 * "NO". lsHasPassword and PAY_PASSWORD are reset too, so the password screens re-query the
	 * server for the next user. The whole body runs inside one try block, so an exception at any
	 * step skips every later step, including finish().
	 */
	private void logOut() {
		try {
			Pref.putString(SetActivity.this, "aliyunLoseTime", "");
			Pref.putString(SetActivity.this, "aliyunToken", "");
			Pref.putSBoolean(this, "lsHasPassword", false);
			Pref.putString(this, "MEMBERID", "");
			Pref.putString(this, "PHONE", "");
			Pref.putString(this, "MOBILECTRYCODE", "");
			Pref.putString(this, "USERTYPE", "");
			Pref.putString(this, "rongyunToken", "");
			Pref.putString(this, "buyerState", "");
			Pref.putString(this, "loginBuyerSuccess", "");
			Pref.putString(this, "MemberImgURL", "");
			Pref.putString(SetActivity.this, "rongyunToken", "");
			Pref.putString(SetActivity.this, "PAY_PASSWORD", "");
			Pref.putString(SetActivity.this, "EMAIL", "");
			Pref.putString(SetActivity.this, "ISLOGIN", "NO");
			Pref.putString(SetActivity.this, "LoginName", "");
			Pref.putString(SetActivity.this, "MerchantType", "");
			Pref.putString(SetActivity.this, "USER_SLOGAN", "");
			Pref.putString(SetActivity.this, "USER_NAME", "");
			Pref.putString(SetActivity.this, "myStateL", "");
			Pref.putSBoolean(this, "IsUpgradeToDistributor", false);
			Pref.putString(this, "isCanSetSalesPrice", "false");
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			UserBean.cleanInfo();
			MessageDao.getInstance().deleteAllMsgs();
			// MainActivity keeps a static instance. Finishing it here stops the back key from
			// returning from the login screen to the old session.
			if (MainActivity.instance != null) {
				MainActivity.instance.finish();
			}
			finish();
		} catch (Exception e) {
		}
	}

}
