/*
 * Shows a member's deleted products in a pull-to-refresh list. It loads them page by page through
 * a RecommendPresenterImp and renders them with a PutawayAdapter. Setup needs loadViewLayout,
 * bindViews and processLogic in that order, because the weak activity reference and the presenter
 * must exist before the first page-1 request. Full replies in loadDataSuccess replace list and go
 * through paint, while load-more replies in onSuccessPage are appended and pushed into the
 * existing adapter. The static searchName and postID filter every request and are shared by all
 * instances, and each request opens a loading dialog that the reply and failure callbacks close.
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

/**
 * @Description: 已删除商品列表 Fragment
 */
public class DeleteFragment extends BaseFragment implements RecommendView, View.OnClickListener, XListView.IXListViewListener {

    /**
     * Held weakly, so every dialog, adapter and share call reads it through get(), which returns
     * null once the activity has been collected.
     */
    private WeakReference<FragmentActivity> activity;
    private ItemModel mItemModel;
    /**
     * Static, so one value is shared by every DeleteFragment; paint uses it to choose between the
     * "nothing found" and "nothing deleted yet" messages.
     */
    private static String searchName = "";
    private XListView mLV;
    private RecommendPresenterImp recommendPresenter;
    /**
     * Number of the last page merged into list: page 1 is the full load, and onSuccessPage
     * advances it after each non-blank load-more reply.
     */
    private int loadmorePage = 1;
    /**
     * Only the most recently shown loading dialog is kept; each new request replaces the
     * reference, so the callbacks dismiss that latest one.
     */
    private Dialog dialog = null;
    /**
     * Replaced wholesale by loadDataSuccess and appended to by onSuccessPage, so it holds the rows
     * currently shown.
     */
    private List<ItemModel> list = new ArrayList<>();
    private List<ItemModel> listmore = new ArrayList<>();
    private Handler mHandler = new Handler();
    private PutawayAdapter mPutawayAdapter;
    private Dialog mShareDialog;
    private CommenShareAdapter commenShareAdapter;
    private String memberId;
    private LinearLayout mLLnodata;
    private ImageView mNodata_iv;
    private TextView mNodata_tv;
    private boolean isfristload;
    /**
     * Static like searchName; a non-empty value switches the empty-state wording to purchase links
     * and is passed to the adapter and to every request.
     */
    private static String postID = "";//购买链接用到

    public static DeleteFragment newInstance() {
        Bundle bundle = new Bundle();
        DeleteFragment fragment = new DeleteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_putaway_layout, null);
        // Stored here because processLogic, paint and the share code run later and use this
        // reference.
        activity = new WeakReference<FragmentActivity>(getActivity());

