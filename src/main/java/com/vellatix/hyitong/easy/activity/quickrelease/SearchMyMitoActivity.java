/*
 * Shows a searchable, sortable three-column grid of photo items with a tappable keyword tag cloud,
 * acting as the view that SearchMyMitoPresenterImp reports back to. Search actions (search button,
 * tag tap, sort tab, brand tap, pull gestures) all build a request with getCondition and call
 * presenterImp.loadInfo. The presenter answers through loadSuccess or loadError, and answers
 * keyword requests through getSuccess. keyWords, keyWordType, dispSeq and loadmorePage hold the
 * search state that getCondition reads, and list is the data given to the grid adapter. Praise and
 * favorite toggles remember the tapped item until their callback arrives, and the detail screen's
 * result either updates item flags or is passed back to this screen's caller.
 */
package com.vellatix.hyitong.easy.activity.quickrelease;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.release.MitoAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.KeyWordsModel;
import com.vellatix.hyitong.easy.model.PicUrlModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.model.SelectMitoInfoModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.recommend.SearchMyMitoPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.recommend.SearchMyMitoView;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.view.pullTorefreshgridView.HeadGridView;
import com.vellatix.hyitong.easy.view.pullTorefreshgridView.PullToRefreshBase;
import com.vellatix.hyitong.easy.view.pullTorefreshgridView.PullToRefreshGridView;
import com.m7.imkfsdk.KfStartHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchMyMitoActivity extends BaseActivity
        implements View.OnClickListener, MitoAdapter.OnItemClickListener, SearchMyMitoView {
    private RelativeLayout mBack;

    private RelativeLayout mSearchBtn;

    private EditText mSearchContent;


    private TagFlowLayout mFlowlayout;

    private HeadGridView mHeadGridView;
    private PullToRefreshGridView mPullGridView;
    private LinearLayout mPraise;
    private LinearLayout mSalesVolume;
    private LinearLayout mPrice;
    private LinearLayout mReleaseDate;
    private TextView mtv_Praise;
    private TextView mtv_SalesVolume;
    private TextView mtv_Price;
    private TextView mtv_ReleaseDate;
    private ImageView mPriceOrder;
    private MitoAdapter mAdapter;
    private SearchMyMitoPresenterImp presenterImp;
    private Dialog mDailog;
    /**
     * Price has two codes, 3 and 4, one per direction. onClick switches between them, and
     * getCondition sends the value unchanged in every query.
     */
    private int dispSeq = 1;//顺序，点赞，销量，价格，最新
    /**
     * Last page that actually loaded. A page-1 response resets it to 1, and a later page moves it
     * forward only when that page has items, so an empty or failed pull-up asks for the same next
     * page again.
     */
    private int loadmorePage = 1;
    protected List<KeyWordsModel> listkeywords = new ArrayList<KeyWordsModel>();
    /**
     * Data behind the grid: page-1 responses replace its contents, later pages append to it, and
     * flag changes are written into its elements before the adapter is refreshed.
     */
    protected List<SelectMitoInfoModel> list = new ArrayList<SelectMitoInfoModel>();
    private String keyWords;// 查询条件
    private String keyWordType;//查询条件标识
    private String memberName;
    /**
     * Set in initData and cleared in onDestroy only while it still points to this object, so
     * destroying an older screen does not wipe the reference to a newer one.
     */
    public static SearchMyMitoActivity instance;

    @Override
    public int getLayoutId() {
        return R.layout.search_mymito_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mBack = (RelativeLayout) findViewById(R.id.search_back_menu);
        mSearchBtn = (RelativeLayout) findViewById(R.id.search_btn_menu);
        mSearchContent = (EditText) findViewById(R.id.input_search);

        mFlowlayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);

        mPraise = (LinearLayout) findViewById(R.id.ll_Praise);
        mSalesVolume = (LinearLayout) findViewById(R.id.ll_Salesvolume);
        mPrice = (LinearLayout) findViewById(R.id.ll_Price);
        mPriceOrder = (ImageView) findViewById(R.id.iv_price_order);
        mReleaseDate = (LinearLayout) findViewById(R.id.ll_ReleaseDate);

        mtv_Praise = (TextView) findViewById(R.id.tv_Praise);
        mtv_SalesVolume = (TextView) findViewById(R.id.tv_Salesvolume);
        mtv_Price = (TextView) findViewById(R.id.tv_Price);
        mtv_ReleaseDate = (TextView) findViewById(R.id.tv_ReleaseDate);
        mPullGridView = (PullToRefreshGridView) findViewById(R.id.pull_gridview);

        // BOTH enables the pull-down gesture, which resets the search, and the pull-up gesture,
        // which loads the next page; both are handled in initListener.
        mPullGridView.setMode(PullToRefreshBase.Mode.BOTH);
        mHeadGridView = (HeadGridView) mPullGridView.getRefreshableView();
        mHeadGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mHeadGridView.setNumColumns(3);


    }

    @Override
    protected void initData() {
        instance = this;
        keyWords = getIntent().getStringExtra("keywords");//获取查询关键词
        keyWordType = getIntent().getStringExtra("keywordtype");//获取查询方式
        // Username read from Pref, with memberId passed as the third argument; it is later sent to
        // the customer-service chat in showDialog.
        memberName = Pref.getString(this, "USER_NAME", memberId);
        mSearchContent.setText(keyWords);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void initEventAndData() {
        // The presenter is created here, and every listener and callback below calls presenterImp.
        // The first requests fetch the keyword tags and page 1 for the keyword that came with the
        // Intent.
        presenterImp = new SearchMyMitoPresenterImp(this);
        presenterImp.getKeyWords(keyWords, keyWordType);
        presenterImp.loadInfo(getCondition(1), 1);
        // Each request keeps its loading dialog in mDailog, which the matching callback dismisses;
        // a newer request replaces the reference.
        mDailog = DailogUtil.showLoadingDialog(this);

    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(this);
        mSearchBtn.setOnClickListener(this);
        mPraise.setOnClickListener(this);
        mSalesVolume.setOnClickListener(this);
        mPrice.setOnClickListener(this);
        mReleaseDate.setOnClickListener(this);
        //下拉刷新和上拉加载
        mPullGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // 下拉
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        //给查询条件赋值
                        loadmorePage = 1;
                        keyWordType = "0";
                        keyWords = "";
                        mSearchContent.setText("");
                        presenterImp.getKeyWords(keyWords, keyWordType);
                        presenterImp.loadInfo(getCondition(loadmorePage), loadmorePage);
                        mDailog = DailogUtil.showLoadingDialog(SearchMyMitoActivity.this);
                    }
                }, 500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // 上拉加载更多
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Asks for the next page without moving loadmorePage; loadSuccess moves it
                        // only when the page has items. Page 1 is asked for if nothing has loaded yet.
                        int nextPage = mAdapter == null ? 1 : loadmorePage + 1;
                        presenterImp.loadInfo(getCondition(nextPage), nextPage);
                        mDailog = DailogUtil.showLoadingDialog(SearchMyMitoActivity.this);
                    }
                }, 500);
            }
        });
    }

    /**
     * Builds the request body by hand. Every number goes out as a string, and the page size is
     * fixed at 12. JSONObject.quote escapes the keyword and adds its quotes. Example: keyword
     * shoe, page 2, dispSeq 4 gives "keyWord":"shoe", "currentPage":"2", "pageSize":"12",
     * "dispSeq":"4".
     */
    private String getCondition(int morePage) {
        String cInfo;
        cInfo = "{"
                + "\"memberID\":\"" + memberId + "\","
                + "\"keyWord\":" + JSONObject.quote(String.valueOf(keyWords)) + ","
                + "\"currentPage\":\"" + morePage + "\","
                + "\"pageSize\":\"" + 12 + "\","
                + "\"dispSeq\":\"" + dispSeq + "\""
                + "}";
        return cInfo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 201 is handled, the code gotoMitoInfo uses; every other
        // result is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 201:
                        String type = data.getStringExtra("type");
                        // "finish" means the three picture lists are forwarded unchanged as this
                        // screen's own result and this screen closes as well, so its caller
                        // receives them directly.
                        if ("finish".equals(type)) {
                            try {
                                // This local list shadows the list field, so the grid data is
                                // untouched on this branch.
                                List<PicUrlModel> list = (List<PicUrlModel>) data.getSerializableExtra("list");
                                List<PicUrlModel> list_pro = (List<PicUrlModel>) data.getSerializableExtra("list_pro");
                                List<PicUrlModel> list_info = (List<PicUrlModel>) data.getSerializableExtra("list_info");
                                Intent intent = new Intent();
                                intent.putExtra("list", (Serializable) list);
                                intent.putExtra("list_pro", (Serializable) list_pro);
                                intent.putExtra("list_info", (Serializable) list_info);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Otherwise the detail screen reports the latest favorite and praise
                            // flags for one photo. Every loaded item with that photoID takes them,
                            // and a missing extra counts as false.
                            String id = data.getStringExtra("id");
                            boolean ifFavorite = data.getBooleanExtra("ifFavorite", false);
                            boolean ifPraise = data.getBooleanExtra("ifPraise", false);
                            for (SelectMitoInfoModel bean : list) {
                                if (bean.getPhotoID().equals(id)) {
                                    bean.setIfFavorite(ifFavorite);
                                    bean.setIfPraise(ifPraise);
                                }
                            }
                            mAdapter.update(list);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_back_menu:
                finish();
                break;
            case R.id.search_btn_menu:
                // The trimmed text becomes the keyword. Unlike tag taps and brand taps,
                // keyWordType is kept and the tag cloud is not reloaded.
                keyWords = mSearchContent.getText().toString().trim();
                presenterImp.loadInfo(getCondition(1), 1);
                mDailog = DailogUtil.showLoadingDialog(this);
                break;
            case R.id.ll_Praise:
                dispSeq = 1;
                setDate(1);
                break;
            case R.id.ll_Salesvolume:
                dispSeq = 2;
                setDate(2);
                break;
            // Example: from any other sort, the first tap sets 4 with the up arrow, the next tap
            // sets 3 with the down arrow, then 4 again. setDate always gets 3 because it only
            // needs to know that the price tab is active.
            case R.id.ll_Price:
                // 价格排序在 3 和 4 之间切换
                if (dispSeq == 3) {
                    dispSeq = 4;
                    mPriceOrder.setImageResource(R.drawable.screening_up);
                } else if (dispSeq == 4) {
                    dispSeq = 3;
                    mPriceOrder.setImageResource(R.drawable.screening_down);
                } else {
                    dispSeq = 4;
                    mPriceOrder.setImageResource(R.drawable.screening_up);
                }
                setDate(3);
                break;
            case R.id.ll_ReleaseDate:
                dispSeq = 5;
                setDate(5);
                break;
        }
    }

    /**
     * The parameter shadows the field and only chooses which tab label to highlight. All four
     * labels are reset to the dark colour first, so exactly one stays highlighted, and any value
     * other than 1, 2 or 5 lights the price tab. The query reads the field dispSeq, which callers
     * set beforehand, and restarts at page 1.
     */
    private void setDate(int dispSeq) {
        mtv_Praise.setTextColor(0xFF2F2F2F);
        mtv_SalesVolume.setTextColor(0xFF2F2F2F);
        mtv_Price.setTextColor(0xFF2F2F2F);
        mtv_ReleaseDate.setTextColor(0xFF2F2F2F);
        if (1 == dispSeq) {
            mtv_Praise.setTextColor(0xFFFAD145);
        } else if (2 == dispSeq) {
            mtv_SalesVolume.setTextColor(0xFFFAD145);
        } else if (5 == dispSeq) {
            mtv_ReleaseDate.setTextColor(0xFFFAD145);
        } else {
            mtv_Price.setTextColor(0xFFFAD145);
        }
        presenterImp.loadInfo(getCondition(1), 1);
        mDailog = DailogUtil.showLoadingDialog(this);
    }

    @Override
    public void getSuccess(String response) {
        // If parsing throws, the exception is printed and paintketwords is not called, so no new
        // tag adapter is set.
        if (listkeywords != null) {
            listkeywords.clear();
        }
        try {
            listkeywords = JSON.parseArray(response, KeyWordsModel.class);
            paintketwords(listkeywords);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the tag cloud, with one inflated flowlayout_item TextView per keyword. The click
     * handler reads the same list passed in here, so a tapped position matches the tag that was
     * drawn.
     */
    private void paintketwords(final List<KeyWordsModel> listkeywords) {
        mFlowlayout.setAdapter(new TagAdapter<KeyWordsModel>(listkeywords) {
            @Override
            public View getView(FlowLayout parent, int position, KeyWordsModel model) {
                TextView tv = (TextView) LayoutInflater.from(SearchMyMitoActivity.this).inflate(R.layout.flowlayout_item, mFlowlayout, false);
                tv.setText(model.getKeyWord());
                return tv;
            }
        });
        mFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tapped tag's keyword and type become the search state, the tag cloud is
                // reloaded for it, and results restart at page 1. Returning true marks the click
                // as handled.
                keyWords = listkeywords.get(position).getKeyWord();
                keyWordType = listkeywords.get(position).getKeyWordType();
                mSearchContent.setText(keyWords);
                presenterImp.getKeyWords(keyWords, keyWordType);
                presenterImp.loadInfo(getCondition(1), 1);
                mDailog = DailogUtil.showLoadingDialog(SearchMyMitoActivity.this);
                return true;
            }
        });
    }

    /**
     * A failed keyword request leaves the current tags as they are and shows no message.
     */
    @Override
    public void getError(String messge) {

    }

    @Override
    public void loadSuccess(String response, int loadPage) {
        // Dismissed first, so the dialog closes whether or not the parsing below succeeds.
        mDailog.dismiss();
        try {
            JSONObject jobject = new JSONObject(response);
            // Items arrive as the response's "list" field, read as a string and parsed with
            // fastjson. A missing field throws JSONException, which is caught below.
            String date = jobject.getString("list");
            // A page-1 answer resets loadmorePage and replaces the contents. A null parse leaves
            // the list empty, and paint then opens the customer-service dialog.
            if (1 == loadPage) {// 刷新
                loadmorePage = loadPage;
                List<SelectMitoInfoModel> listPage = JSON.parseArray(date, SelectMitoInfoModel.class);
                list.clear();
                if (listPage != null) {
                    list.addAll(listPage);
                }
                paint(list);
            } else {
                List<SelectMitoInfoModel> listmore = JSON.parseArray(date, SelectMitoInfoModel.class);
                // Example: page 3 comes back empty after pages 1 and 2 loaded. loadmorePage stays
                // 2, the grid jumps to its last item and a toast says there is no more data, so
                // the next pull-up asks for page 3 again.
                if (listmore == null || listmore.size() == 0) {
                    mHeadGridView.setSelection(mHeadGridView.getCount());
                    ToastUtil.showShort(this, "没有新的数据啦");
                } else {
                    loadmorePage = loadPage;
                    for (int i = 0; i < listmore.size(); i++) {
                        list.add(listmore.get(i));
                    }
                    mAdapter.update(list);
                    mPullGridView.getRefreshableView().smoothScrollByOffset(1);
                }
            }
            // Set again after every response. The adapter is created by the first page-1 response
            // in paint.
            mAdapter.setOnItemClickListener(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs on every path, including a caught JSONException, so the pull indicator always
        // stops.
        mPullGridView.onRefreshComplete();
    }

    /**
     * An empty result opens the customer-service dialog, and the grid is still updated. The
     * adapter is built on the first call and reused through update afterwards.
     */
    private void paint(List<SelectMitoInfoModel> list) {
        if (list.size() == 0) {
            showDialog();
        }
        if (mAdapter == null) {
            mAdapter = new MitoAdapter(this, list);
            mHeadGridView.setAdapter(mAdapter);
        } else {
            mAdapter.update(list);
        }
    }

    private void showDialog() {

        // Touching outside the dialog or pressing the cancel button closes it. The confirm button
        // starts the chat SDK with memberName and memberId, then closes the dialog.
        final Dialog sDialog = DailogUtil.CommonDialog(this, R.layout.mito_kefu_layout);
        sDialog.show();
        sDialog.setCanceledOnTouchOutside(true);

        TextView calce = (TextView) sDialog.findViewById(R.id.btn_calce);
        TextView save = (TextView) sDialog.findViewById(R.id.btn_save);
        calce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sDialog.dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KfStartHelper helper = new KfStartHelper(SearchMyMitoActivity.this);
                helper.initSdkChat("com.m7.imkf.KEFU_NEW_MSG",
                        "YOUR_KEFU_ACCESS_ID",
                        memberName, memberId);
                sDialog.dismiss();
            }
        });
    }

    /**
     * Neither loadmorePage nor list changes, so a retry sends the same request.
     */
    @Override
    public void loadError(String messge, int loadPage) {
        mDailog.dismiss();
        ToastUtil.showShort(this, "网络错误");
        mPullGridView.onRefreshComplete();
    }

    /**
     * Item whose praise toggle is waiting for a reply. Only the latest tap is kept, so
     * praiseSuccess flips the most recently tapped item.
     */
    private SelectMitoInfoModel praiseModel;
    private int praisePositon;

    @Override
    public void savePhotoPraise(SelectMitoInfoModel titem, int position) {
        // The request asks for the opposite of the current flag. The local flag flips only after
        // the server confirms it in praiseSuccess.
        presenterImp.savePhotoPraise(memberId, titem.getPhotoID(), !titem.isIfPraise());
        mDailog = DailogUtil.showLoadingDialog(this);
        praisePositon = position;
        praiseModel = titem;
    }

    private SelectMitoInfoModel favoriteModel;
    private int favoritePositon;

    @Override
    public void savePhotoFavorite(SelectMitoInfoModel titem, int position) {
        // Same scheme as praise: the request asks for the inverted flag, and favoriteSuccess flips
        // favoriteModel once the server confirms.
        presenterImp.savePhotoFavorite(memberId, titem.getPhotoID(), !titem.isIfFavorite());
        mDailog = DailogUtil.showLoadingDialog(this);
        favoritePositon = position;
        favoriteModel = titem;
    }

    @Override
    public void searchItem(SelectMitoInfoModel titem) {
        // A brand tap searches by the item's brand name with the item's keyword type, reloads the
        // tags and restarts at page 1.
        keyWords = titem.getBrandName();
        keyWordType = titem.getKeyWordType();
        mSearchContent.setText(keyWords);
        presenterImp.getKeyWords(keyWords, keyWordType);
        presenterImp.loadInfo(getCondition(1), 1);
        mDailog = DailogUtil.showLoadingDialog(this);
    }

    @Override
    public void gotoMitoInfo(String photoID) {
        Intent intent = new Intent();
        intent.putExtra("photoID", photoID);
        intent.setClass(this, MyMitoInfoActivity.class);
        // Request code 201 is the one onActivityResult checks for.
        startActivityForResult(intent, 201);
    }

    @Override
    public void favoriteSuccess(String response) {
        mDailog.dismiss();
        // favoriteModel stays null until the first favorite tap.
        if (null != favoriteModel) {
            try {
                // Result code "0" means success, so the flag flips and the grid redraws. Other
                // codes leave the flag alone, and the toast is chosen from the unchanged flag: not
                // yet a favorite means adding failed, otherwise removing failed.
                if ("0".equals(JSON.parseObject(response, ResponseModel.class).getResultCode())) {
                    favoriteModel.setIfFavorite(!favoriteModel.isIfFavorite());
                    mAdapter.notifyDataSetChanged();
                } else {
                    if (!favoriteModel.isIfFavorite()) {
                        ToastUtil.showShort(this, "收藏失败");
                    } else {
                        ToastUtil.showShort(this, "取消收藏失败");
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void favoriteError(String messge) {
        mDailog.dismiss();
        if (null != favoriteModel) {
            if (!favoriteModel.isIfFavorite()) {
                ToastUtil.showShort(this, "收藏失败");
            } else {
                ToastUtil.showShort(this, "取消收藏失败");
            }
        }
    }

    @Override
    public void praiseSuccess(String response) {
        mDailog.dismiss();
        try {
            // Same scheme as favoriteSuccess. On a non-zero code the unchanged flag picks the
            // toast: already praised means removing the praise failed.
            if ("0".equals(JSON.parseObject(response, ResponseModel.class).getResultCode())) {
                praiseModel.setIfPraise(!praiseModel.isIfPraise());
                mAdapter.notifyDataSetChanged();
            } else {
                if (praiseModel.isIfPraise()) {
                    ToastUtil.showShort(this, "取消点赞失败");
                } else {
                    ToastUtil.showShort(this, "点赞失败");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void praiseError(String messge) {
        mDailog.dismiss();
        // The message is chosen from the current, unflipped flag, because a failed request never
        // changes it.
        if (praiseModel.isIfPraise()) {
            ToastUtil.showShort(this, "取消点赞失败");
        } else {
            ToastUtil.showShort(this, "点赞失败");
        }
    }
}
