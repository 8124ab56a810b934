/*
 * Carries out one share action chosen by a type code. shareDialogDate copies its arguments into
 * static fields, and dataManipulation then dispatches on mShareType. Code "0" opens the shop
 * preview page and "8" copies the link. Codes "1", "6" and "7" download the user's avatar on a
 * background task, build a QR code of shareUrl with it, and then open the grid screen, a save
 * dialog or the poster screen. Other codes check that the target app is installed, show a loading
 * dialog that cancleShareDialog dismisses, and pass the share to ShareHelper. All state is static,
 * so each call overwrites the last.
 */
package com.vellatix.hyitong.easy.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.CommonHtmlActivity;
import com.vellatix.hyitong.easy.activity.quickrelease.CreteSdvertisingActivity;
import com.vellatix.hyitong.easy.activity.quickrelease.SquarePatternActivity;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.lang3.StringUtils;

/**
 * 分享弹框工具类
 *
 *
 */

public class ShareDialogUtil {

    /**
     * Used to start activities, show toasts and build dialogs. The ShareHelper branches cast it to
     * Activity, so a caller reaching them must pass an Activity.
     */
    private static Context mContext;

    private static String mShareType;
    private static String mType;
    private static String shareUrl;
    private static String mImgUrl;
    private static String mName;
    private static String mID;
    /**
     * Holds "0" only until the first call, which overwrites it with whatever price is passed, null
     * included.
     */
    private static String mPrice = "0";
    //二维码对话框
    private static Dialog saveQrCodeDialog;

    /**
     * QR bitmap from the most recently finished ImageLoadTask, read by the save dialog and its
     * save button.
     */
    private static Bitmap bitmapQRImage;

    private static Dialog shareDialog;

    /**
     * @param context
     * @param type         页面类型
     * @param id
     * @param name
     * @param imgUrl
     * @param shareurl     分享链接
     * @param price       产品价格
     * @param shareType    分享类型  0  预览 1 九宫格 2 微信 3 朋友圈 4 QQ 5 微博 6 二维码 7 标签 8复制链接
     */

    public static void shareDialogDate(Context context, String type, String id,String name, String imgUrl,String shareurl, String price,String shareType) {
        mContext = context;
        mType = type;
        shareUrl=shareurl;
        // A non-empty imgUrl is treated as a path and prefixed with the image host from Consts.
        // Empty or null gives the fixed logo URL.
        if (!StringUtils.isEmpty(imgUrl)) {
            mImgUrl = Consts.getIMG_URL(mContext)+imgUrl;
        } else {
            mImgUrl = "http://img.example/SharePic/logo_ld.png!100";
        }
        mName = name;
        mID = id;
        mPrice = price;
        mShareType=shareType;
        isShowDialog();
    }
    public static void isShowDialog(){
            dataManipulation();
    }

    public static void dataManipulation(){
            // "1", "6" and "7" all take the same path here. onPostExecute chooses between them
            // once the QR image exists.
            if ("1".equals(mShareType)){
                getTwodimensionalImg(shareUrl);
            }else if ("0".equals(mShareType)){

                Intent intent = new Intent();
                intent.putExtra("webViewUrl", shareUrl);
                intent.putExtra("title", "商城主页预览");
                intent.setClass(mContext, CommonHtmlActivity.class);
                mContext.startActivity(intent);

            }else if ("6".equals(mShareType)){
                getTwodimensionalImg(shareUrl);
            }else if ("7".equals(mShareType)){
                getTwodimensionalImg(shareUrl);
            }else if ("8".equals(mShareType)){
                copyText(shareUrl);
            }else{
                // This else branch is reached for "2" to "5" and for any other code. Only "2" to
                // "5" are checked for an installed app, and a failed check returns before any
                // dialog appears.
                if ("2".equals(mShareType)||"3".equals(mShareType)) {//微信或微信朋友圈
                    if (!ShareHelper.isWechatState()) {
                        ToastUtil.show(mContext, "请您先安装微信", Toast.LENGTH_LONG);//没有安装微信
                        return;
                    }
                } else if ("4".equals(mShareType)) {
                    if (!ShareHelper.isQQState()) {
                        ToastUtil.show(mContext, "请您先安装QQ", Toast.LENGTH_LONG);//没有安装qq
                        return;
                    }
                } else if ("5".equals(mShareType)) {
                    if (!ShareHelper.isSinaWeiboState()) {
                        ToastUtil.show(mContext, "请您先安装微博", Toast.LENGTH_LONG);//没有安装微博
                        return;
                    }
                }
                // The loading dialog is kept in a field so that cancleShareDialog can close it.
                // Nothing else in this class dismisses it.
                shareDialog=DailogUtil.showLoadingDialog(mContext,"分享中...");

                // mType picks the ShareHelper call. "InvitePartners" and "Buylinks" have their own
                // methods, and every other page type goes to shareOrder with mType passed along.
                if ("InvitePartners".equals(mType)) {
                    ShareHelper.shareInvitePartners((Activity) mContext, mShareType, shareUrl, mName);
                } else if ("Buylinks".equals(mType)){
                    ShareHelper.shareBuyLinks(mShareType, shareUrl, mImgUrl, mName, (Activity) mContext);
                }else{
                    ShareHelper.shareOrder(mType, mShareType, shareUrl, mImgUrl, mName, (Activity) mContext);
                }

            }
    }

