/*
 * Shows the signed-in member's business card from values saved in Pref: the name, the slogan, the
 * avatar and a QR code. The QR code encodes the member's mall URL with memberId appended and the
 * app icon drawn in it. Nothing is fetched here apart from the avatar image; the back bar is the
 * only action.
 */
package com.vellatix.hyitong.easy.activity.businesscard;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.ImageUtil;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.QRCodeUtil;

/**
 * 我的名片：头像、名称、个性签名和我的商城二维码（登录时保存的信息）。
 */
public class MyBusinessCardActicity extends BaseActivity implements View.OnClickListener {
    private LinearLayout menu_bar_back;
    private TextView title_name;
    private ImageView card_avatar;
    private TextView card_name;
    private TextView card_slogan;
    private ImageView card_qrcode;

    @Override
    public int getLayoutId() {
        return R.layout.my_business_card_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        menu_bar_back = (LinearLayout) findViewById(R.id.menu_bar_back);
        title_name = (TextView) findViewById(R.id.title_name);
        card_avatar = (ImageView) findViewById(R.id.card_avatar);
        card_name = (TextView) findViewById(R.id.card_name);
        card_slogan = (TextView) findViewById(R.id.card_slogan);
        card_qrcode = (ImageView) findViewById(R.id.card_qrcode);
    }

    @Override
    protected void initData() {
        title_name.setText("我的名片");
        card_name.setText(Pref.getString(this, "USER_NAME", ""));
        card_slogan.setText(Pref.getString(this, "USER_SLOGAN", ""));
        // Defaults to null, so a missing key and an empty value both take the else branch and show
        // the default image.
        String avatar = Pref.getString(this, "MemberImgURL", null);
        if (!TextUtils.isEmpty(avatar)) {
            // The stored value is a relative path joined to the image base URL from Consts; the
            // image loads at 200x200, and moren is used while it loads or if loading fails.
            ImageUtil.showPhotoToImageView(this, 200, 200, card_avatar, R.drawable.moren, Consts.getIMG_URL(this) + avatar);
        } else {
            card_avatar.setImageResource(R.drawable.moren);
        }
        // Encodes the mall index URL with this member's id as a 350x350 bitmap, with the app icon
        // passed in as its logo.
        card_qrcode.setImageBitmap(QRCodeUtil.createQRImage("https://mall.example/mall/mallIndex?memberID=" + memberId,
                350, 350, BitmapFactory.decodeResource(getResources(), R.drawable.icon)));
    }

    @Override
    protected void initListener() {
        menu_bar_back.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.menu_bar_back) {
            finish();
        }
    }
}
