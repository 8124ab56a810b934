/*
 * Renders order rows. Each OrderListModel becomes a card with store name, time, status, totals,
 * receiver details, a nested list of order lines, an optional message panel and action buttons
 * picked from its status code. getView first hides every button and clears both nested adapters,
 * because a recycled row may still show another order's state, and then turns on only what this
 * order needs. Logistics, cancel, delete, address change and message taps go to the
 * OnItemClickListener. Appeal, receipt confirmation and viewing an appeal start activities
 * directly.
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
import com.vellatix.hyitong.easy.activity.order.GetAppealActivity;
import com.vellatix.hyitong.easy.activity.order.GetCheckStoActivity;
import com.vellatix.hyitong.easy.activity.order.SetAppealActivity;
import com.vellatix.hyitong.easy.model.LeaeMessageModel;
import com.vellatix.hyitong.easy.model.OrderListModel;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.DateUtil;
import com.vellatix.hyitong.easy.view.mListView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DistributionOrderListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Shared with the caller; update replaces the reference without copying the list.
     */
    private List<OrderListModel> date;
    private List<String> proIDs;

    public DistributionOrderListAdapter(Context mContext, List<OrderListModel> date) {
        this.mContext=mContext;
        this.date=date;
    }

    public void update(List<OrderListModel> uplist){
        this.date=uplist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view asks for no items. getItem itself assumes
        // a non-null list.
        return date==null?0:date.size();
    }

    @Override
    public Object getItem(int position) {
        return date.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void  setProIDs(List<String> IDs){
        this.proIDs=IDs;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Viewholder holder;

        // Final so the click listeners below capture this row's order. They are reattached on
        // every bind and replace those left by the order a recycled view showed before.
        final OrderListModel bill = (OrderListModel) getItem(position);
        if (view == null) {
            holder = new Viewholder();
            view = LayoutInflater.from(mContext).inflate(R.layout.my_orderinfo_item, parent, false);
            holder.bill_Look = (Button) view.findViewById(R.id.bill_look);
            holder.bill_Complain = (Button) view.findViewById(R.id.bill_complain);
            holder.bill_Cancle = (Button) view.findViewById(R.id.bill_cancle);
            holder.bill_Delete = (Button) view.findViewById(R.id.bill_delete);
            holder.bill_Other = (Button) view.findViewById(R.id.bill_other);
            holder.bill_Confirm = (Button) view.findViewById(R.id.bill_confirm);
            holder.bill_Update_Address = (Button) view.findViewById(R.id.bill_update_address);
            holder.bill_Code = (TextView) view.findViewById(R.id.bill_Code);//订单编号
            holder.message=(LinearLayout)view.findViewById(R.id.message);
            holder.bill_Buyer = (TextView) view.findViewById(R.id.bill_Buyer);//店铺
            holder.bill_Time = (TextView) view.findViewById(R.id.bill_Time);// 时间
            holder.bill_Type = (TextView) view.findViewById(R.id.bill_Type);// 状态
            holder.mTxt_Address = (EditText) view.findViewById(R.id.Txt_Address);// 地址

            holder.PayComments = (TextView) view.findViewById(R.id.txt_PayComments);
            holder.mTxtCard= (TextView) view.findViewById(R.id.Txt_idcard);
            holder.mSinglePerson= (TextView) view.findViewById(R.id.txt_SinglePerson);
            holder.mLLshowMsg= (LinearLayout) view.findViewById(R.id.LL_showmsg);
            holder.mTxtmsgCount=(TextView)view.findViewById(R.id.tv_showmgscount);
            holder.mLvshowMsg=(mListView)view.findViewById(R.id.lv_showmsg);
            holder.mTotalnum=(TextView)view.findViewById(R.id.bill_totalnum);
            holder.mTotalprice=(TextView)view.findViewById(R.id.bill_totalprice);
            holder.mDatelist=(mListView)view.findViewById(R.id.bill_list);
            holder.mEssge_ToBuyer=(TextView)view.findViewById(R.id.messge_tobuyer);
            holder.mShow_Dot=(ImageView)view.findViewById(R.id.show_mdot);
            view.setTag(holder);
        } else {
            holder = (Viewholder) view.getTag();
        }
        // Every per-order control is reset before binding: buttons and the message panel are
        // hidden and the nested adapters are removed. Without this a recycled row could keep
        // buttons or lines from another order.
        holder.bill_Look.setVisibility(View.GONE);
        holder.bill_Complain.setVisibility(View.GONE);
        holder.bill_Cancle.setVisibility(View.GONE);
        holder.bill_Delete.setVisibility(View.GONE);
        holder.bill_Other.setVisibility(View.GONE);
        holder.bill_Confirm.setVisibility(View.GONE);
        holder.bill_Update_Address.setVisibility(View.GONE);
        // Clearing the key listener keeps the address visible in the EditText but not editable
        // from the keyboard.
        holder.mTxt_Address.setKeyListener(null);
        holder.mLLshowMsg.setVisibility(View.GONE);
        holder.mLvshowMsg.setAdapter(null);
        holder.mDatelist.setAdapter(null);
        // If getLeavingMessages returns null, the NullPointerException is caught and logged. The
        // panel stays hidden from the reset above and the line list keeps no adapter, but the rest
        // of the row still binds.
        try {
            holder.mEssge_ToBuyer.setText("联系卖家");
            List<LeaeMessageModel> listMsg=bill.getLeavingMessages();
            if(listMsg.size()!=0){
                holder.mLLshowMsg.setVisibility(View.VISIBLE);
                holder.mTxtmsgCount.setText("留言板（最近3条）：");
                // A new adapter is built on each bind from the order's full message list returned
                // by the model.
                LeavingThreeMsgAdapter msgadapter=new LeavingThreeMsgAdapter(mContext,listMsg);
                holder.mLvshowMsg.setAdapter(msgadapter);
            }else {
                holder.mLLshowMsg.setVisibility(View.GONE);
            }
            // Order lines from getLstBuyerOrderDetailsInfo get a fresh OrderDetailsInfoAdapter on
            // every bind.
            OrderDetailsInfoAdapter  adapter=new OrderDetailsInfoAdapter(mContext,bill.getLstBuyerOrderDetailsInfo());
            holder.mDatelist.setAdapter(adapter);

        }catch (Exception e){
            e.printStackTrace();
        }
        // The new-message dot needs both the has-message flag and a positive count; the flag with
        // zero new messages keeps it hidden.
        if (bill.isHasMsg() && bill.getNewMsgNum()>0) {
            holder.mShow_Dot.setVisibility(View.VISIBLE);
        }else {
            holder.mShow_Dot.setVisibility(View.GONE);
        }
        // isEmpty treats only null or "" as missing, so a whitespace-only comment still shows. The
        // text is cleared when hidden so recycled rows carry no stale comment.
        if(StringUtils.isEmpty(bill.getPayComments())){
            holder.PayComments.setVisibility(View.GONE);
            holder.PayComments.setText("");
        }else {
            holder.PayComments.setVisibility(View.VISIBLE);
            holder.PayComments.setText(bill.getPayComments());
        }
        // Switching on a String throws NullPointerException if the status code is null. Only "4"
        // shows cancel, and "5" adds the address button. Shipped orders ("6", "7") add appeal and
        // confirm receipt, an order under appeal ("14") the appeal view. Every other code, listed
        // or not, shows only the logistics button.
        switch (bill.getOrderStatusCode()) {
            case "4":
                holder.bill_Cancle.setVisibility(View.VISIBLE);
                break;
            case "5":
                holder.bill_Update_Address.setVisibility(View.VISIBLE);
                holder.bill_Look.setVisibility(View.VISIBLE);
                break;
            case "6":
            case "7":
                holder.bill_Complain.setVisibility(View.VISIBLE);
                holder.bill_Confirm.setVisibility(View.VISIBLE);
                holder.bill_Look.setVisibility(View.VISIBLE);
                break;
            case "12":
            case "13":
                holder.bill_Look.setVisibility(View.VISIBLE);
                break;
            case "14":
                holder.bill_Other.setVisibility(View.VISIBLE);//查看申诉
                holder.bill_Look.setVisibility(View.VISIBLE);
                break;
            case "9":
                holder.bill_Look.setVisibility(View.VISIBLE);
                break;
            case "10":
                holder.bill_Look.setVisibility(View.VISIBLE);
                break;
            case "18":
            case "22":
            case "23":
                holder.bill_Look.setVisibility(View.VISIBLE);
                break;
            case "19":
            case "24":
                holder.bill_Look.setVisibility(View.VISIBLE);
                break;
            case "20":
                holder.bill_Look.setVisibility(View.VISIBLE);
                break;
            default:

                holder.bill_Look.setVisibility(View.VISIBLE);
                break;
        }
        // isNotBlank also treats a whitespace-only name as missing, which gives the placeholder
        // store name.
        if(StringUtils.isNotBlank(bill.getBuyerName())) {
            holder.bill_Buyer.setText("店铺：" + bill.getBuyerName());
        }else {
            holder.bill_Buyer.setText("店铺：" + "暂 无");
        }
        // A blank date leaves the time empty. A non-blank date must carry 13 millisecond digits
        // starting at index 6, otherwise substring or parseLong throws out of getView.
        if(StringUtils.isNotBlank(bill.getCreateDate())) {
            holder.bill_Time.setText(DateUtil.ms2Date(Long.parseLong(bill.getCreateDate().substring(6, 19)), "yyyy.MM.dd HH:mm:ss"));
        } else {
            holder.bill_Time.setText("");
        }
        // String concatenation shows a null status name or order ID as the text null instead of
        // throwing.
        holder.bill_Type.setText("" + bill.getOrderStatusName());
        holder.bill_Code.setText("" + bill.getOrderID());

        holder.mTotalnum.setText("共"+bill.getQuantity()+"件商品");
        // The price is turned into text and every ".00" is removed, so text 128.00 shows as ￥128
        // while 12.50 stays ￥12.50.
        holder.mTotalprice.setText("￥"+(bill.getOrderPrice() + "").replace(".00", ""));
        // Name, phone and address are joined with two spaces each; a null part appears as null.
        holder.mTxt_Address.setText(bill.getReceiverName() + "  " + bill.getReceiverTel() + "  " + bill.getReceiverAddress());
        if(bill.isHasIDCardPic()){
            String idCardFlag = "身份证已上传";
            holder.mTxtCard.setText(idCardFlag);
            holder.mTxtCard.setVisibility(View.VISIBLE);
        }else {
            holder.mTxtCard.setVisibility(View.GONE);
        }

        // The submitter line is shown only when the mobile number is not blank.
        if(StringUtils.isNotBlank(bill.getOrderSubmitterMobile())){
            holder.mSinglePerson.setVisibility(View.VISIBLE);
            holder.mSinglePerson.setText("下单人："+bill.getOrderSubmitterMobile());
        } else {
            holder.mSinglePerson.setVisibility(View.GONE);
        }

        // An address change passes only the order ID to the listener; with no listener the tap
        // does nothing.
        holder.bill_Update_Address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.updateAddress(bill.getOrderID());
                }
            }
        });

        // Taps on a message, on an order line or on the row itself all call message with type
        // "view"; only the contact area below uses "message".
        holder.mLvshowMsg.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                gotoMessage(bill,"view");
            }
        });
        holder.mDatelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                gotoMessage(bill,"view");

            }
        });



        holder.message.setOnClickListener(new View.OnClickListener() {//联系卖家
            @Override
            public void onClick(View v) {
                gotoMessage(bill,"message");
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoMessage(bill,"view");
            }
        });


        // Appeal opens SetAppealActivity with the order ID and buyer name as extras, without going
        // through the listener.
        holder.bill_Complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.putExtra("orderID", bill.getOrderID());
                it.putExtra("buyerName", bill.getBuyerName());
                it.setClass(mContext, SetAppealActivity.class);
                mContext.startActivity(it);

            }
        });

        holder.bill_Confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receipt confirmation opens GetCheckStoActivity with stateBtnOk set to "1"
                // instead of going through the listener.
                Intent it =new Intent();
                it.putExtra("orderID",bill.getOrderID());
                it.putExtra("stateBtnOk","1");
                it.setClass(mContext, GetCheckStoActivity.class);
                mContext.startActivity(it);

            }
        });

        holder.bill_Other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button is visible only for status "14", and it opens the appeal view for
                // this order.
                lookQuestion(bill.getOrderID());
            }
        });

        holder.bill_Look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Logistics is visible for every status except "4", since all other switch
                    // branches show this button.
                    mOnItemClickListener.lookLogistics(bill.getOrderID());
                }
            }
        });

        holder.bill_Cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Cancel and delete pass the whole model to the listener, not just the order
                    // ID.
                    mOnItemClickListener.cancelBill(bill);
                }
            }
        });

        holder.bill_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.deleteBill(bill);
                }
            }
        });

        return view;
    }


    //确认签收
    private void signOrder(final String orderID) {
        // Wires only the dialog's OK button, looked up by id in the dialog's layout. OK forwards
        // the order ID to the listener's signOrder when a listener is set, then dismisses the
        // dialog.
        final  Dialog dialog=DailogUtil.CommonDialog(mContext,"是否确认签收？");
        Button OK=(Button)dialog.findViewById(R.id.del_per_dia_sure);

        dialog.show();
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener!=null){
                    mOnItemClickListener.signOrder(orderID);
                }
                dialog.dismiss();
            }
        });
    }

    //查看申诉
    private void lookQuestion(String orderID) {
        // Opens GetAppealActivity for the given order ID without involving the listener.
        Intent it = new Intent();
        it.putExtra("orderID", orderID);
        it.setClass(mContext, GetAppealActivity.class);
        mContext.startActivity(it);
    }

    private void gotoMessage(OrderListModel bill,String type){
        // Shared by every message tap. type is passed through unchanged, "view" or "message" in
        // the calls above, and nothing happens without a listener.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.message(bill,type);
        }
    }

    /**
     * Caches a row's views in its tag so recycled rows skip findViewById; every field is filled
     * once, when the row is first inflated.
     */
    public class Viewholder {
        public Button bill_Look;
        public Button bill_Cancle;
        public Button bill_Delete;
        public Button bill_Other;
        public TextView mEssge_ToBuyer;
        public Button bill_Confirm;
        public Button bill_Complain;
        public ImageView mShow_Dot;
        private TextView  mTotalnum;
        private TextView  mTotalprice;
        public mListView mDatelist;
        public mListView mLvshowMsg;
        public Button bill_Update_Address;

        private TextView bill_Buyer;
        private TextView bill_Time;
        private TextView bill_Type;
        public TextView mTxt_Address;
        private TextView bill_Code;
        private TextView PayComments;
        private TextView mTxtCard;
        private TextView mSinglePerson;
        private LinearLayout mLLshowMsg;
        private  TextView mTxtmsgCount;
        private LinearLayout message;


    }

    //监听回调
    public interface OnItemClickListener{
        /**
         * Callbacks fired by row taps: cancelBill, deleteBill and message receive the model, the
         * others only an order ID.
         */
        void cancelBill(OrderListModel model);
        void deleteBill(OrderListModel model);
        void lookLogistics(String orderID);//订单流程跟踪
        void sendOrder(OrderListModel model);
        void updateAddress(String orderID);
        void signOrder(String orderID);
        void message(OrderListModel model,String type);
    }
    /**
     * Null until setOnItemClickListener is called. Every call site checks it at tap time, so the
     * listener can be set or replaced after rows are bound.
     */
    private  OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener=onItemClickListener;
    }

}
