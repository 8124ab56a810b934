/*
 * Lists one member's orders of a single bill type in a pull-to-refresh list, five rows per page,
 * and lets the user act on each order. Every request is a JSON condition from getCondition sent
 * through loadOrderInfo, and the presenter answers in onLoadSuccess or onLoadError with the page
 * number that was asked for. A page-1 answer replaces the shared list, while a higher page appends
 * to it. Row actions either go to the presenter (cancel, delete, direct send) or open other
 * screens. A successful cancel, delete or send, or a RESULT_OK return for request 202, reloads
 * enough rows to cover everything already shown. processLogic has to run before any load, because
 * it creates the presenter and reads the member ID.
 */
package com.vellatix.hyitong.easy.fragment.order.myorder;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.order.LookLogisticsActivity;
import com.vellatix.hyitong.easy.activity.order.MyOrderInfoActivity;
import com.vellatix.hyitong.easy.activity.order.SelfTransportSendOrderActivity;
import com.vellatix.hyitong.easy.activity.order.SysTransportSendOrderAcitvity;
import com.vellatix.hyitong.easy.activity.order.UpdateAddressActivity;
import com.vellatix.hyitong.easy.adapter.order.MyOrderListAdapter;
import com.vellatix.hyitong.easy.base.fragment.BaseFragment;
import com.vellatix.hyitong.easy.model.OrderListModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.order.MyOrderPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.order.MyOrderView;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.view.XListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AllOrderFragment extends BaseFragment implements XListView.IXListViewListener, MyOrderView, MyOrderListAdapter.OnItemClickListener{

	public LinearLayout mLLnodata;
	public ImageView mNodata_iv;
	public TextView mNodata_tv;
	public XListView mXLV;
	private Dialog mLoadingDialog = null;
	public WeakReference<FragmentActivity> activity;
	// 获取刷新信息的次数  
	public int loadmorePage = 1;    
	public Handler mHandler = new Handler();
	public MyOrderListAdapter adapter;
	/**
	 * The same list instance is handed to the adapter, so it is mutated in place rather than
	 * replaced.
	 */
	public List<OrderListModel> list = new ArrayList<OrderListModel>();

	public String myBillType;
	public String memberID;
	public String searchKeywords;
	public MyOrderPresenterImp presenterImp;
	/**
	 * Becomes true after the first load answer, and also when setSearchName runs. From then on
	 * onVisible reloads the list each time the fragment is shown.
	 */
	public boolean refreshFlag = false;
	public String billUrl = "https://orders.example:446/api/Order/GetBuyerMyOrderListV2";
	
	/**
	 * fragment 初始化
	 * @param billType
	 * @return
	 */
	public static AllOrderFragment newInstance(String billType) {
		Bundle args = new Bundle();
		args.putString("billType", billType);
		AllOrderFragment fragment = new AllOrderFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		// 绑定布局文件
		View view = inflater.inflate(R.layout.my_order_layout, null);
		// 找到其父类activity
		activity = new WeakReference<FragmentActivity>(getActivity());
		// The bill type from newInstance is kept as a string and later parsed as an int in
		// setdate.
		myBillType = getArguments().getString("billType");
		return view;
	}

	@Override
	protected void bindViews(View view) {
		// 找到控件
		mLLnodata = (LinearLayout) view.findViewById(R.id.layout_nodata);
		mNodata_iv = (ImageView) view.findViewById(R.id.nodata_img);
		mNodata_tv = (TextView) view.findViewById(R.id.nodata_tv);
		mXLV = (XListView) view.findViewById(R.id.xListView);
		mXLV.setPullLoadEnable(true);
	}

	/**
	 * 搜索关键词的设置
	 * @param billType
	 * @param searchKeyword
	 */
	public void setSearchName(String billType, String searchKeyword){
		// An empty or null keyword is stored as "" so that getCondition always sends a string.
		if (!TextUtils.isEmpty(searchKeyword)){
			searchKeywords = searchKeyword;
		}else{
			searchKeywords = "";
		}
		refreshFlag = true;
		loadmorePage = 1;
		// Searches restart paging at page 1 and use the bill type passed in here rather than
		// myBillType.
		loadOrderInfo(getCondition(1, 5, billType), 1);
	}
	@Override
	protected void processLogic() {
		// memberID must be read before the first getCondition call, which puts it into every
		// request.
		memberID = Pref.getString(activity.get(), "MEMBERID", null);
		// 加载订单信息
		adapter = new MyOrderListAdapter(activity.get(), list);
		mXLV.setAdapter(adapter);
		adapter.setOnItemClickListener(this);
		// The presenter is created before the first loadOrderInfo call, which needs it.
		presenterImp = new MyOrderPresenterImp(this);
		loadOrderInfo(getCondition(1, 5, myBillType), 1);
		
	}

	@Override
	protected void setListener() {
		mXLV.setXListViewListener(this);
	}
	 private void onLoad() {
		    mXLV.stopRefresh();  
		    mXLV.stopLoadMore();  
	}
	 
	 /**
	  * XListView的刷新
	  */
	 private void Refresh() {
		 // A pull refresh drops any search keyword and goes back to a single five-row page.
		 searchKeywords = "";
		 loadmorePage = 1;
		 loadOrderInfo(getCondition(loadmorePage, 5, myBillType), 1);
	}

	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Refresh();
				// The refresh and load-more indicators are stopped right after the request is
				// sent, not when the answer arrives.
				onLoad();
			}
		}, 500);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The counter is advanced before the request, so onLoadSuccess and onLoadError can
				// undo it for an empty or failed page. For example, from page 1 this requests page
				// 2.
				loadmorePage++;
				loadOrderInfo(getCondition(loadmorePage, 5, myBillType), loadmorePage);
				onLoad();
			}
		}, 500);
	}

	/**
	 * 获取订单信息条件
	 * @param loadmorePage
	 * @param pageSize
	 * @param billtype
	 * @return
	 */
	public String getCondition(int loadmorePage, int pageSize, String billtype) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("MemberID", memberID);
			obj.put("Page", loadmorePage);
			obj.put("PageSize", pageSize);
			obj.put("RequestType", billtype);
			obj.put("SearchKeywords", searchKeywords);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}
	@Override
	public void onLoadSuccess(String info, int page) {
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
		try {
			if (page > 1) {
				List<OrderListModel> listmore = JSON.parseArray(info, OrderListModel.class);
				// An empty extra page means there are no more orders, so the counter goes back to
				// the last real page and the list scrolls to its end. A null parse result throws
				// and is handled by the catch below.
				if (listmore.size() == 0) {
					loadmorePage--;
					mXLV.setSelection(mXLV.getCount());
					ToastUtil.showShort(activity.get(), "没有新的数据啦");
					return;
				} else {
					for (int i = 0; i < listmore.size(); i++) {
						list.add(listmore.get(i));
					}
					adapter.update(list);
				}
			} else {
				// Any page-1 result, including the enlarged reloads after delete, cancel or send,
				// replaces the whole list; paging goes on from the pages already shown.
				List<OrderListModel> fresh = JSON.parseArray(info, OrderListModel.class);
				list.clear();
				if (fresh != null) list.addAll(fresh);
				if (list.size() > 0){
					mLLnodata.setVisibility(View.GONE);
					mXLV.setVisibility(View.VISIBLE);
					paint(list);
				}else{
					setdate();
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while parsing an appended page gives the page number back, so the next
			// load-more asks for the same page again.
			if (page > 1) {
				loadmorePage--;
			}
		}
		// This is set even when parsing failed, which arms the reload in onVisible.
		refreshFlag = true;
	}

	/**
	 * 设置空白页面
	 */
	private void setdate() {
		mLLnodata.setVisibility(View.VISIBLE);
		mXLV.setVisibility(View.GONE);
		mNodata_iv.setImageResource(R.drawable.noorder);
		String txtStr = "";
		// The empty-state view gets its own swipe handler because the list, which owns
		// pull-to-refresh, is hidden here.
		setGestureListener(mLLnodata);
		// Bill types 0, 2, 3, 4 and 6 each have their own empty text. While a keyword is set they
		// all show the "not found" text instead, and any other type leaves the text empty.
		switch (Integer.parseInt(myBillType)) {
		case 0:
			if (StringUtils.isNotBlank(searchKeywords)) {
				txtStr = "没有找到相关订单哟";
			} else {
				txtStr = "没有订单哟";
			}
			break;
		case 2:
			if (StringUtils.isNotBlank(searchKeywords)) {
				txtStr = "没有找到相关订单哟";
			} else {
				txtStr = "没有待买家付款的订单哟";
			}
			break;
		case 3:
			if (StringUtils.isNotBlank(searchKeywords)) {
				txtStr = "没有找到相关订单哟";
			} else {
				txtStr = "没有待发货的订单哟";
			}
			break;
		case 4:
			if (StringUtils.isNotBlank(searchKeywords)) {
				txtStr = "没有找到相关订单哟";
			} else {
				txtStr = "没有已完成的订单哟";
			}
			break;
		case 6:
			if (StringUtils.isNotBlank(searchKeywords)) {
				txtStr = "没有找到相关订单哟";
			} else {
				txtStr = "没有已发货的订单哟";
			}
			break;
		default:
			break;
		}
		mNodata_tv.setText(txtStr);
	}

	/**
	 * 下拉刷新手势监听
	 * @param view
	 */
	private void setGestureListener(View view) {
		view.setOnTouchListener(new View.OnTouchListener() {
			private float mPosX;
			private float mCurPosX;
			private float mPosY;
			private float mCurPosY;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true for every event keeps the later MOVE and UP events coming to this
				// listener.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mPosX = event.getX();
					mPosY = event.getY();
					mCurPosX = mPosX;
					mCurPosY = mPosY;
					break;
				case MotionEvent.ACTION_UP:
					// Only a downward drag of more than 25 pixels refreshes. For example, DOWN at
					// y=100 and the last MOVE at y=140 give a gap of 40, which triggers it. A tap
					// leaves the current position equal to the start, so it does not.
					if (mCurPosY - mPosY > 0 && (Math.abs(mCurPosY - mPosY) > 25)) {
						Refresh();
					}
					break;
				case MotionEvent.ACTION_MOVE:
					mCurPosX = event.getX();
					mCurPosY = event.getY();
					break;
				}
				return true;
			}
		});
	}

	/**
	 * 填充数据
	 * @param list
	 */
	private void paint(List<OrderListModel> list) {
		if (list != null) {
			adapter.update(list);
		}
	}

	@Override
	public void onLoadError(String message, int page) {
		// Same undo as in onLoadSuccess. If loading page 2 fails, loadmorePage returns to 1 and
		// the next load-more tries page 2 again.
		if (page > 1) {
			loadmorePage--;
		}
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
		ToastUtil.showLong(activity.get(), message);
	}

	
	/**
	 * 取消订单
	 */
	@Override
	public void cancelBill(OrderListModel bill) {
		presenterImp.cancelOrder(bill, memberID, "2");
	}

	/**
	 * 发货
	 */
	@Override
	public void sendOrder(OrderListModel bill) {
		// 判断发货类型
		if (bill.getSendOrderType() == 1) {
			// 跳转至发货页面
			Intent intent = new Intent();
			intent.putExtra("orderInfo", JSON.toJSONString(bill));
			// Mode type 3 goes to the self-transport screen with type "1"; every other mode goes
			// to the system-transport screen with type "2".
			if (3 == bill.getModeType()){
				intent.putExtra("type", "1");
				intent.setClass(activity.get(), SelfTransportSendOrderActivity.class);
			}else{
				intent.putExtra("type", "2");
				intent.setClass(activity.get(), SysTransportSendOrderAcitvity.class);
			}
			// Request code 202 is matched in onActivityResult to reload the list once the send
			// screen reports success.
			startActivityForResult(intent, 202);
		} else {
			presenterImp.sendGoodsByOrderID(bill.getOrderID(), memberID);
		} 
	}


	/**
	 * 修改订单地址
	 */
	@Override
	public void updateAddress(String orderID) {
		Intent intent = new Intent();
		intent.setClass(activity.get(), UpdateAddressActivity.class);
		intent.putExtra("orderID", orderID);
		// Shares request code 202 with the send screens, so a successful address change reloads
		// the list the same way.
		startActivityForResult(intent, 202);
	}
	
	/**
	 * 物流查询
	 */
	@Override
	public void lookLogistics(String orderID) {
		Intent it = new Intent();
		it.putExtra("orderID", orderID);
		it.setClass(activity.get(), LookLogisticsActivity.class);
		startActivity(it);
	}

	/**
	 * 查看留言
	 */
	@Override
	public void message(OrderListModel bill, String type) {
		Intent it = new Intent();
		it.putExtra("orderID", bill.getOrderID());
		it.putExtra("jump", type);
		it.putExtra("userType", "2");
		it.setClass(activity.get(), MyOrderInfoActivity.class);
		startActivity(it);
	}
	
	/**
	 * 删除订单
	 */
	@Override
	public void deleteBill(OrderListModel bill) {
		presenterImp.deleteOrder(bill, memberID);
	}

	@Override
	public void onDeleteSuccess(String response, OrderListModel bill) {
		try {
			// Success is judged by the Status field equal to "0". A parse failure is only logged,
			// with no message shown.
			if ("0".equals(JSON.parseObject(response, ResponseModel.class).getStatus())){
				ToastUtil.showShort(getActivity(), "删除订单成功");
				// Page 1 with size loadmorePage * 5 reloads every row shown so far in one request;
				// e.g. after three load-mores (loadmorePage 3) this asks for page 1 of size 15.
				// Passing page 1 makes onLoadSuccess replace the list; loadmorePage stays as it is.
				loadOrderInfo(getCondition(1, loadmorePage * 5, myBillType), 1);
			}else{
				ToastUtil.showShort(getActivity(), "删除失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDeleteError(String message) {
		ToastUtil.showShort(activity.get(), "网络错误");
	}

	@Override
	public void onCancelSuccess(String response, OrderListModel bill) {
		try {
			if ("0".equals(JSON.parseObject(response, ResponseModel.class).getStatus())){
				ToastUtil.showShort(activity.get(), "取消订单成功");
				// Same enlarged page-1 reload as after a delete, so the list keeps the number of
				// rows already shown.
				loadOrderInfo(getCondition(1, loadmorePage * 5, myBillType), 1);
			}else {
				ToastUtil.showShort(activity.get(), "操作失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCancelError(String message) {
		ToastUtil.showShort(activity.get(), "网络错误");
	}

	@Override
	public void signSuccess(String info) {
		
	}

	@Override
	public void signError(String message) {
		
	}

	/**
	 * 发货的回调
	 */
	@Override
	public void sendSuccess(String info) {
		try {
			// Unlike delete and cancel, a send checks ResultCode rather than Status for "0".
			if ("0".equals(JSON.parseObject(info, ResponseModel.class).getResultCode())){
				ToastUtil.showShort(activity.get(), "发货成功");
				loadOrderInfo(getCondition(1, loadmorePage * 5, myBillType), 1);
			}else{
				ToastUtil.showShort(activity.get(), "发货失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void sendError(String message) {
		ToastUtil.showShort(activity.get(), "网络错误");
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK, so cancelled or failed child screens do not trigger a reload.
		if (-1 == resultCode) {
			switch (requestCode) {
			case 202:
				loadOrderInfo(getCondition(1, loadmorePage * 5, myBillType), 1);		
				break;
			}
		}
	}
	
	@Override
	protected void onVisible() {
		super.onVisible();
		// activity is null until loadViewLayout has run, so no reload happens before the view
		// exists.
		if (activity != null && refreshFlag) {
			searchKeywords = "";
			// The keyword is cleared before the reload, so a search is dropped whenever the
			// fragment becomes visible again.
			loadOrderInfo(getCondition(1, loadmorePage * 5, myBillType), 1);
		}
	}
	
	/**
	 * 加载对应的数据
	 * @param condition
	 * @param page
	 */
	private void loadOrderInfo(String condition, int page){
		// 加载圈
		if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
			mLoadingDialog = DailogUtil.showLoadingDialog(activity.get());
		}
		presenterImp.loadOrder(condition, billUrl, page);
	}
}
