/*
 * Shows a paged, searchable list of items fetched through RecommendPresenterImp with the literal
 * "6" as a request argument, and lets each row be edited, shared, copied or deleted. processLogic
 * creates the presenter and asks for page 1, and loadDataSuccess replaces the list before paint
 * builds either a new adapter or the empty-state view. Pull-up calls getMoreMemberHSCode, whose
 * answer lands in onSuccessPage and is appended. Pull-down, a downward swipe on the empty view,
 * onVisible and some edit results all reset to page 1. The search name and postID are static
 * fields that every request reads.
 */
package com.vellatix.hyitong.easy.fragment.search;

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

public class SoldoutFragment extends BaseFragment implements RecommendView, XListView.IXListViewListener{

    /**
     * Static, so the value set by getProductByProductName before any instance exists is shared by
     * every instance and survives recreation.
     */
    private static String searchName = "";
    /**
     * Number of the last page loaded: the reload paths reset it to 1, and only onSuccessPage
     * raises it.
     */
    private int loadmorePage=1;
    private PutawayAdapter mPutawayAdapter;
    /**
     * Captured in loadViewLayout; every later activity.get() may return null once the host
     * activity is gone.
     */
    private WeakReference<FragmentActivity> activity;
    /**
     * The loading dialog of the latest request; each request replaces it, and the callbacks
     * dismiss whichever one is current.
     */
    private Dialog dialog = null;
    private List<ItemModel> list = new ArrayList<ItemModel>();
    private Dialog mShareDialog;
    private Handler mHandler = new Handler();
    private String memberId;
    /**
     * Static like searchName; a non-empty value switches the empty-state wording to links and is
     * passed to every request and adapter.
     */
    private static String postID;
    /**
     * Holds the last parsed extra page until its items are copied into list.
     */
    private List<ItemModel> listmore= new ArrayList<ItemModel>();
    private RecommendPresenterImp recommendPresenter;
    /**
     * Set true in processLogic and never set back to false in this class, so onVisible reloads
     * every time it runs after setup.
     */
    private boolean isfristload;//标识是否自动加载
    /**
     * Request code for the edit screen started from onEdite; REQ_CODE01's case in onActivityResult
     * does nothing.
     */
    private final int REQ_CODE02 = 10021;
    private final int REQ_CODE01 = 10020;
    private ItemModel mItemModel;
    private CommenShareAdapter commenShareAdapter;
    private XListView mLV;
    private ImageView mNodata_iv;
    private TextView mNodata_tv;
    private LinearLayout mLLnodata;

    public static SoldoutFragment newInstance() {
        Bundle bundle = new Bundle();
        SoldoutFragment fragment = new SoldoutFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so the root's layout params come from the container the
        // base class attaches it to, not from the XML.
        View v = inflater.inflate(R.layout.fragment_putaway_layout, null);
        activity = new WeakReference<>(getActivity());
        return v;
    }

    @Override
    protected void bindViews(View view) {
        mLV = (XListView) view.findViewById(R.id.public_LV);
        // Enables pull-up, which reaches onLoadMore through the listener set in setListener.
        mLV.setPullLoadEnable(true);
        mLLnodata = (LinearLayout) view.findViewById(R.id.layout_nodata);
        mNodata_iv = (ImageView) view.findViewById(R.id.nodata_img);
        mNodata_tv = (TextView) view.findViewById(R.id.nodata_tv);
    }

    @Override
    protected void processLogic() {
        // The presenter exists only from here on; setSearchName, Refresh and onVisible dereference
        // it, so they must not run before processLogic.
        recommendPresenter = new RecommendPresenterImp(this);
        // memberId defaults to null when the preference is absent and is passed as is to every
        // presenter call and the share URL.
        memberId = Pref.getString(activity.get(), "MEMBERID", null);
        // The first request sends an empty search name regardless of the static searchName, but it
        // does send the static postID.
        recommendPresenter.GetRecommendByName(memberId, loadmorePage, "6", "", postID);
        dialog = DailogUtil.showLoadingDialog(activity.get());
        isfristload = true;
    }

    /**
     * Null and empty inputs both become "", the page resets to 1, and the result goes to
     * loadDataSuccess, which replaces rather than appends to the list.
     */
    public void setSearchName(String strSearch) {
        if (!TextUtils.isEmpty(strSearch)) {
            searchName = strSearch;
        } else {
            searchName = "";
        }
        loadmorePage = 1;
        recommendPresenter.GetRecommendByName(memberId, loadmorePage, "6", searchName, postID);
        dialog = DailogUtil.showLoadingDialog(activity.get());
    }

