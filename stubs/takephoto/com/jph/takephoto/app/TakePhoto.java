// Stand-in for TakePhoto 4.x's com.jph.takephoto.app.TakePhoto (not served by any registry): picks
// pictures from the camera or the gallery through Android intents, crops them when asked, and hands
// the result to a TakeResultListener. The host forwards onActivityResult (and may forward the
// instance state) to it. Implementation: TakePhotoImpl.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

public interface TakePhoto {
    /** Camera picture written to outPutUri. */
    void onPickFromCapture(Uri outPutUri);

    /** Camera picture, then cropped into outPutUri. */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /** One picture from the gallery. */
    void onPickFromGallery();

    /** One picture from the gallery, cropped into outPutUri. */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /** Up to limit pictures from the gallery (not cropped). */
    void onPickMultipleWithCrop(int limit, CropOptions options);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
