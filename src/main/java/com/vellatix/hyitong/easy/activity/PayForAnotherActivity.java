/*
 * Menu screen for the proxy-payment business: the back bar closes it, and the international
 * remittance row opens InternationalremittanceActivity. It loads no data; initData only sets the
 * title.
 */
package com.vellatix.hyitong.easy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.mine.InternationalremittanceActivity;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;

/**
 * 代付业务: payments made from the balance on the member's behalf; international remittance to an
 * overseas merchant (InternationalremittanceActivity).
 */
public class PayForAnotherActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout mLinGoBack;
    private TextView mTitle;
    private LinearLayout mRemittance;

    @Override
    public int getLayoutId() {
        return R.layout.pay_for_another_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle = (TextView) findViewById(R.id.title_name);
        mRemittance = (LinearLayout) findViewById(R.id.LL_international_remittance);
    }

    @Override
    protected void initData() {
        mTitle.setText("代付业务");
    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
        mRemittance.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
    }

    /**
     * Click events are told apart by view id; only the two views registered in initListener reach
     * this method, and any other id falls through to default and is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_bar_back:
                finish();
                break;
            // Starts the remittance screen without finishing this one, so back returns here.
            case R.id.LL_international_remittance:
                startActivity(new Intent(this, InternationalremittanceActivity.class));
                break;
            default:
                break;
        }
    }
}
