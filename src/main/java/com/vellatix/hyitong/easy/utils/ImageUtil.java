/*
 * Loads images into views with Glide, decodes local files downsampled by powers of two, and
 * prepares images for upload. setPic and compressAndAddWatermark both rely on decode to keep
 * memory bounded. The watermark and video-cover methods write new JPEG files, named by timestamp,
 * into the app cache directory and return their paths.
 */
package com.vellatix.hyitong.easy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vellatix.hyitong.easy.MainApplication;
import com.vellatix.hyitong.easy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片显示、压缩、加水印、视频封面
 */
public class ImageUtil {
    //压缩后图片的最长边
    private static final int MAX_SIZE = 1280;

    /**
     * 显示网络图片
     */
    public static void showPhotoToImageView(Context context, int width, int height, ImageView imageView, int placeholder, String url) {
        Glide.with(context).load(url).override(width, height).placeholder(placeholder).centerCrop().into(imageView);
    }

    /**
     * 显示本地图片
     */
    public static void showPhotoToImageView(Context context, int width, int height, ImageView imageView, int placeholder, File file) {
        Glide.with(context).load(file).override(width, height).placeholder(placeholder).centerCrop().into(imageView);
    }

    /**
     * 按控件大小显示本地图片
     */
    public static void setPic(ImageView imageView, String path) {
        // Before layout the view reports 0 by 0, so a 400-pixel target is used instead.
        int target = Math.max(imageView.getWidth(), imageView.getHeight());
        if (target <= 0) {
            target = 400;
        }
        Bitmap bitmap = decode(path, target);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 读取本地图片
     */
    public static Bitmap getLoacalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 压缩图片并加水印，返回压缩后图片的路径(上传用)
     */
    public static String compressAndAddWatermark(String path) throws IOException {
        // If the file cannot be decoded, the caller receives the input path unchanged.
        Bitmap source = decode(path, MAX_SIZE);
        if (source == null) {
            return path;
        }
        // Decoded bitmaps are immutable by default and a Canvas needs a mutable one, hence the
        // ARGB_8888 copy.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAlpha(160);
        // Text size scales with width, e.g. a 1000-pixel-wide image gets size 50, and it is never
        // below 12.
        paint.setTextSize(Math.max(bitmap.getWidth() / 20, 12));
        String mark = MainApplication.getAppContext().getString(R.string.app_name);
        // The x position right-aligns the app name 10 pixels from the right edge; y is the text
        // baseline, 10 pixels above the bottom.
        canvas.drawText(mark, bitmap.getWidth() - paint.measureText(mark) - 10, bitmap.getHeight() - 10, paint);
        File out = new File(MainApplication.getAppContext().getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            // Quality 80 shrinks the file, and the stream closes even if compression throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } finally {
            fos.close();
        }
        return out.getPath();
    }

    /**
     * 取视频第一帧作为封面，返回封面图片路径；取不到时返回""
     */
    public static String getImagePath(Context context, String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Any failure to open the video or write the cover is logged and returns an empty
            // string. release runs in every case, and its own errors are only logged.
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) {
                return "";
            }
            File out = new File(context.getCacheDir(), "video_cover_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream fos = new FileOutputStream(out);
            try {
                frame.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            } finally {
                fos.close();
            }
            return out.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 按最长边不超过maxSize解码图片
     */
    private static Bitmap decode(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size until the long side fits. Example: a 4000-pixel long side with
        // maxSize 1280 tries 4000, 2000, then 1000, and decodes at 1/4. An unreadable file reports
        // -1 dimensions, so the loop never runs and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > maxSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
