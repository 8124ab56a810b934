/*
 * Shows one order's details and its message thread, and lets the user post new messages on that
 * order. initData reads the order id, jump flag and user type from the Intent. initEventAndData
 * then creates the presenter and asks it for the order info and the messages. The results come
 * back through the MyOrderInfoView callbacks: paint fills the order views, and onGetMessageSuccess
 * and onleaveSuccess keep mMesList and mAdapter in step. sendMassege carries the typed text from
 * the send click to the success callback.
 */
package com.vellatix.hyitong.easy.activity.order;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.order.MessageAdapter;
import com.vellatix.hyitong.easy.adapter.order.OrderDetailsInfoAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.LeaeMessageModel;
import com.vellatix.hyitong.easy.model.OrderInfoModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.order.MyOrderInfoPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.order.MyOrderInfoView;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.DateUtil;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.StringUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.view.mListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单详情界面
 */
public class MyOrderInfoActivity extends BaseActivity implements View.OnClickListener, MyOrderInfoView {
	private MessageAdapter mAdapter;
	private MyOrderInfoPresenterImp presenterImp;// P层代理人
	/**
	 * Overwritten in initData by the "orderID" extra, so it is null if the Intent lacks that
	 * extra.
	 */
	private String orderID = "";
	private String sendMassege;
	private Dialog dialog;
	/**
	 * Replaced as a whole by each message load; onleaveSuccess inserts at index 0, so a locally
	 * added message sits first.
	 */
	private List<LeaeMessageModel> mMesList;
	private LinearLayout ll_mes_talk;
	// 根据用户类型判断是买家还是供货方
	private String orderType;
	// 跳转来源标记
	private String jumpFlag;
	private LinearLayout mLinGoBack;// 返回
	private TextView mTitle;// 标题
	private LinearLayout lin_zanwu;// 暂无数据的聊天
	private TextView mTxtChannel;// 运送方式,配发渠道
	private TextView mWeight;// 包裹重量
	private TextView mPayYunfei;// 已付运费
	private TextView mPayShui;// 已付税费
	private TextView mSetYunfei;// 商品 运费
	private TextView mSetShui;// 商品 税费
	private LinearLayout mLLShui;
	private LinearLayout mLLYun;
	Button Btn_sendmessage;// 发送留言消息按钮
	private mListView mes_Lv;// 留言信息
	private EditText mes_talk;// 输入的留言信息
	private TextView le_Code;// 订单号
	private TextView le_Buyer;// 买家
	private TextView le_BuyerName; // 买家-供货方
	private TextView bill_Time;// 时间
	private EditText mTxt_Address;// 收货
	private TextView bill_Type;// 状态
	private TextView mTotalnum;// 数量和
	private TextView mTotalprice;// 总价
	private mListView mDatelist;// 订单详情
	private LinearLayout mShowDate;// 供货方状态下显示税费
	// 优惠券部分
	private LinearLayout LL_youhui;// 优惠券
	private TextView jian_price;// 满减的优惠价格
	private TextView juan_price;// 优惠券优惠价格
	private TextView youhuiquanTypenameTv;// 优惠券类型
	private LinearLayout LL_jian, LL_juan;
	private LinearLayout LL_oderinfo;// 大的主体下单模块
	private ScrollView scrollView;

