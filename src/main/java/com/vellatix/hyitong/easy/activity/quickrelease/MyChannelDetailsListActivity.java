/*
 * Lists the member's configured transport channels in a pull-to-refresh, paged XListView. When
 * launched with type "2", tapping a row returns that channel's fields to the caller. The presenter
 * loads page 1 on start and on refresh; that result replaces list and builds a new adapter. Later
 * pages load on load-more and are appended to list. loadmorePage tracks the last page requested
 * and is rolled back when a later page comes back empty or cannot be parsed. Setting a default
 * channel goes through defaultTransport and is confirmed in defaultSuccess, which flips the flags
 * on the two items and redraws.
 */
package com.vellatix.hyitong.easy.activity.quickrelease;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.release.ChannelDetailsAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.model.TransportInfoModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.recommend.MyChannelDetailsPresenterimp;
import com.vellatix.hyitong.easy.mvp.view.recommend.MyChannelDetailsView;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/***
 * 我的渠道
 */
public class MyChannelDetailsListActivity extends BaseActivity implements View.OnClickListener, ChannelDetailsAdapter.OnItemClickListener, MyChannelDetailsView, XListView.IXListViewListener {
    private LinearLayout menu_bar_back;
    private TextView title_name;

    private static XListView mLV;
    private ChannelDetailsAdapter adapter;
    private Handler mHandler = new Handler();
    private Dialog loadDialog;
    private MyChannelDetailsPresenterimp presenterimp;

    /**
     * Holds the rows on screen: a page-1 load replaces it, and later pages are appended to it.
     */
    protected List<TransportInfoModel> list = new ArrayList<TransportInfoModel>();
    protected List<TransportInfoModel> listmore = new ArrayList<TransportInfoModel>();
    private String type;//为2时点击条目返回所选渠道
    private boolean firstload = true;
    /**
     * Last page requested. It starts at 1 because initEventAndData requests page 1.
     */
    private int loadmorePage = 1;
    /**
     * These views are static so the static setDate can reach them. They hold the views of the most
     * recently created instance.
     */
    private static LinearLayout mLLnodata;
    private static ImageView mNodata_iv;
    private static Button mNodata_btn;
    private static TextView mNodata_tv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_details_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        menu_bar_back = (LinearLayout) findViewById(R.id.menu_bar_back);
        title_name = (TextView) findViewById(R.id.title_name);
        type = getIntent().getStringExtra("type");
        mLV = (XListView) findViewById(R.id.lv_date);
        mLV.setPullLoadEnable(true);//ListView设置是否可以加载更多

