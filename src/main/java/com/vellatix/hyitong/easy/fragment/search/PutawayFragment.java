/*
 * Shows a member's listed products in a paged pull-to-refresh list, with search filtering,
 * pinning, delisting, editing, copying and sharing. Requests go through a RecommendPresenterImp,
 * and its replies come back through the RecommendView callbacks, which parse JSON into the shared
 * list and redraw through paint or initAdapter. processLogic must run before any other load,
 * because it creates the presenter and reads the member id. searchName and postID are static, so
 * they are shared by every instance and are sent with every request. loadmorePage counts pages and
 * is reset to 1 on each full reload.
 */
package com.vellatix.hyitong.easy.fragment.search;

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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.mall.SelectClassAcitivity;
import com.vellatix.hyitong.easy.activity.quickrelease.EditorProductActivity;
import com.vellatix.hyitong.easy.adapter.common.CommenShareAdapter;
import com.vellatix.hyitong.easy.adapter.search.PutawayAdapter;
import com.vellatix.hyitong.easy.base.fragment.BaseFragment;
import com.vellatix.hyitong.easy.model.ItemModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.model.ShareTitleModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.recommend.RecommendPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.recommend.RecommendView;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.ShareButtonUtil;
import com.vellatix.hyitong.easy.utils.ShareDialogUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.view.XListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/***
 *   商品管理下的【已上架】
 *
 */
public class PutawayFragment extends BaseFragment implements RecommendView, XListView.IXListViewListener {

    /**
     * Only first set in loadViewLayout; every activity.get() below relies on it, and get() returns
     * null once the activity has been collected.
     */
    private WeakReference<FragmentActivity> activity;
    //暂无数据-图
    private LinearLayout mLLnodata;
    //暂无数据-图标
    private ImageView mNodata_iv;
    //暂无数据-文字
    private TextView mNodata_tv;
    //上拉刷新
    private XListView mLV;
    //我的商品--适配器
    private PutawayAdapter mPutawayAdapter;
    //分享dialog
    private Dialog mShareDialog;
    //加载分页
    private int loadmorePage = 1;
    //加载dialog
    private Dialog dialog = null;
    //设置数进搜索名称
    private static String searchName = "";
    /**
     * Static like searchName, so a value set by getProductByProductName stays for later loads and
     * for other instances until it is changed again. It also picks the empty-list wording in paint
     * and is passed to each adapter.
     */
    private static String postID = "";

    /**
     * Recreated for each share dialog; the grid click handler reads the tapped share button back
     * from it.
     */
    private CommenShareAdapter commenShareAdapter;
    //跳转时用的对象
    private ItemModel mItemModel;
    //下架的商品ID
    private String productID;
    //所有的
    private List<ItemModel> list = new ArrayList<>();
    //下拉获取的数据
    private List<ItemModel> listmore = new ArrayList<>();
    //handler异步
    private Handler mHandler = new Handler();
    //user id
    private String memberId;
    //presenter对象
    private RecommendPresenterImp recommendPresenter;
    //0：删除  1：下架  2：重新发布
    private int pos = -1;
    //是否是初次进来
    private boolean isfristload = false;
    /**
     * Gives the fragment an empty argument bundle; no arguments are read anywhere in this class.
     */
    public static PutawayFragment newInstance() {
        Bundle bundle = new Bundle();
        PutawayFragment fragment = new PutawayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so the layout is not attached here; BaseFragment decides
        // where it goes.
        View v = inflater.inflate(R.layout.fragment_putaway_layout, null);
        activity = new WeakReference<FragmentActivity>(getActivity());
        return v;
    }

    @Override
    protected void bindViews(View view) {
        mLV = (XListView) view.findViewById(R.id.public_LV);
        // 设置xlistview可以上啦刷新
        mLV.setPullLoadEnable(true);
        mLLnodata = (LinearLayout) view.findViewById(R.id.layout_nodata);

        mNodata_iv = (ImageView) view.findViewById(R.id.nodata_img);
        mNodata_tv = (TextView) view.findViewById(R.id.nodata_tv);
    }

