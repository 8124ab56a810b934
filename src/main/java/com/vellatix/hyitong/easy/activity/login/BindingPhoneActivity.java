/*
 * Binds a phone number and password to the current account using an SMS code. The user may pick a
 * country through SelectCountryActivity, which sets scode, mCcode and countryType in
 * onActivityResult. getCode checks the number by country rule, makes a local random code and asks
 * the presenter whether the number is free. onSuccessMessage with status "1" requests an SMS
 * carrying that code, and onSmstouserSuccess with result "0" records the number and starts a
 * 60-second countdown that disables the get-code button. Submit compares the entered number and
 * code with the stored ones, checks password length and calls BindPhone. onRegisterSuccess then
 * saves flags in Pref and either opens MainActivity or returns RESULT_OK.
 */
package com.vellatix.hyitong.easy.activity.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.MainActivity;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.model.UserModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.login.UserLogPresenterImp;
import com.vellatix.hyitong.easy.mvp.presenter.login.UserLogPresenter;
import com.vellatix.hyitong.easy.mvp.view.login.UserLoginView;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.StringUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.view.NumberHelper;

import org.apache.commons.lang3.StringUtils;

public class BindingPhoneActivity extends BaseActivity implements View.OnClickListener,  UserLoginView {
	private LinearLayout LL_submit;//提交
	private EditText ET_phone,ET_code,ET_newPwd;

	private TextView Txt_getCode;
	private UserLogPresenter userLogPresenter;
	
	/**
	 * Created in initData, started only after an SMS is sent, and cancelled in onDestroy.
	 */
	private TimeCount time;
	/**
	 * mRegNum is the number an SMS was sent to and is set only on a successful send. mCodeNum is
	 * the code generated in getCode. Submit compares the user's input against both.
	 */
	private String mRegNum,mCodeNum;
	/**
	 * Becomes "1" when scode is "86" and "2" otherwise, and goes with the SMS request.
	 */
	private String countryType = "1";
	private String scode ="86";//国家代码
	/**
	 * Selects the check in getCode: "1" uses StringUtil.isMobile, "2" needs exactly 10 characters,
	 * and any other value needs at least 7.
	 */
	private String mCcode = "1";//国家标识

	private TextView mCountryCode;
	/**
	 * Number from the latest getCode call that passed validation. It is used for the availability
	 * reply, the SMS request and the PHONE preference.
	 */
	private String mobiles;
	private LinearLayout menu_bar_back;
	private TextView title_name;
	private Button menu_bar_common;
	/**
	 * A value of "1" makes leaving this page open MainActivity.
	 */
	private String mType;//判断是从哪个页面跳转过来的
	private final int REQ_CODE = 10010;
	/**
	 * When true and mType is "1", a successful bind opens MainActivity instead of returning
	 * RESULT_OK.
	 */
	private boolean isBindOrUpdateThree = false;
	@Override
	public int getLayoutId() {
		return R.layout.activity_uodatephone_layout;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		menu_bar_back = (LinearLayout)findViewById(R.id.menu_bar_back);
		title_name = (TextView)findViewById(R.id.title_name);
		menu_bar_common = (Button)findViewById(R.id.menu_bar_common);
		menu_bar_common.setVisibility(View.VISIBLE);
		mCountryCode = (TextView)findViewById(R.id.country_code);

		ET_phone = (EditText) findViewById(R.id.ET_phone);
		ET_code = (EditText) findViewById(R.id.ET_code);
		ET_newPwd = (EditText)findViewById(R.id.ET_newPwd);
		LL_submit = (LinearLayout) findViewById(R.id.LL_submit);

		Txt_getCode = (TextView) findViewById(R.id.Txt_getCode);
	}

	@Override
	protected void initData() {
		title_name.setText("绑定手机号码");
		menu_bar_common.setText("跳过");
		// 1 * 60000 gives a 60000 ms countdown that ticks every 1000 ms.
		time = new TimeCount(1 * 60000, 1000);
		mType = getIntent().getStringExtra("type");
		isBindOrUpdateThree = getIntent().getBooleanExtra("isBindOrUpdateThree",false);
	}

