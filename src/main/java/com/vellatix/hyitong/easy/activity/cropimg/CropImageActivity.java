/*
 * Lets the user crop a local image and hands the cropped file's path back to the caller. A caller
 * launches it through startActivity with an image path, a request code and a crop type string.
 * onCreate picks the crop mode from that string, reads the EXIF orientation, turns the decoded
 * bitmap upright and gives it to the crop view. The buttons change the aspect ratio or rotate by
 * 90 degrees. The done button writes the cropped bitmap to a timestamped JPEG on external storage
 * on a worker thread, then sets RESULT_OK with the path under RESULT_PATH and finishes.
 */
package com.vellatix.hyitong.easy.activity.cropimg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.vellatix.hyitong.easy.utils.ImageTools;
import com.vellatix.hyitong.easy.utils.ImageUtil;
import com.vellatix.hyitong.easy.view.CropImageView;

import java.io.IOException;

/**
 * 裁切图片
 */
public class CropImageActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds both the image and the crop frame. findViews assigns it, and onCreate sets the crop
     * mode only after that call.
     */
    private CropImageView mCropView;
    /**
     * Intent extra key for the source image path. The crop type travels under the literal key
     * "cropType".
     */
    private static final String KEY = "path";
    /**
     * Key under which the saved JPEG path reaches the caller's onActivityResult.
     */
    public static final String RESULT_PATH = "crop_image";
    /**
     * Row of ratio buttons, made visible only when the crop type falls through to free mode.
     */
    private LinearLayout mTab_layout;

    /**
     * 启动裁切图片的activity
     *
     * @param activity
     * @param img_path
     */
    public static void startActivity(Activity activity, String img_path, int REQUEST_CODE, String cropType) {
        // The result comes back to the caller's onActivityResult with REQUEST_CODE. cropType
        // "ratio_1_1", "ratio_8_5" or "circle" fixes the frame, and any other value, including
        // null, gives free cropping.
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra(KEY, img_path);
        intent.putExtra("cropType", cropType);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cropimage_layout);
        findViews();
        String path = getIntent().getStringExtra(KEY);
        String cropType = getIntent().getStringExtra("cropType");
        // An unmatched or missing type selects RATIO_FREE and also shows the tab row, so only free
        // mode lets the user switch ratios afterwards.
        if ("ratio_1_1".equals(cropType)) {
            mCropView.setCropMode(CropImageView.CropMode.RATIO_1_1);
        } else if ("ratio_8_5".equals(cropType)) {
            mCropView.setCropMode(CropImageView.CropMode.RATIO_8_5);
        } else if ("circle".equals(cropType)) {
            mCropView.setCropMode(CropImageView.CropMode.CIRCLE);
        } else {
            mCropView.setCropMode(CropImageView.CropMode.RATIO_FREE);
            mTab_layout.setVisibility(View.VISIBLE);
        }
        // The EXIF degree is read from the file before decoding. A photo tagged ROTATE_90 yields
        // 90, so a 4000x3000 bitmap is redrawn as 3000x4000 before the crop view sees it.
        int degree = readBitmapDegree(path);
        Bitmap bitmap = ImageUtil.getLoacalBitmap(path);
        if(bitmap!=null) {
            if (degree == 0) {
                mCropView.setImageBitmap(bitmap);
            } else {
                mCropView.setImageBitmap(rotateBitmap(degree, bitmap));
            }
        }else {
            // Finishing without setResult leaves the caller with RESULT_CANCELED.
            finish();
        }
    }

    private void findViews() {
        mCropView = (CropImageView) findViewById(R.id.cropImageView);
        // Keeps the user from shrinking the crop frame below 50 dp.
        mCropView.setMinFrameSizeInDp(50);
        mTab_layout = (LinearLayout) findViewById(R.id.tab_layout);
        findViewById(R.id.buttonDone).setOnClickListener(this);
        findViewById(R.id.button1_1).setOnClickListener(this);
        findViewById(R.id.button16_9).setOnClickListener(this);
        findViewById(R.id.button8_5).setOnClickListener(this);
        findViewById(R.id.buttonFree).setOnClickListener(this);
        findViewById(R.id.buttonRotateImage).setOnClickListener(this);
        findViewById(R.id.goback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonDone:
                // Taps for which isFastDoubleClick(4.0F) returns true are ignored, so they start
                // no second crop-and-save thread.
                boolean isFastClick = CommonUtil.isFastDoubleClick(4.0F);
                if (!isFastClick) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Cropping and writing run off the UI thread. The file name embeds
                                // currentTimeMillis, so each save gets a path like
                                // clip_temp<millis>.jpg in the external storage root.
                                Bitmap croppedImage = mCropView.getCroppedBitmap();
                                String IMG_PATH = Environment.getExternalStorageDirectory() + "/clip_temp" + System.currentTimeMillis() + ".jpg";
                                ImageTools.savePhotoToSDCard(croppedImage, IMG_PATH);
                                Intent intent = new Intent();
                                intent.putExtra(RESULT_PATH, IMG_PATH);
                                setResult(Activity.RESULT_OK, intent);
                                CropImageActivity.this.finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
                break;
            case R.id.buttonRotateImage:
                // Rotates inside the crop view, on top of the EXIF correction applied at load.
                mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            case R.id.button1_1:
                mCropView.setCropMode(CropImageView.CropMode.RATIO_1_1);
                break;
            case R.id.button16_9:
                mCropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                break;
            case R.id.button8_5:
                mCropView.setCropMode(CropImageView.CropMode.RATIO_8_5);
                break;
            case R.id.buttonFree:
                mCropView.setCropMode(CropImageView.CropMode.RATIO_FREE);
                break;
            case R.id.goback:
                finish();
                break;
        }
    }

    /**
     * Maps only ROTATE_90, ROTATE_180 and ROTATE_270 to degrees. A missing tag, a flipped
     * orientation or an IOException all return 0, and the image is then shown as decoded.
     */
    private int readBitmapDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);

            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: //90º
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Builds a new bitmap by passing the whole source through a rotation matrix. The result takes
     * the rotated bounds, and filter=false skips smoothing.
     */
    private Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        //Matrix对象
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        //利用Matrix对象，创建一个新的bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        return resizedBitmap;
    }

}