    @Override
    protected void processLogic() {
        recommendPresenter = new RecommendPresenterImp(this);
        // The id defaults to null when the preference is absent, and it is passed to every later
        // request and share link.
        memberId = Pref.getString(activity.get(), "MEMBERID", null);
        recommendPresenter.GetRecommendByName(memberId, loadmorePage, "3", searchName, postID);
        // The loading dialog is stored in the shared dialog field, which every presenter callback
        // dismisses.
        dialog = DailogUtil.showLoadingDialog(activity.get());
        //设置是初次进入
        isfristload = true;
    }

    /**
     * Clears the filter when the name is null or empty, then reloads from page 1. It calls
     * recommendPresenter, so it is only usable after processLogic has run.
     */
    public void setSearchName(String shopName) {
        if (!TextUtils.isEmpty(shopName)) {
            searchName = shopName;
        } else {
            searchName = "";
        }
        loadmorePage = 1;
        recommendPresenter.GetRecommendByName(memberId, loadmorePage, "3", searchName, postID);
        dialog = DailogUtil.showLoadingDialog(activity.get());
    }

    @Override
    protected void setListener() {
        mLV.setXListViewListener(this);
    }
    /**
     * Only stores the filters. Nothing is loaded here, so the values take effect on the next
     * request, such as the one from processLogic or setSearchName.
     */
    public static void getProductByProductName(String productName,String ID){
        if(!TextUtils.isEmpty(productName)){
            searchName = productName;
        }else{
            searchName = "";
        }

        if(!TextUtils.isEmpty(ID)){
            postID = ID;
        }else{
            postID = "";
        }
    }
    /**
     * 刷新的数据
     */
    @Override
    public void loadDataSuccess(Object successPage) {
        // Dismisses the loading dialog before parsing. A null payload stops here and leaves the
        // list and the views unchanged.
        dialog.dismiss();
        if (successPage != null) {
            try {
                JSONObject jsonObject = new JSONObject((String) successPage);
                // The count decides the case: zero or less empties the list, and anything else
                // replaces the whole list with the parsed "list" array, discarding any pages
                // appended earlier.
                int count = jsonObject.getInt("count");

                if (count <= 0) {
                    list.clear();
                } else {
                    String jsonArray = jsonObject.getString("list");
                    list = JSON.parseArray(jsonArray, ItemModel.class);
                }
                paint();
            } catch (Exception e) {
                // paint also runs on a parse failure, so the views show whatever list holds at
                // that point.
                paint();
                e.printStackTrace();
            }
        }
    }


    @Override
    public void loadDataError(Throwable throwable) {
        dialog.dismiss();
    }

    @Override
    public void onFailure(Throwable error) {
        dialog.dismiss();
    }

    @Override
    public void onError(String strMsg) {
        dialog.dismiss();
    }

