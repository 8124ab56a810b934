/*
 * Shows the tracking entries of one order. The order id from the intent is displayed and passed to
 * the presenter at start-up. onGetSuccess parses the reply into a list and then either fills the
 * RecyclerView through LookLogisticsAdapter or shows the no-data text. Errors are shown as a toast
 * with the presenter's message.
 */
package com.vellatix.hyitong.easy.activity.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.order.LookLogisticsAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.LogisticsModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.order.LookLogisticsPersenterImp;
import com.vellatix.hyitong.easy.mvp.view.order.LookLogisticsView;
import com.vellatix.hyitong.easy.utils.ToastUtil;

import java.util.List;

/**
 * 查看物流
 */
public class LookLogisticsActivity extends BaseActivity implements View.OnClickListener, LookLogisticsView {

    private LinearLayout mLinGoBack;
    private TextView mTitle;
    private TextView mOrderCode;//订单号
    private TextView mNoData;//暂无物流信息
    private RecyclerView mRecyclerView;
    private String orderID;
    private LookLogisticsPersenterImp presenterImp;

    @Override
    public int getLayoutId() {
        return R.layout.look_logistics_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle = (TextView) findViewById(R.id.title_name);
        mOrderCode = (TextView) findViewById(R.id.track_code);
        mNoData = (TextView) findViewById(R.id.track_nodata);
        mRecyclerView = (RecyclerView) findViewById(R.id.track_rv);
        // A RecyclerView lays out nothing without a layout manager, so one is set here before
        // onGetSuccess attaches an adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        mTitle.setText("物流信息");
        orderID = getIntent().getStringExtra("orderID");
        mOrderCode.setText(orderID);
    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        presenterImp = new LookLogisticsPersenterImp(this);
        presenterImp.getLogistics(orderID);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.menu_bar_back) {
            finish();
        }
    }

    @Override
    public void onGetSuccess(String data) {
        try {
            List<LogisticsModel> list = JSON.parseArray(data, LogisticsModel.class);
            // An empty array hides the list and shows the no-data text. For example, "[]" gives
            // size 0 and takes the else branch.
            if (list.size() > 0) {
                mNoData.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mRecyclerView.setAdapter(new LookLogisticsAdapter(list, this));
            } else {
                mNoData.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetError(String error) {
        // The presenter's error text is shown directly, and nothing else on the page changes.
        ToastUtil.showShort(this, error);
    }
}
