/*
 * Uploads a local file to the BUCKET_NAME bucket of Aliyun OSS under the given object key. It goes
 * through the static client held by AliyunTokenUtil and blocks until putObject returns.
 */
package com.vellatix.hyitong.easy.utils.upload;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.vellatix.hyitong.easy.utils.AliyunTokenUtil;

/**
 * 上传图片到阿里云OSS(同步，须在子线程调用)
 * 图片地址 = Consts.getIMG_URL(context) + objectKey
 */
public class AliyunUpload {
    //图片空间(bucket)
    public static final String BUCKET_NAME = "lvbao-img";

    /**
     * @param objectKey      OSS中的路径，如 SharePic/BuyerPhoto/ProductPic/xxx.png
     * @param uploadFilePath 本地图片路径
     */
    public static void upyload(String objectKey, String uploadFilePath, Context context) throws ClientException, ServiceException {
        // Without that client the call throws a ClientException rather than a
        // NullPointerException, leaving the retry to the caller.
        if (AliyunTokenUtil.oss == null) {
            //图片空间还没有初始化(STS token 未取得)
            throw new ClientException("OSS client is not ready");
        }
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, objectKey, uploadFilePath);
        AliyunTokenUtil.oss.putObject(put);
    }
}
