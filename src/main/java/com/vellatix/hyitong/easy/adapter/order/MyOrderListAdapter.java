/*
 * Builds one row per OrderListModel. Each row has header text, the receiver address, an optional
 * panel of recent messages and a product list, and each nested list is driven by its own adapter.
 * On every bind, all action buttons are hidden first and the order status code then decides which
 * ones to show. Listeners are attached anew in each getView, so a recycled row acts on its current
 * order. Clicks go to the OnItemClickListener set through setOnItemClickListener, except paying,
 * which starts PayTheFreightActivity directly with the order ID.
 */
package com.vellatix.hyitong.easy.adapter.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.order.PayTheFreightActivity;
import com.vellatix.hyitong.easy.model.LeaeMessageModel;
import com.vellatix.hyitong.easy.model.OrderListModel;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.DateUtil;
import com.vellatix.hyitong.easy.view.mListView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 我的订单界面列表适配器
 */
@SuppressWarnings("deprecation")
public class MyOrderListAdapter extends  BaseAdapter{
	/**
	 * Backing list of orders. It may be null, and getCount reports a null list as zero rows.
	 */
	private List<OrderListModel> date;
	private Context mContext;
	private List<String> proIDs;
	
	/**
	 * 构造方法
	 * @param mContext
	 * @param date
	 */
	public MyOrderListAdapter(Context mContext, List<OrderListModel> date) {
		this.mContext = mContext;
		this.date = date;
	}
	
	/**
	 * 更新数据源
	 */
	public void update(List<OrderListModel> uplist) {

		this.date = uplist;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return date == null ? 0 : date.size();
	}

	@Override
	public Object getItem(int position) {
		return date.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}
	/**
	 * 设置订单列表下产品ID
	 * @param proIDs
	 */
	public void setProIDs(List<String> proIDs) {
		this.proIDs = proIDs;

	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Final because the click listeners below capture it.
		final OrderListModel bill = (OrderListModel) getItem(position);
		final Viewholder vh;
		if (view == null) {
			vh = new Viewholder();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.my_orderinfo_item, parent, false);
			vh.bill_Look = (Button) view.findViewById(R.id.bill_look);
			vh.bill_Pay = (Button) view.findViewById(R.id.bill_pay);
			vh.bill_Cancle = (Button) view.findViewById(R.id.bill_cancle);
			vh.bill_Delete = (Button) view.findViewById(R.id.bill_delete);
			vh.bill_Other = (Button) view.findViewById(R.id.bill_other);
			vh.bill_SendOder = (Button) view.findViewById(R.id.bill_sendoder);
			vh.bill_Update_Address = (Button) view.findViewById(R.id.bill_update_address);
		
			vh.bill_Code = (TextView) view.findViewById(R.id.bill_Code);
			vh.message = (LinearLayout) view.findViewById(R.id.message);
			vh.bill_Buyer = (TextView) view.findViewById(R.id.bill_Buyer);
			vh.bill_Time = (TextView) view.findViewById(R.id.bill_Time);
			vh.bill_Type = (TextView) view.findViewById(R.id.bill_Type);
			vh.mTxt_Address = (EditText) view.findViewById(R.id.Txt_Address);
			vh.PayComments=(TextView) view.findViewById(R.id.txt_PayComments);
			vh.mTxtCard=(TextView) view.findViewById(R.id.Txt_idcard);
			vh.mLLshowMsg=(LinearLayout) view.findViewById(R.id.LL_showmsg);
			vh.mTxtmsgCount=(TextView) view.findViewById(R.id.tv_showmgscount);
			vh.mLvshowMsg=(mListView) view.findViewById(R.id.lv_showmsg);
			vh.mTotalnum = (TextView) view.findViewById(R.id.bill_totalnum);
			vh.mTotalprice = (TextView) view.findViewById(R.id.bill_totalprice);
			vh.mDatelist = (mListView) view.findViewById(R.id.bill_list);
			vh.mEssge_ToBuyer=(TextView) view.findViewById(R.id.messge_tobuyer);
			vh.mShow_Dot=(ImageView) view.findViewById(R.id.show_mdot);
			view.setTag(vh);
		} else {
			vh = (Viewholder) view.getTag();
		}
		// Every button is hidden before the status switch because a recycled row keeps the
		// visibility set for its previous order. The switch only turns buttons on.
		vh.bill_Look.setVisibility(View.GONE);
		vh.bill_Pay.setVisibility(View.GONE);
		vh.bill_Cancle.setVisibility(View.GONE);
		vh.bill_Delete.setVisibility(View.GONE);
		vh.bill_Other.setVisibility(View.GONE);
		vh.bill_SendOder.setVisibility(View.GONE);
		vh.bill_Update_Address.setVisibility(View.GONE);
		// Removing the key listener blocks keyboard input, so the address field only displays
		// text.
		vh.mTxt_Address.setKeyListener(null);
		
		
		// An exception here is logged and skips the rest of this
		// block, including the product-list adapter.
		try {
			vh.mEssge_ToBuyer.setText("联系买家");
			List<LeaeMessageModel> listMsg=bill.getLeavingMessages();
			// The message panel shows only for a non-null, non-empty list. New adapters are
			// created for it and for the products on every bind.
			if(listMsg!=null && listMsg.size()!=0){
				vh.mLLshowMsg.setVisibility(View.VISIBLE);
				vh.mTxtmsgCount.setText("留言板（最近3条）：");
				LeavingThreeMsgAdapter msgadapter=new LeavingThreeMsgAdapter(mContext, listMsg);
				vh.mLvshowMsg.setAdapter(msgadapter);
			}else{
				vh.mLLshowMsg.setVisibility(View.GONE);
			}
			
			OrderDetailsInfoAdapter adapter=new OrderDetailsInfoAdapter(mContext,bill.getLstBuyerOrderDetailsInfo());
			vh.mDatelist.setAdapter(adapter);
			
		} catch (Exception e1) {
			
			e1.printStackTrace();
		}
		
		
		