    @Override
    public void onSuccess(Object t) {
        dialog.dismiss();
    }
    /***
     * 分页的成功
     */
    @Override
    public void onSuccessPage(Object t) {
        dialog.dismiss();
        if (t != null) {
            try {

                JSONObject result = new JSONObject((String) t);
                String jsonArray = result.getString("list");
                // A blank "list" string leaves the page counter unchanged, so the next load-more
                // asks for the same page again.
                if (StringUtils.isNotBlank(jsonArray)) {
                    listmore = JSON.parseArray(jsonArray, ItemModel.class);
                    // The counter moves on as soon as the array parses, even if it is empty. For
                    // example, after page 1, load-more requests page 2 and this sets loadmorePage
                    // to 2, so the next request is page 3.
                    loadmorePage = loadmorePage + 1;
                    if (listmore.size() == 0) {
                        // An empty page scrolls to the last row and shows a "no more data" toast
                        // instead of updating the adapter.
                        mLV.setSelection(mLV.getCount());
                        ToastUtil.showShort(getActivity(), "没有新的数据啦");
                    } else {
                        for (int i = 0; i < listmore.size(); i++) {
                            list.add(listmore.get(i));
                        }
                        // Appended rows are shown by updating the adapter that paint created, not
                        // by building a new one.
                        mPutawayAdapter.update(list);
                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the adapter only the first time and updates it with the given list afterwards. Unlike
     * paint, it leaves the no-data view and the item click callbacks alone.
     */
    private void initAdapter(List<ItemModel> listTemp) {

        if (mPutawayAdapter == null) {
            mPutawayAdapter = new PutawayAdapter(activity.get(), listTemp, 1, postID);

            mLV.setAdapter(mPutawayAdapter);
        } else {
            mPutawayAdapter.update(listTemp);
        }
    }

    /**
     * 置顶结果
     */
    @Override
    public void onSuccessTop(Object t, final int topType) {

        // A null parse result falls through every branch without a toast or a reload.
        ResponseModel responseModel = JSON.parseObject((String) t, ResponseModel.class);
        if (responseModel == null) {
        } else if ("0".equals(responseModel.getStatus())) {
            // topType is the type the confirm dialog was opened with: 1 shows the pinned message,
            // and any other value shows the cancelled message.
            if (1 == topType) {
                ToastUtil.showShort(getActivity(), "置顶成功");
            } else {
                ToastUtil.showShort(getActivity(), "取消成功");
            }
            loadmorePage = 1;
            // Reloads page 1 unfiltered and clears the search name to match.
            searchName = "";
            recommendPresenter.GetRecommendByName(memberId, loadmorePage, "3", searchName, postID);
        } else {
            ToastUtil.showShort(getActivity(), "操作失败");
        }
    }


    /**
     * 下架结果
     */
    @Override
    public void onSuccessDisable(Object ProductID) {

        // The reply's status decides: "0" means success, anything else failure.
        ResponseModel responseModel = JSON.parseObject((String) ProductID, ResponseModel.class);
        if(responseModel != null && "0".equals(responseModel.getStatus())){
            // Only the delist flow sets pos, and it sets it to 1, so this branch runs on each
            // successful status. The value 2 is skipped, which leaves the list as it is.
            if (pos != 2) {
                ToastUtil.showShort(getActivity(), "下架成功");
                // Removes only the first item whose id matches the productID saved in dialog().
                // The break ends the loop right after the removal, so the for-each iterator is
                // never advanced over the changed list.
                for (ItemModel item : list) {
                    if (item.getProductID().equals(productID)) {
                        list.remove(item);
                        break;
                    }
                }
                // Reuses the existing adapter, so the row disappears without rebuilding the view
                // or its click callbacks.
                initAdapter(list);
            }
        }else{
            ToastUtil.showShort(getActivity(), "下架失败");

        }


    }

    @Override
    public void onSuccessDelete(String ProductID, ItemModel ItemModel) {
    }

    @Override
    public void onSuccessGetProductNumByStatus(Object t){
    }

    /**
     * 上架
     *
     */
    private void paint() {
        // An empty list swaps the list view for the no-data panel. The text is picked from two
        // flags: a non-empty postID selects the purchase-link wording, and a non-blank searchName
        // selects "not found" instead of "no listed items yet".
        if (list.size() == 0) {
            mLLnodata.setVisibility(View.VISIBLE);
            mLV.setVisibility(View.GONE);

            mNodata_iv.setImageResource(R.drawable.norecommend);
            String type = "";
            if(!StringUtils.isEmpty(postID))
                type = "购买链接";
            else
                type = "商品哟，点击发布商品吧！";

            if (StringUtils.isNotBlank(searchName)) {
                mNodata_tv.setText("没找到相关"+type);
            } else {
                mNodata_tv.setText("您还没有已上架的"+type);
            }
            //设置手势
            setGestureListener(mLLnodata);
        } else {
            mLLnodata.setVisibility(View.GONE);
            mLV.setVisibility(View.VISIBLE);

            //Adapter
            mPutawayAdapter = new PutawayAdapter(activity.get(), list, 1, postID);
            mLV.setAdapter(mPutawayAdapter);
            // 添加点击事件（调整适配器回调方法）
            mPutawayAdapter.setOnItemClickListener(new PutawayAdapter.OnItemClickListener() {

                @Override
                public void onTopClick(String mProductID, int type) {
                    // Opens a confirm dialog first; the pin request is only sent when OK is
                    // pressed.
                    setTopDialog(mProductID, type);
                }

                @Override
                public void onDisable(String oType, String mProductID) {
                    //0：删除  1：下架  2：重新发布
                    dialog(oType, mProductID);
                }

                @Override
                public void onEdite(ItemModel item) {
                    Intent intent = new Intent(activity.get(), EditorProductActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("RefProductID", item.getProductID());
                    intent.putExtra("num", item.getInventoriesNum());
                    // Strips every ".00" in the price string, so "12.00" is sent as "12". The
                    // result comes back in onActivityResult under REQ_CODE02, which patches this
                    // one item in place.
                    intent.putExtra("price", item.getProductPrice().replace(".00",""));
                    startActivityForResult(intent, REQ_CODE02);
                }

                @Override
                public void onClassfiy(ItemModel item) {
                    Intent intent = new Intent(activity.get(), SelectClassAcitivity.class);
                    intent.putExtra("productID", item.getProductID());
                    startActivity(intent);
                }

                @Override
                public void onShare(final ItemModel item) {

                    // The dialog is kept in a field because shareJump dismisses it after a share
                    // target is chosen.
                    mShareDialog = DailogUtil.CommonShareDialog(activity.get(), R.layout.commen_share_layout);
                    TextView share_cancel = (TextView) mShareDialog.findViewById(R.id.share_cancel);

                    GridView mGv = (GridView) mShareDialog.findViewById(R.id.gridview);

                    commenShareAdapter = new CommenShareAdapter(activity.get(),
                            ShareButtonUtil.getShareButton("pro"));
                    mGv.setAdapter(commenShareAdapter);
                    mShareDialog.show();

                    share_cancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Cancel
                            mShareDialog.dismiss();
                        }
                    });

                    mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Each grid cell holds a ShareTitleModel, and its title type tells
                            // shareJump which share target was picked.
                            ShareTitleModel date = (ShareTitleModel) commenShareAdapter.getItem(position);
                            shareJump(item,date.getTitleType());
                        }
                    });

                }
                @Override
                public void onCopyissue(ItemModel item) {
                    Intent intent = new Intent();
                    intent.putExtra("type", "2");
                    intent.setClass(getActivity(), EditorProductActivity.class);
                    intent.putExtra("BPClueID", "");
                    intent.putExtra("RefProductID", item.productID);
                    // Request code 201 makes onActivityResult reload page 1 unfiltered when the
                    // editor returns RESULT_OK.
                    startActivityForResult(intent, 201);
                }

                @Override
                public void onDelect(ItemModel itemModel) {

                }

            });


        }

    }