	@Override
	protected void initListener() {
		menu_bar_back.setOnClickListener(this);
		menu_bar_common.setOnClickListener(this);
		mCountryCode.setOnClickListener(this);
		LL_submit.setOnClickListener(this);
		Txt_getCode.setOnClickListener(this);
	}

	@Override
	protected void initEventAndData() {
		// The presenter reports back through this activity's UserLoginView callbacks.
		userLogPresenter = new UserLogPresenterImp(this);
	}

	@Override
    public void onClick(View view) {
		switch (view.getId()) {

			case R.id.Txt_getCode:
				getCode();
				break;
			case R.id.LL_submit:
				BingdingPhone();
				break;
			case R.id.country_code:
				Intent intentSelectCountry= new Intent();
				intentSelectCountry.setClass(BindingPhoneActivity.this, SelectCountryActivity.class);
				startActivityForResult(intentSelectCountry,REQ_CODE);
				break;
			case R.id.menu_bar_back:
				gotoMian();
				break;
			case R.id.menu_bar_common:
				gotoMian();
				break;
			default:
				break;
		}
	}
	@Override
	public void onBackPressed() {
		// Routing back through gotoMian means the back key also opens MainActivity when mType is
		// "1".
		gotoMian();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Opens MainActivity only for mType "1", and finishes in every case.
	 */
	public void gotoMian(){
		if("1".equals(mType)){
			Intent intent = new Intent(BindingPhoneActivity.this,MainActivity.class);
			startActivity(intent);
		}
		finish();
	}


	private void getCode() {// 获取验证码
		String mobiles = ET_phone.getText().toString().trim();
		if (StringUtils.isBlank(mobiles)) {
			ToastUtil.showShort(BindingPhoneActivity.this, "请输入手机号码");
		} else {
			if("1".equals(mCcode)){
				if(!StringUtil.isMobile(mobiles)){
					ToastUtil.showShort(this, R.string.phoneInError1);
					return;
				}
			}else if("2".equals(mCcode)){
				if(mobiles.length() !=10){
					ToastUtil.showShort(this, R.string.phoneInError1);
					return;
				}
			}else{
				if(mobiles.length() < 7){
					ToastUtil.showShort(this, R.string.phoneInError1);
					return;
				}
			}


			// Each request makes a fresh code that replaces the previous one, so a code from an
			// earlier SMS no longer matches at submit.
			mCodeNum =String.valueOf(NumberHelper.ranDomNum());
			this.mobiles = mobiles;
			// The availability answer arrives in onSuccessMessage.
			userLogPresenter.CheckMobileIsAvailable(mobiles);

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
				case REQ_CODE:
					scode = data.getStringExtra("scode");
					mCcode = data.getStringExtra("ccode");
					if("86".equals(scode)){
						countryType = "1";
					}else {
						countryType = "2";
					}
					// replace drops every "00" pair, not only a leading one, so a scode of "0086"
					// displays as "+86".
					mCountryCode.setText("+"+scode.replace("00", ""));
					break;
			}
		}
	}

	@Override
	public void loadDataSuccess(Object tData) {
		
	}

	@Override
	public void loadDataError(Throwable throwable) {
		if (dlgload != null) {
			dlgload.dismiss();
			dlg.dismiss();
		}
	}

	@Override
	public void onFailure(Throwable e) {

	}

	@Override
	public void onError(String message) {

	}