        return v;
    }

    @Override
    protected void bindViews(View view) {
        mLV = (XListView) view.findViewById(R.id.public_LV);
        // The presenter must exist before processLogic or setSearchName issue their first request.
        recommendPresenter = new RecommendPresenterImp(this);
        mLV.setPullLoadEnable(true);

        mLLnodata = (LinearLayout) view.findViewById(R.id.layout_nodata);
        mNodata_iv = (ImageView) view.findViewById(R.id.nodata_img);
        mNodata_tv = (TextView) view.findViewById(R.id.nodata_tv);
    }

    @Override
    protected void processLogic() {

        // memberId is read once here and reused by every later request and share URL; this first
        // request sends an empty search name but the current postID.
        memberId = Pref.getString(activity.get(), "MEMBERID", null);
        recommendPresenter.GetRecommendByName(memberId, loadmorePage, "4", "", postID);
        dialog = DailogUtil.showLoadingDialog(activity.get());
        isfristload = true;
    }

    public void setSearchName(String name) {
        // Unlike getProductByProductName, this restarts at page 1 and sends the request at once;
        // null or empty input clears the filter.
        if (!TextUtils.isEmpty(name)) {
            searchName = name;
        } else {
            searchName = "";
        }
        loadmorePage = 1;
        recommendPresenter.GetRecommendByName(memberId, loadmorePage, "4", searchName, postID);
        dialog = DailogUtil.showLoadingDialog(activity.get());
    }

    @Override
    protected void setListener() {
        mLV.setXListViewListener(this);
    }

    /**
     * Only stores the filters for the next request and loads nothing; null or empty arguments
     * become empty strings, and because both fields are static it needs no instance.
     */
    public static void getProductByProductName(String productName, String ID) {
        if (!TextUtils.isEmpty(productName)) {
            searchName = productName;
        } else {
            searchName = "";
        }
        if (!TextUtils.isEmpty(ID)) {
            postID = ID;
        } else {
            postID = "";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void loadDataSuccess(Object tData) {

        // The dialog is closed before the null check, so a null reply closes it and leaves the
        // screen unchanged.
        dialog.dismiss();
        if (tData != null) {
            try {
                JSONObject object = new JSONObject((String) tData);
                int count = object.getInt("count");
                // A count of zero or less empties the list even if a "list" field is present;
                // otherwise the parsed array replaces the current rows, dropping any load-more
                // pages.
                if (count <= 0) {
                    list.clear();
                } else {
                    String date = object.getString("list");
                    list = JSON.parseArray(date, ItemModel.class);
                }
                paint();
            } catch (Exception e) {
                // On a parse failure paint still runs with whatever list held before, so the
                // screen shows the previous rows or the empty panel.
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
    public void onFailure(Throwable errmsg) {
        dialog.dismiss();
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSuccess(Object data) {

    }

    /**
     * 加载更多
     *
     * @param data
     */
    @Override
    public void onSuccessPage(Object data) {
        dialog.dismiss();
        if (data != null) {
            try {
                JSONObject object = new JSONObject((String) data);
                String date = object.getString("list");
                // A blank "list" field changes nothing, not even the page number.
                if (StringUtils.isNotBlank(date)) {
                    listmore = JSON.parseArray(date, ItemModel.class);
                    // The counter advances for any non-blank reply, including an empty array:
                    // after the first load-more succeeds it goes from 1 to 2, so the next request
                    // asks for page 3.
                    loadmorePage += 1;
                    if (listmore.size() == 0) {
                        // With no new rows the list scrolls to its end and a toast says there is
                        // no more data.
                        mLV.setSelection(mLV.getCount());
                        ToastUtil.showShort(getActivity(), "没有新的数据啦");
                    } else {
                        for (int i = 0; i < listmore.size(); i++) {
                            list.add(listmore.get(i));
                        }
                        // Appends through the existing adapter instead of rebuilding it, so paint
                        // must already have created mPutawayAdapter from a non-empty first page.
                        mPutawayAdapter.update(list);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccessTop(Object message, int isTop) {

    }

    @Override
    public void onSuccessDisable(Object message) {

    }

    @Override
    public void onSuccessDelete(String msg, ItemModel productID) {

    }

    @Override
    public void onSuccessGetProductNumByStatus(Object msg) {

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // After a 500 ms delay the page-1 reload is sent and the refresh indicator is stopped
        // right away, before any reply arrives.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Refresh();
                onLoad();
            }
        }, 500);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Here the indicators are stopped first, then the next page is requested.
                onLoad();
                getMoreMemberHSCode();
            }
        }, 500);
    }

    private void onLoad() {
        mLV.stopRefresh();
        mLV.stopLoadMore();
    }

    private void Refresh() {
        // A pull refresh drops the search text but keeps postID, so a purchase-link view stays
        // filtered.
        searchName = "";
        loadmorePage = 1;
        recommendPresenter.GetRecommendByName(memberId, loadmorePage, "4", searchName, postID);
        dialog = DailogUtil.showLoadingDialog(activity.get());
    }

    /**
     * @Description:绘制listview
     */
    private void paint() {
        // An empty list swaps the list view for the empty-state panel, whose text depends on both
        // filters: for example, postID set and searchName blank gives the "no deleted purchase
        // links yet" message.
        if (list.size() == 0) {
            mLLnodata.setVisibility(View.VISIBLE);
            mLV.setVisibility(View.GONE);
            mNodata_iv.setImageResource(R.drawable.norecommend);
            String str;
            if (!StringUtils.isEmpty(postID)) {
                str = "购买链接";
            } else {
                str = "商品";
            }
            if (StringUtils.isNotBlank(searchName)) {
                mNodata_tv.setText("没找到相关" + str);
            } else {
                mNodata_tv.setText("您还没有已删除的" + str + "哟。");
            }

            // The panel gets its own swipe handler because the hidden list view can no longer
            // receive pull-to-refresh.
            setGestureListener(mLLnodata);
        } else {
            mLLnodata.setVisibility(View.GONE);
            mLV.setVisibility(View.VISIBLE);
            // A new adapter is built on every full load from the current list and postID; the 3 is
            // passed unchanged.
            mPutawayAdapter = new PutawayAdapter(activity.get(), list, 3, postID);
            mLV.setAdapter(mPutawayAdapter);

            mPutawayAdapter.setOnItemClickListener(new PutawayAdapter.OnItemClickListener() {
                @Override
                public void onTopClick(String productID, int type) {

                }

                @Override
                public void onDisable(String productID, String state) {

                }

                @Override
                public void onEdite(ItemModel productID) {

                }

                @Override
                public void onClassfiy(ItemModel productID) {

                }

                @Override
                public void onShare(final ItemModel item) {
                    // Each share tap builds a fresh dialog and adapter; mShareDialog must be set
                    // here before shareJump runs, since shareJump dismisses it.
                    mShareDialog = DailogUtil.CommonShareDialog(activity.get(), R.layout.commen_share_layout);

                    TextView share_cancel = (TextView) mShareDialog.findViewById(R.id.share_cancel);
                    GridView mGv = (GridView) mShareDialog.findViewById(R.id.gridview);
                    commenShareAdapter = new CommenShareAdapter(activity.get(), ShareButtonUtil.getShareButton("comm"));
                    mGv.setAdapter(commenShareAdapter);

                    mShareDialog.show();

                    share_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mShareDialog.dismiss();
                        }
                    });
                    mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            ShareTitleModel date = (ShareTitleModel) commenShareAdapter.getItem(position);
                            // The tapped button's title type is passed on as the share channel for
                            // this item.
                            shareJump(item, date.getTitleType());
                        }
                    });
                }

                @Override
                public void onCopyissue(ItemModel item) {
                    Intent intent = new Intent();
                    intent.putExtra("type", "2");//复制 将编辑页面改为新增页面
                    intent.setClass(getActivity(), EditorProductActivity.class);

                    intent.putExtra("BPClueID", "");//关联id 置为空
                    intent.putExtra("RefProductID", item.productID);

                    startActivity(intent);
                }

                @Override
                public void onDelect(ItemModel item) {

                }
            });
        }
    }

    /**
     * @Description:设置手势监听，下滑超过 25 像素时刷新
     */
    private void setGestureListener(View view) {
        // Returning true consumes every event, so the panel receives the whole down, move and up
        // sequence.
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
                        // Seeding the current position with the down position means a tap with no
                        // move gives zero distance and no refresh.
                        mCurPosX = mPosX;
                        mCurPosY = mPosY;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Only a downward drag of more than 25 pixels refreshes: down at y=100 and
                        // a last move at y=130 gives 30 and reloads, while a drag up to y=70 gives
                        // -30 and is ignored.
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
     * @Description:商品分享到第三方跳转
     */
    public void shareJump(ItemModel item, String shareType) {
        // The share link joins memberId and the product ID as path segments.
        String shareurl = "https://mobile.shop.example/product/info/" + memberId + "/" + item.getProductID();
        String price = item.getProductPrice();
        item.getRevenueMoney();
        // A null or blank price is sent as "0", so the share call always gets a non-blank price.
        if (price == null || StringUtils.isBlank(price)) {
            price = "0";
        }
        ShareDialogUtil.shareDialogDate(activity.get(), "ProductShare", item.getProductID(), item.getShowTitle(), item.getPicture(), shareurl, price, shareType);
        mShareDialog.dismiss();//隐藏dialog
    }

    /**
     * @Description:获取更多数据
     */
    private void getMoreMemberHSCode() {
        // The next page is requested, and the page number advances only once that page has loaded.
        // Page 1 comes from the full load, so the first load-more asks for page 2.
        recommendPresenter.GetRecommendByNameByPage(memberId, loadmorePage + 1, "4", searchName, postID);
        // The loading dialog opens after the request call, and onSuccessPage dismisses it.
        dialog = DailogUtil.showLoadingDialog(activity.get());
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // isfristload is set in processLogic and never cleared. After the first load, every time
        // the fragment becomes visible it reloads page 1. That reload clears searchName, keeps
        // postID, and shows no loading dialog.
        if (isfristload) {
            loadmorePage = 1;
            searchName = "";
            // Page and search are reset before the call, so a following load-more again asks for
            // page 2.
            recommendPresenter.GetRecommendByName(memberId, loadmorePage, "4", searchName, postID);
        }
    }
}
