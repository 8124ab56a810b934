/*
 * Shows a share button that opens a grid dialog of share targets. When one is tapped, it passes an
 * invitation link carrying the current memberId to ShareDialogUtil. shareOrderDialog() builds the
 * grid from ShareButtonUtil.getShareButton("comm") and stores the dialog in mDialog, and
 * isShowDialog closes it after the share call.
 */
package com.vellatix.hyitong.easy.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.common.CommenShareAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.ShareTitleModel;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.ShareButtonUtil;
import com.vellatix.hyitong.easy.utils.ShareDialogUtil;

public class InvitePartnersActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout mLinGoBack;
    private ImageView mBtnShare;
    private String mShareTitle;
    private String mShareUrl;
    private CommenShareAdapter titleadapter;
    private Dialog shareDialog;
    private Dialog mDialog;
    @Override
    public int getLayoutId() {
        return R.layout.invite_partners_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLinGoBack=(LinearLayout)findViewById(R.id.menu_bar_back);
        mBtnShare=(ImageView)findViewById(R.id.btn_share);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
        mBtnShare.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.btn_share:
                mShareTitle = "邀请您加入";
                mShareUrl = "https://net.shop-portal.example/";
                shareOrderDialog();
                break;
            default:
                break;
        }
    }
    private void shareOrderDialog(){
        // Each tap on the share button builds a new dialog and adapter, replacing the ones held in
        // mDialog and titleadapter.
        mDialog = DailogUtil.CommonShareDialog(this, R.layout.commen_share_layout);
        GridView mGV = (GridView) mDialog.findViewById(R.id.gridview);
        titleadapter = new CommenShareAdapter(this, ShareButtonUtil.getShareButton("comm"));
        mGV.setAdapter(titleadapter);
        mDialog.show();
        mGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                // The tapped entry's title type is passed on as the share type.
                ShareTitleModel date = (ShareTitleModel) titleadapter.getItem(position);
                isShowDialog(date.getTitleType());
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    public void isShowDialog(String shareType){
        String title="邀请您加入";
        // The link is built here from memberId at share time; the "InvitePartners" tag and the
        // empty fields go to ShareDialogUtil unchanged.
        String shareUrl="https://mobile.shop-portal.example/home/shareLB?memberID="+memberId;
        ShareDialogUtil.shareDialogDate(this,"InvitePartners","",title,"",shareUrl,"", shareType);
        // The grid dialog closes after the share call returns; the null check covers calls made
        // before any grid was shown.
        if(mDialog!=null){
            mDialog.dismiss();
        }
    }
}
