/*
 * Runs the "me" tab: it shows the user's name, balance, avatar, an unread-message dot and whether
 * a supplier (经济人) is bound. It loads this data through MyPagePresenterImp when the logic starts
 * and again each time the tab becomes visible, and gets the answers back through the MyPageView
 * callbacks. Changing the avatar goes from a picker dialog to the TakePhoto crop flow, then to
 * takeSuccess, then to a background upload in ImageLoadTask, then to presenter.upLoadImg, and ends
 * in onSuccess or onError. The string field addSupplierPassFalg holds the supplier-binding state
 * that onLoadSuccess, addSuccess, addError and onVisible write and onClick reads. loadViewLayout
 * must run before the other hooks, because it sets the activity reference they all use.
 */
package com.vellatix.hyitong.easy.fragment.my;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.CommonHtmlActivity;
import com.vellatix.hyitong.easy.activity.mine.InvitePartnersActivity;
import com.vellatix.hyitong.easy.activity.mine.MyNewsActivity;
import com.vellatix.hyitong.easy.activity.mine.MyWalletActivity;
import com.vellatix.hyitong.easy.activity.mine.PersonalInfoActivity;
import com.vellatix.hyitong.easy.activity.mine.SetActivity;
import com.vellatix.hyitong.easy.fragment.CropPhotoFragment;
import com.vellatix.hyitong.easy.model.BuyerInfoModel;
import com.vellatix.hyitong.easy.model.FinanceAccountModel;
import com.vellatix.hyitong.easy.model.SystemMsgModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.mine.MyPagePresenterImp;
import com.vellatix.hyitong.easy.mvp.view.mine.MyPageView;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.CropPicUtil;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.ImageUtil;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.StringUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.utils.upload.AliyunUpload;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.lang.ref.WeakReference;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * 我
 */

public class MyFragment extends CropPhotoFragment implements View.OnClickListener, MyPageView {
    //我的消息小红点
    private ImageView mNewsDot;
    //系统消息信息
    private String IsHasNewSystemMsg;
    //头像
    private ImageView mHeadImg;
    //名称
    private TextView mName, mAmount;
    /**
     * Used only once, in bindViews, to read the screen width in pixels.
     */
    private DisplayMetrics dm;
    //布局
    private LinearLayout mMyInfo;         // 我的信息
    private LinearLayout mMyWallet;       // 我的钱包
    private LinearLayout mMySupplier;     // 我的经济人
    private LinearLayout mInvitePartners; // 邀请合伙人
    private LinearLayout mMyNews;         // 我的消息
    private LinearLayout mServiceCenter;  // 帮助中心
    private LinearLayout mSetup;          // 设置
    //添加经济人布局
    private LinearLayout mAddSupplier;
    //确认
    private TextView mConfirm;
    //经济人编码
    private TextView mSupplierCode;
    //经济人名字
    private TextView mSupplierMame;
    //经济人角标
    private ImageView mSupplierBtnImg;
    //按钮经纪人栏布局
    private LinearLayout mllButtonImg;
    /**
     * Read from the "MEMBERID" preference, which defaults to null. It is passed to every presenter
     * call and compared against the code the user types in on confirm.
     */
    private String memberID;
    /**
     * Holds the supplier's display name, which may carry the "（待审核）" suffix once a request is
     * pending.
     */
    private String supplierName = "";
    private int screenWidth;
    private ViewGroup.LayoutParams para;
    private Dialog dialog;
    /**
     * Set in loadViewLayout. onVisible tests this field for null so that it does nothing before
     * the layout exists.
     */
    private WeakReference<FragmentActivity> activity;
    private MyPagePresenterImp presenterImp;
    //文件路径
    private Uri imageUri;
    /**
     * Created when a supplier request is submitted and dismissed in addSuccess or addError.
     */
    private Dialog addSupplierDialog;//设置添加经济人的加载框
    /**
     * Stays true until the first buyer-info response is handled without an exception. After that,
     * reloads no longer replace the header image with the remote avatar.
     */
    private boolean loadHeadImg = true;//是否加载头像
    private String avatarPic;
    private BuyerInfoModel buyerInfo;
    // 添加经纪人的状态
    private String addSupplierPassFalg = "null";

