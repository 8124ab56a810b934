/*
 * Shows the about screen: a title, the installed version read through VersionUtil, and three
 * entries that open other screens. One click handler serves the back bar and all three entries and
 * tells them apart by view id. The back bar finishes, download opens the QR code screen, and
 * complaints opens the feedback screen. The agreement button opens the shared web page screen,
 * passing an address and a title as extras.
 */
package com.vellatix.hyitong.easy.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.CommonHtmlActivity;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.utils.VersionUtil;

/**
 * 平台介绍
 *
 */
public class AboutHYiTongActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mLinGoBack;//返回
    private TextView mTitle;//标题
    private TextView mVersionNumber;//版本号
    private LinearLayout mDownload;//下载
    private LinearLayout mComplaintProposal;//投诉建议
    private Button mAgreement;//海易通领队版协议

    @Override
    protected void initEventAndData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.about_hyitong_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle = (TextView) findViewById(R.id.title_name);
        mVersionNumber = (TextView) findViewById(R.id.tv_VersionNumber);
        mDownload = (LinearLayout) findViewById(R.id.ll_Download);
        mComplaintProposal = (LinearLayout) findViewById(R.id.ll_ComplaintProposal);
        mAgreement = (Button) findViewById(R.id.btn_Agreement);
    }

    @Override
    protected void initData() {
        mTitle.setText("关于旅包");
        // The label is the product name, a space, and whatever version string VersionUtil returns
        // for this context.
        mVersionNumber.setText("旅包 " + VersionUtil.getVersion(this));
    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
        mDownload.setOnClickListener(this);
        mComplaintProposal.setOnClickListener(this);
        mAgreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One Intent is built up front and each branch sets its own target; the back branch leaves
        // it unused.
        Intent intent = new Intent();
        String webViewUrl;
        switch (v.getId()) {
            case R.id.menu_bar_back://返回
                finish();
                break;
            case R.id.ll_Download://下载
                intent.setClass(this, APPDownloadCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_ComplaintProposal://投诉建议
                intent.setClass(this, ComplaintProposalActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_Agreement://海易通领队版协议
                webViewUrl = "https://mobile.shop.example/doc/agreement";
                // The page address and the title travel as string extras keyed "webViewUrl" and
                // "title", so renaming either key changes what the receiving screen is given.
                intent.putExtra("webViewUrl", webViewUrl);
                intent.putExtra("title","旅包-海易通领队版协议");
                intent.setClass(this,CommonHtmlActivity.class);
                startActivity(intent);
                break;

        }

    }
}