    @Override
    protected void setListener() {
        mLV.setXListViewListener(this);
    }


    /**
     * Only stores the values; no request is made until a load path reads them. For example, ("",
     * null) leaves both fields as "".
     */
    public static void getProductByProductName(String strSearch, String ID) {
        if(!TextUtils.isEmpty(strSearch)){
            searchName = strSearch;
        }else {
            searchName = "";
        }
        if (!TextUtils.isEmpty(ID)) {
            postID = ID;
        } else {
            postID = "";
        }
    }


    @Override
    public void loadDataSuccess(Object tData) {//加载数据成功
        // With {"count":0} the list is cleared and paint shows the empty view. With a positive
        // count the "list" array replaces the list object, so paint must build a new adapter over
        // it.
        dialog.dismiss();
        if(tData!=null){
            try {
                JSONObject object =  new JSONObject((String) tData);
                int count = object.getInt("count");
                if(count <= 0){//如果数量小于等于0，直接刷新页面
                    list.clear();
                } else {
                    String date = object.getString("list");
                    list = JSON.parseArray(date, ItemModel.class);
                }
                paint();
            } catch (Exception e) {
                // A parse failure still repaints, showing whatever list held before.
                paint();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadDataError(Throwable throwable) {
        // Only closes the loading dialog; the list and view keep their previous state.
        dialog.dismiss();
    }

    @Override
    public void onFailure(Throwable e) {
        dialog.dismiss();
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onSuccess(Object item) {

    }

    @Override
    public void onSuccessPage(Object item) {
        // Worked example: with loadmorePage 1, onLoadMore requests page 2; a reply holding three
        // items raises loadmorePage to 2 and grows the list by three. A reply with an empty array
        // still raises the page number but adds nothing and jumps to the bottom. A blank "list"
        // changes nothing.
        dialog.dismiss();
        if (item != null) {
            try {
                JSONObject object =  new JSONObject((String) item);
                String date = object.getString("list");
                if (StringUtils.isNotBlank(date)) {
                    listmore = JSON.parseArray(date, ItemModel.class);// 把JSON数据转换成Java集合
                    loadmorePage++;
                    if (listmore.size() == 0) {// 判断是否有更多数据显示
                        mLV.setSelection(mLV.getCount());// 直接移到尾部
                        ToastUtil.showShort(getActivity(), "没有新的数据啦");
                    } else {
                        for (int i = 0; i < listmore.size(); i++) {
                            list.add(listmore.get(i));
                        }
                        mPutawayAdapter.update(list);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccessDelete(String message, ItemModel item) {
        // Status "0" removes the item by equals and repaints; "1" shows a failure toast; any other
        // status is ignored silently.
        dialog.dismiss();
        if (message != null) {
            try {
                ResponseModel r = JSON.parseObject(message, ResponseModel.class);
                if ("0".equals(r.getStatus())) {
                    ToastUtil.showShort(getActivity(), "删除成功");
                    list.remove(item);
                    mPutawayAdapter.update(list);
                    // When the last row is deleted, the empty view always uses the "none yet"
                    // text, even during a search, and its image is left as it was.
                    if(list.size() == 0){
                        mLLnodata.setVisibility(View.VISIBLE);
                        mLV.setVisibility(View.GONE);
                        String  str;
                        if (!StringUtils.isEmpty(postID)) {
                            str = "购买链接";
                        } else {
                            str = "商品";
                        }
                        mNodata_tv.setText("您还没有已下架的" + str +"哟。");
                        setGestureListener(mLLnodata);
                    } else {
                        mLLnodata.setVisibility(View.GONE);
                        mLV.setVisibility(View.VISIBLE);
                    }
                } else if ("1".equals(r.getStatus())) {
                    ToastUtil.showShort(getActivity(), "删除失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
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
    public void onSuccessGetProductNumByStatus(Object message) {

    }


    @Override
    public void onRefresh() {
        // After a 500 ms delay the page-1 request is issued and onLoad stops the pull indicators
        // at once, before the response arrives.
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
        // Same delay pattern as onRefresh; the appended rows appear later, when onSuccessPage
        // runs.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMoreMemberHSCode();
                onLoad();
            }
        }, 500);
    }

    private void onLoad() {
        mLV.stopRefresh();
        mLV.stopLoadMore();
    }

    /**
     * Clearing the static searchName means a pull-down or swipe refresh drops any active search
     * filter.
     */
    private void Refresh() {
        searchName = "";
        loadmorePage = 1;
        recommendPresenter.GetRecommendByName(memberId, loadmorePage, "6", searchName, postID);
        dialog = DailogUtil.showLoadingDialog(activity.get());
    }



    /**
     * Picks between the empty view and a fresh adapter. For the empty text, postID chooses "购买链接"
     * or "商品", and a non-blank searchName chooses "not found" over "none yet". For example,
     * searchName "abc" with postID "" gives "没找到相关商品".
     */
    private void paint() {
        if(list.size()== 0){
            mLLnodata.setVisibility(View.VISIBLE);
            mLV.setVisibility(View.GONE);
            mNodata_iv.setImageResource(R.drawable.norecommend);
            String str;
            if (!StringUtils.isEmpty(postID)) {
                str = "购买链接";
            } else {
                str = "商品";
            }
            if(StringUtils.isNotBlank(searchName)){
                mNodata_tv.setText("没找到相关" + str);
            }else {
                mNodata_tv.setText("您还没有已下架的" + str + "哟。");
            }
            setGestureListener(mLLnodata);
        } else {
            mLLnodata.setVisibility(View.GONE);
            mLV.setVisibility(View.VISIBLE);
            // A new adapter is built on every non-empty paint because loadDataSuccess may have
            // replaced the list object; 2 and postID are passed through to PutawayAdapter
            // unchanged.
            mPutawayAdapter = new PutawayAdapter(activity.get(), list,2,postID);
            mLV.setAdapter(mPutawayAdapter);
            mPutawayAdapter.setOnItemClickListener(new PutawayAdapter.OnItemClickListener() {
                @Override
                public void onDelect(ItemModel item) {
                    // Type "0" makes Delectdialog ask for delete confirmation and call the
                    // presenter's Del on OK.
                    Delectdialog("0", item);
                }
                @Override
                public void onEdite(ItemModel item) {
                    Intent i = new Intent(activity.get(), EditorProductActivity.class);
                    // Type "1" opens the editor for an existing product; the price strips every
                    // ".00", so "12.00" is sent as "12".
                    i.putExtra("type", "1");
                    i.putExtra("RefProductID", item.getProductID());
                    i.putExtra("num",item.getInventoriesNum());
                    i.putExtra("price", StringUtils.replace(item.getProductPrice(), ".00", ""));
                    // The edited values come back through onActivityResult under REQ_CODE02.
                    startActivityForResult(i, REQ_CODE02);
                }

                @Override
                public void onTopClick(String ProductID, int type) {

                }

                @Override
                public void onDisable(String num, String productId) {

                }

                @Override
                public void onClassfiy(ItemModel item) {

                }

                @Override
                public void onShare(final ItemModel item) {
                    // Kept in a field so that shareJump, called from the grid click, can close
                    // this dialog.
                    mShareDialog = DailogUtil.CommonShareDialog(activity.get(), R.layout.commen_share_layout);
                    final TextView share_cancel = (TextView) mShareDialog.findViewById(R.id.share_cancel);
                    GridView mGv = (GridView) mShareDialog.findViewById(R.id.gridview);
                    commenShareAdapter = new CommenShareAdapter(activity.get(), ShareButtonUtil.getShareButton("pro"));
                    mGv.setAdapter(commenShareAdapter);
                    mShareDialog.show();
                    share_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mShareDialog.dismiss();
                        }
                    });
                    mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // The clicked cell's ShareTitleModel supplies the share type passed to
                            // shareJump.
                            ShareTitleModel date = (ShareTitleModel) commenShareAdapter.getItem(i);
                            shareJump(item, date.getTitleType());
                        }
                    });
                }

                @Override
                public void onCopyissue(ItemModel item) {
                    Intent i2 = new Intent();
                    // Type "2" with an empty BPClueID opens the editor as a copy; no result is
                    // expected back.
                    i2.putExtra("type", "2");
                    i2.setClass(getActivity(), EditorProductActivity.class);
                    i2.putExtra("BPClueID", "");
                    i2.putExtra("RefProductID", item.getProductID());
                    startActivity(i2);
                }
            });
        }

    }

    /**
     * Attached only to the empty-state view, so the list can still be refreshed by swiping when no
     * XListView is visible.
     */
    private void setGestureListener(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            // 当前手指位置
            private float mCurPosX, mCurPosY;
            // 按下时手指位置
            private float mPosX,mPosY;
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
                        // 向下滑动超过25像素时刷新
                        if ((mCurPosY - mPosY) > 0  && Math.abs(mCurPosY - mPosY) > 25) {
                            Refresh();
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                }
                // Consuming every event, including ACTION_DOWN, is what keeps MOVE and UP events
                // arriving at this listener.
                return true;
            }
        });

    }


    /**
     * The link is built from memberId and the product ID. A null or blank price is sent as "0",
     * and mShareDialog must already have been created by onShare.
     */
    public void shareJump(final ItemModel item, String shareType) {
        String shareurl = "https://mobile.shop.example/product/info/" + memberId + "/" + item.getProductID();
        String price = item.getProductPrice();
        if(price == null || StringUtils.isBlank(price)){
            price ="0";
        }
        ShareDialogUtil.shareDialogDate(activity.get(), "ProductShare", item.getProductID(), item.getShowTitle(), item.getPicture(), shareurl, price, shareType);
        mShareDialog.dismiss();
    }


    /**
     * The type chooses the prompt, but only "0" does anything on OK; for "1" and "2" OK just
     * closes the dialog. This class only passes "0".
     */
    private void Delectdialog(final String type, ItemModel item) {
        String str ="";
        if ("0".equals(type)) {
            str = "确定删除吗？";
        } else if ("1".equals(type)) {
            str = "确定下架吗？";
        } else if ("2".equals(type)) {
            str = "重新发布后，该商品将下架并重新审核!";
        }
        final Dialog dlg = DailogUtil.CommonDialog(getActivity(), str);
        final Button OK = (Button) dlg.findViewById(R.id.del_per_dia_sure);
        dlg.show();
        final ItemModel finalItem= item;
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                dlg.dismiss();
                if ("0".equals(type)) {
                    recommendPresenter.Del(memberId, finalItem);
                    // Stored in dialog so that onSuccessDelete's dismiss closes this waiting
                    // prompt.
                    dialog = DailogUtil.CommonDialog(getActivity(), "请稍等");
                }

            }
        });
    }

    private void getMoreMemberHSCode() {
        // The next page is requested; the page number advances once that page has loaded.
        recommendPresenter.GetRecommendByNameByPage(memberId, loadmorePage + 1, "6", searchName, postID);
        // Its answer goes to onSuccessPage, not loadDataSuccess, so it appends rather than
        // replaces.
        dialog = DailogUtil.showLoadingDialog(activity.get());
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if(isfristload){
            searchName = "";
            loadmorePage = 1;
            recommendPresenter.GetRecommendByName(memberId, loadmorePage, "6", "", postID);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and data is read without a null check.
        if (resultCode == FragmentActivity.RESULT_OK) {
            // The label lets the break inside the loop leave the whole switch, which skips
            // initAdapter after a full reload.
            result:
            switch (requestCode) {
                case REQ_CODE01:
                    break;

                case REQ_CODE02:// 编辑
                    String productId = data.getStringExtra("productID");
                    String img = data.getStringExtra("img");
                    String packagePrice = data.getStringExtra("packagePrice");
                    String productName = data.getStringExtra("productName");
                    String isTaoBaoProduct = data.getStringExtra("isTaoBaoProduct");
                    int num = data.getIntExtra("num", 0);
                    // The row is matched by productID. If that row's statusCode is "6", the list
                    // is reloaded from page 1 instead of patched; otherwise the returned fields
                    // are copied into the row.
                    for (ItemModel bean : list) {
                        if (bean.productID.equals(productId)) {
                            if("6".equals(bean.statusCode)){
                                searchName = "";
                                loadmorePage = 1;
                                recommendPresenter.GetRecommendByName(memberId, loadmorePage, "6", searchName, postID);
                                break result;
                            } else {
                                bean.picture = img;
                                // A missing "num" extra becomes the string "0".
                                bean.inventoriesNum = "" + num;
                                bean.showTitle = productName;
                                bean.productPrice = packagePrice;
                                bean.ifTaoBaoProduct = isTaoBaoProduct;
                            }
                        }
                    }
                    initAdapter(list);
                    break;
            }
        }
    }


    /**
     * Reuses the existing adapter via update when there is one; otherwise it creates and attaches
     * one with the same arguments paint uses.
     */
    private void initAdapter(List<ItemModel> lists) {//页面刷新
        if (mPutawayAdapter == null) {
            mPutawayAdapter = new PutawayAdapter(activity.get(), lists, 2, postID);
            mLV.setAdapter(mPutawayAdapter);
        } else {
            mPutawayAdapter.update(lists);
        }
    }

}
