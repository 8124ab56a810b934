/*
 * Builds parameters for the photo capture and crop library: a fresh output file Uri under external
 * storage, and crop options by ratio or by fixed size.
 */
package com.vellatix.hyitong.easy.utils;

import android.net.Uri;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.CropOptions;

import java.io.File;

/**
 * 拍照/选图/裁剪的参数
 */
public class CropPicUtil {

    /**
     * 拍照或裁剪后图片保存的位置
     */
    public static Uri getImageUri() {
        // The millisecond name gives each call a new file. The temp folder is created on demand,
        // and the result is a plain file Uri.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }

    /**
     * 初始化TakePhoto
     */
    public static TakePhoto intTakePhoto(TakePhoto takePhoto) {
        return takePhoto;
    }

    /**
     * 裁剪参数: "Proportion" 按宽高比例裁剪，否则按宽高尺寸输出
     */
    public static CropOptions getCropOptions(int width, int height, String type) {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Only the exact, case-sensitive string "Proportion" selects ratio cropping, e.g. 1 and 1
        // for a square. Any other value, including null, sets the output size in pixels.
        if ("Proportion".equals(type)) {
            builder.setAspectX(width).setAspectY(height);
        } else {
            builder.setOutputX(width).setOutputY(height);
        }
        return builder.create();
    }
}
