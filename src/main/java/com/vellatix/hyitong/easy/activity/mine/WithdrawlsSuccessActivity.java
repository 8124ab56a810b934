/*
 * Shows the result screen after a balance request or transfer, using the "type" extra from the
 * launching intent. "bank" keeps the success text and shows an expected arrival time; any other
 * non-blank value switches to transfer wording and hides the time line. Both back controls close
 * the screen.
 */
package com.vellatix.hyitong.easy.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;

import org.apache.commons.lang3.StringUtils;

public class WithdrawlsSuccessActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout mLinGoBack;//返回键

	private TextView mTitle;
	private Button mBtn_Back;
	private String type;
	private TextView mTxtTime,mTv_success;

	@Override
	public int getLayoutId() {
		return R.layout.withdrawls_success_layout;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
		mTitle = (TextView) findViewById(R.id.title_name);
		
		mTxtTime = (TextView) findViewById(R.id.time);
		mTv_success = (TextView) findViewById(R.id.tv_success);
		mBtn_Back = (Button) findViewById(R.id.Btn_Back);
	}

	@Override
	protected void initData() {
		type = getIntent().getStringExtra("type");
		// A missing or blank type leaves the layout's own title and text unchanged.
		if (StringUtils.isNotBlank(type)) {
			String time = "预计";
			String title = "余额申请";
			if ("bank".equals(type)) {
				time = time + "24小时以内到账";
			}else {
				mTv_success.setText("转账成功");
				title = "转账";
				time = "";
				mTxtTime.setVisibility(View.GONE);
			}
			mTitle.setText(title);
			mTxtTime.setText(time);
		}
		
	}

	@Override
	protected void initListener() {
		mLinGoBack.setOnClickListener(this);
		mBtn_Back.setOnClickListener(this);
	}

	@Override
	protected void initEventAndData() {
		
	}

	/**
	 * The toolbar back area and the bottom button both just finish, returning to the previous
	 * screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_bar_back:
			finish();
			break;
		case R.id.Btn_Back:
			finish();
			break;
		default:
			break;
		}
	}

}
