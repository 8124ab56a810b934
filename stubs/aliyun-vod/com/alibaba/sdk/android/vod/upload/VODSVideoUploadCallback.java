// Stand-in for Aliyun VOD upload SDK's com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback:
// the result of VODSVideoUploadClientImpl.uploadWithVideoAndImg, called on the main thread.
package com.alibaba.sdk.android.vod.upload;

public interface VODSVideoUploadCallback {
    /** videoId: the uploaded video's id; imageUrl: the uploaded cover's URL (null when no cover was given). */
    void onUploadSucceed(String videoId, String imageUrl);

    void onUploadFailed(String code, String message);
}
