/*
 * Shows the detail page of one photo entry and returns the user's choice to the screen that opened
 * it. After the views are bound, initData reads the photo id from the launching intent, and
 * initEventAndData creates the presenter and requests the details. getSuccess parses the JSON
 * reply into info, and paint fills the views and both image lists. The praise and favorite buttons
 * send the opposite of the current flag, and a successful reply triggers a fresh fetch so the
 * counts and button states update. Leaving by the use button returns the image lists; leaving by
 * back returns the praise and favorite flags.
 */
package com.vellatix.hyitong.easy.activity.quickrelease;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.release.ImgAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.MitoInfoModel;
import com.vellatix.hyitong.easy.model.PicUrlModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.recommend.MyMitoInfoPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.recommend.MyMitoInfoView;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * desc : 美图详情
 */

public class MyMitoInfoActivity extends BaseActivity implements View.OnClickListener, MyMitoInfoView {

    /**
     * Loading dialog opened by each getPhotoInfo call and dismissed in getSuccess or getError;
     * each fetch replaces the reference.
     */
    private Dialog mDailog;
    private LinearLayout mBarBack;
    private TextView mTitle;
    private TextView mTmallORJDPrice;
    private TextView mUsenum;
    private ImageView mImgHead;
    private Button mBtnUse;
    private TextView mAuthor;
    private TextView mSalesPrice;
    private TextView mDianzan;
    private TextView mShoucang;
    private TextView mDianzanNum;
    private TextView mShoucangNum;
    private TextView mKeyWord;
    private TextView mContentinfo;
    private GridView mGV_img;
    private GridView mGV_info;
    /**
     * Taken from the "photoID" intent extra and sent with every presenter request; goBack also
     * returns it as "id".
     */
    private String photoID;
    /**
     * Stays null until the first reply parses; onClick and goBack check it before using the praise
     * and favorite flags.
     */
    private MitoInfoModel info;
    /**
     * Reassigned for every URL in addListDate, so it only ever holds the last item created.
     */
    private PicUrlModel urlItem;
    private ImgAdapter padapter;
    private ImgAdapter infoadapter;
    private MyMitoInfoPresenterImp presenterImp;
    /**
     * Filled from the rolling URLs (list_pro) and the detail URLs (list_info); paint clears both
     * first, so a re-fetch replaces the entries instead of appending.
     */
    private List<PicUrlModel> list_pro = new ArrayList<>();
    private List<PicUrlModel> list_info = new ArrayList<>();
    private LinearLayout mLL_imginfo;
    private LinearLayout mUseShouming;

    @Override
    public int getLayoutId() {
        return R.layout.mymito_info_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mBarBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle = (TextView) findViewById(R.id.title_name);
        mTmallORJDPrice = (TextView) findViewById(R.id.tmallORJDPrice);
        mUsenum = (TextView) findViewById(R.id.use_num);
        mImgHead = (ImageView) findViewById(R.id.buyer_info_ImgHead);
        mKeyWord = (TextView) findViewById(R.id.tv_keyword);
        mBtnUse = (Button) findViewById(R.id.btn_use);
        mContentinfo = (TextView) findViewById(R.id.tv_contentinfo);
        mGV_img = (GridView) findViewById(R.id.gv_img);
        mGV_info = (GridView) findViewById(R.id.gv_imginfo);
        mLL_imginfo = (LinearLayout) findViewById(R.id.LL_imginfo);

        mAuthor = (TextView) findViewById(R.id.tv_author);
        mSalesPrice = (TextView) findViewById(R.id.tv_salesPrice);
        mDianzanNum = (TextView) findViewById(R.id.dianzan_num);
        mShoucangNum = (TextView) findViewById(R.id.shoucang_num);
        mDianzan = (TextView) findViewById(R.id.btn_dianzan);
        mShoucang = (TextView) findViewById(R.id.btn_shoucang);

        mUseShouming = (LinearLayout) findViewById(R.id.use_shouming);
    }

