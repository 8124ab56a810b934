/*
 * Lets the user edit a product's selling-point text and choose whether the shared text also
 * includes the product's basic and detailed info, then saves those choices. initData fills the
 * form from the JSON share model passed in the "cInfo" intent extra. Each edit of the selling
 * point and each toggle of a checkbox row rebuilds the read-only preview through setmInfo2, which
 * also refreshes the character count. Submitting builds a JSON request and hands it to the
 * presenter, which answers through saveSuccess or saveError; both dismiss the loading dialog
 * opened on submit.
 */
package com.vellatix.hyitong.easy.activity.quickrelease;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.model.SquarePatternShareContentModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.recommend.EditShareTextPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.recommend.EditShareTextView;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;

/**
 * 编辑分享文字
 *
 */
public class EditShareTextActivity extends BaseActivity implements View.OnClickListener, EditShareTextView {
    private  String productID;
    private LinearLayout mLL_CB1;
    private CheckBox mCB1;
    private LinearLayout mLL_CB2;
    private CheckBox mCB2;
    private EditText mInfo;
    private EditText mInfo2;
    private Button mSubmit;

    private Dialog mDailog;
    private SquarePatternShareContentModel mShareInfo;
    private EditShareTextPresenterImp presenterImp;
    private LinearLayout mLinGoBack;
    private TextView mTitle;

    private TextView tv_num;//文字个数

    //是否包含基本、详细
    private  String ifContainBasicInfo = "false";//基本
    private String ifContainDetailsInfo = "false";//详细

    @Override
    public int getLayoutId() {
        return R.layout.edit_sharetext_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle = (TextView) findViewById(R.id.title_name);
        mLL_CB1 = (LinearLayout) findViewById(R.id.ll_checkBox1);
        mCB1 = (CheckBox) findViewById(R.id.checkBox1);
        mLL_CB2 = (LinearLayout) findViewById(R.id.ll_checkBox2);
        mCB2 = (CheckBox) findViewById(R.id.checkBox2);
        mInfo = (EditText) findViewById(R.id.textinfo);
        mInfo2 = (EditText) findViewById(R.id.textinfo2);
        // With no key listener the preview cannot be edited by typing, so its text comes only from
        // setText calls in this class.
        mInfo2.setKeyListener(null);
        mSubmit = (Button) findViewById(R.id.Btn_Submit);

        tv_num = (TextView) findViewById(R.id.tv_num);
    }

    @Override
    protected void initData() {
        mTitle.setText("编辑文字");

        try {
            productID = getIntent().getStringExtra("productID");
            // If the extra is absent or does not fit the model, an exception is raised here or on
            // the next line. The catch below then skips the rest of the setup, so the fields stay
            // empty and both flags keep "false".
            mShareInfo = JSON.parseObject(getIntent().getStringExtra("cInfo"),SquarePatternShareContentModel.class);
            if (mShareInfo.getSellingPoint()!=null){
                //卖点信息
                mInfo.setText(mShareInfo.getSellingPoint());
            }
            // Puts the cursor after any preloaded text, so typing appends to it.
            mInfo.setSelection(mInfo.getText().length());


            // Any value other than "true", including null, leaves the matching box unchecked.
            ifContainBasicInfo = mShareInfo.getIfContainBasicInfo();
            ifContainDetailsInfo = mShareInfo.getIfContainDetailsInfo();
            if ("true".equals(ifContainBasicInfo)){
                mCB1.setChecked(true);
            }else {
                mCB1.setChecked(false);
            }
            if ("true".equals(ifContainDetailsInfo)){
                mCB2.setChecked(true);
            }else {
                mCB2.setChecked(false);
            }


            // The preview starts from the stored share content rather than from setmInfo2, so it
            // shows the saved text until the next edit or toggle rebuilds it.
            if (mShareInfo.getShareConent()!=null){
                //分享内容
                mInfo2.setText(mShareInfo.getShareConent());
            }

            // Counts characters of the preview, not of the selling point; a 12-character preview
            // shows "12个字".
            tv_num.setText(mInfo2.getText().length()+"个字");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
        mLL_CB1.setOnClickListener(this);
        mLL_CB2.setOnClickListener(this);
        mSubmit.setOnClickListener(this);

        // Every change to the selling point rebuilds the whole preview, including the optional
        // prefixes.
        mInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setmInfo2();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initEventAndData() {
        //初始化presenterImp
        presenterImp = new EditShareTextPresenterImp(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clicks arrive on the surrounding row, so the box and its flag are flipped together
            // here. The flag, not the box, drives the preview and the request.
            case R.id.ll_checkBox1://基本
                if (mCB1.isChecked()) {
                    ifContainBasicInfo = "false";
                    mCB1.setChecked(false);
                } else {
                    ifContainBasicInfo = "true";
                    mCB1.setChecked(true);
                }
                setmInfo2();
                break;
            case R.id.ll_checkBox2://详细
                if (mCB2.isChecked()) {
                    ifContainDetailsInfo = "false";
                    mCB2.setChecked(false);
                } else {
                    ifContainDetailsInfo = "true";
                    mCB2.setChecked(true);
                }
                setmInfo2();
                break;
            case R.id.Btn_Submit://保存
               getProductShareContentInfo();
                break;
            case R.id.menu_bar_back:
                finish();
                break;
            default:
                break;
        }

    }


    /**
     * The request JSON is built by hand. productID, memberID and both flags go between literal
     * quotes as they are, while the selling point passes through JSON.toJSONString, which adds the
     * quotes and escapes its content. For example, He said "hi" becomes "He said \"hi\"".
     */
    private void  getProductShareContentInfo(){
        String shareInfo = "{\"productID\":\"" + productID + "\",\"memberID\":\"" + memberId + "\"," +
                "\"ifContainBasicInfo\":\"" + ifContainBasicInfo + "\",\"ifContainDetailsInfo\":\"" + ifContainDetailsInfo + "\"," +
                "\"sellingPoint\":" + JSON.toJSONString(mInfo.getText().toString().trim()) + "}";

        // The loading dialog is shown after the request is handed off; the save callbacks dismiss
        // it.
        presenterImp.saveShareContentInfo(shareInfo);
        mDailog = DailogUtil.showLoadingDialog(this);
    }


    /**
     * 设置分享内容
     */
    private void setmInfo2() {
        // Details are prepended first and basic info second, so the result reads basic + details +
        // selling point with no separator. With basic "A", details "B" and text "C", infoStr goes
        // "C", then "BC", then "ABC".
        String infoStr = mInfo.getText().toString().trim();
        if ("true".equals(ifContainDetailsInfo)){//详细
            infoStr = mShareInfo.getProductDetailsInfo() + infoStr;
        }
        if ("true".equals(ifContainBasicInfo)){//基本
            infoStr = mShareInfo.getProductBaseInfo() + infoStr;
        }
        mInfo2.setText(infoStr);
        tv_num.setText(mInfo2.getText().length()+"个字");
    }

    @Override
    public void saveSuccess(String result) {
        mDailog.dismiss();

        try {
            // Only a resultCode of "0" counts as saved and closes the screen. Any other code keeps
            // the user here with their edits, and a body that cannot be parsed is only logged.
            ResponseModel model = JSON.parseObject(result, ResponseModel.class);
            if ("0".equals(model.getResultCode())){
                ToastUtil.showShort(this,"保存成功");
                finish();
            }else {
                ToastUtil.showShort(this,"保存失败");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveError(String message) {
        mDailog.dismiss();
        ToastUtil.showShort(this,"网络错误");

    }
}
