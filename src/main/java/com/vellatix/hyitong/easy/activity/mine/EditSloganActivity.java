/*
 * Lets the user edit a forwarding slogan passed in as the "text" extra, with an 80-character limit
 * and count handled by MaxLengthWatcherUtil, and saves it through EditSloganPresenterImp. A save
 * sends a JSON string with the inherited memberId and the trimmed text, then shows a loading
 * dialog that either presenter callback dismisses. On a result code of "0" the slogan is stored in
 * preferences under "USER_SLOGAN". It is also returned to the caller as a "text" extra with
 * RESULT_OK before the screen closes.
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
import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.mine.EditSloganPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.mine.EditSloganView;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.MaxLengthWatcherUtil;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.ToastUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * 编辑领队广告语界面
 *
 */
public class EditSloganActivity extends BaseActivity implements View.OnClickListener, EditSloganView {

    private LinearLayout mLinGoBack;//返回
    private TextView mTitle;//标题

    private EditText mEditInfo;//编辑内容
    private TextView mTextLength;//已输入的文本长度
    private Button mBtn;//保存

    private EditSloganPresenterImp presenterImp;
    /**
     * Loading dialog for the pending save; it stays null until the first save, which is why both
     * callbacks check it before dismissing.
     */
    private Dialog mDialog;

    @Override
    protected void initEventAndData() {
        presenterImp = new EditSloganPresenterImp(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.edit_slogan_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle = (TextView) findViewById(R.id.title_name);

        mEditInfo = (EditText) findViewById(R.id.edit_info);
        mTextLength = (TextView) findViewById(R.id.text_length);
        mBtn = (Button) findViewById(R.id.recommend_release_Save);
    }

    @Override
    protected void initData() {
        mTitle.setText("转发广告语");

        //根据传递过来的文本内容显示编辑框的文字、setSelection() 调用将光标移到输入框文本的末尾
        mEditInfo.setText(getIntent().getStringExtra("text"));
        mEditInfo.setSelection(mEditInfo.length());

        //设置限制输入的字符长度80，并限制输入、计数
        MaxLengthWatcherUtil mMaxLengthWatcherUtil = new MaxLengthWatcherUtil(mEditInfo,80);
        mMaxLengthWatcherUtil.setCountTV(mTextLength);
        mEditInfo.addTextChangedListener(mMaxLengthWatcherUtil);
    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
        mBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_bar_back://返回
                finish();
                break;
            case R.id.recommend_release_Save:
                // Trimmed before the blank check, so leading and trailing spaces are never saved;
                // the same trimmed value is later stored and returned.
                String text = mEditInfo.getText().toString().trim();
                if (StringUtils.isBlank(text)) {
                    toast("请输入转发广告语");
                    return;
                }
                // 调用接口保存业务员广告语
                JSONObject condition = new JSONObject();
                condition.put("memberID", memberId);
                condition.put("slogan", text);
                // The presenter receives the payload as a JSON string with exactly two keys,
                // memberID and slogan.
                String json = condition.toJSONString();
                presenterImp.saveSlogan(json);
                mDialog = DailogUtil.showLoadingDialog(this);
                break;
        }
    }

    @Override
    public void saveSuccess(String get) {
        if (mDialog != null) {
            mDialog.dismiss();
        }

        try {
            // The raw reply is parsed into ResponseModel and success means a result code of "0". A
            // parse failure is only logged, after the dialog has already been dismissed.
            ResponseModel model = JSON.parseObject(get, ResponseModel.class);

            if ("0".equals(model.getResultCode())) {
                ToastUtil.showShort(this, "保存成功");

                // The text is read again from the field rather than from the sent payload; both
                // are trimmed, so they match unless the field changed while the request was
                // pending.
                Pref.putString(this,"USER_SLOGAN", mEditInfo.getText().toString().trim());

                Intent intent=new Intent();
                intent.putExtra("text",mEditInfo.getText().toString().trim());
                setResult(RESULT_OK,intent);

                finish();
            } else {
                ToastUtil.showShort(this, "保存失败");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveError(String error) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showShort(this, "保存失败");
    }

}
