/*
 * Lists goods the member can attach to the form whose ID and type arrive in the launching intent,
 * lets the user tick some, and submits them. Every list load goes through getCondition, which
 * packs the shared paging, search, filter and sort fields into JSON for the presenter.
 * onGetSuccess then replaces the list when loadmorePage is 1, or appends to it otherwise. Sort
 * headers, the right-side filter dialog, pull-to-refresh, the search screen and the quick-release
 * screen each change those fields before asking for a page again. Submitting joins the ticked IDs
 * and, on a result code of "0", returns RESULT_OK to the caller.
 */
package com.vellatix.hyitong.easy.activity.service;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.quickrelease.QuickReleaseActivity;
import com.vellatix.hyitong.easy.activity.search.SearchActivity;
import com.vellatix.hyitong.easy.adapter.service.AddManageGoodsAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.AddGoodsModel;
import com.vellatix.hyitong.easy.model.BuyerInfoModel;
import com.vellatix.hyitong.easy.model.GoodsModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.service.AddManageGoodsPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.AddManageGoodsView;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 添加商品
 */
public class AddManageGoodsActivity extends BaseActivity implements  XListView.IXListViewListener,View.OnClickListener, AddManageGoodsView {
	private TextView mTitle;
    private ImageView mSearchIV;
	private LinearLayout mSearchBtn;
	private LinearLayout mLinGoBack;
	private XListView mXLV;//下拉列表
	/**
	 * Runs the pull-to-refresh and load-more work half a second later on the main thread.
	 */
	private Handler mHandler = new Handler();
	private LinearLayout mShelfTime,mSalesVolume,mPrice,mFilter;
	private ImageView mIV_shelftime,mIV_salesvolume,mIV_price;
	//筛选类型   6已添加分类商品    7未添加分类商品
	private int filterType=0;
	/**
	 * Sent as filterType and filterPeriodType. Refresh resets both to 0. The dialog's choices set
	 * filterType to 1, 2, 6, 7, 13 or 14, and for 1 and 2 also set a period of 1 to 3.
	 */
	private int filterPeriodType=0;
	/**
	 * The default sort is field 2, the sales-volume header, with type 2. This matches the down
	 * arrow that Refresh puts on the sales-volume icon.
	 */
	private int orderByField=2;
	private int orderByType=2;
	/**
	 * Page last requested. onLoadMore raises it and each new query resets it to 1. It is lowered
	 * again when a later page comes back empty or fails, so the next load-more asks for that page
	 * again.
	 */
	private int loadmorePage=1;
	private String mID;
	/**
	 * Created in paint only when a first page has rows; onLoadMore treats null as nothing loaded
	 * yet.
	 */
	private AddManageGoodsAdapter adapter;
    private List<GoodsModel> list;
    //无效数据view
    private LinearLayout mLLnodata;
    private ImageView mNodata_iv;
    private TextView mNodata_tv;

	/**
	 * Stays null until onloadSuccess parses it; while it is null, the filter header does nothing.
	 */
	private BuyerInfoModel buyerInfo = null;
	private Dialog mScreeningDialog;

	// 来源类型
	private String formType;
	// 需要添加的商品
	private List<String> proIDs = new ArrayList<>();

	private TextView mSave_Btn;
    private LinearLayout mAddPro_Btn;

    // 搜索关键字
	private String searchWords = "";

	/**
	 * Receives every request and reports back through the AddManageGoodsView callbacks below.
	 */
	private AddManageGoodsPresenterImp addManageGoodsPresenterImp;
	/**
	 * Holds the latest loading dialog. Each list or add request opens a new one, and the matching
	 * success or error callback dismisses it. The buyer-info load shows none.
	 */
	private Dialog loadDialog;

