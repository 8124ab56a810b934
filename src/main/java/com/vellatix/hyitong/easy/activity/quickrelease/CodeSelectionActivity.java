/*
 * Shows a paged list of the member's registered goods codes and hands the one the user picks back
 * to the calling screen as JSON. On start, a presenter is created and page 1 is requested with the
 * query built by getCondiTion. onSuccess replaces the list and rebuilds the adapter through paint.
 * Pull-up raises loadmorePage and asks for the next page, which onSuccessPage appends. A search
 * launched with request code 201 returns a member ID and search words, and the list then restarts
 * at page 1. loadmorePage, productName and memberId feed every query, and each request shows
 * loadDialog, which the success or failure callback dismisses.
 */
package com.vellatix.hyitong.easy.activity.quickrelease;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.search.SearchActivity;
import com.vellatix.hyitong.easy.adapter.search.CodeSelectionAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.CondiTionModel;
import com.vellatix.hyitong.easy.model.HSCodeModel;
import com.vellatix.hyitong.easy.model.ItemModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.recommend.RecommendPresenterImp;
import com.vellatix.hyitong.easy.mvp.presenter.recommend.RecommendPresenter;
import com.vellatix.hyitong.easy.mvp.view.recommend.RecommendView;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CodeSelectionActivity extends BaseActivity implements View.OnClickListener, CodeSelectionAdapter.OnCheckClickListener, RecommendView, XListView.IXListViewListener{

	private LinearLayout menu_bar_back, menu_bar_btn;
	private TextView title_name;
	private ImageView menu_bar_common_btn;
	/**
	 * Sent unchanged as StatusCode in every query; nothing in this screen changes it.
	 */
	private int statusCode = 2;
	private RecommendPresenter recommendPresenter;
	/* 备案商品选择界面 */
	private XListView mXLV;
	/* 无数据提示信息 */
	private LinearLayout LL_Nodate;
	private HSCodeModel mHSCodeModel;
	/* 获取商品集合 */
	private List<HSCodeModel.CodeInfo> list = new ArrayList<HSCodeModel.CodeInfo>();
	/* 获取商品集合 */
	private List<HSCodeModel.CodeInfo> listmore = new ArrayList<HSCodeModel.CodeInfo>();
	/* Adapter适配器 */
	private CodeSelectionAdapter adapter;
	/* 加载页数 **/
	private int loadmorePage = 1;
	/**
	 * Main-thread handler that delays refresh and load-more work by 500 ms.
	 */
	private Handler mHandler = new Handler();
    /* Dialog */
	private Dialog dialog, loadDialog;
	/* 商品备案编号 */
	private String memberHSCode = "";
	/* 搜索商品名称 */
	private String productName = "";

	@Override
	public int getLayoutId() {
		return R.layout.activity_codeselection_layout;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		mXLV = (XListView) findViewById(R.id.Date_XLV);
		mXLV.setPullLoadEnable(true);
		LL_Nodate = (LinearLayout) findViewById(R.id.LL_Nodate);
		menu_bar_back = (LinearLayout) findViewById(R.id.menu_bar_back);
		title_name = (TextView) findViewById(R.id.title_name);
		menu_bar_btn = (LinearLayout) findViewById(R.id.menu_bar_btn);
		menu_bar_common_btn = (ImageView) findViewById(R.id.menu_bar_common_btn);
		menu_bar_common_btn.setVisibility(View.VISIBLE);
		menu_bar_common_btn.setImageResource(R.drawable.title_search_imgx);
	}

	@Override
	protected void initData() {
		title_name.setText("备案商品选择");
		// The caller's code goes into every query and is also handed to the adapter;
		// getStringExtra yields null when the extra is absent.
		memberHSCode = getIntent().getStringExtra("MemberHSCode");
	}

	@Override
	protected void initListener() {
		menu_bar_btn.setOnClickListener(this);
		menu_bar_back.setOnClickListener(this);
		mXLV.setXListViewListener(this);
	}

	@Override
	protected void initEventAndData() {
		recommendPresenter = new RecommendPresenterImp(this);
		loadDialog = DailogUtil.showLoadingDialog(this);
		// First query, built while loadmorePage is still 1.
		recommendPresenter.GetMemberHSCode(getCondiTion());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			  // 201 matches the request code used when SearchActivity is opened in onClick; the
			  // new filter starts again from page 1.
			  case 201:
				  memberId = data.getExtras().getString("memberID");
				  productName = data.getExtras().getString("SearchWords");
				  loadmorePage = 1;
				  recommendPresenter.GetMemberHSCode(getCondiTion());
				  loadDialog = DailogUtil.showLoadingDialog(this);
				  break;
			  default:
			    break;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 退出
		case R.id.menu_bar_back:
			finish();
			break;
		// 备案商品查询
		case R.id.menu_bar_btn:
			Intent intent = new Intent(CodeSelectionActivity.this,SearchActivity.class);
			intent.putExtra("search_type", "code");
			startActivityForResult(intent, 201);
			break;
		default:
			break;
		}
	}

	@Override
	public void loadDataSuccess(Object tData) {
	}

	@Override
	public void loadDataError(Throwable throwable) {
		onFailure(throwable);
	}

	@Override
	public void onFailure(Throwable e) {
		loadDialog.dismiss();
		// Only a load-more request runs with a page above 1; give that page back so it is asked again.
		if (loadmorePage > 1) {
			loadmorePage -= 1;
		}
	}

	@Override
	public void onError(String message) {
	}

	/* 加载首页数据 */
	@Override
	public void onSuccess(Object item) {
		loadDialog.dismiss();
		// A first-page result replaces the whole list and drops any pages loaded before it.
		mHSCodeModel = (HSCodeModel) item;
		if (mHSCodeModel != null) {
			list = mHSCodeModel.getList();
			paint(list);
		}
	}

	/* 加载更多数据 */
	@Override
	public void onSuccessPage(Object item) {
		loadDialog.dismiss();
		HSCodeModel hsCodeModel = (HSCodeModel) item;
		if (hsCodeModel != null) {
			listmore = hsCodeModel.getList();
			// An empty page means there is nothing further, so the page number steps back. For
			// example, if page 3 comes back empty, loadmorePage returns to 2 and the next pull
			// asks for page 3 again.
			if (listmore.size() == 0) {
				loadmorePage -= 1;
				mXLV.setSelection(mXLV.getCount());
				ToastUtil.showShort(this, "没有新的数据啦");
			} else {
				// Rows are appended to the same list object that paint gave the adapter, so
				// notifyDataSetChanged is enough to show them.
				for (int i = 0; i < listmore.size(); i++) {
					list.add(listmore.get(i));
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onSuccessTop(Object message, int type) {
	}

	@Override
	public void onSuccessDisable(Object message) {
	}

	@Override
	public void onSuccessDelete(String message, ItemModel item) {
	}

	@Override
	public void onSuccessGetProductNumByStatus(Object message) {
	}
	
	/********************************************************************************************/
	/* 加载首页数据 */
	private void paint(List<HSCodeModel.CodeInfo> list) {
		// With no rows, the list is swapped for the no-data panel.
		if (list.size() == 0) {
			mXLV.setVisibility(View.GONE);
			LL_Nodate.setVisibility(View.VISIBLE);
		} else {
			LL_Nodate.setVisibility(View.GONE);
			mXLV.setVisibility(View.VISIBLE);
			// A fresh adapter is built on every first-page load and is bound to the current list
			// object.
			adapter = new CodeSelectionAdapter(CodeSelectionActivity.this, list);
			adapter.setHSCode(memberHSCode);
			mXLV.setAdapter(adapter);
			// 条码选择按钮监听
			adapter.setCheckClickListener(this);
		}
	}

	// 条码选择按钮监听
	@Override
	public void onCheckClick(int position) {
		showCheckDialog(position);
	}

	/* 弹出对话框 */
	public void showCheckDialog(int position) {
		// position indexes the same list the adapter displays.
		final HSCodeModel.CodeInfo info = list.get(position);
		// The dialog is created once and reused; its button listeners are set again on every call
		// so they capture the item just tapped.
		if (dialog == null) {
			dialog = DailogUtil.Coverage_Information(this);
			dialog.setCanceledOnTouchOutside(true);
		}
		TextView Cancel = (TextView) dialog.findViewById(R.id.btn_cancel);
		TextView OnlyCode = (TextView) dialog.findViewById(R.id.btn_onlycode);
		TextView OnlyCode_yes = (TextView) dialog.findViewById(R.id.btn_onlycode_yes);
		if (!dialog.isShowing()) {
			dialog.show();
		}
		// 取消按钮
		Cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// 仅条形码
		OnlyCode.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				setjompDate(info, "1");
			}
		});
		// 条码有正品
		OnlyCode_yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				setjompDate(info, "2");
			}
		});
	}
	
	/* 跳转处理 */
	private void setjompDate(HSCodeModel.CodeInfo info, String type) {
		Gson gson = new Gson();
		Intent intent = new Intent();
		// The caller receives the chosen CodeInfo as JSON under "CodeInfo"; -1 is the value of
		// RESULT_OK.
		intent.putExtra("CodeInfo", gson.toJson(info));
		setResult(-1, intent);
		finish();
	}

	/********************************************************************************************/
	/* 获取查询条件 */
	private String getCondiTion() {
		// Builds the JSON query. The page size is fixed at 10, and memberID and productName are
		// added only when not blank. For example, after two pulls up the query carries CurrentPage
		// 3 and PageSize 10.
		Gson gs = new Gson();
		CondiTionModel sInfo = new CondiTionModel();
		sInfo.setMemberHSCode(memberHSCode);
		sInfo.setStatusCode(statusCode);
		sInfo.setCurrentPage(loadmorePage);
		sInfo.setPageSize(10);
		if (StringUtils.isNotBlank(memberId)) {
			sInfo.setMemberID(memberId);
		}
		if(StringUtils.isNotBlank(productName)){
			sInfo.setProductName(productName);
		}
		return gs.toJson(sInfo);
	}

	/* 下拉刷新 */
	@Override
	public void onRefresh() {
		// The 500 ms delay runs on the main thread through mHandler before the list is reloaded.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Refresh();
				onLoad();
			}
		}, 500);
	}

	/* 上拉加载 */
	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The list's header and footer animations are stopped straight away; loadDialog
				// shows progress for the request instead.
				onLoad();
				getMoreMemberHSCode();
			}
		}, 500);
	}

	/* 刷新获取数据回调给UI */
	private void Refresh() {
		// Refresh clears the search words so the reloaded list is unfiltered, but memberId from an
		// earlier search is kept.
		productName = "";
		loadmorePage = 1;
		recommendPresenter.GetMemberHSCode(getCondiTion());
		loadDialog = DailogUtil.showLoadingDialog(this);
	}

	/* 停止加载 */
	private void onLoad() {
		mXLV.stopRefresh();
		mXLV.stopLoadMore();
	}

	/* 加载更多数据 */
	private void getMoreMemberHSCode() {
		// 页码加1
		loadmorePage += 1;
		recommendPresenter.GetMemberHSCodeByPage(getCondiTion());
		loadDialog = DailogUtil.showLoadingDialog(this);
	}

}
