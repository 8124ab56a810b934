/*
 * Saves a bitmap as a JPEG at quality 100 to a given path, creating any missing parent folders.
 */
package com.vellatix.hyitong.easy.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存
 */
public class ImageTools {
    /**
     * 图片保存到指定路径(jpg)
     */
    public static void savePhotoToSDCard(Bitmap photoBitmap, String path) throws IOException {
        File file = new File(path);
        // A bare file name has no parent, hence the null check.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        // The stream is closed even if compressing or flushing throws, and the error still reaches
        // the caller.
        try {
            photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }
}
