/*
 * Base class for fragments that take or pick photos with the TakePhoto library. It creates one
 * TakePhotoImpl bound to itself on first use and forwards onCreate, onSaveInstanceState and
 * onActivityResult to it, so the library receives both results and saved state. Subclasses
 * override takeSuccess, takeFail or takeCancel to handle results. By default, success and cancel
 * do nothing and a failure is logged.
 */
package com.vellatix.hyitong.easy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;
import com.vellatix.hyitong.easy.base.fragment.BaseFragment;

/**
 * 带拍照/选图(TakePhoto)的Fragment基类
 */
public abstract class CropPhotoFragment extends BaseFragment implements TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so getTakePhoto has created the instance by this point at
        // the latest.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto receives the camera or gallery result only through this forward.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Created on first use and reused afterwards, so every forward and every caller shares one
     * instance that uses this fragment as both host and listener.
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
        Log.i("CropPhoto", "takeFail: " + msg);
    }

    @Override
    public void takeCancel() {
    }
}