	@Override
	public int getLayoutId() {
		return R.layout.my_orderinfo_layout;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
		mTitle = (TextView) findViewById(R.id.title_name);
		lin_zanwu = (LinearLayout) findViewById(R.id.lin_zanwu);
		ll_mes_talk = (LinearLayout) findViewById(R.id.ll_mes_talk);

		youhuiquanTypenameTv = (TextView) findViewById(R.id.youhuiquan_typename_tv);
		mShowDate = (LinearLayout) findViewById(R.id.LL_ShowDate);
		mTxt_Address = (EditText) findViewById(R.id.Txt_Address);
		// With no key listener the keyboard cannot edit the address, but the text is still shown
		// in an EditText.
		mTxt_Address.setKeyListener(null);
		mTxtChannel = (TextView) findViewById(R.id.bill_channel);
		mWeight = (TextView) findViewById(R.id.bill_Weight);
		mPayYunfei = (TextView) findViewById(R.id.bill_Yunfei);
		mPayShui = (TextView) findViewById(R.id.bill_Shui);
		mLLYun = (LinearLayout) findViewById(R.id.LL_yun);
		mLLShui = (LinearLayout) findViewById(R.id.LL_shui);
		mSetYunfei = (TextView) findViewById(R.id.set_Yunfei);
		mSetShui = (TextView) findViewById(R.id.set_Shui);
		Btn_sendmessage = (Button) findViewById(R.id.Btn_sendmessage);
		mes_Lv = (mListView) findViewById(R.id.mes_lv);
		mes_talk = (EditText) findViewById(R.id.mes_talk);
		le_Code = (TextView) findViewById(R.id.bill_Code);
		le_Buyer = (TextView) findViewById(R.id.bill_Buyer);
		le_BuyerName = (TextView) findViewById(R.id.bill_BuyerName);
		bill_Time = (TextView) findViewById(R.id.bill_Time);
		bill_Type = (TextView) findViewById(R.id.bill_Type);
		mTotalnum = (TextView) findViewById(R.id.bill_totalnum);
		mTotalprice = (TextView) findViewById(R.id.bill_totalprice);
		mDatelist = (mListView) findViewById(R.id.bill_list);
		LL_youhui = (LinearLayout) findViewById(R.id.LL_youhui);
		LL_jian = (LinearLayout) findViewById(R.id.LL_jian);
		jian_price = (TextView) findViewById(R.id.jian_price);
		LL_juan = (LinearLayout) findViewById(R.id.LL_juan);
		juan_price = (TextView) findViewById(R.id.juan_price);

		scrollView = (ScrollView) findViewById(R.id.scrollView);
		LL_oderinfo = (LinearLayout) findViewById(R.id.LL_oderinfo);
	}

	@Override
	protected void initData() {
		mTitle.setText("订单详情");
		orderID = getIntent().getStringExtra("orderID");// 获取订单id号
		jumpFlag = getIntent().getStringExtra("jump");
		orderType = getIntent().getStringExtra("userType");
		// Only the exact string "2" shows the message panel and the "买家" label; any other value,
		// including a null extra, takes the supplier branch.
		if ("2".equals(orderType)) {
			ll_mes_talk.setVisibility(View.VISIBLE);
			le_BuyerName.setText("买家");
		} else {
			ll_mes_talk.setVisibility(View.GONE);
			le_BuyerName.setText("供货方");
		}
		// Asks the scroll view's parents not to intercept its touch events.
		scrollView.requestDisallowInterceptTouchEvent(true);
	}

	@Override
	protected void initEventAndData() {
		presenterImp = new MyOrderInfoPresenterImp(this);
		presenterImp.loadInfo(orderID);
		// Only onLoadSuccess and onLoadError dismiss this dialog, so the order-info result ends
		// the loading state and the message load does not.
		dialog = DailogUtil.showLoadingDialog(this);
		presenterImp.loadMessage(getMessgeCondition());
	}