	@Override
	public int getLayoutId() {
		return R.layout.add_managegoods_layout;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
        //无效数据view
        mLLnodata = (LinearLayout) findViewById(R.id.layout_nodata);
        mNodata_iv = (ImageView) findViewById(R.id.nodata_img);
        mNodata_tv = (TextView) findViewById(R.id.nodata_tv);

		mSave_Btn = (TextView) findViewById(R.id.submit_btn);
		mAddPro_Btn = (LinearLayout) findViewById(R.id.add_pro);

		mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        //搜索图标
        mSearchIV =(ImageView)findViewById(R.id.menu_bar_common_btn);
        mSearchIV.setVisibility(View.VISIBLE);
        mSearchIV.setImageResource(R.drawable.title_search_imgx);
		mSearchBtn = (LinearLayout)findViewById(R.id.menu_bar_btn);
		mTitle = (TextView) findViewById(R.id.title_name);
		mXLV = (XListView) findViewById(R.id.xListView);
		mXLV.setPullLoadEnable(true);
		mShelfTime = (LinearLayout) findViewById(R.id.ll_date);
		mSalesVolume = (LinearLayout) findViewById(R.id.ll_salesvolume);
		mPrice = (LinearLayout) findViewById(R.id.ll_price);
		mFilter = (LinearLayout)  findViewById(R.id.ll_filter);
		//排序箭头
		mIV_shelftime = (ImageView) findViewById(R.id.iv_date_order);
		mIV_salesvolume = (ImageView) findViewById(R.id.iv_salesvolume_order);
		mIV_price = (ImageView) findViewById(R.id.iv_price_order);
	}

	@Override
	protected void initData() {
		// formType and mID identify the form being filled. Both are sent to exclude that form's
		// goods from the list, and sent again with the submitted IDs.
		formType = getIntent().getStringExtra("formType");
		mID = getIntent().getStringExtra("ID");
		// Only formType "1" shows the button that opens QuickReleaseActivity to publish a new
		// product.
		if ("1".equals(formType)) {
			mTitle.setText("添加分类商品");
			mAddPro_Btn.setVisibility(View.VISIBLE);
        }else{
			mTitle.setText("添加景点");
			mAddPro_Btn.setVisibility(View.GONE);
		}

	}


	@Override
	protected void initListener() {
		mLinGoBack.setOnClickListener(this);
		mShelfTime.setOnClickListener(this);
		mSalesVolume.setOnClickListener(this);
		mPrice.setOnClickListener(this);
		mFilter.setOnClickListener(this);
		mSave_Btn.setOnClickListener(this);
		mSearchBtn.setOnClickListener(this);
		mXLV.setXListViewListener(this);
        mAddPro_Btn.setOnClickListener(this);
	}
	
