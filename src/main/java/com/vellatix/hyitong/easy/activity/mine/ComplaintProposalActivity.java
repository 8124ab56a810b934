/*
 * Collects free-text feedback, caps it at 200 characters while showing a live count, and sends it
 * with the stored member id through ComplaintProposalPresenterImp. The presenter is created in
 * initEventAndData and the text watcher is attached in initListener. The presenter reports back
 * through the ComplaintProposalView callbacks onSuccess and onError. A status of "0" closes the
 * screen; any other status or an error shows a failure toast and keeps the text for another try.
 */
package com.vellatix.hyitong.easy.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.mine.ComplaintProposalPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.mine.ComplaintProposalView;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.ToastUtil;

/**
 * 投诉建议界面
 *
 */
public class ComplaintProposalActivity extends BaseActivity implements View.OnClickListener, ComplaintProposalView {

    private LinearLayout mLinGoBack;//返回
    private TextView mTitle;//标题
    private EditText mFeebackContent;//投诉信息
    private Button mFeebackBtn;//投诉按钮
    private TextView mTextFeebackText;//显示当前填写的字体数

    /**
     * Read from preferences under "MEMBERID" in initData, null when nothing is stored, and passed
     * unchanged to the presenter.
     */
    private String memberID;//发送所需参数

    private ComplaintProposalPresenterImp presenterImp;

    /**
     * 字数限制与计数
     */
    private int maxNumber = 200; // 所允许输入的最大字符数
    /**
     * Added to the text length for the displayed count; at 0 the counter shows the plain length,
     * so 12 characters give "12/200".
     */
    private int mixNumber = 0; // 计数时附加的字符数
    /**
     * 监听EditText文本改变
     */
    TextWatcher mTextwatcher = new TextWatcher() {
        // Holds the text from the last onTextChanged call, which is the text afterTextChanged then
        // checks against maxNumber.
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        /**
         * 记录改变后的文本
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        /*
         *
         * 文本改变后获取总字数
         */
        @Override
        public void afterTextChanged(Editable s) {
            // The "/200" suffix is a literal, so changing maxNumber alone leaves the shown limit
            // at 200.
            int number = mixNumber + s.length();
            mTextFeebackText.setText(number + "/200");
            editStart = mFeebackContent.getSelectionStart();
            editEnd = mFeebackContent.getSelectionEnd();
            // 判断当前输入的字数与设置的最大字数
            if (temp.length() > maxNumber) {
                toast("你的输入的字数已经超过了限制！");
                // Drops the characters over the limit just before the cursor together with any
                // selected text. Then it re-applies the text and puts the cursor where they began.
                int excess = temp.length() - maxNumber;
                // Example: pasting 5 characters at the end of a 198-character text gives 203
                // characters with the cursor at 203. The excess is 3, so characters 200 to 203 are
                // deleted and the cursor goes to 200.
                s.delete(editStart - excess, editEnd);
                int tempSelection = editStart - excess;
                // setText runs this watcher again; the new text is exactly maxNumber long, so the
                // check fails and nothing more is cut.
                mFeebackContent.setText(s);
                mFeebackContent.setSelection(tempSelection);
            }
        }
    };

    @Override
    protected void initEventAndData() {
        presenterImp = new ComplaintProposalPresenterImp(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.complaint_proposal_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle = (TextView) findViewById(R.id.title_name);
        mFeebackContent = (EditText) findViewById(R.id.user_feeback_tx);
        mTextFeebackText = (TextView) findViewById(R.id.user_feeback_text);
        mFeebackBtn = (Button) findViewById(R.id.user_feeback_button);
    }

    @Override
    protected void initData() {
        memberID = Pref.getString(this, "MEMBERID", null);

        mTitle.setText("投诉建议");
        mTextFeebackText.setText(mixNumber + "/200");

    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
        mFeebackBtn.setOnClickListener(this);
        mFeebackContent.addTextChangedListener(mTextwatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_bar_back://返回
                finish();
                break;
            case R.id.user_feeback_button://投诉
                // Only an empty string is refused here; text made only of spaces is still sent.
                String opinion = mFeebackContent.getText().toString();
                if (TextUtils.isEmpty(opinion)) {
                    toast("请输入反馈意见！");
                    return;
                }
                presenterImp.feedBack(memberID, opinion);
                break;
        }
    }

    @Override
    public void onSuccess(ResponseModel model) {
        try {

            // Success is judged only by getStatus equal to "0", and on success the screen closes
            // right after the toast.
            if ("0".equals(model.getStatus())) {
                ToastUtil.showShort(this, "提交成功！");
                finish();
            } else {
                ToastUtil.showShort(this, "提交失败！");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(String message) {
        ToastUtil.showShort(this, "提交失败！");
    }
}