		/**
		 * 显示新消息提示点。
		 */
		if(bill.isHasMsg()&&bill.getNewMsgNum()>0){
			// The dot needs both the flag and a positive count. A count of 0 hides it even when
			// the flag is set.
			vh.mShow_Dot.setVisibility(View.VISIBLE);
		}else{
			vh.mShow_Dot.setVisibility(View.GONE);
		}
		if(StringUtils.isEmpty(bill.getPayComments())){
			vh.PayComments.setVisibility(View.GONE);
			// The text is cleared as well as hidden, so an earlier order's comment does not stay
			// in the recycled view.
			vh.PayComments.setText("");
		}else{
			vh.PayComments.setVisibility(View.VISIBLE);
			vh.PayComments.setText(bill.getPayComments());
		}
		
		
		// 根据订单状态显示对应的操作按钮
		switch (bill.getOrderStatusCode()) {// 订单状态
		// This switch needs a non-null status code, because switching on a null String throws
		// NullPointerException.
		case "3":
			
			vh.bill_Delete.setVisibility(View.VISIBLE);// 删除订单
			break;
		case "4":
			
			vh.bill_Update_Address.setVisibility(View.VISIBLE);// 更改地址
			
			if(bill.isClickTransferPay()){
				vh.bill_SendOder.setVisibility(View.VISIBLE);// 发货
			}else{
				vh.bill_SendOder.setVisibility(View.GONE);// 发货
			}
			
			break;
		case "5":
			vh.bill_Update_Address.setVisibility(View.VISIBLE);// 更改地址
			vh.bill_SendOder.setVisibility(View.VISIBLE);// 发货
			vh.bill_Look.setVisibility(View.VISIBLE);// 查看物流
			break;
		case "6":
			vh.bill_Update_Address.setVisibility(View.VISIBLE);// 更改地址
			vh.bill_Look.setVisibility(View.VISIBLE);// 查看物流
			break;
		case "7":
			vh.bill_Update_Address.setVisibility(View.VISIBLE);// 更改地址
			vh.bill_Look.setVisibility(View.VISIBLE);// 查看物流
			break;
		case "9":
			vh.bill_Look.setVisibility(View.VISIBLE);// 查看物流
			break;
		case "10":
			vh.bill_Look.setVisibility(View.VISIBLE);// 查看物流
			break;
		case "12":
			vh.bill_Look.setVisibility(View.VISIBLE);// 查看物流
			vh.bill_Delete.setVisibility(View.VISIBLE);// 删除
			break;
		case "13":
			vh.bill_Look.setVisibility(View.VISIBLE);// 查看物流
			break;
		case "14":
			vh.bill_Look.setVisibility(View.VISIBLE);// 查看物流
			break;
		case "18":
			vh.bill_Look.setVisibility(View.VISIBLE);// 查看物流
			break;
		case "19":
			vh.bill_Look.setVisibility(View.VISIBLE);// 查看物流
			break;
		case "20":
			vh.bill_Look.setVisibility(View.VISIBLE);// 查看物流
			vh.bill_Pay.setVisibility(View.VISIBLE);// 去付款
			break;
		// Without a break, 22 runs into the branch for 23, which sets the same button. Both codes
		// end with only the logistics button shown.
		case "22":
			vh.bill_Look.setVisibility(View.VISIBLE);// 查看物流
		case "23":
			vh.bill_Look.setVisibility(View.VISIBLE);// 查看物流
									break;
		case "24":
			vh.bill_Look.setVisibility(View.VISIBLE);// 查看物流
			break;

		// Any code not listed, such as 1 or 8, leaves every action button hidden.
		default:
			break;
		}