	/**
	 * 根据条件拼接获取留言的字符串
	 */
	private String getMessgeCondition() {
		// With org.json, put with a null value removes the key, so a missing orderID leaves
		// "orderID" out of the request; memberId comes from BaseActivity, since it is not declared
		// here.
		JSONObject obj = new JSONObject();
		try {
			obj.put("orderID", orderID);
			obj.put("memberID", memberId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}

	@Override
	protected void initListener() {
		mLinGoBack.setOnClickListener(this);
		Btn_sendmessage.setOnClickListener(this);
	}

	@Override
	public void onLoadSuccess(String info) {
		dialog.dismiss();
		paint(info);
	}

	/**
	 * 绘制我的订单详情
	 */
	private void paint(String date) {
		try {
			// Every step shares one catch. A parse failure, a null getter such as getActualWeight,
			// or a non-numeric createDate stops painting at that point and leaves the earlier
			// views already set.
			OrderInfoModel info = JSON.parseObject(date, OrderInfoModel.class);
			le_Code.setText(info.getOrderID() + "");
			if ("2".equals(orderType)) {
				if (StringUtils.isBlank(info.getMemberName())) {
					le_Buyer.setText("暂 无");
				} else {
					le_Buyer.setText(info.getMemberName() + "");
				}
				mShowDate.setVisibility(View.VISIBLE);
				// replace removes every ".00", so "150.00" becomes "150克" while "150.50" stays
				// unchanged.
				String weight = info.getActualWeight().replace(".00", "") + "克";
				mWeight.setText(weight);
				// Example: an actual transfer fee of 12.00 gives "￥12.00", which is trimmed to
				// "￥12".
				String transfee = ("￥" + info.getActualTransferFee() + "").replace(".00", "");
				mPayYunfei.setText(transfee);
				String taxfee = ("￥" + info.getActualTaxFee() + "").replace(".00", "");
				mPayShui.setText(taxfee);
			} else {
				if (StringUtils.isBlank(info.getBuyerName())) {
					le_Buyer.setText("暂 无");
				} else {
					le_Buyer.setText(info.getBuyerName() + "");
				}
			}
			/******************** 处理优惠券原价部分的数据******************/
			if (info.getCouponAmount() <= 0 && info.getOffCutAmount() <= 0) {
				LL_youhui.setVisibility(View.GONE);
			} else {
				LL_youhui.setVisibility(View.VISIBLE);
				jian_price.setText("-￥" + info.getOffCutAmount());
				// Type 6 shows the amount as a discount rate, e.g. 8.5 → "8.5 折优惠". Type 5 and
				// every other type show it as a money deduction, e.g. "-￥10.0".
				if (info.getCouponType() == 6) {
					youhuiquanTypenameTv.setText("折扣券");
					juan_price.setText(info.getCouponAmount() + " 折优惠");
				} else if (info.getCouponType() == 5) {
					youhuiquanTypenameTv.setText("抵扣券");
					juan_price.setText("-￥" + info.getCouponAmount());
				} else {
					youhuiquanTypenameTv.setText("优惠券");
					juan_price.setText("-￥" + info.getCouponAmount());
				}
				if (info.getOffCutAmount() <= 0) {
					LL_jian.setVisibility(View.GONE);
				} else {
					LL_jian.setVisibility(View.VISIBLE);
				}
				if (info.getCouponAmount() <= 0) {
					LL_juan.setVisibility(View.GONE);
				} else {
					LL_juan.setVisibility(View.VISIBLE);
				}
			}
			/******************** 处理优惠券原价部分的数据******************/
			bill_Type.setText(info.getOrderStatusName() + "");
			mTotalnum.setText("共" + info.getQuantity() + "件商品");
			mTotalprice.setText("￥" + (info.getOrderPrice() + "").replace(".00", ""));
			OrderDetailsInfoAdapter adapter = new OrderDetailsInfoAdapter(this,
					info.getListBuyerOrderSimpleDetailsDTO());
			mDatelist.setAdapter(adapter);
			// createDate is read as epoch milliseconds in a string; Long.parseLong throws on
			// anything else, and the outer catch absorbs that.
			bill_Time.setText(DateUtil.ms2Date(Long.parseLong(info.getCreateDate()), "yyyy.MM.dd HH:mm:ss"));
			mTxt_Address.setText(
					info.getReceiverName() + "  " + info.getReceiverMobile() + "\n" + info.getReceiverAddress());
			mTxtChannel.setText("" + StringUtil.getToString(info.getTransportModeName()));
			// The set transfer and tax fee rows appear only when the order says the two fees are
			// set separately; both rows toggle together.
			if (info.isIfSetTransferAndTaxFeeSeparately()) {
				mLLYun.setVisibility(View.VISIBLE);
				String transfee = ("￥" + info.getTransferFee()).replace(".00", "");
				mSetYunfei.setText(transfee);
				mLLShui.setVisibility(View.VISIBLE);
				String taxfee = ("￥" + info.getTaxFee()).replace(".00", "");
				mSetShui.setText(taxfee);
			} else {
				mLLYun.setVisibility(View.GONE);
				mLLShui.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onLoadError(String message) {
		dialog.dismiss();
		ToastUtil.showLong(this, message);
	}

	@Override
	public void onGetMessageSuccess(String info) {
		try {
			JSONObject object = new JSONObject(info);
			// getString throws if "list" is missing, and the outer catch then leaves the message
			// views unchanged.
			String date = object.getString("list");
			mMesList = JSON.parseArray(date, LeaeMessageModel.class);
			if (mMesList.size() > 0) {
				lin_zanwu.setVisibility(View.GONE);
				mes_Lv.setVisibility(View.VISIBLE);
			} else {
				lin_zanwu.setVisibility(View.VISIBLE);
				mes_Lv.setVisibility(View.GONE);
			}
			// The first load builds the adapter and jumps to the last row; later loads push the
			// new list through updateList instead.
			if (mAdapter == null) {
				mAdapter = new MessageAdapter(this, mMesList);
				mes_Lv.setAdapter(mAdapter);
				mes_Lv.setSelection(mes_Lv.getCount() - 1);
				mAdapter.notifyDataSetChanged();
			} else {
				mAdapter.updateList(mMesList);
			}
			// Unless the jump flag is "view", the scroll is posted to the main looper so that it
			// runs after layout. By then LL_oderinfo has a measured height, and scrolling to that
			// y offset moves the view down past the order block.
			if (!"view".equals(jumpFlag)) {
				Handler handler = new Handler();
				handler.post(new Runnable() {
					@Override
					public void run() {
						try {
							scrollView.smoothScrollTo(0, LL_oderinfo.getMeasuredHeight());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onGetMessageError(String message) {
		ToastUtil.showLong(this, "发送失败");
	}

	@Override
	public void onleaveSuccess(ResponseModel response) {
		// Result code "0" counts as success. The sent message is then built locally from stored
		// preferences instead of reloading the thread, and a missing id or name falls back to "0".
		if ("0".equals(response.getResultCode())) {
			LeaeMessageModel model = new LeaeMessageModel();
			model.setSenderID(Pref.getString(this, "MEMBERID", "0"));
			model.setSenderName(Pref.getString(this, "USER_NAME", "0"));
			// Strips the image host prefix from the stored avatar URL, e.g. prefix + "a/b.jpg"
			// becomes "a/b.jpg".
			model.setAvatarPic(Pref.getString(this, "MemberImgURL", "").replace(Consts.getIMG_URL(this), ""));
			model.setComment(sendMassege);
			model.setCreateDate(DateUtil.doDate(System.currentTimeMillis()));
			// A send can finish before any message load has succeeded, so the list and adapter are
			// created here if needed.
			if (mMesList == null) {
				mMesList = new ArrayList<LeaeMessageModel>();
			}
			if (mAdapter == null) {
				mAdapter = new MessageAdapter(this, mMesList);
				mes_Lv.setAdapter(mAdapter);
			}
			// Index 0 puts the new message at the front, matching the order used for local
			// inserts.
			mMesList.add(0, model);
			mAdapter.updateList(mMesList);
			lin_zanwu.setVisibility(View.GONE);
			mes_Lv.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Nothing is shown on a failed send; the input box was already cleared in onClick, so the
	 * typed text is gone.
	 */
	@Override
	public void onleaveError(String message) {

	}

	@Override
	public void onGetSupplierMessageSuccess(String info) {

	}

	@Override
	public void onGetSupplierMessageError(String message) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Btn_sendmessage:
			// The empty check runs after the emoji filter. The text stays in sendMassege so
			// onleaveSuccess can show it after the input box is cleared.
			sendMassege = StringUtil.filterEmoji(mes_talk.getText().toString());
			// TextUtils.isEmpty only rejects null or zero length, so a message made only of spaces
			// is still sent.
			if (TextUtils.isEmpty(sendMassege)) {
				toast("留言信息不能为空");
			} else {
				presenterImp.leaveMessage(getLeaveMessageCondition());
				// The box is cleared as soon as the request starts, before its result arrives;
				// sendMassege still holds the text.
				mes_talk.setText("");
			}
			break;
		case R.id.menu_bar_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 根据条件拼接 发送留言的字符串
	 */
	private String getLeaveMessageCondition() {
		// Builds the same JSON as getMessgeCondition plus a "comment" key taken from sendMassege,
		// so it must run after onClick has set that field.
		JSONObject obj = new JSONObject();
		try {
			obj.put("orderID", orderID);
			obj.put("memberID", memberId);
			obj.put("comment", sendMassege);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}
}
