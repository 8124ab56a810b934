/*
 * Shows one filtered list of delivery orders, chosen by a type code passed through newInstance,
 * with pull-to-refresh, paged loading and per-order actions. Requests go through loadOrderInfo to
 * MyOrderPresenterImp as a JSON condition. Results return through onLoadSuccess and onLoadError,
 * which replace the list for page 1 and append for later pages. loadmorePage counts the pages of
 * five already shown, and reloads after cancel, delete, sign, a returning screen or becoming
 * visible fetch page 1 sized to all those rows. processLogic must run before any load, since it
 * creates the adapter and the presenter.
 */
package com.vellatix.hyitong.easy.fragment.order.myorder;

import android.app.Activity;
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
import com.vellatix.hyitong.easy.activity.order.DistributorOrderInfoActivity;
import com.vellatix.hyitong.easy.activity.order.LookLogisticsActivity;
import com.vellatix.hyitong.easy.activity.order.MyOrderInfoActivity;
import com.vellatix.hyitong.easy.activity.order.SelfTransportSendOrderActivity;
import com.vellatix.hyitong.easy.activity.order.SysTransportSendOrderAcitvity;
import com.vellatix.hyitong.easy.activity.order.UpdateAddressActivity;
import com.vellatix.hyitong.easy.adapter.order.DistributionOrderListAdapter;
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

