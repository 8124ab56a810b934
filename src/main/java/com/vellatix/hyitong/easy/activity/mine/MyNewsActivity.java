/*
 * Shows the member's system messages as a paged list, ten per request, with pull-to-refresh and
 * load-more, using the same page-counter scheme as the bill list. At start it opens a loading
 * dialog, requests page 1 through MyNewsPresenterImp and in the same step calls viewMessage for
 * the member. Paged results arrive in onGetSuccess or onGetError. The viewMessage outcome goes to
 * onViewSuccess or onViewError, and neither changes anything on screen. The field loadmorePage
 * decides whether a success rebuilds the list or extends it.
 */
package com.vellatix.hyitong.easy.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.mine.MyNewsAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.NewsModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.mine.MyNewsPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.mine.MyNewsView;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.view.XListView;

import java.util.List;

public class MyNewsActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener, MyNewsView {

	private LinearLayout mLinGoBack;
	private TextView mTitle;
	private XListView mXLV;
	private int loadmorePage = 1;
	/**
	 * Bound to the creating thread's looper and used only to delay the refresh and load-more work
	 * by 500 ms.
	 */
	private Handler mHandler = new Handler();
	private List<NewsModel> list;
	private MyNewsAdapter adapter;
	private Dialog dailog;
	private MyNewsPresenterImp presenterImp;

    private LinearLayout mLLnodata;
    private ImageView mNodata_iv;
    private TextView mNodata_tv;

	@Override
	public int getLayoutId() {
	        return R.layout.my_news_layout;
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
		mTitle.setText("我的消息");
	}

	@Override
	protected void initListener() {
		mXLV.setXListViewListener(this);
		mLinGoBack.setOnClickListener(this);
	}

	@Override
	protected void initEventAndData() {
		presenterImp = new MyNewsPresenterImp(this);
		//开启请求数据等待框
        dailog = DailogUtil.showLoadingDialog(this);
        //请求接口
		presenterImp.getNews(memberId,""+loadmorePage,"10");
        // Its reply is handled apart from the page data and does not touch the dialog or the list.
        presenterImp.viewMessage(memberId);
	}

	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Refresh();
				onLoad();
			}
		}, 500);

	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Stops both indicators before the request is sent. New rows appear only when
				// onGetSuccess appends them.
				onLoad();
				loadMore();
			}
		}, 500);
	}

	private void onLoad() {
		mXLV.stopRefresh();
		mXLV.stopLoadMore();
	}

	private void loadMore() {
		loadmorePage++;
		presenterImp.getNews(memberId,""+loadmorePage,"10");
	}

	private void Refresh() {
		loadmorePage = 1;
		presenterImp.getNews(memberId,""+loadmorePage,"10");
	}

	@Override
	public void onGetSuccess(String info) {
        dailog.dismiss();
        try{
            // Page 1 (first load or refresh) replaces the list and builds a new adapter through
            // paint. Higher pages add their rows one by one to the existing list and hand it back
            // to the adapter.
            if (1 == loadmorePage) {
                list = JSON.parseArray(info, NewsModel.class);
                paint();
            } else {
                List<NewsModel> morelist = JSON.parseArray(info, NewsModel.class);

                if (0 == morelist.size()) {
                    mXLV.setSelection(mXLV.getCount());
                    ToastUtil.showShort(MyNewsActivity.this, "没有新的数据啦");
                } else {
                    for (int i = 0; i < morelist.size(); i++) {
                        list.add(morelist.get(i));
                    }
                    adapter.update(list);
                }
            }
        }catch (Exception e){
            ToastUtil.showShort(MyNewsActivity.this, "数据加载失败");
        }
	}

    private void paint(){
        // An empty first page hides the list and shows the no-messages panel. Otherwise the panel
        // is hidden and a new adapter is set.
        if (list.size()== 0) {
            mLLnodata.setVisibility(View.VISIBLE);
            mXLV.setVisibility(View.GONE);
            mNodata_tv.setText("您还没有系统消息哟");
            mNodata_iv.setImageResource(R.drawable.nomessage);
        } else {
            mLLnodata.setVisibility(View.GONE);
            mXLV.setVisibility(View.VISIBLE);
            adapter = new MyNewsAdapter(this, list);
            mXLV.setAdapter(adapter);
        }
    }


	@Override
	public void onGetError(String message) {
		dailog.dismiss();
		// Rolls back the failed page so the next load-more retries it. On page 1 the counter stays
		// at 1.
		if (loadmorePage > 1) {
			loadmorePage--;
		}
		ToastUtil.showShort(this, "网络错误");
	}


    @Override
    public void onViewSuccess(String info) {

    }

    @Override
    public void onViewError(String message) {

    }

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_bar_back:
			finish();
			break;
		default:
			break;
		}
	}
}