    /**
     * Inflates with a null parent and captures the hosting activity, which the later hooks need
     * before they touch the UI or preferences.
     */
    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_my_layout, null);
        activity = new WeakReference<>(getActivity());
        return v;
    }

    /**
     * Attaches an empty arguments bundle; the fragment reads no arguments.
     */
    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindViews(View view) {


        // The screen width is kept so that addImg can stretch the first option of the picker
        // dialog to full width.
        dm = new DisplayMetrics();
        activity.get().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        mNewsDot = (ImageView) view.findViewById(R.id.news_dot);
        mHeadImg = (ImageView) view.findViewById(R.id.img_head);

        mName = (TextView) view.findViewById(R.id.user_name);
        mAmount = (TextView) view.findViewById(R.id.user_amount);

        mMyInfo = (LinearLayout) view.findViewById(R.id.ll_my_info);
        mMyWallet = (LinearLayout) view.findViewById(R.id.ll_my_wallet);
        mMySupplier = (LinearLayout) view.findViewById(R.id.ll_my_addsupplier);
        mInvitePartners = (LinearLayout) view.findViewById(R.id.ll_invite_partners);
        mMyNews = (LinearLayout) view.findViewById(R.id.ll_my_news);
        mServiceCenter = (LinearLayout) view.findViewById(R.id.ll_service_center);
        mSetup = (LinearLayout) view.findViewById(R.id.ll_setup);
        mAddSupplier = (LinearLayout) view.findViewById(R.id.ll_addsupplier);
        mSupplierCode = (TextView) view.findViewById(R.id.tv_supplier_code);
        mConfirm = (TextView) view.findViewById(R.id.tv_confirm);

        mSupplierMame = (TextView) view.findViewById(R.id.tv_supplier_name);
        mSupplierBtnImg = (ImageView) view.findViewById(R.id.addsupplier_button_img);

        mllButtonImg = (LinearLayout) view.findViewById(R.id.ll_button_img);

    }

    /**
     * Fires the balance, system-message and buyer-info requests without waiting for any of them.
     * The results arrive independently in onBalanceSuccess, onGetSuccess and onLoadSuccess.
     */
    @Override
    protected void processLogic() {

        memberID = Pref.getString(activity.get(), "MEMBERID", null);
        presenterImp = new MyPagePresenterImp(this);
        presenterImp.loadBalance(memberID);     //余额
        presenterImp.getSysInfo(memberID);//系统消息
        presenterImp.loadBuyer(memberID);


    }

    @Override
    protected void setListener() {
        mHeadImg.setOnClickListener(this);
        mMyInfo.setOnClickListener(this);
        mMyWallet.setOnClickListener(this);
        mMySupplier.setOnClickListener(this);
        mInvitePartners.setOnClickListener(this);
        mMyNews.setOnClickListener(this);
        mServiceCenter.setOnClickListener(this);
        mSetup.setOnClickListener(this);
        //加入经济人
        mConfirm.setOnClickListener(this);
        //合伙人按钮栏
        mllButtonImg.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        // One Intent serves every case, but only the branches that launch an activity fill it in.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.img_head:
                // 修改头像
                if (dialog != null) {
                    if (!dialog.isShowing())
                        dialog.show();
                } else {
                    addImg();
                }
                break;
            case R.id.ll_my_info:
                // 我的信息
                intent.setClass(activity.get(), PersonalInfoActivity.class);
                // Request code 203 is used here and for settings. onActivityResult only forwards
                // it to the superclass.
                startActivityForResult(intent, 203);
                break;
            case R.id.ll_my_wallet:
                // 我的钱包
                intent.setClass(activity.get(), MyWalletActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_addsupplier:
                // 添加经济人
                if (buyerInfo != null && "null".equals(addSupplierPassFalg)) {
                    mSupplierCode.setText("");
                    mAddSupplier.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.ll_invite_partners:
                // 邀请合伙人
                intent.setClass(activity.get(), InvitePartnersActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_confirm:
                //提交经济人
                String supplierCode = mSupplierCode.getText().toString().trim();
                // The code is rejected if it is empty or equals the user's own member ID or their
                // stored PHONE value. Otherwise a loading dialog is shown and the request goes
                // out, with the result coming back in addSuccess or addError.
                if (StringUtils.isEmpty(supplierCode)) {
                    ToastUtil.showShort(activity.get(), "请输入手机号或邀请码");
                } else if (supplierCode.equals(memberID) || supplierCode.equals(Pref.getString(activity.get(), "PHONE", null))) {
                    ToastUtil.showShort(activity.get(), "不能添加自己为合伙人");

                } else {
                    addSupplierDialog = DailogUtil.showLoadingDialog(activity.get());
                    presenterImp.addSupplier(supplierCode, memberID);
                }
                break;
            case R.id.ll_button_img:
                //合伙人按钮
                if (buyerInfo != null) {
                    // In the "pass" state this shows the explanation dialog, and in the "null"
                    // state it opens the add panel. In the "add" (pending) state, or before buyer
                    // info has loaded, the tap does nothing.
                    if ("pass".equals(addSupplierPassFalg)) {
                        tipsDialog();
                    } else if ("null".equals(addSupplierPassFalg)) {
                        mSupplierCode.setText("");
                        mAddSupplier.setVisibility(View.VISIBLE);
                    }
                }


                break;
            case R.id.ll_my_news:
                // 我的消息
                mNewsDot.setVisibility(View.GONE);
                intent.setClass(activity.get(), MyNewsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_service_center:
                // 帮助中心
                String webViewUrl = "https://mobile.shop.example/doc/helpCenterParent";
                intent.putExtra("webViewUrl", webViewUrl);
                intent.putExtra("title", "帮助中心");
                intent.setClass(activity.get(), CommonHtmlActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_setup:
                // 设置
                intent.setClass(activity.get(), SetActivity.class);
                startActivityForResult(intent, 203);
                break;
        }
    }


    /**
     * This local dialog shadows the avatar-picker field. The cancel button and the View2 divider
     * are hidden, so only the confirm button, which dismisses, remains.
     */
    private void tipsDialog() {

        final Dialog dialog = DailogUtil.CommonDialog(activity.get(), "卖方已为您建设好专属店铺，请去“发布-->扫我扫我”里分销赚钱；如果想要与卖方解除分销合约关系，请联系卖方");
        Button cancle = (Button) dialog.findViewById(R.id.del_per_dia_cancel);
        Button OK = (Button) dialog.findViewById(R.id.del_per_dia_sure);
        View view = dialog.findViewById(R.id.View2);
        cancle.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 设置添加或修改头像
     */
    private void addImg() {
        //获取路径、
        imageUri = CropPicUtil.getImageUri();
        //对话框布局
        View view = View.inflate(activity.get(), R.layout.picture_select_dialog, null);
        // Txt01 opens the camera and Txt02 opens the gallery, while Txt03 is hidden. Only Txt01
        // gets the screen-width layout parameter.
        TextView Txt01 = (TextView) view.findViewById(R.id.select_Gender_man);
        TextView Txt02 = (TextView) view.findViewById(R.id.select_Gender_women);
        TextView Txt03 = (TextView) view.findViewById(R.id.select_Gender_many);
        para = Txt01.getLayoutParams();

        para.width = screenWidth;
        Txt01.setLayoutParams(para);

        Txt03.setVisibility(View.GONE);
        // Tapping this view closes the dialog without picking anything.
        View v = view.findViewById(R.id.select_Gender_V);
        //对话框
        dialog = new Dialog(activity.get(), R.style.common_dialog);
        dialog.setContentView(view);
        dialog.show();
        Txt01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //打开相机拍照
                CropPicUtil.intTakePhoto(getTakePhoto()).onPickFromCaptureWithCrop(imageUri, CropPicUtil.getCropOptions(800, 800, "Proportion"));
                dialog.dismiss();
            }
        });
        Txt02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开系统相册
                CropPicUtil.intTakePhoto(getTakePhoto()).onPickFromGalleryWithCrop(imageUri, CropPicUtil.getCropOptions(800, 800, "Proportion"));
                dialog.dismiss();
            }
        });
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        for (TImage image : result.getImages()) {
            // The local path is saved so that onResume can show the new picture at once, before
            // the upload finishes.
            Pref.putString(activity.get(), "localHeadImgPath", image.getOriginalPath());
            //上传头像&同步数据库
            String uUID = UUID.randomUUID().toString() + ".png";
            // Each pick gets a random file name, such as a UUID followed by ".png", under the
            // SharePic/BuyerPhoto/Avatar/ folder. avatarPic keeps only the last one, and onSuccess
            // stores that value.
            avatarPic = "SharePic/BuyerPhoto/Avatar/" + uUID;
            // The file upload runs on a background task, and upLoadImg is sent with the same file
            // name only after that upload has finished.
            new ImageLoadTask().execute(image.getOriginalPath(), avatarPic, uUID);
        }
    }

    /**
     * 添加经济人成功
     *
     * @param result
     */
    @Override
    public void addSuccess(String result) {
        // The loading dialog is dismissed first, so it closes even if the response then fails to
        // parse.
        addSupplierDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(result);
            String resultCode = jsonObject.getString("resultCode");
            // A resultCode of "0" moves the state to pending, hides the input panel and shows the
            // name with the suffix. Any other code resets the state to "null", shows the server's
            // resultMsg and restores the add icon.
            if ("0".equals(resultCode)) {
                addSupplierPassFalg = "add";

                mAddSupplier.setVisibility(View.GONE);
                mSupplierMame.setVisibility(View.VISIBLE);

                mSupplierBtnImg.setVisibility(View.GONE);

                supplierName = jsonObject.getString("supplierName");
                setBulackText(supplierName + "（待审核）");

                ToastUtil.showShort(activity.get(), "已提交申请，等待供货方审核");
            } else {
                addSupplierPassFalg = "null";
                String resultMsg = jsonObject.getString("resultMsg");
                ToastUtil.showShort(activity.get(), resultMsg);
                mSupplierBtnImg.setBackgroundResource(R.mipmap.addsupplier_button_img);
            }

        } catch (Exception e) {
            // A parse failure only shows a toast, and addSupplierPassFalg keeps its previous
            // value.
            ToastUtil.showShort(activity.get(), "提交失败");
        }


    }

    //添加经济人失败
    @Override
    public void addError(String message) {
        // A failed request returns the state to "null", so the user can try again from the add
        // panel.
        addSupplierDialog.dismiss();
        addSupplierPassFalg = "null";
        ToastUtil.showShort(activity.get(), "添加失败");
    }

    //上传照片成功
    @Override
    public void onSuccess(String response) {
        // The stored value is the relative key, not a full URL. onLoadSuccess puts the image host
        // in front of such keys.
        ToastUtil.showShort(activity.get(), "头像上传成功");
        Pref.putString(activity.get(), "MemberImgURL", avatarPic);

    }

    @Override
    public void onError(String message) {
        // ImageLoadTask also calls this, with null, when its upload step throws.
        ToastUtil.showShort(activity.get(), "头像上传失败   ");
    }

    //你的ID和经纪人

    @Override
    public void onLoadSuccess(String info) {
        try {
            // A response that is exactly "0" skips all parsing, and the views keep their current
            // state.
            if (!StringUtils.equals("0", info)) {
                JSONObject jsonObject = new JSONObject(info);
                String str = jsonObject.getString("BuyerInfo");
                buyerInfo = JSON.parseObject(str, BuyerInfoModel.class);
                // The avatar is fetched at 300 by 300 with the moren placeholder, but only on the
                // first successful load while loadHeadImg is still true.
                String headImgUrl = Consts.getIMG_URL(activity.get()) + buyerInfo.getAvatarPic();
                if (loadHeadImg && !StringUtil.isEmpty(headImgUrl)) {
                    ImageUtil.showPhotoToImageView(activity.get(), 300, 300, mHeadImg, R.drawable.moren, headImgUrl);
                }
                //经济人
                if (!StringUtils.isEmpty(buyerInfo.getSupplierID())) {
                    mSupplierMame.setVisibility(View.VISIBLE);
                    supplierName = buyerInfo.getSupplierName();
                    if (1 == buyerInfo.getApplySupplierStatus()) {
                        addSupplierPassFalg = "add";
                        mSupplierBtnImg.setVisibility(View.GONE);
                        //未审核
                        supplierName += "（待审核）";
                    } else {
                        addSupplierPassFalg = "pass";

                        //设置角标的背景
                        mSupplierBtnImg.setBackgroundResource(R.drawable.mitoshuoming);
                        mSupplierBtnImg.setVisibility(View.VISIBLE);
                    }

                    setBulackText(supplierName);
                } else {
                    // With no supplier, the state becomes "null", the badge shows the add icon and
                    // the name row is hidden.
                    addSupplierPassFalg = "null";

                    mSupplierBtnImg.setVisibility(View.VISIBLE);

                    mSupplierBtnImg.setBackgroundResource(R.mipmap.addsupplier_button_img);
                    mSupplierMame.setVisibility(View.GONE);

                }


            }
            // This runs even for the "0" response, but not when an exception skips it.
            loadHeadImg = false;
        } catch (Exception e) {


        }

    }

    //设置加后缀的经纪人名字

    private void setBulackText(String textStr) {
        // For "Li（待审核）", indexOf gives 2 and bend is 2 + 5 = 7. The name is drawn in 0xff2f2f2f
        // and the five-character suffix in 0xfffad145. Text without the suffix is drawn entirely
        // in 0xfffad145.
        String target = "（待审核）";

        int bstart = textStr.indexOf(target);

        if (bstart != -1) {
            mSupplierMame.setTextColor(0xff2f2f2f);
            int bend = bstart + target.length();
            SpannableStringBuilder style = new SpannableStringBuilder(textStr);

            // EXCLUSIVE_INCLUSIVE means that text appended right after the suffix would take the
            // same color.
            style.setSpan(new ForegroundColorSpan(0xfffad145), bstart, bend,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mSupplierMame.setText(style);
        } else {
            mSupplierMame.setTextColor(0xfffad145);
            mSupplierMame.setText(textStr);
        }
    }

    /**
     * A failed buyer-info load leaves the supplier views as they were. After onVisible, though,
     * the state stays "null" with buyerInfo null, so the supplier taps are ignored.
     */
    @Override
    public void onLoadError(String message) {


    }

    @Override
    public void onGetSuccess(String info) {
        try {
            SystemMsgModel msgInfo = JSON.parseObject(info, SystemMsgModel.class);
            IsHasNewSystemMsg = msgInfo.getIsHasNewSystemMsg();


            // Only the exact string "true" shows the dot. Any other value, or a missing one, hides
            // it.
            if ("true".equals(IsHasNewSystemMsg)) {
                mNewsDot.setVisibility(View.VISIBLE);
            } else {
                mNewsDot.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onGetError(String message) {


    }

    @Override
    public void onBalanceSuccess(String date) {
        try {
            FinanceAccountModel info = JSON.parseObject(date, FinanceAccountModel.class);
            // A balance whose text is 12.00 is shown as "￥12", while 12.50 stays "￥12.50". replace
            // removes every ".00" it finds in the string.
            mAmount.setText(("￥" + info.getBalance()).replace(".00", ""));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors are ignored, and the amount keeps its last shown value.
     */
    @Override
    public void onBalanceError(String message) {


    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // activity is null until the layout has been inflated, and presenterImp is null until
        // processLogic has run. Either case skips the reload.
        if (activity != null) {
            loadName();
            if (presenterImp != null) {
                // Clearing buyerInfo and the state before reloading makes the supplier controls
                // ignore taps until fresh buyer info arrives.
                buyerInfo = null;
                addSupplierPassFalg = "null";
                presenterImp.loadBalance(memberID);     //余额
                presenterImp.getSysInfo(memberID);//系统消息
                presenterImp.loadBuyer(memberID);
            }
        }

    }

    /*Activity回掉*/
    @Override
    public void onResume() {
        // The locally picked avatar is shown once and the key is then cleared to "". Later resumes
        // therefore do not apply it again, and the remote image is not reloaded because
        // loadHeadImg is already false.
        super.onResume();
        //显示名称
        try {
            loadName();
            String localHeadImgUrl = Pref.getString(activity.get(), "localHeadImgPath", null);
            if (!StringUtil.isEmpty(localHeadImgUrl)) {
                ImageUtil.setPic(mHeadImg, localHeadImgUrl);
            }
            Pref.putString(activity.get(), "localHeadImgPath", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * USER_NAME is preferred. If it is stored as an empty string, the login name is shown instead,
     * and a missing key gives the default placeholder "用户名".
     */
    private void loadName() {
        String loginName = Pref.getString(activity.get(), "LoginName", "用户名");
        String userName = Pref.getString(activity.get(), "USER_NAME", "用户名");
        if (StringUtils.isEmpty(userName)) {
            mName.setText(loginName);
        } else {
            mName.setText(userName);
        }
    }

    /**
     * Parameters are the local path, the remote key and the bare file name. The uploaded flag is
     * set only when the upload call returns without an exception.
     */
    public class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> {
        private boolean uploaded;
        private String fileName;

        @Override
        protected Bitmap doInBackground(String... strings) {
            try {
                String path = strings[0];
                String netpath = strings[1];
                fileName = strings[2];
                // The image is compressed and watermarked before it is uploaded to the remote key.
                AliyunUpload.upyload(netpath, ImageUtil.compressAndAddWatermark(path), activity.get());
                uploaded = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // No bitmap is ever produced. The task exists only to move the upload off the main
            // thread; the outcome is handled in onPostExecute.
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (uploaded) {
                // This runs on the main thread. The presenter gets the bare file name, without the
                // folder prefix, and its answer arrives in onSuccess or onError.
                presenterImp.upLoadImg(memberID, "5", fileName);
            } else {
                onError(null);
            }
        }
    }

    /**
     * Only delegates to the superclass; this class does no handling of its own for request code
     * 203.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