	@Override
	protected void initEventAndData() {
		addManageGoodsPresenterImp = new AddManageGoodsPresenterImp(this);
		// Buyer info is fetched apart from the list, and it only gates the filter dialog.
		addManageGoodsPresenterImp.loadBuyer(memberId);

		addManageGoodsPresenterImp.getDate(getCondition(1));
        loadDialog = DailogUtil.showLoadingDialog(this);
	}
	/**
	 * 上传参数
	 * @return
	 */
    private String getCondition(int loadmorePage){
        // Builds the list query from the current fields. The page comes in as an argument, and
        // every caller passes loadmorePage or 1. Page size is fixed at 10. A JSONException is only
        // printed, which leaves just the keys put before it.
        JSONObject obj = new JSONObject();
        try {
            obj.put("currentPage", loadmorePage);
            obj.put("pageSize", 10);
            obj.put("searchWords", searchWords);
            obj.put("memberID", memberId);
            obj.put("filterType", filterType);
            obj.put("filterPeriodType", filterPeriodType);
            obj.put("orderByField",orderByField);
            obj.put("orderByType", orderByType);
            obj.put("excludeFormID", mID);
			obj.put("excludeFormType",formType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Other result codes, or request codes other than 201 and 202, leave the list as it is.
		if (RESULT_OK == resultCode){
			switch (requestCode) {
				case 201:
					//搜索商品跳转
					searchWords=data.getStringExtra("SearchWords");
					if (searchWords==null){
						searchWords="";
					}
					loadmorePage=1;
					addManageGoodsPresenterImp.getDate(getCondition(loadmorePage));
					loadDialog = DailogUtil.showLoadingDialog(this);
					break;
				case 202:
					//发布商品跳转
					loadmorePage=1;
					addManageGoodsPresenterImp.getDate(getCondition(loadmorePage));
					loadDialog = DailogUtil.showLoadingDialog(this);
					break;
				default:
					break;
			}
		}
	};
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.menu_bar_back://返回
				finish();
				break;
			case R.id.ll_date:
				screenDate(1, mIV_shelftime);
				break;
			case R.id.ll_salesvolume:
				screenDate(2, mIV_salesvolume);
				break;
			case R.id.ll_price:
				screenDate(3, mIV_price);
				break;
			case R.id.ll_filter:
				// Without buyer info the dialog does not open.
				if (buyerInfo != null) {
					showDialogDate(buyerInfo);
				}
				break;
			case R.id.submit_btn:
				// CommonUtil.isFastDoubleClick(1.5f) gates repeated taps, so a quick second tap
				// sends nothing.
				if (!CommonUtil.isFastDoubleClick(1.5f)) {
					String productIDs = "";
					if (proIDs.size() == 0) {
						ToastUtil.showShort(this, "请选择要添加的商品");
						return;
					}
					// Each ID goes in front of the ones before it, so proIDs [a, b, c] becomes
					// "c|||b|||a". A single ID is sent alone, with no separator.
					for (int i = 0; i < proIDs.size(); i++) {
						if (i == 0) {
							productIDs = proIDs.get(i);
						} else {
							productIDs = proIDs.get(i) + "|||" + productIDs;
						}
					}
					addManageGoodsPresenterImp.addDate(addCondition(productIDs));
					loadDialog = DailogUtil.showLoadingDialog(this);
				}
				break;
			case R.id.tv_addclass:
				// Each filter choice first resets paging, sort and search through Refresh, so
				// filters do not combine. The chosen filterType is sent with the default
				// sales-volume order.
				Refresh();
				filterType=6;
				screenDate();
				break;
			case R.id.tv_noaddclass:
				Refresh();
				filterType=7;
				screenDate();
				break;
			case R.id.tv_lastweek:
				Refresh();
				filterType=1;
				filterPeriodType=1;
				screenDate();
				break;
			case R.id.tv_lastmonth:
				Refresh();
				filterType=1;
				filterPeriodType=2;
				screenDate();
				break;
			case R.id.tv_lasttheremonth:
				Refresh();
				filterType=1;
				filterPeriodType=3;
				screenDate();
				break;
			case R.id.tv_updatelastweek:
				Refresh();
				filterType=2;
				filterPeriodType=1;
				screenDate();
				break;
			case R.id.tv_updatelastmonth:
				Refresh();
				filterType=2;
				filterPeriodType=2;
				screenDate();
				break;
			case R.id.tv_updatelasttheremonth:
				Refresh();
				filterType=2;
				filterPeriodType=3;
				screenDate();
				break;
			case R.id.tv_sourceoneself:
				Refresh();
				filterType=13;
				screenDate();
				break;
			case R.id.tv_sourcesupplier:
				Refresh();
				filterType=14;
				screenDate();
				break;
			case R.id.menu_bar_btn:
				Intent intent =new Intent(this, SearchActivity.class);
				//点击搜索跳转传入值
				intent.putExtra("search_type", "pro");
				startActivityForResult(intent, 201);
				break;
			case R.id.add_pro:
				Intent in = new Intent(this, QuickReleaseActivity.class);
				in.putExtra("type","2");
				startActivityForResult(in, 202);
				break;
			default:
				break;
		}
	}
	//上传参数
	private String addCondition(String productIDs){
		JSONObject obj = new JSONObject();
		try {
			obj.put("formID", mID);
			obj.put("formType", formType);
			obj.put("productIDs",productIDs);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj.toString();
	}
	
	//点击筛选条件
	private void screenDate(){
		// Called only after Refresh, so this asks for page 1 with the new filter, then closes the
		// filter dialog if it is open.
		addManageGoodsPresenterImp.getDate(getCondition(loadmorePage));
        loadDialog = DailogUtil.showLoadingDialog(this);
		//判断Dialog是否为空，是否还在显示
		if(mScreeningDialog!=null && mScreeningDialog.isShowing()){
			//关闭Dialog
			mScreeningDialog.dismiss();
		}
	}
	
	private void showDialogDate(BuyerInfoModel buyerInfo) {
		// The dialog is built once and reused; later opens only show it again. Its goods-source
		// section therefore reflects the buyer info present on the first open.
		if (mScreeningDialog != null) {

			// 显示dialog
			mScreeningDialog.show();
		}
		else
		{
			//创建对象
			mScreeningDialog = new Dialog(this, R.style.Theme_AppCompat_Light);
			mScreeningDialog.setContentView(R.layout.screening_conditions);
			mScreeningDialog.setCanceledOnTouchOutside(true);

			mScreeningDialog.show();
			Window window = mScreeningDialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			// 宽度自适应内容，高度铺满屏幕
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;
			//一定要重新设置, 才能生效
			window.setAttributes(lp);
			// 设置Dialog出现在右侧
			window.setGravity(Gravity.RIGHT );
			//设置动画
			window.setWindowAnimations(R.style.mystylein);

			//微商城
			TextView mAddmicromall =(TextView) mScreeningDialog.findViewById(R.id.tv_addclass);
			// Every option in the dialog routes by view ID to this activity's onClick.
			TextView mNomicromall =(TextView) mScreeningDialog.findViewById(R.id.tv_noaddclass);
			mAddmicromall.setOnClickListener(this);
			mNomicromall.setOnClickListener(this);
			//上架时间
			TextView mLastweek =(TextView) mScreeningDialog.findViewById(R.id.tv_lastweek);
			TextView mLastmonth =(TextView) mScreeningDialog.findViewById(R.id.tv_lastmonth);
			TextView mTheremonth =(TextView)mScreeningDialog.findViewById(R.id.tv_lasttheremonth);
			mLastweek.setOnClickListener(this);
			mLastmonth.setOnClickListener(this);
			mTheremonth.setOnClickListener(this);
			//修改时间
			TextView mUplastweek =(TextView) mScreeningDialog.findViewById(R.id.tv_updatelastweek);
			TextView mUplastmonth =(TextView) mScreeningDialog.findViewById(R.id.tv_updatelastmonth);
			TextView mUptheremonth =(TextView) mScreeningDialog.findViewById(R.id.tv_updatelasttheremonth);
			mUplastweek.setOnClickListener(this);
			mUplastmonth.setOnClickListener(this);
			mUptheremonth.setOnClickListener(this);
			//商品来源
			LinearLayout mCommoditysource =(LinearLayout) mScreeningDialog.findViewById(R.id.ll_commoditysource);
			// The goods-source options, filterType 13 and 14, appear only when the buyer has a
			// non-empty supplier ID and an apply-supplier status of 2.
			if (!StringUtils.isEmpty(buyerInfo.getSupplierID()) && 2 == (buyerInfo.getApplySupplierStatus()))
			{
				mCommoditysource.setVisibility(View.VISIBLE);
				TextView mSourceoneself=(TextView) mScreeningDialog.findViewById(R.id.tv_sourceoneself);
				TextView mSourcesupplier=(TextView) mScreeningDialog.findViewById(R.id.tv_sourcesupplier);
				mSourceoneself.setOnClickListener(this);
				mSourcesupplier.setOnClickListener(this);
			}
			else
			{
				mCommoditysource.setVisibility(View.GONE);
			}

		}
	}
	
	//点击时间    点击价格    点击销量
	private void screenDate(int type, ImageView view){
		// A header tap clears the keyword, returns to page 1 and sorts by that header's field. It
		// keeps filterType and filterPeriodType.
		searchWords="";
		loadmorePage=1;
		orderByField=type;
		//重置所有的图标颜色
		mIV_shelftime.setImageResource(R.drawable.screening);
		mIV_salesvolume.setImageResource(R.drawable.screening);
		mIV_price.setImageResource(R.drawable.screening);
		
		// orderByType is shared by all three headers, so each tap flips it whichever header was
		// tapped last. From the default 2, a first tap on date gives 1 with an up arrow. A
		// following tap on price then gives 2 with a down arrow.
		if(1!=orderByType){
			orderByType=1;
			//设置上箭头
			view.setImageResource(R.drawable.screening_up);
		}
		else{
			orderByType=2;
			//设置下箭头
			view.setImageResource(R.drawable.screening_down);
		}
		addManageGoodsPresenterImp.getDate(getCondition(loadmorePage));
        loadDialog = DailogUtil.showLoadingDialog(this);
	}

	/**
	 * 刷新
	 */
	private void mRefresh() {
		// Pull-to-refresh and the no-data swipe both land here. They drop all filters, sort and
		// keyword before asking for page 1.
		Refresh();
		addManageGoodsPresenterImp.getDate(getCondition(loadmorePage));
        loadDialog = DailogUtil.showLoadingDialog(this);

	}//下拉筛选条件重置
	private void Refresh(){
		// Puts the fields back to their defaults without sending a request; the callers issue it.
		loadmorePage=1;
		filterType=0;
		filterPeriodType=0;
		orderByField=2;
		orderByType=2;
		searchWords="";
		//重置所有的图标颜色
		mIV_shelftime.setImageResource(R.drawable.screening);
		mIV_salesvolume.setImageResource(R.drawable.screening_down);
		mIV_price.setImageResource(R.drawable.screening);
		
	}
	/**
	 * 停止刷新和加载
	 */
	private void onLoad() {
		// Called right after a request is issued, so the XListView header and footer stop before
		// the response arrives.
		mXLV.stopRefresh();
		mXLV.stopLoadMore();
	}

	@Override
	public void onRefresh() {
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
		// The page is raised before the delayed request so that getCondition reads the new page
		// number. Without an adapter no page has loaded yet, so page 1 is asked for again.
		loadmorePage=adapter==null?1:loadmorePage+1;
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				addManageGoodsPresenterImp.getDate(getCondition(loadmorePage));
                loadDialog = DailogUtil.showLoadingDialog(AddManageGoodsActivity.this);
				onLoad();
			}
		}, 500);
	}

	@Override
	public void onGetSuccess(String info) {
		loadDialog.dismiss();
		try{
			// A parse failure is printed and leaves the list unchanged, though the loading dialog
			// is already closed.
			AddGoodsModel model = JSON.parseObject(info,AddGoodsModel.class);
			// loadmorePage still holds the page this response answers, because onLoadMore raises
			// it before the request.
			if(1==loadmorePage){
				list=model.getList();
				paint();
			}else{
				moreload(model.getList());
			}
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	private void moreload(List<GoodsModel> listmore) {
		// An empty page keeps the list, scrolls to its end and shows a toast.
		if (listmore.size() == 0) {
			loadmorePage--; // the empty page is asked for again next time
			mXLV.setSelection(mXLV.getCount());
			ToastUtil.showShort(this, "没有新的数据啦");

		} else {
			// New rows start unticked, then join list, and the adapter is refreshed with the whole
			// list.
			for(GoodsModel model:listmore){
                model.setIfSelect(false);
			}
			list.addAll(listmore);
			adapter.update(list);

		}

	}
	private void paint(){
		proIDs.clear();
		// With no rows, the list view is hidden. The placeholder then takes a downward swipe to
		// reload, since the XListView pull is hidden with it.
		if (list.size() == 0) {
            mLLnodata.setVisibility(View.VISIBLE);
            mXLV.setVisibility(View.GONE);
			//无内容为空    滑动刷新
			setDate();
			setGestureListener(mLLnodata);
        }
		else
		{
			// Each page-1 load clears the rows' flags (and proIDs above), so only the picks
			// shown ticked are submitted.
			for(GoodsModel model:list){
                model.setIfSelect(false);
			}
            mXLV.setVisibility(View.VISIBLE);
            mLLnodata.setVisibility(View.GONE);
            // A new adapter is made for each non-empty first page and is given proIDs, which the
            // submit button reads.
            adapter = new AddManageGoodsAdapter(this, list);
            adapter.setProIDs(proIDs);
            mXLV.setAdapter(adapter);

		}
	}
	private void setGestureListener(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
			float mPosX;
			float mPosY;
			float mCurPosX;
			float mCurPosY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mPosX = event.getX();
					mPosY = event.getY();
					mCurPosX = mPosX;
					mCurPosY = mPosY;
					break;
				case MotionEvent.ACTION_UP:
					// Only a downward swipe of more than 25 px on the no-data view reloads.
					// mCurPosY starts at the down position, so a tap with no move does not reload.
					if(mCurPosY - mPosY > 0 && (Math.abs(mCurPosY - mPosY) > 25)){
						mRefresh();
					}
					break;
				case MotionEvent.ACTION_MOVE:
					mCurPosX = event.getX();
					mCurPosY = event.getY();
					break;
				}
				// Returning true on ACTION_DOWN keeps the MOVE and UP events coming to this
				// listener.
				return true;
			}
		});
	}

	private void setDate(){
		String mNodataContent="没有搜索到相关的可添加商品";
		// filterType 6 and 7 get their own text and other filters use the generic one. A non-blank
		// keyword overrides both and shows the keyword.
		switch(filterType){
			case 6:
				mNodataContent="没有搜索到已添加至微商城的分类商品";
				break;
			case 7:
				mNodataContent="没有搜索到未添加至微商城的分类商品";
				break;
		}
		if(StringUtils.isNotBlank(searchWords)){
			mNodataContent="没有搜到关于“"+searchWords+"”的商品";
		}
		mNodata_tv.setText(mNodataContent);
		mNodata_iv.setImageResource(R.drawable.norecommend);
	}
	@Override
	public void onGetError(String message) {
		// The list already shown is kept; only the dialog is closed and the message shown.
		loadDialog.dismiss();
		if (loadmorePage > 1) loadmorePage--; // a failed page is asked for again next time
		ToastUtil.showShort(this, message);

	}

	@Override
	public void onloadSuccess(String response) {

		try {
			// A response of "0" leaves buyerInfo as it was; otherwise its BuyerInfo string is
			// parsed. Any failure is swallowed, and buyerInfo is left unchanged.
			if (!StringUtils.equals("0", response)) {
				JSONObject object = new JSONObject(response);
				String str = object.getString("BuyerInfo");
				buyerInfo = JSON.parseObject(str, BuyerInfoModel.class);
			}
		} catch (Exception e) {}

	}

	@Override
	public void onloadError(String message) {


	}

	@Override
	public void onAddSuccess(String info) {
		loadDialog.dismiss();

		try {
			ResponseModel response = JSON.parseObject(info,
					ResponseModel.class);
			// Only result code "0" returns RESULT_OK and closes. Any other code keeps the
			// selection and shows a toast.
			if ("0".equals(response.getResultCode())) {
				setResult(RESULT_OK);
				finish();
			} else {
				ToastUtil.showShort(this, "添加失败");
			}

		} catch(Exception e){
			e.printStackTrace();
		}

	}

	@Override
	public void onAddError(String message) {
		loadDialog.dismiss();
		// The presenter's message is replaced by a fixed network-error toast, and the selection is
		// kept for another try.
		ToastUtil.showShort(this, "网络错误");

	}


}
