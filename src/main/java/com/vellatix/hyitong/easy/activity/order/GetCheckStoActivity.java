/*
 * Lets the user confirm receipt of an order. The order id and a stateBtnOk flag come from the
 * starting intent, and only the flag "1" shows the confirm button, so any other value or a missing
 * extra leaves the page read-only. Confirming in a dialog calls the presenter's signOrder. Of the
 * MyOrderView callbacks, only signSuccess and signError act; the rest are empty. A successful sign
 * returns RESULT_OK to the caller and closes the page.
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
import com.vellatix.hyitong.easy.model.OrderListModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.order.MyOrderPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.order.MyOrderView;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;

/**
 * 确认收货（签收）
 * stateBtnOk 为 "1" 时显示确认收货按钮。
 */
public class GetCheckStoActivity extends BaseActivity implements View.OnClickListener, MyOrderView {

    private LinearLayout mLinGoBack;
    private TextView mTitle;
    private TextView mOrderCode;//订单号
    private Button mBtnOk;//确认收货
    private String orderID;
    private MyOrderPresenterImp presenterImp;

    @Override
    public int getLayoutId() {
        return R.layout.get_check_sto_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle = (TextView) findViewById(R.id.title_name);
        mOrderCode = (TextView) findViewById(R.id.check_code);
        mBtnOk = (Button) findViewById(R.id.check_btn_ok);
    }

    @Override
    protected void initData() {
        mTitle.setText("确认收货");
        orderID = getIntent().getStringExtra("orderID");
        mOrderCode.setText(orderID);
        // Calling equals on the literal keeps a null extra from throwing, and null hides the
        // button like any other value.
        if ("1".equals(getIntent().getStringExtra("stateBtnOk"))) {
            mBtnOk.setVisibility(View.VISIBLE);
        } else {
            mBtnOk.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        presenterImp = new MyOrderPresenterImp(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.check_btn_ok:
                final Dialog dialog = DailogUtil.CommonDialog(this, "是否确认签收？");
                Button OK = (Button) dialog.findViewById(R.id.del_per_dia_sure);
                dialog.show();
                OK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The inherited memberId is sent along with the order id. No loading
                        // dialog is shown while signing.
                        presenterImp.signOrder(orderID, memberId);
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void signSuccess(String data) {
        try {
            // Only a status string of "0" counts as signed. A status of "1" or null shows the
            // failure toast and keeps the page open, while a reply that cannot be parsed is only
            // logged and shows no toast.
            if ("0".equals(JSON.parseObject(data, ResponseModel.class).getStatus())) {
                ToastUtil.showShort(this, "签收成功!");
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtil.showShort(this, "签收失败!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void signError(String error) {
        // A network error shows the same text as a rejected sign, so the user sees no difference
        // between the two.
        ToastUtil.showShort(this, "签收失败!");
    }

    /**
     * This page only calls signOrder, so these list, cancel, delete and send callbacks that
     * MyOrderView requires are left empty.
     */
    @Override
    public void onLoadSuccess(String data, int index) {
    }

    @Override
    public void onLoadError(String msgm, int index) {
    }

    @Override
    public void onCancelSuccess(String data, OrderListModel model) {
    }

    @Override
    public void onCancelError(String error) {
    }

    @Override
    public void onDeleteSuccess(String data, OrderListModel model) {
    }

    @Override
    public void onDeleteError(String error) {
    }

    @Override
    public void sendSuccess(String data) {
    }

    @Override
    public void sendError(String error) {
    }
}