    @Override
    protected void initData() {
        mTitle.setText("美图详情");

        photoID = getIntent().getStringExtra("photoID");
    }

    @Override
    protected void initListener() {
        mBarBack.setOnClickListener(this);
        mBtnUse.setOnClickListener(this);
        mDianzan.setOnClickListener(this);
        mShoucang.setOnClickListener(this);
        mUseShouming.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        // The presenter must exist before getPhotoInfo and before any click handler, since both
        // call it.
        presenterImp = new MyMitoInfoPresenterImp(this);

        getPhotoInfo();
    }

    //获取数据
    private void getPhotoInfo() {
        // Each call opens a new loading dialog; the praise and favorite success handlers call this
        // again to reload counts and flags.
        presenterImp.getPhotoInfo(photoID, memberId);

        mDailog = DailogUtil.showLoadingDialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dianzan: //点赞
                if (info != null) {
                    // Sends the negation of the current flag, so the button toggles; info itself
                    // changes only when the follow-up fetch succeeds.
                    presenterImp.savePhotoPraise(memberId, photoID, !info.isIfPraise());
                }
                break;
            case R.id.btn_shoucang://收藏
                if (info != null) {
                    presenterImp.savePhotoFavorite(memberId, photoID, !info.isIfFavorite());
                }
                break;
            case R.id.btn_use://使用
                // Rolling images come first, then detail images: 2 rolling and 3 detail give 5
                // entries in that order.
                List<PicUrlModel> all_list = new ArrayList<>();
                all_list.addAll(list_pro);
                all_list.addAll(list_info);

                Intent intent = new Intent();
                // The "type" extra lets the caller tell a use ("finish") from a plain exit
                // ("back"); both return RESULT_OK.
                intent.putExtra("type", "finish");//finish,back
                intent.putExtra("list", (Serializable) all_list);
                intent.putExtra("list_pro", (Serializable) list_pro);
                intent.putExtra("list_info", (Serializable) list_info);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.menu_bar_back:
                goBack();
                break;
            case R.id.use_shouming:
                Intent mIntent = new Intent();
                mIntent.setClass(this, UseMitoExplainActivity.class);
                startActivity(mIntent);
                break;
        }
    }

    /**
     * Before any details load, it finishes without setting a result, so the caller gets the
     * default RESULT_CANCELED.
     */
    private void goBack() {
        if (info == null) {
            finish();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("type", "back");//finish,back
        // Returns the latest flags with the id so the caller can update its own copy of this
        // entry.
        intent.putExtra("ifFavorite", info.isIfFavorite());
        intent.putExtra("ifPraise", info.isIfPraise());
        intent.putExtra("id", photoID);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through goBack, so it returns the same result as the toolbar
        // back button.
        goBack();
    }

    @Override
    public void getSuccess(String model) {
        // The dialog closes before parsing, so it closes even when parsing throws; a parse failure
        // is only printed, and the views keep their earlier content.
        mDailog.dismiss();
        try {
            info = JSON.parseObject(model, MitoInfoModel.class);
            paint(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void paint(MitoInfoModel info) {
        list_pro.clear();
        list_info.clear();

        // The avatar path is relative and gets the Consts.getIMG_URL base prepended; the image
        // loads at 200x200 with a placeholder shown meanwhile.
        Glide.with(this)
                .load(Consts.getIMG_URL(this) + info.getAvatarPic())
                .override(200, 200)
                .placeholder(R.drawable.moren)
                .centerCrop()
                .into(mImgHead);

        // Appending "" turns the value into a String whatever the getter returns, so setText shows
        // it as text.
        mDianzanNum.setText(info.getTotalPraiseNum() + "");
        // A filled background marks an active praise; the bordered drawable marks an inactive one.
        if (info.isIfPraise()) {
            mDianzan.setBackgroundResource(R.color.buttonColor);
        } else {
            mDianzan.setBackgroundResource(R.drawable.textview_border);
        }
        mShoucangNum.setText(info.getTotalFavoriteNum() + "");
        if (info.isIfFavorite()) {
            mShoucang.setBackgroundResource(R.color.buttonColor);
        } else {
            mShoucang.setBackgroundResource(R.drawable.textview_border);
        }

        mKeyWord.setText(info.getKeyWord() + "");
        mContentinfo.setText(info.getGoodsDesc());

        mAuthor.setText(info.getAuthor() + "");
        mSalesPrice.setText(info.getSalesPrice() + "元");
        mUsenum.setText(info.getTotalSaledNum() + "人");

        String price = "暂无";
        // A price shows only when it is non-blank and above zero, otherwise "暂无". Non-numeric
        // text counts as zero.
        if (info.getTmallORJDPrice() != null && StringUtils.isNotBlank(info.getTmallORJDPrice()) && NumberUtils.toFloat(info.getTmallORJDPrice()) > 0) {

            price = info.getTmallORJDPrice() + "";
            // Drops a ".00" suffix for display, so "129.00" becomes "129".
            price = price.replace(".00", "");

        }
        mTmallORJDPrice.setText(price);

        if (StringUtils.isNotBlank(info.getRollingPicUrls())) {
            // Splits on the literal "|||" (escaped for regex): "a.jpg|||b.jpg" gives two entries;
            // blank strings are skipped by the guard above.
            String[] rollingUrls = info.getRollingPicUrls().split("\\|\\|\\|");
            addListDate(rollingUrls, 1);
        }
        if (StringUtils.isNotBlank(info.getDetailsPicUrls())) {
            String[] detailsUrls = info.getDetailsPicUrls().split("\\|\\|\\|");
            addListDate(detailsUrls, 2);
        }

        // New adapters are built on each paint, bound to the freshly refilled member lists.
        padapter = new ImgAdapter(this, list_pro);
        mGV_img.setAdapter(padapter);

        infoadapter = new ImgAdapter(this, list_info);
        mGV_info.setAdapter(infoadapter);
        // The detail section is shown only when detail images exist.
        if (list_info.size() > 0) {
            mLL_imginfo.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Type 1 adds to list_pro and any other value adds to list_info; each item keeps the raw path
     * as netUrl and the base-prefixed path as localUrl, e.g. base "B" and "x.jpg" give "Bx.jpg".
     */
    private void addListDate(String[] url, int type) {
        for (String strurl : url) {
            String netUrl = strurl;
            String loaclUrl = Consts.getIMG_URL(this) + strurl;
            urlItem = new PicUrlModel();
            urlItem.setLocalUrl(loaclUrl);
            urlItem.setNetUrl(netUrl);
            if (1 == type) {
                list_pro.add(urlItem);
            } else {
                list_info.add(urlItem);
            }
        }

    }

    @Override
    public void getError(String messge) {
        mDailog.dismiss();
        ToastUtil.showShort(this, "网络错误");
    }

    @Override
    public void favoriteSuccess(String response) {
        try {
            // A resultCode of "0" counts as success and triggers a re-fetch; otherwise the message
            // depends on the current flag, since a set flag means the request was a cancel.
            if ("0".equals(JSON.parseObject(response, ResponseModel.class).getResultCode())) {
                getPhotoInfo();
            } else {
                if (info.isIfFavorite()) {
                    ToastUtil.showShort(this, "取消收藏失败");
                } else {
                    ToastUtil.showShort(this, "收藏失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void favoriteError(String messge) {
        if (info.isIfFavorite()) {
            ToastUtil.showShort(this, "取消收藏失败");
        } else {
            ToastUtil.showShort(this, "收藏失败");
        }
    }

    @Override
    public void praiseSuccess(String response) {
        try {
            if ("0".equals(JSON.parseObject(response, ResponseModel.class).getResultCode())) {
                getPhotoInfo();
            } else {
                if (info.isIfPraise()) {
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
        if (info.isIfPraise()) {
            ToastUtil.showShort(this, "取消点赞失败");
        } else {
            ToastUtil.showShort(this, "点赞失败");
        }
    }
}
