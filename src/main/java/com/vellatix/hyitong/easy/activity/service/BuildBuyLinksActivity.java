/*
 * Collects a total price and a ticket count, sends them to BuildBuyLinksPresenterImP to create a
 * purchase link for the post passed in as "ID", then shows a grid of share targets for that link.
 * The presenter answers through onBuildSuccess or onBuildError. On success the returned productID
 * is kept in the activity, so later save taps reopen the share dialog for the same product instead
 * of creating another one. Choosing a share target closes the grid and hands the post, title,
 * picture and link to ShareDialogUtil.
 */
package com.vellatix.hyitong.easy.activity.service;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.common.CommenShareAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.ShareTitleModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.service.BuildBuyLinksPresenterImP;
import com.vellatix.hyitong.easy.mvp.view.BuildBuyLinksView;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.ShareButtonUtil;
import com.vellatix.hyitong.easy.utils.ShareDialogUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class BuildBuyLinksActivity extends BaseActivity implements View.OnClickListener, BuildBuyLinksView {
    BuildBuyLinksPresenterImP presenterImP;
    private EditText mPrice, mNum;
    private Button mBtn;
    private String mID;
    /**
     * Product returned by the server on the first successful build. It stays null until then, and
     * once set it sends every later save tap straight to the share dialog.
     */
    private String productID;
    private LinearLayout mLinGoBack;
    private TextView mTitle;
    private Dialog shareDialog;
    private String memberID;
    private String shareUrl;
    /**
     * Grid dialog of share targets. Each showcodedialog call replaces it with a new dialog, and
     * isShowDialog dismisses whichever one is current.
     */
    private Dialog mShareDialog;
    private String mPic;
    private String mShareTitle;

    @Override
    public int getLayoutId() {
        return R.layout.build_buylinks_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mPrice = (EditText) findViewById(R.id.et_price);
        CommonUtil.checkMoneyToDouble(mPrice);
        mNum = (EditText) findViewById(R.id.et_num);
        mBtn = (Button) findViewById(R.id.btn_save);
        mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle = (TextView) findViewById(R.id.title_name);
    }

    @Override
    protected void initData() {
        mTitle.setText("生成购买链接");
        // Defaults to null when no member is stored; the value still goes into the request JSON
        // and into the share link path.
        memberID = Pref.getString(this, "MEMBERID", null);
        mID = getIntent().getStringExtra("ID");
        mPic = getIntent().getStringExtra("pic");
        mShareTitle = getIntent().getStringExtra("title");
    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
        mBtn.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        presenterImP = new BuildBuyLinksPresenterImP(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.btn_save:
                String price = mPrice.getText().toString().trim();
                String num = mNum.getText().toString().trim();
                if (StringUtils.isBlank(price)) {
                    ToastUtil.showShort(BuildBuyLinksActivity.this, "请输入交易总金额");
                    return;
                }
                if (StringUtils.isBlank(num)) {
                    ToastUtil.showShort(BuildBuyLinksActivity.this, "请输入可销票数");
                    return;
                }
                try {
                    // Integer.valueOf rejects decimals such as "1.5" and values beyond int range
                    // such as "3000000000" with NumberFormatException, which the catch below turns
                    // into the same prompt as an empty field. The price is only checked for
                    // blankness here.
                    if (Integer.valueOf(num) <= 0) {
                        ToastUtil.showShort(BuildBuyLinksActivity.this, "可销票数必须大于0");
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastUtil.showShort(BuildBuyLinksActivity.this, "请输入可销票数");
                    return;
                }
                // The link is built or reused only when CommonUtil.isFastDoubleClick(2.0F) returns
                // false; otherwise the tap is silently ignored.
                if (!CommonUtil.isFastDoubleClick(2.0F)) {
                    // Reuse the already created product link instead of creating a new one
                    if (productID != null && !"".equals(productID)) {
                        showcodedialog(productID);
                    } else {
                        addPurchaseLink(price, num);
                    }
                }
                break;
            default:
                break;
        }

    }

    private void addPurchaseLink(String price, String num) {
        // Price and count are put as the trimmed strings typed in, e.g.
        // {"postID":…,"memberID":…,"price":"12.5","num":"3"}, not as numbers.
        JSONObject obj = new JSONObject();
        try {
            obj.put("postID", mID);
            obj.put("memberID", memberID);
            obj.put("price", price);
            obj.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        presenterImP.buildBuyLinks(obj.toString());
    }

    @Override
    public void onBuildSuccess(String response) {
        try {
            // getString throws when the response is not JSON or lacks "productID". The assignment
            // is then skipped, productID keeps its old value, and the failure toast is shown
            // instead of the dialog.
            productID = new JSONObject(response).getString("productID");
            showcodedialog(productID);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort(BuildBuyLinksActivity.this, "生成购买链接失败");
        }
    }

    private void showcodedialog(String productID) {
        // The link path is member then product, so member "m1" and product "p9" end in "/m1/p9".
        // It is stored in the field so isShowDialog can pass it on after a grid tap.
        shareUrl = "https://mobile.shop.example/product/info/" + memberID + "/" + productID;
        mShareDialog = DailogUtil.CommonShareDialog(this, R.layout.commen_share_layout);
        final GridView mGV = (GridView) mShareDialog.findViewById(R.id.gridview);
        // Share targets come from the "buylinks" button set; each grid position maps to a
        // ShareTitleModel whose title type selects the share channel.
        final CommenShareAdapter titleadapter = new CommenShareAdapter(this, ShareButtonUtil.getShareButton("buylinks"));
        mGV.setAdapter(titleadapter);
        mShareDialog.show();
        mGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ShareTitleModel date = (ShareTitleModel) titleadapter.getItem(i);
                isShowDialog(date.getTitleType());
            }
        });
    }

    public void isShowDialog(String shareType) {
        if (mShareDialog != null) mShareDialog.dismiss();
        // The link is shared under the "Buylinks" category together with the post ID, title and
        // picture from the launching intent; the empty string fills the argument before the share
        // type.
        ShareDialogUtil.shareDialogDate(BuildBuyLinksActivity.this, "Buylinks", mID, mShareTitle, mPic, shareUrl, "", shareType);
    }

    @Override
    public void onBuildError(String massage) {
        // The presenter's message is shown as given and productID is left unchanged, so the next
        // save tap tries to build again.
        ToastUtil.showShort(BuildBuyLinksActivity.this, massage);
    }
}
