/*
 * Shows the member's bill records as a paged list, ten per request, with pull-to-refresh and
 * load-more. It shows a loading dialog once and sends a first request for page 1 through
 * MyBillPresenterImp. Replies come back through onGetSuccess or onGetError. The shared counter
 * loadmorePage decides how a reply is used: on page 1 the list is replaced and a fresh adapter is
 * built, and on later pages rows are appended to the same list. An empty first page swaps the list
 * for a no-data panel.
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
import com.vellatix.hyitong.easy.adapter.mine.MyBillAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.BillModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.mine.MyBillPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.mine.MyBillView;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.view.XListView;

import java.util.List;

public class MyBillActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener, MyBillView {

	private LinearLayout mLinGoBack;
	private TextView mTitle;
	private XListView mXLV;
	/**
	 * Page number of the most recent request. 1 means the next success replaces the whole list,
	 * and any higher value means it appends.
	 */
	private int loadmorePage = 1;
	/**
	 * Created with no looper argument, so posted runnables run on the thread that built the
	 * activity.
	 */
	private Handler mHandler = new Handler();
	private List<BillModel> list;
	private MyBillAdapter adapter;
	private Dialog dailog;
	private MyBillPresenterImp presenterImp;
    private LinearLayout mLLnodata;
    private ImageView mNodata_iv;
    private TextView mNodata_tv;

    @Override
	public int getLayoutId() {
		return R.layout.my_bill_layout;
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
		mTitle.setText("账单");
	}

	@Override
	protected void initListener() {
		mLinGoBack.setOnClickListener(this);
		mXLV.setXListViewListener(this);
	}

	@Override
	protected void initEventAndData() {
		presenterImp = new MyBillPresenterImp(this);
		//开启请求数据等待框
		dailog = DailogUtil.showLoadingDialog(this);
		//请求接口
		presenterImp.getBill(memberId,""+loadmorePage,"10");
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

	@Override
	public void onRefresh() {
		// Waits 500 ms, then requests page 1 and stops the list's refresh and load-more indicators
		// at once, without waiting for the reply.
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
		presenterImp.getBill(memberId,""+loadmorePage,"10");
	}

	private void Refresh() {
		loadmorePage = 1;
		presenterImp.getBill(memberId,""+loadmorePage,"10");
	}

	@Override
	public void onGetSuccess(String info) {
		dailog.dismiss();
		try{
			if (1 == loadmorePage) {
				// Replaces rather than appends, so a refresh discards every row loaded before.
				list = JSON.parseArray(info, BillModel.class);
				paint();
			} else {
				List<BillModel> morelist = JSON.parseArray(info, BillModel.class);

				// An empty later page keeps the current rows, jumps to the last item and tells the
				// user there is no more data.
				if (0 == morelist.size()) {
					mXLV.setSelection(mXLV.getCount());
					ToastUtil.showShort(this, "没有新的数据啦");
				}else {
					for (int i = 0; i < morelist.size(); i++) {
						list.add(morelist.get(i));
					}
					adapter.update(list);
				}
			}
		}catch (Exception e){
			ToastUtil.showShort(this, "数据解析失败");
		}
	}

	private void paint(){
        if (list.size()== 0) {
            mLLnodata.setVisibility(View.VISIBLE);
            mXLV.setVisibility(View.GONE);
            mNodata_tv.setText("您还没有账单哟");
            mNodata_iv.setImageResource(R.drawable.nobill);
        } else {
            mLLnodata.setVisibility(View.GONE);
            mXLV.setVisibility(View.VISIBLE);
            adapter = new MyBillAdapter(this, list);
            mXLV.setAdapter(adapter);
        }
	}

	@Override
	public void onGetError(String message) {
		dailog.dismiss();
		// Undoes the increment from loadMore so the next load-more asks for the same page again.
		// For example, a failed request for page 3 leaves the counter at 2.
		if (loadmorePage > 1) {
			loadmorePage--;
		}
		ToastUtil.showShort(this, "网络错误");
	}
}
