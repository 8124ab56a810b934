/*
 * Shows one order's appeal and lets the user withdraw it. At start the order id from the intent
 * fills the code field, a loading dialog covers the fetch, and the presenter later answers through
 * onSuccess or onError. The request URL comes back with each answer, which is how one callback
 * serves both the detail fetch and the cancel. A cancel goes out only after the user confirms in a
 * dialog, and a successful cancel returns RESULT_OK to the caller before closing.
 */
package com.vellatix.hyitong.easy.activity.order;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.AppealInfoModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.order.AppealPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.order.AppealVeiw;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.StringUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;

/**
 * 查看申诉 / 取消申诉
 */
public class GetAppealActivity extends BaseActivity implements View.OnClickListener, AppealVeiw {

    /**
     * onSuccess compares the returned URL with GET_URL using equals, so a reply is handled as the
     * detail fetch only when the presenter reports this exact string.
     */
    private static final String GET_URL = "https://api.shop.example:446/api/Order/GetAppealInfo";
    private static final String CANCEL_URL = "https://api.shop.example:446/api/Order/CancelAppeal";

    private LinearLayout mLinGoBack;
    private TextView mTitle;
    private TextView mCode, mBuyer, mMember, mType, mDate, mStatus, mComments, mResponse;
    private Button mCancel;//取消申诉
    private String orderID;
    private AppealPresenterImp presenterImp;
    private Dialog mLoadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.get_appeal_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle = (TextView) findViewById(R.id.title_name);
        mCode = (TextView) findViewById(R.id.appeal_code);
        mBuyer = (TextView) findViewById(R.id.appeal_buyer);
        mMember = (TextView) findViewById(R.id.appeal_member);
        mType = (TextView) findViewById(R.id.appeal_type);
        mDate = (TextView) findViewById(R.id.appeal_date);
        mStatus = (TextView) findViewById(R.id.appeal_status);
        mComments = (TextView) findViewById(R.id.appeal_comments);
        mResponse = (TextView) findViewById(R.id.appeal_response);
        mCancel = (Button) findViewById(R.id.appeal_cancel);
    }

    @Override
    protected void initData() {
        mTitle.setText("申诉详情");
        // The fetch in initEventAndData and the cancel listener both send this field, so they
        // depend on it having been read here first.
        orderID = getIntent().getStringExtra("orderID");
        mCode.setText(orderID);
    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        presenterImp = new AppealPresenterImp(this);
        // Kept in a field so that onSuccess or onError can dismiss it when the fetch returns.
        mLoadingDialog = DailogUtil.showLoadingDialog(this);
        presenterImp.getAppeal(orderID, GET_URL);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.appeal_cancel:
                // Only the confirm button gets a listener here, so the cancel request is sent only
                // from that button.
                final Dialog dialog = DailogUtil.CommonDialog(this, "确定取消申诉吗？");
                Button OK = (Button) dialog.findViewById(R.id.del_per_dia_sure);
                dialog.show();
                OK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the request goes out, and no loading dialog is
                        // shown while the cancel runs.
                        dialog.dismiss();
                        presenterImp.cancelAppeal(orderID, CANCEL_URL);
                    }
                });
                break;
        }
    }

    /**
     * The presenter hands over the reply first and the URL it was sent to second.
     */
    @Override
    public void onSuccess(String info, String url) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        try {
            // Any URL other than GET_URL is treated as the cancel reply. For the detail, each
            // model field passes through StringUtil.getToString before it is shown.
            if (GET_URL.equals(url)) {
                AppealInfoModel model = JSON.parseObject(info, AppealInfoModel.class);
                mBuyer.setText(StringUtil.getToString(model.getBuyerName()));
                mMember.setText(StringUtil.getToString(model.getMemberName()));
                mType.setText(StringUtil.getToString(model.getAppealTypeName()));
                mDate.setText(StringUtil.getToString(model.getAppealDate()));
                mStatus.setText(StringUtil.getToString(model.getAppealStatusName()));
                mComments.setText(StringUtil.getToString(model.getAppealComments()));
                mResponse.setText(StringUtil.getToString(model.getAppealResponse()));
            } else if ("0".equals(JSON.parseObject(info, ResponseModel.class).getStatus())) {
                ToastUtil.showShort(this, "取消申诉成功");
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtil.showShort(this, "取消申诉失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String message, String url) {
        // Network failures for both requests land here and show the same toast; the url argument
        // is not used.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        ToastUtil.showShort(this, "网络错误");
    }
}
