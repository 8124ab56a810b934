/*
 * Builds a QR code that encodes a share page address carrying the inherited member id, overlays
 * the app icon as a logo, and shows it in an image view. The back bar closes the screen.
 */
package com.vellatix.hyitong.easy.activity.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.utils.QRCodeUtil;

/**
 * APP分享二维码下载界面
 *
 */
public class APPDownloadCodeActivity extends BaseActivity {

    private LinearLayout mLinGoBack;			//返回
    private TextView mTitle;					//标题
    private ImageView mQRImg;					//二维码

    /**
     * The logo decoded from the app icon resource and handed to QRCodeUtil to embed in the code.
     */
    private Bitmap bitmaplogo;

    @Override
    protected void initEventAndData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.app_download_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle = (TextView) findViewById(R.id.title_name);
        mQRImg = (ImageView) findViewById(R.id.app_QR_Img);
    }

    @Override
    protected void initData() {
        // Relies on initViews having already filled mTitle and mQRImg. The code content is the
        // share address with the inherited memberId appended as the memberID query value,
        // requested at 200 by 200.
        mTitle.setText("APP下载二维码");
        String url = "https://mobile.shop.example/home/shareLB?memberID=" + memberId;
        bitmaplogo = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        Bitmap bitmap = QRCodeUtil.createQRImage(url, 200, 200, bitmaplogo);
        mQRImg.setImageBitmap(bitmap);
    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
