/*
 * Reads a search term and returns it to the screen that opened this one. The search button trims
 * the input, and a non-empty term goes back as the "SearchWords" extra with RESULT_OK before the
 * screen closes. Back closes it without setting a result.
 */
package com.vellatix.hyitong.easy.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.utils.ToastUtil;

/**
 * 搜索
 */

public class SearchOrderActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout mBack;
    private RelativeLayout mSearchBtn;
    private EditText mSearchContent;

    @Override
    public int getLayoutId() {
        return R.layout.search_order_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mBack=findViewById(R.id.search_back_menu);
        mSearchBtn=findViewById(R.id.search_btn_menu);
        mSearchContent=findViewById(R.id.input_search);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(this);
        mSearchBtn.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search_back_menu:
                finish();
                break;
            case R.id.search_btn_menu:
                String searchWords=mSearchContent.getText().toString().trim();
                // Input of only spaces trims to empty, so it gets the toast and the screen stays
                // open.
                if(TextUtils.isEmpty(searchWords)){
                    ToastUtil.showShort(this,"请输入搜索内容");
                    break;
                }
                Intent intent = new Intent();
                intent.putExtra("SearchWords", searchWords);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