		/**
		 * 赋值
		 */


		String buyerStr = "";
		// The prefix depends on the order type: 1 gives 下单人：, 2 gives 合伙人：, and anything else
		// gives 买家：. For type 2 and name A, the row reads 合伙人：A. A blank name gets no prefix and
		// shows 暂 无.
		if (StringUtils.isNotBlank(bill.getMemberName())) {	
			if(1==bill.getOrderType()){
				buyerStr+="下单人：";
			}else if(2==bill.getOrderType()){
				buyerStr+="合伙人：";
				
			}else{
				buyerStr+="买家：";
			}
			vh.bill_Buyer.setText(buyerStr + bill.getMemberName());
			
		} else {
			vh.bill_Buyer.setText(buyerStr+"暂 无");
		}
		if (StringUtils.isNotBlank(bill.getCreateDate())) {
			// Characters 6 to 18 of the date string, thirteen in all, are parsed as milliseconds.
			// The string must be at least 19 characters long with digits in that range, or
			// substring or parseLong throws.
			vh.bill_Time.setText(DateUtil.ms2Date(Long.parseLong((bill.getCreateDate()).substring(6,19)),"yyyy.MM.dd HH:mm:ss"));
		} else {
			vh.bill_Time.setText("");
		}

		vh.bill_Type.setText("" + bill.getOrderStatusName());
		vh.bill_Code.setText("" + bill.getOrderID());
		vh.mTotalnum.setText("共" + bill.getQuantity() + "件商品");
		// Every ".00" in the price text is removed, so 12.00 shows as ￥12 while 12.5 stays ￥12.5.
		vh.mTotalprice.setText("￥"
				+ ("" + bill.getOrderPrice()).replace(".00", ""));

		// Joins name, phone and address with two spaces each into the read-only address field.
		vh.mTxt_Address.setText(bill.getReceiverName() + "  "
				+ bill.getReceiverTel() + "  " + bill.getReceiverAddress());
		
		
		// 如果有身份证信息显示出来
		if(bill.isHasIDCardPic()){
			String idCardFlag = "身份证已上传";
			vh.mTxtCard.setText(idCardFlag);
			vh.mTxtCard.setVisibility(View.VISIBLE);
		}else{
			vh.mTxtCard.setVisibility(View.GONE);
		}

