/*
 * Base for screens that take or pick a photo through the TakePhoto library and get its result
 * through the TakeResultListener callbacks, which subclasses override. The activity's create,
 * save-state and activity-result callbacks are each forwarded to the same TakePhoto instance
 * before the base activity handles them, so the library can restore its state and read the camera
 * or gallery result.
 */
package com.vellatix.hyitong.easy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;

/**
 * 带拍照/选图(TakePhoto)的Activity基类
 */
public abstract class CropPhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Goes through getTakePhoto rather than the field, so the instance exists whichever
        // lifecycle callback runs first.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Created lazily on first call and then reused; this activity is both the host and the result
     * listener.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A failed take is only logged; subclasses override this to show the user anything.
        Log.i("CropPhoto", "takeFail: " + msg);
    }

    @Override
    public void takeCancel() {
    }
}
