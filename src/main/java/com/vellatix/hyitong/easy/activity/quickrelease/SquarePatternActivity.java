/*
 * Shows a product's share text, up to nine share pictures and its QR code. Name, price and the QR
 * bitmap come from the starting intent. The text and pictures come from the presenter and are
 * reloaded in onResume. Fetching new pictures repaints the grid and then saves those picture URLs
 * back through the presenter. mDailog is shared by every request: each new request dismisses the
 * old dialog and shows a fresh one, and the matching callback dismisses that one.
 */
package com.vellatix.hyitong.easy.activity.quickrelease;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.release.ImgAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.PicUrlModel;
import com.vellatix.hyitong.easy.model.SquarePatternShareContentModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.recommend.SquarePatternPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.recommend.SquarePatternView;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格分享（海宣）：商品的分享文字、最多9张分享图片和商品二维码。
 * 文字在 EditShareTextActivity 里编辑，回到本页时重新加载；“换成最新图片”取商品当前的图片并保存为分享图片。
 */
public class SquarePatternActivity extends BaseActivity implements View.OnClickListener, SquarePatternView {
    private LinearLayout menu_bar_back;
    private TextView title_name;
    private TextView mShareText;
    private TextView mEditText;
    private GridView mGridView;
    private ImageView mQrCode;
    private TextView mName;
    private TextView mPrice;
    private TextView mNewPic;
    private TextView mCopy;

    private String productID;
    private String productName;
    private String productPrice;
    private Bitmap twodimensionalImg;
    private String shareContent;
    private List<PicUrlModel> pics = new ArrayList<>();
    private SquarePatternPresenterImp presenterImp;
    private Dialog mDailog;

    @Override
    public int getLayoutId() {
        return R.layout.square_pattern_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        menu_bar_back = (LinearLayout) findViewById(R.id.menu_bar_back);
        title_name = (TextView) findViewById(R.id.title_name);
        mShareText = (TextView) findViewById(R.id.square_share_text);
        mEditText = (TextView) findViewById(R.id.square_edit_text);
        mGridView = (GridView) findViewById(R.id.square_gv);
        mQrCode = (ImageView) findViewById(R.id.square_qrcode);
        mName = (TextView) findViewById(R.id.square_name);
        mPrice = (TextView) findViewById(R.id.square_price);
        mNewPic = (TextView) findViewById(R.id.square_new_pic);
        mCopy = (TextView) findViewById(R.id.square_copy);
    }

    @Override
    protected void initData() {
        title_name.setText("九宫格");
        productID = getIntent().getStringExtra("productID");
        productName = getIntent().getStringExtra("productName");
        productPrice = getIntent().getStringExtra("productPrice");
        // The QR code arrives as a Parcelable Bitmap. When it is absent, setImageBitmap is skipped
        // and the ImageView is left untouched.
        twodimensionalImg = getIntent().getParcelableExtra("twodimensionalImg");
        mName.setText(productName);
        // The price string is shown as passed, only prefixed with the yuan sign; for example,
        // "12.50" is displayed as ￥12.50.
        mPrice.setText("￥" + productPrice);
        if (twodimensionalImg != null) {
            mQrCode.setImageBitmap(twodimensionalImg);
        }
    }

    @Override
    protected void initListener() {
        menu_bar_back.setOnClickListener(this);
        mEditText.setOnClickListener(this);
        mNewPic.setOnClickListener(this);
        mCopy.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        presenterImp = new SquarePatternPresenterImp(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次回到本页都重新加载，编辑过的分享文字随之显示
        presenterImp.loadShareContentInfo(productID, memberId);
        // Any earlier dialog is dismissed before a new one is shown, so at most one loading dialog
        // is open. loadSuccess or loadError dismisses this one.
        if (mDailog != null) mDailog.dismiss();
        mDailog = DailogUtil.showLoadingDialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.square_edit_text:
                // The edit screen opens only after the first successful load, and it receives the
                // whole raw reply as cInfo, not just the text.
                if (shareContent != null) {
                    Intent intent = new Intent(this, EditShareTextActivity.class);
                    intent.putExtra("productID", productID);
                    intent.putExtra("cInfo", shareContent);
                    startActivity(intent);
                }
                break;
            case R.id.square_new_pic:
                presenterImp.getNewPic(productID);
                if (mDailog != null) mDailog.dismiss();
                mDailog = DailogUtil.showLoadingDialog(this);
                break;
            case R.id.square_copy:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // This copies the text as currently displayed, which is the text from the last
                // successful load.
                cm.setPrimaryClip(ClipData.newPlainText("copy", mShareText.getText().toString()));
                ToastUtil.showShort(this, "已复制");
                break;
            default:
                break;
        }
    }

    @Override
    public void loadSuccess(String data) {
        mDailog.dismiss();
        try {
            SquarePatternShareContentModel info = JSON.parseObject(data, SquarePatternShareContentModel.class);
            // shareContent is set only after parsing succeeds, so a bad reply keeps the previous
            // value and the edit button's null check still applies.
            shareContent = data;
            mShareText.setText(info.getShareConent());
            paintPics(info.getPics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadError(String error) {
        mDailog.dismiss();
        ToastUtil.showShort(this, "网络错误");
    }

    @Override
    public void getSuccess(String data) {
        mDailog.dismiss();
        try {
            List<PicUrlModel> list = JSON.parseArray(data, PicUrlModel.class);
            paintPics(list);
            // 新图片保存为该商品的分享图片
            StringBuilder picUrls = new StringBuilder();
            // The URLs come from pics, the list already cut to nine, and are joined with "|||".
            // For example, pictures a.jpg, b.jpg and c.jpg give a.jpg|||b.jpg|||c.jpg, and an
            // empty reply saves an empty string.
            for (PicUrlModel pic : pics) {
                picUrls.append(picUrls.length() == 0 ? "" : "|||").append(pic.getPicUrl());
            }
            JSONObject picInfos = new JSONObject();
            picInfos.put("productID", productID);
            picInfos.put("memberID", memberId);
            picInfos.put("picUrls", picUrls.toString());
            // The grid is painted before this save is sent, so it already shows the new pictures
            // whatever the save's outcome.
            presenterImp.saveShareContentInfo(picInfos.toJSONString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getError(String error) {
        mDailog.dismiss();
        ToastUtil.showShort(this, "网络错误");
    }

    private void paintPics(List<PicUrlModel> list) {
        // pics is cleared and refilled in place, and a new ImgAdapter is set each time; a null
        // list leaves the grid empty.
        pics.clear();
        if (list != null) {
            // Only the first nine entries are taken, so twelve pictures show as nine. Each one
            // gets a local URL made by putting Consts.getIMG_URL in front of its picUrl.
            for (int i = 0; i < list.size() && i < 9; i++) {
                PicUrlModel pic = list.get(i);
                pic.setLocalUrl(Consts.getIMG_URL(this) + pic.getPicUrl());
                pics.add(pic);
            }
        }
        mGridView.setAdapter(new ImgAdapter(this, pics));
    }
}