    private void setGestureListener(View view) {
        // The touch handler records where the finger goes down and where it last moved. On
        // release, a downward drag of more than 25 pixels calls Refresh.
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
                        // The current position starts equal to the down position, so a tap with no
                        // move events gives a zero distance and does not refresh.
                        mCurPosX = mPosX;
                        mCurPosY = mPosY;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mCurPosY - mPosY > 0
                                && (Math.abs(mCurPosY - mPosY) > 25)) {
                            // 执行自定义方法
                            Refresh();

                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                }
                // Consuming every event keeps the move and up events of the same gesture coming to
                // this listener.
                return true;
            }
        });

    }

    /**
     * Builds the product link from the member id and the product id, then passes the product's
     * title, picture, price and the chosen share type to ShareDialogUtil.
     */
    public void shareJump(ItemModel item,String type) {

        // 商品链接
        String shareurl = "https://mobile.store.example/product/info/" + memberId
                + "/" + item.getProductID();

        String newpice = item.getProductPrice();

        // A blank price is sent as "0" rather than as an empty value.
        if(StringUtils.isBlank(newpice)){
            newpice = "0";
        }
        ShareDialogUtil.shareDialogDate(activity.get(),"ProductShare", item.getProductID(), item.getShowTitle(), item.getPicture(), shareurl,
                newpice, type);
        mShareDialog.dismiss();

    }

    //返回码
    private final int REQ_CODE02 = 10021;
    /**
     * These codes are compile-time constants because they are final and set from literals, and
     * that is what lets REQ_CODE02 appear as a case label in onActivityResult.
     */
    private final int REQ_CODE01 = 10020;

    /**
     * The confirmation dialog here is a local variable that hides the dialog field, so the loading
     * dialog stored in the field is not touched.
     */
    private void dialog(final String type, final String oPos) {
        // An unrecognised type leaves the message empty, and the dialog is still shown.
        String msg = "";
        if("0".equals(type))
            msg = "确定删除吗？";
        else if("1".equals(type))
            msg = "确定下架吗？";
        else if("2".equals(type))
            msg = "重新发布后，该商品将下架并重新审核!";

        final Dialog dialog = DailogUtil.CommonDialog(getActivity(), msg);
        Button OK = (Button) dialog.findViewById(R.id.del_per_dia_sure);
        dialog.show();
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //0：删除  1：下架  2：重新发布
                if("0".equals(type))
                   ;
                else if("1".equals(type)){
                    // pos and productID are saved before the request so that onSuccessDisable
                    // knows which item to remove when the reply arrives.
                    pos = 1;
                    productID = oPos;
                    recommendPresenter.setDisable(oPos,1,memberId);
                }else if("2".equals(type)){
                }
            }
        });
    }



    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Waits 500 ms on the handler's thread, then sends the reload and stops the list's refresh
        // and load-more indicators.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                Refresh();
                onLoad();
            }
        }, 500);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // Same delay as onRefresh. Only the next-page request is sent here, and the rows are
        // appended later in onSuccessPage.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                getMoreMemberHSCode();
                onLoad();
            }
        }, 500);
    }

    /**
     * 停止刷新
     */
    private void onLoad() {

        // Both indicators are stopped after every pull either way, so one helper serves both
        // onRefresh and onLoadMore.
        mLV.stopRefresh();
        mLV.stopLoadMore();

    }

    /**
     * 刷新数据形式
     */
    private void Refresh() {
        // Clears the search filter, but postID is kept, so a pull to refresh still uses the link
        // filter.
        searchName = "";
        loadmorePage = 1;
        recommendPresenter.GetRecommendByName(memberId, loadmorePage, "3",searchName, postID);
        dialog = DailogUtil.showLoadingDialog(activity.get());
    }

    /**
     * 下载分页数据
     */
    private void getMoreMemberHSCode() {
        // The next page is requested; the page number is advanced once its result is parsed.
        recommendPresenter.GetRecommendByNameByPage(memberId, loadmorePage + 1, "3", searchName, postID);
        dialog = DailogUtil.showLoadingDialog(activity.get());
    }

    /**
     * 设置置顶
     */
    private void setTopDialog(final String productID, final int type) {

        // type 1 asks whether to pin the product; any other value asks whether to cancel the pin.
        if (1 == type) {
            // Unlike dialog(), this stores the confirm dialog in the shared dialog field, so it is
            // the one that later callback dismiss calls act on.
            dialog = DailogUtil.CommonDialog(getActivity(), "您确定置顶吗？");
        } else {
            dialog = DailogUtil.CommonDialog(getActivity(), "您取消置顶吗？");
        }
        Button OK = (Button) dialog.findViewById(R.id.del_per_dia_sure);
        dialog.show();
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                recommendPresenter.setTop(productID, type);
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // isfristload only becomes true in processLogic, so becoming visible before the first load
        // sends no request. No loading dialog is shown for this reload.
        if (isfristload){
            loadmorePage = 1;
            searchName = "";
            recommendPresenter.GetRecommendByName(memberId, loadmorePage, "3", searchName, postID);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();

        // Which request we're response？
        switch (requestCode) {
            // 添加商品（二次添加操作）
            case 201:
                if (resultCode == Activity.RESULT_OK) {
                    loadmorePage = 1;
                    searchName = "";
                    recommendPresenter.GetRecommendByName(memberId, loadmorePage, "3", searchName, postID);
                }
                break;
            // 修改操作（二次添加操作）
            case REQ_CODE02:
                if (resultCode == Activity.RESULT_OK) {
                    //更新单个商品的内容
                    String productid = data.getStringExtra("productID");
                    String img = data.getStringExtra("img");
                    String price = data.getStringExtra("packagePrice");
                    String productname = data.getStringExtra("productName");
                    String isTaoBaoProduct = data.getStringExtra("isTaoBaoProduct");
                    int num = data.getIntExtra("num", 0);

                    // Patches every item whose id matches, since the loop does not stop at the
                    // first match, and then refreshes the existing adapter rather than reloading
                    // from the server.
                    for (ItemModel bean : list) {
                        if (bean.productID.equals(productid)) {
                            bean.picture = img;
                            bean.inventoriesNum = num+"";
                            bean.showTitle = productname;
                            bean.productPrice = price;
                            bean.ifTaoBaoProduct = isTaoBaoProduct;

                        } else {
                            continue;
                        }
                    }
                    initAdapter(list);
                }
                break;
        }

    }

}
