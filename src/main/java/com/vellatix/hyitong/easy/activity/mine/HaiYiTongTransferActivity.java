/*
 * First step of a member-to-member transfer: shows the "amount" extra, takes the other party's
 * phone or account, and asks the presenter to look it up with AccountType "1". On status "0" the
 * raw reply goes to TransferApplicationActivity as "uInfo", and this screen finishes, so back
 * skips the lookup. Any other status, or a reply that cannot be parsed, shows "member not found".
 */
package com.vellatix.hyitong.easy.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.UserModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.mine.HaiYiTongTransferPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.mine.HaiYiTongTransferView;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * 海易通转账: the member to transfer to is looked up by phone or account; the member found goes
 * on to TransferApplicationActivity as "uInfo" (UserModel JSON). Extras: "amount",
 * "canWithdrawAmount".
 */
public class HaiYiTongTransferActivity extends BaseActivity implements View.OnClickListener, HaiYiTongTransferView {

    private LinearLayout mLinGoBack;
    private TextView mTitle;
    private TextView mAmount;
    private EditText mAccount;
    private Button mBtnNext;
    private HaiYiTongTransferPresenterImp presenterImp;
    private Dialog dailog;

    @Override
    public int getLayoutId() {
        return R.layout.haiyitong_transfer_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle = (TextView) findViewById(R.id.title_name);
        mAmount = (TextView) findViewById(R.id.tv_amount);
        mAccount = (EditText) findViewById(R.id.ET_account);
        mBtnNext = (Button) findViewById(R.id.Btn_Next);
    }

    @Override
    protected void initData() {
        mTitle.setText("转账");
        mAmount.setText(getIntent().getStringExtra("amount"));
    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        presenterImp = new HaiYiTongTransferPresenterImp(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.Btn_Next:
                String account = mAccount.getText().toString().trim();
                // A blank entry is stopped before any request or dialog is made.
                if (StringUtils.isBlank(account)) {
                    toast("请输入对方手机号或账号");
                    return;
                }
                // The dialog is dismissed in onSuccess or onError, whichever answers the lookup.
                dailog = DailogUtil.showLoadingDialog(this);
                // 1: a HaiYiTong member account, the AccountType the transfer sends
                presenterImp.checkMember(account, "1");
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String msg) {
        dailog.dismiss();
        try {
            UserModel user = JSON.parseObject(msg, UserModel.class);
            if ("0".equals(user.getStatus())) {
                Intent intent = new Intent();
                // The unparsed reply is passed on, so the next screen reads the same fields that
                // were checked here.
                intent.putExtra("uInfo", msg);
                intent.setClass(this, TransferApplicationActivity.class);
                startActivity(intent);
                finish();
            } else {
                toast("未找到该会员");
            }
        } catch (Exception e) {
            toast("未找到该会员");
        }
    }

    @Override
    public void onError(String msg) {
        // A network failure only dismisses the dialog and shows a toast; the typed account stays
        // so the user can try again.
        dailog.dismiss();
        ToastUtil.showShort(this, "网络错误");
    }
}
