/*
 * Lets the user pick one category from a paged list and returns its ID to the caller.
 * initEventAndData requests page 1 through SystemIconPresenterImp and shows a loading dialog,
 * which loadSuccess or loadError dismisses. loadSuccess parses the JSON and then repaints the list
 * through a fresh ClassMenuUrlAdapter that marks the incoming classID. Pull-to-refresh and
 * load-more each post a request 500 ms later and move loadmorePage first. Tapping a row sets
 * RESULT_OK with a "classID" extra and finishes.
 */
package com.vellatix.hyitong.easy.activity.mall;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.mall.ClassMenuUrlAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.CommonInfoModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.mall.SystemIconPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.mall.SystemIconView;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.view.XListView;

import java.util.List;

/**
 * @功能描述：选择分类
 */
public class ClassMenuUrlActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener, SystemIconView {

    private LinearLayout mLLnodata;
    private ImageView mNodata_iv; //无数据
    private TextView mNodata_tv; //无数据
    private ClassMenuUrlAdapter adapter;
    private LinearLayout mLinGoBack;
    private TextView mTitle;
    private XListView mXLV;
    /**
     * Page number sent to loadClassList. Refresh resets it to 1 and load-more adds 1. It is
     * rolled back by one when a load-more request fails.
     */
    private int loadmorePage=1;//当前页
    private Handler mHandler = new Handler();
    private List<CommonInfoModel> list;
    private SystemIconPresenterImp presenterImp;
    /**
     * Read from the "classID" intent extra in initData and handed to each new adapter in paint, so
     * the row matching it can be marked.
     */
    private String classID;  //当前选中的分类ID
    private Dialog mDialog;

    @Override
    public int getLayoutId() {
        return R.layout.class_menuurl_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLLnodata = (LinearLayout) findViewById(R.id.layout_nodata);
        mNodata_iv = (ImageView) findViewById(R.id.nodata_img);
        mNodata_tv = (TextView) findViewById(R.id.nodata_tv);
        mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle = (TextView) findViewById(R.id.title_name);
        mXLV = (XListView) findViewById(R.id.xListView);

        mXLV.setPullLoadEnable(true);
    }



    @Override
    protected void initData() {
        mTitle.setText("选择分类");
        // Taken as-is from the caller; paint passes it to the adapter unchanged.
        classID = getIntent().getStringExtra("classID");
    }

    @Override
    protected void initEventAndData() {
        presenterImp = new SystemIconPresenterImp(this);
        // The loading dialog is created after the request is sent; loadSuccess and loadError both
        // dismiss it.
        presenterImp.loadClassList(memberId, loadmorePage);
        mDialog = DailogUtil.showLoadingDialog(this);
    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
        mXLV.setXListViewListener(this);
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_bar_back:
                finish();
                break;

        }
    }

    @Override
    public void getSuccess(String result) {

    }

    @Override
    public void getError(String message) {

    }

    @Override
    public void loadSuccess(String result) {
        mDialog.dismiss();
        try {
            // Page 1 replaces the list; a later page is appended to it. A parse failure is only
            // logged, and the screen keeps what it had.
            List<CommonInfoModel> page = JSON.parseArray(result, CommonInfoModel.class);
            // Example: 10 rows are shown and page 2 returns 5, so the old 10 are inserted ahead of
            // the new 5, giving 15 in the same order. On page 1 the parsed page alone becomes the
            // list.
            if (loadmorePage > 1 && list != null) page.addAll(0, list);
            list = page;
            paint(list);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void paint(final List<CommonInfoModel> list) {
        // An empty result shows the no-data layout; after a load-more the merged list is only
        // empty if every page so far was empty.
        if (list.size() > 0) {
            mXLV.setVisibility(View.VISIBLE);
            mLLnodata.setVisibility(View.GONE);
            // A new adapter and a new item listener are set on every paint, replacing the previous
            // ones.
            adapter = new ClassMenuUrlAdapter(list, this);
            adapter.setClassID(classID);
            mXLV.setAdapter(adapter);
            mXLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item comes from the adapter the list view actually holds rather than
                    // from list by index, so the position is resolved by that adapter.
                    CommonInfoModel bean= (CommonInfoModel) parent.getAdapter().getItem(position);
                    adapter.setClassID(bean.getActivityID());
                    adapter.notifyDataSetChanged();
                    Intent intent=new Intent();
                    // The caller reads the chosen ID back from the "classID" extra of this result.
                    intent.putExtra("classID",bean.getActivityID());
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });
        } else {
            mXLV.setVisibility(View.GONE);
            mLLnodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadError(String message) {
        mDialog.dismiss();
        // Example: a request for page 3 fails, so the page goes back to 2 and the next load-more
        // asks for page 3 again. A failed page 1 stays at 1.
        if (loadmorePage > 1) loadmorePage = loadmorePage - 1;
        ToastUtil.showShort(this, "网络错误");
    }

    /**
     * 停止刷新
     */
    private void onLoad() {
        // Called right after a request is sent, not when it answers, so both pull indicators stop
        // at once while the loading dialog covers the wait.
        mXLV.stopRefresh();

        mXLV.stopLoadMore();

    }

    @Override
    public void onRefresh() {
        // The Handler was created with the activity, so the delayed request runs on the main
        // thread. The page is reset inside the runnable, just before the request is sent.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadmorePage = 1;
                presenterImp.loadClassList(memberId, loadmorePage);
                // Each request opens a new dialog and keeps only its reference in mDialog.
                mDialog = DailogUtil.showLoadingDialog(ClassMenuUrlActivity.this);
                onLoad();
            }
        }, 500);

    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadmorePage = loadmorePage + 1;
                presenterImp.loadClassList(memberId, loadmorePage);
                mDialog = DailogUtil.showLoadingDialog(ClassMenuUrlActivity.this);
                onLoad();
            }
        }, 500);
    }
}