        mLLnodata = (LinearLayout) findViewById(R.id.layout_nodata);
        mNodata_iv = (ImageView) findViewById(R.id.nodata_img);
        mNodata_btn = (Button) findViewById(R.id.nodata_submit);
        mNodata_btn.setVisibility(View.GONE);
        mNodata_tv = (TextView) findViewById(R.id.nodata_tv);
    }

    @Override
    protected void initData() {
        title_name.setText("我的渠道");
        // The inherited memberId is set from preferences here and used by every request on this
        // screen.
        memberId = Pref.getString(this, "MEMBERID", null);
    }

    @Override
    protected void initListener() {
        menu_bar_back.setOnClickListener(this);
        mLV.setXListViewListener(this);
    }

    @Override
    protected void initEventAndData() {
        //初始化presenterImp
        presenterimp = new MyChannelDetailsPresenterimp(this);
        // The first page is requested before the dialog is shown. The result callbacks dismiss
        // it.
        presenterimp.loadTransportList(memberId, loadmorePage);
        loadDialog = DailogUtil.showLoadingDialog(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_bar_back:
                finish();
                break;
        }
    }

    @Override
    public void loadDataSuccess(Object tData) {
        loadDialog.dismiss();
        loadDialog.dismiss();
        try {
            //将返回的数据转换成json串
            JSONObject jsonstr = new JSONObject((String) tData);
            //获取json串中数组名称为list的数据
            String info = jsonstr.getString("list");
            // The list is replaced, not appended to, so a refresh resets the data to page 1.
            list = JSON.parseArray(info.toString(), TransportInfoModel.class);
            paint(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadDataError(Throwable throwable) {
        loadDialog.dismiss();
        // Page 1 is never rolled back here.
        if (loadmorePage > 1) {
            loadmorePage = loadmorePage - 1;
        }
    }

    private void paint( List<TransportInfoModel> list) {
        setDate(list);
        // Each page-1 load replaces the adapter, so both click listeners are attached again to the
        // new one.
        adapter = new ChannelDetailsAdapter(this, list,1);
        mLV.setAdapter(adapter);
        mLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With any other type, this listener does nothing on a row tap.
                if ("2".equals(type)){//选择渠道并返回
                    TransportInfoModel info = (TransportInfoModel) parent.getAdapter().getItem(position);
                    Intent mIntent = new Intent();
                    mIntent.putExtra("name", info.getTransportModeName());
                    mIntent.putExtra("code", info.getTransportModeCode());
                    mIntent.putExtra("countryCode", info.getCountryCode());
                    // The channel's old mode type is returned under the key "type".
                    mIntent.putExtra("type", info.getOldModeType());
                    mIntent.putExtra("warehouseID", info.getWarehouseID());
                    mIntent.putExtra("warehouseName", info.getWarehouseName());
                    setResult(RESULT_OK, mIntent);
                    finish();
                }
            }
        });
        adapter.setOnItemClickListener(this);
    }


    /**
     * Shows the empty-state panel with its image and message when the list is empty, otherwise
     * shows the list. initViews must have assigned the static views first.
     */
    public static void setDate( List<TransportInfoModel> list) {
        if (list.size() == 0) {
            mLLnodata.setVisibility(View.VISIBLE);
            mLV.setVisibility(View.GONE);
            mNodata_iv.setImageResource(R.drawable.noorder);
            mNodata_tv.setText("您还未配置渠道！");
        } else {
            mLV.setVisibility(View.VISIBLE);
            mLLnodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // The request starts 500 ms after the pull. onLoad then stops the header right after the
        // request is sent, without waiting for the data.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefresh();
                onLoad();
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMoreTransportList();
                onLoad();

            }
        }, 500);
    }

    /**
     * 加载更多
     */
    private void loadMoreTransportList() {
        // The page is incremented before the request, so an empty or unparsable page can roll it
        // back by one.
        loadmorePage = loadmorePage + 1;
        presenterimp.loadMoreTransportList(memberId, loadmorePage);
        loadDialog = DailogUtil.showLoadingDialog(this);
    }

    /**
     * 刷新方法
     */
    private void mRefresh() {
        loadmorePage = 1;
        presenterimp.loadTransportList(memberId, loadmorePage);
        loadDialog = DailogUtil.showLoadingDialog(this);
        if (adapter != null) {
            // This runs before the new page-1 data arrives, so it redraws with the current list;
            // loadDataSuccess later installs a new adapter.
            adapter.update(list);
        }
    }

    /**
     * 停止刷新和加载更多
     */
    private void onLoad() {
        mLV.stopRefresh();
        mLV.stopLoadMore();
    }

    /***
     * 加载更多成功后重新赋值list
     */
    @Override
    public void onSuccessloadMore(Object item) {
        loadDialog.dismiss();
        try {
            //将返回的数据转换成json串
            JSONObject jsonstr = new JSONObject((String) item);
            //获取json串中数组名称为list的数据
            String info = jsonstr.getString("list");
            listmore = JSON.parseArray(info.toString(), TransportInfoModel.class);
            // An empty page rolls back the page number, scrolls to the end and tells the
            // user there is nothing more.
            if (listmore.size() == 0) {
                // For example, after pages 1 and 2 an empty page 3 sets the counter back to 2, so
                // the next load-more asks for page 3 again.
                loadmorePage = loadmorePage - 1;
                mLV.setSelection(mLV.getCount());
                ToastUtil.showShort(this, "没有新的数据啦");
            } else {
                for (int i = 0; i < listmore.size(); i++) {
                    // New items are appended to list in order, then the adapter is told to redraw.
                    list.add(listmore.get(i));
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // A parse failure is handled like an empty page: the page number is rolled back.
            loadmorePage = loadmorePage - 1;
            e.printStackTrace();
        }
    }


    @Override
    public void defaultSuccess(ResponseModel model, TransportInfoModel oldDefaultItem, TransportInfoModel defaultItem) {
        loadDialog.dismiss();
        // Flags change locally only after the server returns "0". oldDefaultItem may be null, and
        // then only the new item is marked.
        if ("0".equals(model.getResultCode())) {//成功
            if (oldDefaultItem != null) {//改变原来默认的对象状态
                oldDefaultItem.setIfDefault("false");
            }
            defaultItem.setIfDefault("true");
            ToastUtil.showShort(this, "默认成功");
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showShort(this, "默认失败，");
        }
    }

    @Override
    public void defaultError(String message) {
        ToastUtil.showShort(this, "默认失败");
        loadDialog.dismiss();
    }

    @Override
    public void defaultTransport(String orderID, TransportInfoModel oldDefaultItem, TransportInfoModel defaultItem) {
        // The loading dialog is shown before the request is sent; defaultSuccess or defaultError
        // dismisses it.
        loadDialog = DailogUtil.showLoadingDialog(this);
        presenterimp.defaultTransport(memberId, orderID, oldDefaultItem, defaultItem);
    }
}
