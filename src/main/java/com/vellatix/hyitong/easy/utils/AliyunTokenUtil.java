/*
 * Fetches temporary object-storage credentials from the backend and keeps them in static fields
 * and preferences. For image upload (type 1), it builds a shared OSSClient from them. For video
 * upload (type 2), it saves the credentials and can push them into a video upload client.
 * getInstance records the context that every other method uses, so it must be called before
 * initData or getAliyunSTSToken. initData decides from stored preferences whether each token type
 * needs fetching. The fetch runs asynchronously and updates the static state only when the
 * response arrives.
 */
package com.vellatix.hyitong.easy.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AliyunTokenUtil {

    /**
     * Overwritten on every getInstance call, so the most recent caller's context is the one used
     * for preferences and the OSS client.
     */
    private static Context mContext;
    /**
     * Sent as the deviceID request parameter. If the phone identifier is unavailable,
     * getAliyunSTSToken falls back to the stored member id.
     */
    private static String DEVICE_ID;
    /**
     * Filled from each successful token response, of either type, and read by initAliyun to build
     * the client.
     */
    public static String securityToken;
    public static String accessKeyID;
    public static String accessKeySecret;
    /**
     * Stays null until a type 1 response succeeds. initData treats null as a reason to fetch a new
     * image token.
     */
    public static OSSClient oss = null;
    private static String ENDPOINT;
    private static AliyunTokenUtil aliInstance;
    /**
     * Set when a request starts, not when it ends, so the stored creation time is slightly earlier
     * than the token's actual issue time.
     */
    private static long aliyunCreateTime;

    private AliyunTokenUtil() {
    }

    /**
     * Double-checked creation under the class lock. The context is assigned before the check, so
     * it is updated even when the instance already exists.
     */
    public static AliyunTokenUtil getInstance(Context context) {
        mContext = context;
        if (aliInstance == null) {
            synchronized (AliyunTokenUtil.class) {
                if (aliInstance == null) {
                    aliInstance = new AliyunTokenUtil();
                }
            }
        }
        return aliInstance;
    }

    @SuppressLint("MissingPermission")
    public void initData() {

        if (mContext != null) {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(
                    mContext.TELEPHONY_SERVICE);//获取手机的硬件信息
            try {
                // Reading the identifier can throw a SecurityException when the phone-state
                // permission is missing. That case is treated as no identifier.
                DEVICE_ID = tm.getDeviceId();//获取设备唯一标识
            } catch (SecurityException e) {
                DEVICE_ID = null;
            }

            // With no device identifier, no token is checked or fetched here.
            if (!StringUtil.isEmpty(DEVICE_ID)) {
                ENDPOINT = Pref.getString(mContext, "ENDPOINT", null);
                // This local variable holds the stored video token and shadows the static field of
                // the same name.
                String securityToken = Pref.getString(mContext, "videoSecurityToken", null);
                try {
                    String creatDate = Pref.getString(mContext, "aliyunCreateTime", null);
                    String securityToke = Pref.getString(mContext, "aliyunToken", null);
                    String failureTime = Pref.getString(mContext, "aliyunLoseTime", null);
                    // A missing stored video token triggers a type 2 fetch without an upload
                    // client, which only saves the credentials to preferences.
                    if (securityToken == null) {

                        getAliyunSTSToken(2, null);
                    }
                    // The image client is only managed once an endpoint has been stored, because
                    // initAliyun builds its URL from that preference.
                    if (ENDPOINT != null) {

                        // The token is reused only if one is stored and a client was already built
                        // in this process. Otherwise a type 1 fetch rebuilds both.
                        if (!(StringUtils.isBlank(securityToke)) && oss != null) {
                            // Elapsed seconds since the request time. For example, with a stored
                            // lifetime of 3600 and 4000 seconds elapsed, the token is refetched. A
                            // missing time or lifetime throws NumberFormatException, which the
                            // catch below absorbs.
                            int time = (int) ((System.currentTimeMillis() - Long.parseLong(creatDate)) / 1000);
                            if (time > Integer.valueOf(failureTime)) {
                                getAliyunSTSToken(1, null);
                            }
                        } else {
                            getAliyunSTSToken(1, null);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 一.获取Aliyun STS Token
     * 上传图片type=1，上傳視頻type=2
     */
    public static void getAliyunSTSToken(final int type, final VODSVideoUploadClientImpl vodsVideoUploadClient) {
        // Shared across calls, so a later request overwrites the start time before an earlier
        // response stores it.
        aliyunCreateTime = System.currentTimeMillis();
        if (StringUtils.isBlank(DEVICE_ID)) {
            DEVICE_ID = Pref.getString(mContext, "MEMBERID", null);
        }
        final String url = "https://mobile.vendor.example:446/common/getAliyunSTSTokenV1";
        // The insertion order of deviceID then type is kept for signing, and the same two values
        // are posted next to ts and sign.
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("deviceID", DEVICE_ID);
        map.put("type", String.valueOf(type));
        String timestamp = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(map, timestamp);
        OkHttpUtils.post().url(url)
                .addParams("ts", timestamp)
                .addParams("sign", sign)
                .addParams("deviceID", DEVICE_ID)
                .addParams("type", String.valueOf(type))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A blank response, a network error, or a missing JSON key leaves all
                        // previous credentials and the client as they were.
                        if (StringUtils.isNotBlank(response)) {
                            JSONObject objjson = null;
                            try {
                                objjson = new JSONObject(response);
                                // Token lifetime in seconds, stored for type 1 so initData can
                                // compare it with the elapsed time.
                                String failureTime = objjson.getString("durationSeconds");
                                securityToken = objjson.getString("securityToken");
                                accessKeyID = objjson.getString("accessKeyID");
                                accessKeySecret = objjson.getString("accessKeySecret");
                                // Image tokens are persisted with their lifetime and creation
                                // time, then the shared OSS client is rebuilt with them.
                                if (1 == type) {
                                    Pref.putString(mContext, "aliyunLoseTime", failureTime);
                                    Pref.putString(mContext, "aliyunCreateTime", "" + aliyunCreateTime);
                                    Pref.putString(mContext, "aliyunToken", securityToken);
                                    initAliyun();
                                } else {
                                    // The video expiry field is stored and passed to the upload
                                    // client together with the new credentials.
                                    String expriedTime = objjson.getString("failureTimeIOS");
                                    Pref.putString(mContext, "videoExpriedTime", expriedTime);
                                    Pref.putString(mContext, "videoAccessKeyId", accessKeyID);
                                    Pref.putString(mContext, "videoSecurityToken", securityToken);
                                    Pref.putString(mContext, "videoAccessKeySecret", accessKeySecret);
                                    if(vodsVideoUploadClient != null)
                                        vodsVideoUploadClient.refreshSTSToken(
                                            accessKeyID,
                                            accessKeySecret,
                                            securityToken,
                                            expriedTime);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 初始化图片空间
     */
    private static void initAliyun() {
        // Uses the static credentials just set by the type 1 response, so it must run only after
        // they are assigned.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                accessKeyID,
                accessKeySecret,
                securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(10); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(
                mContext,
                "http://" + Pref.getString(mContext, "ENDPOINT", null),
                credentialProvider, conf);
    }
}