		// 更改地址监听事件
		vh.bill_Update_Address.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// With no listener set, the click does nothing. The same guard is used by every
				// forwarded action.
				if (mOnItemClickListener != null) {
					mOnItemClickListener.updateAddress(bill.getOrderID());
				}
			}
		});
		
		// Tapping a message row or a product row opens the order with view as the mode, the same
		// as tapping the whole row.
		vh.mLvshowMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				gotoMessage(bill,"view");
			}
		});
		
		vh.mDatelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				gotoMessage(bill,"view");

			}
		});
		
		// 关联消息
		vh.message.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the message area passes message as the mode. Every other tap on the row
				// passes view.
				gotoMessage(bill,"message");
				
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoMessage(bill,"view");
			}
		});

		// 查看物流监听事件
		vh.bill_Look.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.lookLogistics(bill.getOrderID());
				}
			}
		});

		// 发货监听事件
		vh.bill_SendOder.setOnClickListener(new View.OnClickListener() {
			// Holds the confirm dialog so the OK handler can dismiss it.
			private Dialog dialog;

			@Override
			public void onClick(View v) {
				// When the order was not paid online, a confirmation dialog comes first and
				// sendOrder runs only after OK is pressed. Orders paid online go to sendOrder at
				// once.
				if(!bill.IsPayOnLine){
					dialog = DailogUtil.CommonDialog(mContext, "客户未在平台支付，请确认已线下收款后再发货");
					Button OK = (Button) dialog.findViewById(R.id.del_per_dia_sure);
					dialog.show();
					OK.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View paramView) {
							dialog.dismiss();
							if (mOnItemClickListener != null) {
								mOnItemClickListener.sendOrder(bill);
							}
						}
					});
				}else{
					if (mOnItemClickListener != null) {
						mOnItemClickListener.sendOrder(bill);
					}
				}
				
			}
		});
		// 去付款监听事件
		vh.bill_Pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Paying does not go through the listener. The activity is started from the
				// adapter's context with the order ID stored under the key orderID.
				Intent it = new Intent();
				it.putExtra("orderID", bill.getOrderID());
				it.setClass(mContext, PayTheFreightActivity.class);
				mContext.startActivity(it);
			}
		});
		// 取消订单监听事件
		vh.bill_Cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.cancelBill(bill);
				}
			}
		});
		// 删除订单监听事件
		vh.bill_Delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.deleteBill(bill);
				}
			}
		});
		
		return view;
	}
	/**
	 * 
	 * 跳转到订单消息
	 * @param bill
	 * @param view
	 */
	private void gotoMessage(OrderListModel bill, String view) {
		// Shared by the whole row, the message area and both nested lists. The mode string is
		// passed through unchanged.
		if (mOnItemClickListener != null){
			mOnItemClickListener.message(bill,view);
		}
	}
	
	

	/**
	 * 订单列表中的各个项目。
	 */
	public class Viewholder {
		private TextView PayComments;
		private TextView bill_Code;
		private LinearLayout message;
		private TextView bill_Buyer;
		private TextView bill_Time;
		private TextView bill_Type;
		private TextView mTxtCard;
		private LinearLayout mLLshowMsg;
		private TextView mTxtmsgCount;
		public mListView mLvshowMsg;
		private TextView mTotalnum;
		private TextView mTotalprice;
		public mListView mDatelist;
		 public Button bill_Look, bill_Pay, bill_Cancle, bill_Delete,bill_Other,
		 bill_SendOder,bill_Update_Address ;
		 public TextView mTxt_Address,mEssge_ToBuyer;
		 public ImageView mShow_Dot;
		
		
	}

	/**
	 * 内部接口
	 */
	public interface OnItemClickListener {
		/**
		 * The host implements these callbacks to carry out order actions. The adapter only reports
		 * which order and which action were tapped.
		 */
		public void updateAddress(String orderId);// 更改地址

		public void lookLogistics(String orderId);// 查看物流

		public void sendOrder(OrderListModel order);// 发货

		public void cancelBill(OrderListModel order);// 取消订单

		public void deleteBill(OrderListModel order);// 删除订单

	    /**
	     * The second argument is view or message, as chosen by the callers of gotoMessage.
	     */
	    public void message(OrderListModel bill, String string);// 关联消息
	}

	/**
	 * 定义接口监听对象
	 */
	private OnItemClickListener mOnItemClickListener;

	/**
	 * 定义接口设置方法
	 */
	public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
		// May be set at any time, because each click reads this field when it happens rather than
		// when the row was bound.
		this.mOnItemClickListener = mOnItemClickListener;
	}

}
