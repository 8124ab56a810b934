/*
 * Lets the user pick a recharge channel and opens InLinePayActivity with the channel code and a
 * page title as extras. Before launching, the WeChat row checks through ShareSDK that the WeChat
 * client is usable and records a wechatPayState preference. If that check fails or throws, only an
 * error toast is shown.
 */
package com.vellatix.hyitong.easy.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.utils.Pref;

public class OnlineRechargeActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout mLinGoBack;
	private TextView mTitle;
    private LinearLayout LLPayA,LLPayB,LLPayC;



	@Override
	public int getLayoutId() {
		return R.layout.online_recharge_layout;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
		mTitle = (TextView) findViewById(R.id.title_name);
        LLPayA = (LinearLayout) findViewById(R.id.payin_alipay);//支付宝
        LLPayB = (LinearLayout) findViewById(R.id.payin_bank);//银联
        LLPayC = (LinearLayout) findViewById(R.id.payin_weixin);//微信
	}

	@Override
	protected void initData() {
	mTitle.setText("充值方式");

	}

	@Override
	protected void initListener() {
		mLinGoBack.setOnClickListener(this);
        LLPayA.setOnClickListener(this);
        LLPayB.setOnClickListener(this);
        LLPayC.setOnClickListener(this);
	}

	/**
	 * Nothing loads on start, and every action begins from a click.
	 */
	@Override
	protected void initEventAndData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.menu_bar_back:
				finish();
                break;
            case R.id.payin_alipay://支付宝在线充值接口
                inLinePay("1", "支付宝充值");
				break;
            case R.id.payin_bank://银联在线充值接口
                    inLinePay("4", "银联充值");
				break;
            case R.id.payin_weixin://微信在线充值接口
				try {
						Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
						// A missing platform and an unusable client both lead to the same error
						// toast as an exception.
						if (weixin != null&&weixin.isClientValid()) {
							// Saved before the pay screen starts, so it is already in preferences
							// when that screen opens.
							Pref.putString(this,"wechatPayState", "2");
							inLinePay("2", "微信充值");
						} else {
                        	toast(R.string.WechatError);
						}
				} catch (Exception e) {
					toast(R.string.WechatError);//确定已经安装微信
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
	}

	//activity跳转  1支付宝，2微信，4银联
	private void inLinePay(String  type,String title){
		// RechargePlatForm and TitleText are the only extras this screen puts on the intent.
		Intent intent = new Intent();
        intent.putExtra("RechargePlatForm",type);
        intent.putExtra("TitleText",title);
		intent.setClass(this, InLinePayActivity.class);
		startActivity(intent);
	}
}
