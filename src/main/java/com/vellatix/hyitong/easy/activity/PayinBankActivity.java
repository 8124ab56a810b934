/*
 * Loads a payment page into a CommonWebview for a recharge record that the caller has already
 * created. The query string is built from the launching intent's extras, and the host is then
 * moved by MainApplication.toServer, so the page follows the same server override as the network
 * requests. The title comes from the "name" extra, and the web view is destroyed along with the
 * activity.
 */
package com.vellatix.hyitong.easy.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatix.hyitong.easy.MainApplication;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.view.CommonWebview;

import okhttp3.HttpUrl;

/**
 * 银联支付: shows the bank's payment page for a recharge record made by the caller (recharge:
 * flag "1", payType "1"; freight and tax: flag "3", payType "7"). Extras: payType, rechargeRecordID,
 * orderID, amount, name (the title), flag, type, supplierFlag.
 */
public class PayinBankActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout mLinGoBack;
    private TextView mTitle;
    private CommonWebview mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.inline_paybank_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle = (TextView) findViewById(R.id.title_name);
        mWebView = (CommonWebview) findViewById(R.id.webview);
        // The title bar's finish button is hidden here; the back bar is the only way out.
        ImageView finish_btn = (ImageView) findViewById(R.id.menu_bar_finish_btn);
        finish_btn.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mTitle.setText(getIntent().getStringExtra("name"));
        // appendQueryParameter URL-encodes each extra, so for example an amount of "10.00" and an
        // orderID are sent as plain query values whatever characters they hold.
        String url = Uri.parse("https://mobile.shop.example:446/unionPay/payPage").buildUpon()
                .appendQueryParameter("rechargeRecordID", getIntent().getStringExtra("rechargeRecordID"))
                .appendQueryParameter("payType", getIntent().getStringExtra("payType"))
                .appendQueryParameter("orderID", getIntent().getStringExtra("orderID"))
                .appendQueryParameter("amount", getIntent().getStringExtra("amount"))
                .appendQueryParameter("flag", getIntent().getStringExtra("flag"))
                .build().toString();
        // The page comes from the same base as every request (hyitong.server, when it is set).
        mWebView.loadUrl(MainApplication.toServer(HttpUrl.get(url)).toString());
    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_bar_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The WebView is destroyed after super.onDestroy, so the page stops loading once the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
    }
}
