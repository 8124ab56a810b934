/*
 * Shows a paged, pull-to-refresh list of the member's service posts, filtered by the status code
 * that billtype() supplies (0 here, 1 in SellingFragment, 2 in ClosedFragment). Requests go
 * through the presenter built in processLogic, with JSON bodies from getContent. The presenter
 * answers through onGetSuccess or onGetError with the page number, and page 1 replaces the list
 * while later pages are appended to it. Adapter callbacks start the item actions: close or delete
 * after a confirmation dialog, share through a share dialog, or edit through an activity whose
 * result updates or removes the item. processLogic must run before setSearchNosites, setNosites or
 * any refresh, because those use presenterImP.
 */
package com.vellatix.hyitong.easy.fragment.myservice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import com.vellatix.hyitong.easy.activity.service.ServiceReleaseOrEditActivity;
import com.vellatix.hyitong.easy.adapter.common.CommenShareAdapter;
import com.vellatix.hyitong.easy.adapter.service.ManageServiceAdapter;
import com.vellatix.hyitong.easy.base.fragment.BaseFragment;
import com.vellatix.hyitong.easy.model.MyServiceModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.model.ServiceModel;
import com.vellatix.hyitong.easy.model.ShareTitleModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.service.ManageServicePresenterImp;
import com.vellatix.hyitong.easy.mvp.view.ManageServiceView;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.ShareButtonUtil;
import com.vellatix.hyitong.easy.utils.ShareDialogUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.view.XListView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ManageServiceFragment extends BaseFragment implements
        XListView.IXListViewListener,ManageServiceView, ManageServiceAdapter.OnItemClickListener {

    private XListView mXLV;
    /**
     * Highest 10-item page loaded so far; load-more asks for the page after it.
     */
    private int loadmorePage = 1;
    private Handler mHandler = new Handler();
    private Dialog loaddlg;

    private LinearLayout mLLnodata;
    private ImageView mNodata_iv;
    private TextView mNodata_tv;
    ManageServicePresenterImp presenterImP;
    /**
     * Set by the first successful response; until then onVisible skips its reload.
     */
    private boolean isfristload = false;

    /**
     * Host activity captured in loadViewLayout; dialogs and toasts are built from it.
     */
    private WeakReference<FragmentActivity> activity;
    private String memberID;

    //取分享
    private Dialog mShareDialog;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_putaway_layout, null);
        activity = new WeakReference<FragmentActivity>(getActivity());
        return v;
    }

    @Override
    protected void bindViews(View view) {
        mXLV = (XListView) view.findViewById(R.id.public_LV);
        mLLnodata = (LinearLayout) view.findViewById(R.id.layout_nodata);
        mNodata_iv = (ImageView) view.findViewById(R.id.nodata_img);
        mNodata_tv = (TextView) view.findViewById(R.id.nodata_tv);
    }

    /**
     * Replaced by page-1 responses and appended to by later pages; the adapter, removals and edit
     * results all work on this same instance.
     */
    protected List<ServiceModel> list;
    /**
     * Search word sent with every request; refresh, onVisible and the pull-down gesture reset it
     * to "".
     */
    private String searchNosites = "";

    /**
     * Stores the keyword, with null or empty becoming "", then requests 10 items of page 1 and
     * shows the loading dialog that onGetSuccess or onGetError dismisses.
     */
    public void setSearchNosites(String searchKeywords) {
        if (!TextUtils.isEmpty(searchKeywords)) {
            searchNosites = searchKeywords;
        } else {
            searchNosites = "";
        }
        presenterImP.getManageService(getContent(1, 10), 1);
        loaddlg = DailogUtil.showLoadingDialog(activity.get());
    }

    public void setNosites() {
        // Reloads page 1 sized to cover everything loaded so far: after three pages that is one
        // request for 30 items. Passing loadPage 1 makes the response replace the list and set
        // loadmorePage to the number of 10-item pages it covers.
        presenterImP.getManageService(getContent(1, loadmorePage * 10), 1);
    }

    @Override
    protected void processLogic() {
        mXLV.setBackgroundColor(0xfff8f8f8);
        mXLV.setPullLoadEnable(true);
        // Read before the first request so that getContent can include it.
        memberID = Pref.getString(getActivity(), "MEMBERID", null);
        presenterImP = new ManageServicePresenterImp(this);
        loadmorePage = 1;
        presenterImP.getManageService(getContent(1, 10), 1);
        loaddlg = DailogUtil.showLoadingDialog(activity.get());
    }

    /**
     * For example, getContent(2, 10) in SellingFragment with no search gives currentPage 2,
     * pageSize 10, searchWord "", statusCode 1 and the member ID. If memberID is null, org.json's
     * put drops that key.
     */
    private String getContent(int loadPage, int pageSize) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("currentPage", loadPage);
            obj.put("pageSize", pageSize);
            obj.put("searchWord", searchNosites);
            obj.put("statusCode", billtype());
            obj.put("memberID", memberID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    protected void setListener() {
        mXLV.setXListViewListener(this);
    }

    /**
     * Stops both indicators as soon as a request is sent, not when its response arrives.
     */
    private void onLoad() {
        mXLV.stopRefresh();
        mXLV.stopLoadMore();
    }

    @Override
    public void onRefresh() {

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing the search means a refresh always shows the unfiltered list.
                searchNosites = "";
                presenterImP.getManageService(getContent(1, 10), 1);
                onLoad();
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // loadmorePage only advances in moreload when the page is non-empty, so after an
                // empty page the same page number is requested again on the next load-more.
                presenterImP.getManageService(getContent(loadmorePage + 1, 10), loadmorePage + 1);
                onLoad();
            }
        }, 500);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each later return to visibility reloads page 1 without the search word.
        if (isfristload) {
            searchNosites = "";
            presenterImP.getManageService(getContent(1, 10), 1);
        }
    }

    @Override
    public void onGetSuccess(String response, int loadPage) {
        // Dismissed on every response, including responses to refresh requests that never showed
        // the dialog.
        loaddlg.dismiss();
        try {
            isfristload = true;
            MyServiceModel model = JSON.parseObject(response, MyServiceModel.class);
            if (1 == loadPage) {
                list = model.getList();
                // Counts how many 10-item pages the response covers. For example, 30 items from
                // setNosites give (30+9)/10 = 3, 7 items give 1, and 0 items give 0, which max
                // raises to 1.
                loadmorePage = Math.max(loadPage, (list.size() + 9) / 10);
                paint(list);
            } else {
                moreload(model.getList(), loadPage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ManageServiceAdapter adapter;

    /**
     * An empty page scrolls to the end and shows a toast, leaving loadmorePage unchanged.
     * Otherwise the page number is recorded and the items are appended to the shared list.
     */
    private void moreload(List<ServiceModel> listmore, int loadPage) {
        if (listmore.size() == 0) {
            mXLV.setSelection(mXLV.getCount());
            ToastUtil.showShort(getActivity(), "没有新的数据啦");
        } else {
            loadmorePage = loadPage;
            list.addAll(listmore);
            adapter.update(list);
        }
    }

    /**
     * For an empty list, the message is chosen by the search word first and then by billtype. The
     * pull-down gesture is attached so the user can still reload. For a non-empty list, a new
     * adapter is built on each call.
     */
    private void paint(List<ServiceModel> list) {
        if (list.size() <= 0) {
            mLLnodata.setVisibility(View.VISIBLE);
            mXLV.setVisibility(View.GONE);
            mNodata_iv.setImageResource(R.drawable.nosites);
            if (StringUtils.isNotBlank(searchNosites)) {
                mNodata_tv.setText("没找到相关景点");
            } else {
                if (1 == billtype()) {
                    mNodata_tv.setText("您没有销售中的景点哟。");
                } else {
                    mNodata_tv.setText("您没有已关闭的景点哟。");
                }
            }
            setGestureListener(mLLnodata);
        } else {
            mLLnodata.setVisibility(View.GONE);
            mXLV.setVisibility(View.VISIBLE);
            adapter = new ManageServiceAdapter(getActivity(), list, billtype(), this);
            mXLV.setAdapter(adapter);
            // The adapter receives this fragment both in its constructor and through this setter.
            adapter.setOnItemClickListener(this);
        }
    }

    // Pulling down on the empty view reloads the first page
    private void setGestureListener(View view) {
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
                        // Starting the current position at the press point makes a tap without
                        // movement count as zero distance, so it never reloads.
                        mCurPosX = mPosX;
                        mCurPosY = mPosY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Only a downward drag of more than 25 px counts. For example, a press at
                        // y=100 released at y=130 (30) reloads, while a release at 120 (20) or 80
                        // (upward) does not.
                        if (mCurPosY - mPosY > 0 && (Math.abs(mCurPosY - mPosY) > 25)) {
                            searchNosites = "";
                            presenterImP.getManageService(getContent(1, 10), 1);
                        }
                        break;
                }
                // Consuming every event keeps the whole gesture, including ACTION_UP, coming to
                // this listener.
                return true;
            }
        });
    }

    @Override
    public void onGetError(String message, int loadPage) {
        // The list and loadmorePage stay unchanged, so a later load-more retries the same page.
        loaddlg.dismiss();
        ToastUtil.showShort(activity.get(), "网络错误");
    }

    @Override
    public void onUpdateSuccess(String response,ServiceModel model) {
        try {
            // Only result code "0" counts as success. On success the item is removed by equality,
            // and the empty-state view is switched if nothing is left.
            String resultCode = JSON.parseObject(response, ResponseModel.class).getResultCode();
            if ("0".equals(resultCode)) {
                list.remove(model);
                adapter.update(list);
                setNoDate();
                ToastUtil.showShort(activity.get(), "操作成功");
            } else {
                ToastUtil.showShort(activity.get(), "操作失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateError(String message) {
        ToastUtil.showShort(activity.get(), message);
    }

    @Override
    public void updateClick(final ServiceModel model,final String type) {
        String content="你确定关闭此景点吗?";
        // Type "3" selects the delete wording and any other type selects the close wording. The
        // type itself goes to the presenter unchanged.
        if ("3".equals(type)){
            content="你确定删除此景点吗?";
        }
        showDialog(model,type,content);
    }



    @Override
    public void shareClick(final ServiceModel model) {
        mShareDialog = DailogUtil.CommonShareDialog(activity.get(), R.layout.commen_share_layout);
        final GridView mGV = (GridView) mShareDialog
                .findViewById(R.id.gridview);
        final CommenShareAdapter titleadapter = new CommenShareAdapter(
                activity.get(), ShareButtonUtil.getShareButton("comm"));

        mGV.setAdapter(titleadapter);
        mShareDialog.show();
        mGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ShareTitleModel date = (ShareTitleModel) titleadapter
                        .getItem(position);
                isShowDialog(date.getTitleType(), model);
            }

        });
    }

    //编辑
    @Override
    public void editNosites(ServiceModel Model) {
        // Type "2" opens the activity for editing this post; request code 202 is handled in
        // onActivityResult.
        Intent intent = new Intent(mContext, ServiceReleaseOrEditActivity.class);
        intent.putExtra("type", "2");
        intent.putExtra("ID", Model.getPostID());
        startActivityForResult(intent, 202);
    }


    public void isShowDialog(String shareType,ServiceModel model){
        // The share link carries the post ID and the member ID stored in preferences.
        String memberID = Pref.getString(activity.get(), "MEMBERID", null);
        String shareUrl = "https://mobile.service.example/post/showPost?postID="
                + model.getPostID() + "&memberID=" + memberID;
        // The picture is the first URL of the first group. For example, "a|b|||c" splits into
        // "a|b" and "c", then "a|b" splits into "a" and "b", giving "a".
        String[] strs = model.getPicUrls().split("\\|\\|\\|");
        String[] picUrl = strs[0].split("\\|");
        ShareDialogUtil.shareDialogDate(activity.get(),
                "HotKeyShare",
                model.getPostID(),model.getTitle(),picUrl[0], shareUrl,"",shareType);
        // The share dialog is closed only after the share has been handed to ShareDialogUtil.
        if (mShareDialog != null) {
            mShareDialog.dismiss();
        }
    }

    /**
     * Only the confirm button is wired here; confirming closes the dialog first, and the
     * presenter's answer arrives in onUpdateSuccess or onUpdateError.
     */
    private void showDialog(final ServiceModel model, final String type, String sysMsg) {
        final Dialog dialog = DailogUtil.CommonDialog(activity.get(), sysMsg);
        Button OK = (Button) dialog.findViewById(R.id.del_per_dia_sure);
        dialog.show();
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                dialog.dismiss();
                presenterImP.updateService(model, type);
            }
        });
    }

    /**
     * Overridden by subclasses; the value is sent as statusCode and chooses both the messages and
     * how edit results are applied.
     */
    protected  int billtype(){
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 202:
                    String nositesID = data.getStringExtra("nositesID");
                    String nositesName = data.getStringExtra("nositesName");
                    String picUrls = data.getStringExtra("picUrls");
                    // With billtype 1 the edited item stays in the list and gets its new title and
                    // pictures; with any other billtype it is removed.
                    if (1 == billtype()) {
                        for (ServiceModel item : list) {
                            if (item.getPostID().equals(nositesID)) {
                                item.setPicUrls(picUrls);
                                item.setTitle(nositesName);
                                break;
                            }
                        }
                    } else {
                        for (ServiceModel item : list) {
                            if (item.getPostID().equals(nositesID)) {
                                // The break right after the removal is required, because
                                // continuing a for-each over a list after removing from it fails
                                // with list iterators that check for modification.
                                list.remove(item);
                                break;
                            }
                        }
                    }
                    adapter.update(list);
                    setNoDate();
                    break;
            }
        }
    }

    /**
     * Unlike paint's empty branch, this keeps the current image, ignores the search word, does not
     * add the gesture and reuses the existing adapter.
     */
    private void setNoDate() {
        if (list.size() <= 0) {
            mLLnodata.setVisibility(View.VISIBLE);
            mXLV.setVisibility(View.GONE);
            if (1 == billtype()) {
                mNodata_tv.setText("您没有销售中的景点哟。");
            } else {
                mNodata_tv.setText("您没有已关闭的景点哟。");
            }
        } else {
            mLLnodata.setVisibility(View.GONE);
            mXLV.setVisibility(View.VISIBLE);
        }
    }
}