	@Override
	public void onSuccessMessage(String message) {
		try {
			ResponseModel res = JSON.parseObject(message, ResponseModel.class);
			// Status "0" means the number is taken, and "1" means it is free and triggers the SMS
			// with mCodeNum. Other statuses and parse failures do nothing visible.
			if("0".equals(res.getStatus())){
				toast("抱歉，此手机号已注册！");
			}else if("1".equals(res.getStatus())){//获取短信验证码
				userLogPresenter.smstouser(scode,mobiles,countryType, mCodeNum);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSmstouserSuccess(String message) {

		Gson gson = new Gson();
		UserModel lModel = gson.fromJson(message, UserModel.class);
		// Only on result code "0" does mRegNum get set and the button stay disabled until
		// TimeCount finishes.
		if ("0".equals(lModel.getResultCode())) {
			ToastUtil.showShort(BindingPhoneActivity.this, "短信已发送咯!");
			mRegNum = mobiles;
			Txt_getCode.setEnabled(false);
			time.start();
		} else {
			ToastUtil.showShort(BindingPhoneActivity.this, "抱歉，短信发送失败!请重试！");
		}
	}

	@Override
	public void onRegisterSuccess(String message) {
		// Both dialogs opened in BingdingPhone are closed before the reply is read.
		dlgload.dismiss();
		dlg.dismiss();
		ResponseModel res = JSON.parseObject(message, ResponseModel.class);
		// Status "0" stores the has-password flag, the phone number and scode in Pref. Statuses
		// "1" and "2" only show a toast and keep the page open.
		if("0".equals(res.getStatus())){
			Pref.putSBoolean(BindingPhoneActivity.this, "lsHasPassword", true);
			Pref.putString(BindingPhoneActivity.this, "PHONE", mobiles);
			Pref.putString(BindingPhoneActivity.this, "MOBILECTRYCODE", scode);
			toast("恭喜您，已成功绑定手机号！下次可用手机号登录哟");
			if(isBindOrUpdateThree && "1".equals(mType)){
				Intent intent = new Intent();
				intent.setClass(this, MainActivity.class);
				startActivity(intent);
			}else {
				setResult(RESULT_OK);
			}
			finish();
		}else if("1".equals(res.getStatus())){
			toast("抱歉，绑定失败，请重试！");
		}else if("2".equals(res.getStatus())){
			toast("抱歉，此手机号已注册！");
		}
	}

	@Override
	public void onloginSinaAndWechat(String message) {

	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Re-enables the button when time runs out. onTick shows whole seconds left, so 45000
			// ms reads "剩余（45秒）".
			Txt_getCode.setText("重新获取");
			Txt_getCode.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
		    String msg = "剩余（"+millisUntilFinished/1000+"秒）";
			Txt_getCode.setText(msg);
		}
	}

	/**
	 * Both dialogs are shown just around the bind request and dismissed in loadDataError or
	 * onRegisterSuccess.
	 */
	private ProgressDialog dlg;
	private Dialog dlgload;

	private void BingdingPhone() {
		String phone = ET_phone.getText().toString().trim();
		String code = ET_code.getText().toString().trim();
		String pwd01 = ET_newPwd.getText().toString().trim();

		// Checks run in order: a code was requested, the phone matches mRegNum, the code matches
		// mCodeNum, and the trimmed password is 6–18 characters. The first failure shows a toast
		// and stops.
		if (mRegNum == null||"".equals(mRegNum)) {
			ToastUtil.showShort(BindingPhoneActivity.this, "请先获取验证码!");
		} else {
			if (phone == null || !mRegNum.equals(phone)) {
				ToastUtil.showShort(BindingPhoneActivity.this, "您的手机号码与获取验证码手机不符，请重新输入!");
			} else {
				if (mCodeNum == null || code == null || !mCodeNum.equals(code)){
					ToastUtil.showShort(BindingPhoneActivity.this, "验证码不正确，请重新输入！");
				}else {
					if (pwd01 == null || pwd01.equals("")||pwd01.length()<6||pwd01.length() > 18) {
						ToastUtil.showShort(BindingPhoneActivity.this, "请输入6-18位密码！");
					} else {
						dlg = ProgressDialog.show(BindingPhoneActivity.this, "", "请稍等");
						Log.d("mrs","-------memberId-------"+ memberId);
						Log.d("mrs","-------scode-------"+ scode);
						// Sends the entered phone, the password and the current scode. The reply
						// arrives in onRegisterSuccess, or in loadDataError on failure.
						userLogPresenter.BindPhone(memberId,phone,pwd01,scode);
						dlgload = DailogUtil.showLoadingDialog(this);
					}
				}
			}
		}
	}
}
