/*
 * Shows the member's wallet: balance, total spent, and entries for recharge, bill history, paying
 * for others, and withdrawal or transfer. On start it asks MyWalletPresenterImp for the balance.
 * onGetSuccess stores the parsed account in Info, fills the two amounts and hides the recharge
 * entry when the certification grade is 0. Info stays null until that reply, and the withdrawal
 * entry reads it, so that entry does nothing before the balance has loaded. Each navigation click
 * is gated by CommonUtil.isFastDoubleClick(1.5f).
 */
package com.vellatix.hyitong.easy.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.PayForAnotherActivity;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.FinanceAccountModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.mine.MyWalletPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.mine.MyWalletView;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity implements View.OnClickListener, MyWalletView {

	private LinearLayout mLinGoBack;
	private TextView mTitle;
	private LinearLayout mRecharge;
	private LinearLayout mBill;
	private LinearLayout mWithdrawal;
	/**
	 * Balance and total-spent amounts, filled only in onGetSuccess.
	 */
	private TextView mBlance;
	private TextView mXiaoFei;
	// 代付业务
    private LinearLayout mwPayForOtherLayout;

	// 钱包数据实体
	private FinanceAccountModel Info;
	// Presenter
	private MyWalletPresenterImp presenterImp;


	@Override
	public int getLayoutId() {
		return  R.layout.my_wallet_layout;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back_wallet);
		mTitle = (TextView) findViewById(R.id.title_name);
		mRecharge = (LinearLayout) findViewById(R.id.payfromCard);
		mBill = (LinearLayout) findViewById(R.id.payInfo);
		mWithdrawal = (LinearLayout) findViewById(R.id.payinCard);

		mBlance = (TextView) findViewById(R.id.wt_blance);
		mXiaoFei = (TextView) findViewById(R.id.wt_cost);
		mwPayForOtherLayout = (LinearLayout) findViewById(R.id.mw_pay_for_other_layout);
	}

	@Override
	protected void initData() {
		mTitle.setText("我的资产");
	}

	@Override
	protected void initListener() {
		mLinGoBack.setOnClickListener(this);
		mRecharge.setOnClickListener(this);
		mBill.setOnClickListener(this);
		mWithdrawal.setOnClickListener(this);
        mwPayForOtherLayout.setOnClickListener(this);
	}

	@Override
	protected void initEventAndData() {
		presenterImp = new MyWalletPresenterImp(this);
		presenterImp.loadBalance(memberId);
	}

    @Override
    public void onClick(View v) {
        // One intent is made up front, and only the chosen branch gives it a target and starts it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.menu_bar_back_wallet://返回键
                finish();
                break;
            case R.id.mw_pay_for_other_layout://代付业务
                if (!CommonUtil.isFastDoubleClick(1.5f)) {
                    intent.setClass(this, PayForAnotherActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.payInfo://账户流水
                if (!CommonUtil.isFastDoubleClick(1.5f)) {
                    intent.setClass(MyWalletActivity.this, MyBillActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.payfromCard://充值
                if (!CommonUtil.isFastDoubleClick(1.5f)) {
                    intent.setClass(MyWalletActivity.this, OnlineRechargeActivity.class);//在线充值
                    startActivity(intent);
                }
                break;
            case R.id.payinCard://提现或转账
                // Needs the account to be loaded, so a tap before the balance reply is ignored.
                if (!CommonUtil.isFastDoubleClick(1.5f) && Info != null) {
                    // Only a negative amount is refused, so zero still opens the screen. For
                    // example, -1 shows the toast and 0 goes on.
                    if (Info.getCanWithdrawAmount() < 0.00) {
                        toast("余额不足，无法余额申请或转账");
                    } else {
                        try {
                            intent.setClass(MyWalletActivity.this,PutforwardOrTransferaccountsActivity.class);
                            // Built by string concatenation, so the next screen receives the
                            // amount as text, not as a number.
                            intent.putExtra("CanWithdrawAmount", "" + Info.getCanWithdrawAmount());
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


	@Override
	public void onGetSuccess(String date) {
		try {
			Info = JSON.parseObject(date, FinanceAccountModel.class);
			// Removes every ".00" in the text. For example, a value that prints as 25.00 shows as
			// 25, while 25.50 is left as it is.
			mBlance.setText((Info.getBalance() + "").replace(".00", ""));
			mXiaoFei.setText((Info.getSumConsumeMoney() + "").replace(".00", ""));

            int certGrade = Info.getCertGrade();//认证等级
            // Grade 0 hides the recharge entry, and any other grade shows it.
            if (certGrade == 0) {
                mRecharge.setVisibility(View.GONE);
            } else {
                mRecharge.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
			// If parsing throws, Info keeps its earlier value and the failure is only logged.
			e.printStackTrace();
		}
	}

	@Override
	public void onGetError(String message) {
		// Shows the presenter's message as given, with no retry.
		ToastUtil.showLong(MyWalletActivity.this, message);
	}

}
