/*
 * Writes a bitmap as a full-quality JPEG into a fixed folder on external storage, then asks the
 * media scanner to index it so it appears in the gallery.
 */
package com.vellatix.hyitong.easy.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片保存到相册
 */
public class DealwithPhoto {
    /**
     * 保存到系统相册，成功返回true
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "lvbao");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // A millisecond timestamp names the file, so each save creates a new file.
        File file = new File(appDir, System.currentTimeMillis() + ".jpg");
        // Any I/O error, including failing to create the file, is logged and reported as false.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // A failed compress returns false without sending the scan broadcast, and the
                // finally block still closes the stream.
                if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    return false;
                }
                fos.flush();
            } finally {
                fos.close();
            }
            //通知相册更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