    private static void getTwodimensionalImg(String shareurl) {//2维码
        //获取当前用户头像，如果头像为空显示默认icon
        String userImg = Pref.getString(mContext, "MemberImgURL", null);

        // When no avatar is stored, the concatenation appends the text "null" to the host. The app
        // icon is used only if the download then yields no bitmap.
        String userImgUrl = Consts.getIMG_URL(mContext) + userImg;
        new ImageLoadTask().execute(userImgUrl);
    }
    /**
     * Downloads an image off the main thread, then, back on the main thread, builds the QR image
     * and opens the screen for mShareType. It reads the static fields only when it finishes, so a
     * shareDialogDate call made before then changes what opens.
     */
    public static class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... strings) {
            String url = strings[0];
            Bitmap bm = null;
            try {
                URL aURL = new URL(url);
                URLConnection conn = aURL.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                int totalLen = conn.getContentLength();

                InputStreamWrapper bis = new InputStreamWrapper(is, 8192,totalLen);
                bis.setProgressListener(new InputStreamWrapper.InputStreamProgressListener() {
                    @Override
                    public void onProgress(float progressValue, long bytesLoaded,long bytesTotal) {
                        // Progress is scaled to a whole percent, so 0.42 becomes 42.
                        // onProgressUpdate below does nothing with it.
                        publishProgress((int) (progressValue *100));
                    }
                });

                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inJustDecodeBounds = false;
                // RGB_565 uses two bytes per pixel instead of four and drops alpha, which halves
                // the memory of the decoded avatar.
                opt.inPreferredConfig = Bitmap.Config.RGB_565;
                opt.inPurgeable = true;
                opt.inInputShareable = true;
                // An out-of-memory decode leaves bm null, and URL or I/O exceptions are caught
                // too. The method therefore returns null instead of throwing.
                try {
                    bm = BitmapFactory.decodeStream(bis, null, opt);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                bis.close();
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bm;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            Bitmap mBitmapUserPortrait = null;
            // A null result, whatever its cause, falls back to the app icon drawable, so
            // createQRImage always receives a portrait.
            if (bitmap == null) {
                mBitmapUserPortrait = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon);
            } else {
                mBitmapUserPortrait = bitmap;
            }
            // Encodes shareUrl at 350 by 350 with the portrait. The result is kept in
            // bitmapQRImage for the save dialog.
            bitmapQRImage = QRCodeUtil.createQRImage(shareUrl, 350, 350, mBitmapUserPortrait);
            if ("1".equals(mShareType)){
                Intent i = new Intent();
                i.putExtra("twodimensionalImg", bitmapQRImage);
                i.putExtra("productName", mName);
                i.putExtra("productID", mID);
                i.putExtra("productPic", mImgUrl);
                i.putExtra("productPrice", mPrice);
                i.setClass(mContext, SquarePatternActivity.class);
                mContext.startActivity(i);

            }else if ("6".equals(mShareType)){
                saveTwodimensionalImg();
            }else{
                Intent intent = new Intent();
                intent.putExtra("productName", mName);
                intent.putExtra("productImg", StringUtil.subStringUrl(mImgUrl));
                intent.putExtra("TwodimensionalImg", bitmapQRImage);
                intent.putExtra("productPrice", mPrice);
                intent.putExtra("productID", mID);
                intent.setClass(mContext, CreteSdvertisingActivity.class);
                mContext.startActivity(intent);
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }
    /**
     * Shows the QR image in a dialog with save and cancel controls. It needs bitmapQRImage to be
     * set, which onPostExecute does just before calling it.
     */
    protected static void saveTwodimensionalImg() {//保存二维码到本地
        saveQrCodeDialog = DailogUtil.CommonDialog(mContext, R.layout.save_qrcode_layout);
        saveQrCodeDialog.show();
        ImageView qRcodeImageView = (ImageView) saveQrCodeDialog.findViewById(R.id.dimensional_code);
        ImageView del_per_dia_cancel = (ImageView) saveQrCodeDialog.findViewById(R.id.del_per_dia_cancel);
        qRcodeImageView.setImageBitmap(bitmapQRImage);
        saveQrCodeDialog.findViewById(R.id.save_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    boolean flag = DealwithPhoto.saveImageToGallery(mContext, bitmapQRImage);
                    if (flag == true) {
                        ToastUtil.showShort(mContext, "成功保存到图库");
                        saveQrCodeDialog.dismiss();
                    } else {
                        ToastUtil.showShort(mContext, "保存失败，请重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, "保存失败");
                    // The dialog closes after an exception; a false result leaves it open to retry.
                    saveQrCodeDialog.dismiss();
                }
            }
        });
        del_per_dia_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveQrCodeDialog.dismiss();
            }
        });

    }
    /**
     * Replaces the clipboard's primary clip with the link as plain text labelled "copy", then
     * confirms with a toast.
     */
    private static void copyText(String message){//复制产品链接
        ClipboardManager cm = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Creates a new text clip to put on the clipboard
        ClipData clip = ClipData.newPlainText("copy",message);
        cm.setPrimaryClip(clip);

        ToastUtil.showShort(mContext, "已复制");
    }

    /**
     * Does nothing when no loading dialog exists yet or when it is already hidden.
     */
    public static void cancleShareDialog(){
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }
}