public class AllDistributionOrder extends BaseFragment implements XListView.IXListViewListener,MyOrderView,
        DistributionOrderListAdapter.OnItemClickListener{
    private TextView mNodata_tv;
    /**
     * Read from preferences in processLogic and sent as MemberID with each list request and with
     * the cancel, sign and delete calls.
     */
    private String memberID;
    /**
     * Last page requested at page size 5, starting at 1. Load-more raises it before the request,
     * and an empty or failed result lowers it back.
     */
    private int loadmorePage = 1;
    /**
     * Static, so all instances share it and the instance that built its view last sets it. It
     * supplies the context for toasts, preferences, the dialog and intents.
     */
    private static WeakReference<FragmentActivity> activity;
    private XListView mXLV;//listview控件
    private Handler mHandler = new Handler();//刷新或者加载时的延迟
    private DistributionOrderListAdapter adapter;//Listview的适配器
    private List<OrderListModel> list = new ArrayList<>();//订单数据存储集合

    private LinearLayout mLLnodata;//没有数据时背景布局
    private ImageView mNodata_iv;//没有数据时的图片

    /**
     * Stays false until this page finishes a successful load or runs a search, so onVisible does
     * not reload before the first page has arrived.
     */
    public boolean distributionRefreshFlag = false;//刷新标志
    public String billUrl = "https://orders.example:446/api/Order/GetClientMyOrderListV2";
    /**
     * Set from the billType argument in loadViewLayout; setSearchName sends its own code for that
     * one request without changing this field.
     */
    public String myBillType;//订单类型
    /**
     * Null until a search, a refresh or onVisible sets it. setdate switches to the not-found
     * wording when it is not blank.
     */
    private String searchKeywords;//搜索词

    /**
     * Created on the first load and reused afterwards; both load callbacks dismiss it.
     */
    private Dialog mLoadingDialog = null;
    private MyOrderPresenterImp presenterImp;

    public static AllDistributionOrder newInstance(String billType) {
        Bundle args = new Bundle();
        args.putString("billType",billType);
        AllDistributionOrder fragment = new AllDistributionOrder();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.my_order_layout, null);
        activity = new WeakReference<>(getActivity());
        // This assumes arguments exist, which holds when the page is built through newInstance.
        myBillType = getArguments().getString("billType");
        return view;
    }

    @Override
    protected void bindViews(View view) {
        mLLnodata = (LinearLayout) view.findViewById(R.id.layout_nodata);//找到没有数据时布局
        mNodata_iv = (ImageView)view.findViewById(R.id.nodata_img);//找到没有数据图片
        mNodata_tv = (TextView)view.findViewById(R.id.nodata_tv);//找到没有数据的文字
        mXLV = (XListView) view.findViewById(R.id.xListView);//listvie控件
        mXLV.setPullLoadEnable(true);//设置可以加载
    }

    /**
     * Called by the hosting order screen with search results. It needs processLogic to have run
     * first, since loadOrderInfo uses the presenter and memberID.
     */
    public void setSearchName(String billType, String searchKeys){
        if(!TextUtils.isEmpty(searchKeys)){
            searchKeywords = searchKeys;
        }else {
            // Null or empty input becomes an empty keyword, which clears any earlier search.
            searchKeywords="";
        }
        // Marks the page as loaded so that onVisible reloads it later, and that reload clears the
        // keywords again.
        distributionRefreshFlag = true;
        // Requests a fresh first page of 5, so paging starts again from page 1.
        loadmorePage = 1;
        // The caller's billType applies to this request only, while later paging and setdate keep
        // using myBillType.
        loadOrderInfo(getCondition(1, 5, billType),1);
    }

    @Override
    protected void processLogic() {

        // A missing MEMBERID preference gives null here.
        memberID = Pref.getString(activity.get(), "MEMBERID", null);

        adapter = new DistributionOrderListAdapter(activity.get(),list);//listView适配器
        mXLV.setAdapter(adapter);//listview设置适配器
        adapter.setOnItemClickListener(this);
        presenterImp = new MyOrderPresenterImp(this);
        // First load: page 1 with five rows for this page's type code.
        loadOrderInfo(getCondition(1, 5, myBillType),1);
    }

    @Override
    protected void setListener() {
        mXLV.setXListViewListener(this);
    }

    private void onLoad() {
        //关闭刷新和加载
        mXLV.stopRefresh();
        mXLV.stopLoadMore();
    }

    /**
     * Clears any search and restarts at page 1 with five rows. The page-1 response then replaces
     * the list, dropping rows from later pages.
     */
    private void Refresh() {
        searchKeywords = "";
        loadmorePage = 1;
        loadOrderInfo(getCondition(loadmorePage, 5, myBillType), loadmorePage);
    }

    @Override
    public void onRefresh() {

        // The reload is posted 500 ms later, and onLoad stops the indicator right after the
        // request is sent, not when its answer arrives.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Refresh();//刷新数据
                onLoad();//关闭刷新
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Raised before requesting, so after pages 1 and 2 the request asks for page 3;
                // the callbacks undo the increment if that page is empty or fails.
                loadmorePage++;//每次加载页面加1
                loadOrderInfo(getCondition(loadmorePage, 5, myBillType), loadmorePage);
                onLoad();// 关闭加载
            }
        }, 500);

    }

    //获取Json数据用于网络请求
    private String getCondition(int loadmorePage,int pageSize, String billtype) {
        // On a JSONException the stack trace is printed and the keys added so far are still
        // returned. org.json omits a key whose value is null, such as SearchKeywords before any
        // search.
        JSONObject obj = new JSONObject();

        try {
            obj.put("MemberID", memberID);//用户id
            obj.put("Page", loadmorePage);//页数
            obj.put("PageSize", pageSize);//每一页的数据量
            obj.put("RequestType", billtype);//订单类型
            obj.put("SearchKeywords", searchKeywords);//搜索关键字
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public void onLoadSuccess(String info,int page) {
        if(mLoadingDialog != null) mLoadingDialog.dismiss();
        try {
            // The page number is the one given to loadOrderInfo, so only load-more requests reach
            // this branch; every reload passes 1.
            if (page > 1) {
                List<OrderListModel> listmore = JSON.parseArray(info, OrderListModel.class);
                // An empty later page means the end was reached. The counter returns to the last
                // page that had data, the list scrolls to its end and a no-more-data toast
                // appears.
                if (listmore.size() == 0) {
                    loadmorePage--;
                    mXLV.setSelection(mXLV.getCount());
                    ToastUtil.showShort(activity.get(),"没有新的数据啦");
                    // Returns before distributionRefreshFlag is set.
                    return;
                }
                for (int i = 0; i < listmore.size(); i++) {
                    list.add(listmore.get(i));
                }
                // The adapter receives the whole list, so new rows are appended to those already
                // shown.
                adapter.update(list);
            } else {
                // Every page-1 response replaces the list; after the enlarged reloads paging goes on
                // from the pages already shown.
                List<OrderListModel> fresh = JSON.parseArray(info,OrderListModel.class);
                list.clear();
                // A null parse result leaves the list empty, which leads to the no-data view.
                if (fresh != null) list.addAll(fresh);
                if (list.size() > 0) {
                    mLLnodata.setVisibility(View.GONE);
                    mXLV.setVisibility(View.VISIBLE);
                    paint(list);
                } else {
                    setdate();//在没有数据的情况下设置数据
                }
            }
        } catch (Exception e) {
            // Parsing runs before the list is touched in both branches, so a malformed response
            // leaves the shown rows unchanged.
            e.printStackTrace();
            //判断是否是加载，如果是，加载页数减一
            if(page > 1) loadmorePage--;
        }
        distributionRefreshFlag = true;//加载结束，刷新标志置true
    }

    /**
     * Replaces the list with the no-data layout and picks its text from myBillType. With non-blank
     * keywords, each handled code says no matching orders; otherwise 1 means awaiting payment, 2
     * awaiting shipment, 7 shipped, 4 completed and 0 no orders at all. Other codes leave the text
     * empty.
     */
    private void setdate(){
        mLLnodata.setVisibility(View.VISIBLE);//布局可见
        mXLV.setVisibility(View.GONE);//listview 隐藏
        mNodata_iv.setImageResource(R.drawable.noorder);//设置图片
        String txtStr="";
        // The hidden list takes its pull-to-refresh with it, so the empty layout gets its own
        // swipe-down refresh.
        setGestureListener(mLLnodata);
        // A non-numeric myBillType throws NumberFormatException here, which the caller
        // onLoadSuccess catches.
        switch (Integer.parseInt(myBillType)){
            case 0:
                if(StringUtils.isNotBlank(searchKeywords)){
                    txtStr = "没有找到相关订单哟";
                }else{
                    txtStr = "没有订单哟";
                }
                break;
            case 1:
                if(StringUtils.isNotBlank(searchKeywords)){
                    txtStr = "没有找到相关订单哟";
                }else {
                    txtStr = "没有待付款的订单哟";
                }
                break;
            case 2:
                if(StringUtils.isNotBlank(searchKeywords)){
                    txtStr = "没有找到相关订单哟";
                }else {
                    txtStr = "没有待发货的订单哟";

                }
                break;
            case 4:
                if(StringUtils.isNotBlank(searchKeywords)){
                    txtStr = "没有找到相关订单哟";
                }else {
                    txtStr = "没有已完成的订单哟";
                }
                break;
            case 7:
                if(StringUtils.isNotBlank(searchKeywords)){
                    txtStr = "没有找到相关订单哟";
                }else {
                    txtStr = "没有已发货的订单哟";
                }
                break;
        }
        mNodata_tv.setText(txtStr);
    }

    /**
     * DOWN stores the start point, MOVE the latest point, and UP calls Refresh when the last point
     * is more than 25 pixels below the start. For example, a start at y=100 and a last move at
     * y=140 give 40, which refreshes; a tap without movement gives 0 and does not.
     */
    private void setGestureListener(View view){
        view.setOnTouchListener(new View.OnTouchListener() {

            private float mPosX;
            private float mPosY;
            private float mCurPosX;
            private float mCurPosY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();
                        mPosY = event.getY();
                        mCurPosX = mPosX;
                        mCurPosY = mPosY;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;

                    case MotionEvent.ACTION_UP:
                        if (mCurPosY - mPosY > 0
                                && (Math.abs(mCurPosY - mPosY) > 25)) {
                            //向下滑动
                            Refresh();//刷新数据
                        }

                        break;
                }

                // Returning true consumes each event so that MOVE and UP keep arriving for this
                // view.
                return true;
            }
        });
    }

    private void paint(List<OrderListModel> list) {
        if (list == null) return;
        adapter.update(list);
    }

    /**
     * Undoes a load-more increment so the same page is requested next time, hides the dialog and
     * shows the message; distributionRefreshFlag is left unchanged.
     */
    @Override
    public void onLoadError(String message, int page) {
        //判断是否是加载
        if(page > 1) loadmorePage--;
        if(mLoadingDialog != null) mLoadingDialog.dismiss();
        ToastUtil.showLong(activity.get(),message);//显示错误信息
    }

    @Override
    public void cancelBill(OrderListModel bill) {
        presenterImp.cancelOrder(bill,memberID,"1");//调用取消订单方法
    }

    @Override
    public void sendOrder(OrderListModel bill) {
        Intent intent = new Intent();
        intent.putExtra("orderInfo", JSON.toJSONString(bill));
        // Mode type 3 opens the self-transport send screen with type "1"; any other mode opens the
        // system-transport screen with type "2". The order travels as JSON, and a RESULT_OK under
        // 202 reloads the list.
        if(3 == bill.getModeType()){
            intent.putExtra("type","1");
            intent.setClass(activity.get(), SelfTransportSendOrderActivity.class);
        }else {
            intent.putExtra("type","2");
            intent.setClass(activity.get(), SysTransportSendOrderAcitvity.class);
        }
        startActivityForResult(intent, 202);
    }

    @Override
    public void updateAddress(String orderID) {
        Intent intent = new Intent();
        intent.setClass(activity.get(), UpdateAddressActivity.class);
        intent.putExtra("orderID", orderID);
        // Shares request code 202 with sendOrder, so a RESULT_OK from either screen reloads
        // through onActivityResult.
        startActivityForResult(intent,202);
    }

    @Override
    public void lookLogistics(String orderID) {
        Intent it = new Intent();
        it.putExtra("orderID", orderID);// 订单编号
        it.setClass(activity.get(), LookLogisticsActivity.class);
        this.startActivity(it);
    }

    @Override
    public void message(OrderListModel bill,String type) {
        Intent it = new Intent();
        it.putExtra("orderID", bill.getOrderID());
        it.putExtra("jump", type);
        it.putExtra("userType", "1");
        // Order type 4 opens the distributor detail screen and other types the general detail
        // screen; both receive the order id, the jump value and userType "1".
        if(4 == bill.getOrderType()){
            it.setClass(activity.get(), DistributorOrderInfoActivity.class);
        }else {
            it.setClass(activity.get(), MyOrderInfoActivity.class);
        }
        this.startActivity(it);
    }

    @Override
    public void signOrder(String orderID) {
        presenterImp.signOrder(orderID,memberID);
    }

    @Override
    public void deleteBill(OrderListModel bill) {
        presenterImp.deleteOrder(bill,memberID);
    }

    @Override
    public void onDeleteSuccess(String response, OrderListModel bill) {
        try {
            // Status "0" counts as success. The reload asks for page 1 with loadmorePage * 5 rows,
            // so 3 pages shown give 15, keeping the same depth visible while the next load-more
            // asks for page 4.
            if ("0".equals(JSON.parseObject(response, ResponseModel.class).getStatus())) {
                ToastUtil.showShort(getActivity(),"删除订单成功");//订单删除成功
                //刷新页面
                loadOrderInfo(getCondition(1, loadmorePage * 5, myBillType), 1);
            } else {
                ToastUtil.showShort(getActivity(),"删除失败");
            }
        } catch (Exception e) {
            // A malformed response is only logged and no toast appears.
            e.printStackTrace();
        }
    }

    @Override
    public void signSuccess(String info) {
        // Same success rule and full-depth reload as onDeleteSuccess.
        if("0".equals(JSON.parseObject(info,ResponseModel.class).getStatus())) {
            ToastUtil.showShort(getActivity(),"签收成功!");
            loadOrderInfo(getCondition(1, loadmorePage * 5, myBillType), 1);
        }else {
            ToastUtil.showShort(getActivity(),"签收失败!");
        }
    }

    @Override
    public void signError(String message) {
        ToastUtil.showShort(getActivity(),"签收失败!");
    }

    @Override
    public void sendSuccess(String info) {

    }

    @Override
    public void sendError(String message) {

    }

    @Override
    public void onDeleteError(String message) {
        ToastUtil.showShort(activity.get(),"网络错误");
    }

    @Override
    public void onCancelSuccess(String response, OrderListModel bill) {
        try {
            // Same success rule and full-depth reload as onDeleteSuccess.
            if("0".equals(JSON.parseObject(response,ResponseModel.class).getStatus())){
                ToastUtil.showShort(activity.get(),"取消订单成功");
                loadOrderInfo(getCondition(1, loadmorePage *5, myBillType), 1);
            }else {
                ToastUtil.showShort(activity.get(),"操作失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelError(String message) {
        ToastUtil.showShort(activity.get(),"网络错误");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {

            switch (requestCode) {
                case 202:
                    // Reloads after the send or address screens report RESULT_OK, keeping the
                    // number of rows already shown.
                    loadOrderInfo(getCondition(1, loadmorePage * 5, myBillType), 1);
                    break;
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Waits until the shared activity reference exists and this page has finished a load or a
        // search. It clears the keywords, so a page that was searched shows its unfiltered list
        // again.
        if(activity != null &&distributionRefreshFlag){
            searchKeywords = "";
            loadOrderInfo(getCondition(1, loadmorePage * 5, myBillType),1);
        }
    }

    private void loadOrderInfo(String condition,int page){
        // Creates the dialog once and shows it again on later loads; onLoadSuccess and onLoadError
        // dismiss it.
        if(mLoadingDialog == null){
            mLoadingDialog = DailogUtil.showLoadingDialog(activity.get());
        }else {
            mLoadingDialog.show();
        }
        // The page number travels to the presenter and comes back in the callback, which is how
        // onLoadSuccess decides between replacing and appending.
        presenterImp.loadOrder(condition,billUrl,page);
    }
}
