/*
 * Uploads a video and its cover image to Aliyun VOD. upLoadVideo first gives the client an STS
 * token, taken from stored preferences if present or requested through AliyunTokenUtil, and then
 * starts uploadWithVideoAndImg. Success goes to the single static listener; failure is logged and
 * shown as a toast.
 */
package com.vellatix.hyitong.easy.utils.upload;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.vellatix.hyitong.easy.utils.AliyunTokenUtil;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.ToastUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * 上传视频(含封面)到阿里云点播(VOD)，成功后回调视频ID
 */
public class AliyunUploadVideo {
    //最后设置的监听(当前页面)
    private static OnUploadVideoSuccessListener mListener;

    /**
     * The listener is static, so only the one set last hears about any upload, replacing an
     * earlier page's listener.
     */
    public static void setOnUploadVideoSuccessListener(OnUploadVideoSuccessListener listener) {
        mListener = listener;
    }

    /**
     * @param imagePath 封面图片本地路径
     * @param videoPath 视频本地路径
     */
    public static void upLoadVideo(final Context context, VODSVideoUploadClientImpl vodsVideoUploadClient,
                                   final String imagePath, String videoPath) {
        String securityToken = Pref.getString(context, "videoSecurityToken", null);
        // Blank means null, empty or whitespace only.
        if (StringUtils.isBlank(securityToken)) {
            //没有视频上传的STS token时先获取，取得后刷新到上传客户端
            AliyunTokenUtil.getInstance(context);
            // The upload below starts right away in this branch too, without waiting for this call
            // to deliver a token.
            AliyunTokenUtil.getAliyunSTSToken(2, vodsVideoUploadClient);
        } else {
            // The key id, secret, token and expiry time are read from the default preference file
            // under these keys.
            vodsVideoUploadClient.refreshSTSToken(
                    Pref.getString(context, "videoAccessKeyId", null),
                    Pref.getString(context, "videoAccessKeySecret", null),
                    securityToken,
                    Pref.getString(context, "videoExpriedTime", null));
        }
        VodSessionCreateInfo info = new VodSessionCreateInfo.Builder()
                .setImagePath(imagePath)
                .setVideoPath(videoPath)
                .build();
        vodsVideoUploadClient.uploadWithVideoAndImg(info, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String videoId, String imageUrl) {
                if (mListener != null) {
                    // Passes the local cover path, not the imageUrl returned by VOD.
                    mListener.OnUploadVideoSuccess(videoId, imagePath);
                }
            }

            @Override
            public void onUploadFailed(String code, String message) {
                Log.e("AliyunUploadVideo", code + " " + message);
                // The failure is not sent to the listener; only the log and the toast report it.
                ToastUtil.showShort(context, "视频上传失败");
            }
        });
    }

    public interface OnUploadVideoSuccessListener {
        /**
         * @param videoId   点播的视频ID
         * @param imagePath 封面图片本地路径
         */
        void OnUploadVideoSuccess(String videoId, String imagePath);
    }
}
