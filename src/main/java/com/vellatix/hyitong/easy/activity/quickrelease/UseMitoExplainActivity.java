/*
 * Displays a static notice screen titled 温馨提示 that loads no data; its save button and its
 * title-bar back button both simply close it.
 */
package com.vellatix.hyitong.easy.activity.quickrelease;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;

public class UseMitoExplainActivity extends BaseActivity implements View.OnClickListener {

    private TextView mBtn,mTitle;
    private LinearLayout mBarBack;
    @Override
    public int getLayoutId() {
        return R.layout.use_mitoexplain_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // btn_save acts here only as a close button.
        mBtn = (TextView) findViewById(R.id.btn_save);
        mBarBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle = (TextView) findViewById(R.id.title_name);
    }

    @Override
    protected void initData() {
        mTitle.setText("温馨提示");
    }

    @Override
    protected void initListener() {
        mBtn.setOnClickListener(this);
        mBarBack.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onClick(View v) {
        // Both branches only call finish() and set no result, so a caller that started this screen
        // for a result receives RESULT_CANCELED.
        switch (v.getId()){
            case R.id.btn_save:
                finish();
                break;
            case R.id.menu_bar_back:
                finish();
                break;
        }
    }
}
