// Stand-in for TakePhoto 4.x's com.jph.takephoto.app.TakePhotoImpl (not served by any registry).
// Camera: MediaStore.ACTION_IMAGE_CAPTURE into the given Uri; gallery: ACTION_PICK (one picture) or
// ACTION_GET_CONTENT with EXTRA_ALLOW_MULTIPLE; crop: "com.android.camera.action.CROP" into the given
// Uri, or, when no app answers that intent, the picked picture as it is. Results, cancels and
// failures go to the TakeResultListener from onActivityResult.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TakePhotoImpl implements TakePhoto {
    public static final int RC_CAPTURE = 0x3001;
    public static final int RC_CAPTURE_CROP = 0x3002;
    public static final int RC_GALLERY = 0x3003;
    public static final int RC_GALLERY_CROP = 0x3004;
    public static final int RC_MULTIPLE = 0x3005;
    public static final int RC_CROP = 0x3006;

    private final Activity activity;
    private final Fragment fragment;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private Uri tempUri;
    private CropOptions cropOptions;
    private int limit;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.fragment = null;
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.activity = null;
        this.fragment = fragment;
        this.listener = listener;
    }

    private Context context() {
        return activity != null ? activity : fragment.getActivity();
    }

    private void start(Intent intent, int requestCode) {
        try {
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            listener.takeFail(new TResult(new ArrayList<TImage>()), "没有可用的应用");
        }
    }

    private void capture(Uri uri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.setClipData(ClipData.newRawUri(null, uri)); // carries the write grant for the output
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, requestCode);
    }

    private Intent pickIntent() {
        return new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        capture(outPutUri, RC_CAPTURE);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        File dir = "file".equals(outPutUri.getScheme()) ? new File(outPutUri.getPath()).getParentFile()
                : context().getCacheDir();
        tempUri = Uri.fromFile(new File(dir, "capture_" + System.currentTimeMillis() + ".jpg"));
        capture(tempUri, RC_CAPTURE_CROP);
    }

    @Override
    public void onPickFromGallery() {
        start(pickIntent(), RC_GALLERY);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        start(pickIntent(), RC_GALLERY_CROP);
    }

    /**
     * Here options is ignored and nothing is cropped, unlike TakePhoto, which crops each picked
     * picture; the system picker also does not enforce limit, so onActivityResult keeps only the
     * first limit pictures.
     */
    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        this.limit = limit;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        start(intent, RC_MULTIPLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("takephoto.outPutUri");
            tempUri = savedInstanceState.getParcelable("takephoto.tempUri");
            cropOptions = (CropOptions) savedInstanceState.getSerializable("takephoto.cropOptions");
            limit = savedInstanceState.getInt("takephoto.limit");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takephoto.outPutUri", outPutUri);
        outState.putParcelable("takephoto.tempUri", tempUri);
        outState.putSerializable("takephoto.cropOptions", cropOptions);
        outState.putInt("takephoto.limit", limit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode < RC_CAPTURE || requestCode > RC_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Uri picked = data == null ? null : data.getData();
        switch (requestCode) {
            case RC_CAPTURE:
            case RC_CROP:
                deliver(outPutUri);
                break;
            case RC_CAPTURE_CROP:
                crop(tempUri);
                break;
            case RC_GALLERY:
                deliver(picked);
                break;
            case RC_GALLERY_CROP:
                if (picked == null) {
                    deliver(null);
                } else {
                    crop(picked);
                }
                break;
            case RC_MULTIPLE:
                ArrayList<TImage> images = new ArrayList<>();
                ClipData clip = data == null ? null : data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount() && images.size() < limit; i++) {
                        String path = pathOf(clip.getItemAt(i).getUri());
                        if (path != null) {
                            images.add(new TImage(path));
                        }
                    }
                } else if (picked != null && pathOf(picked) != null) {
                    images.add(new TImage(pathOf(picked)));
                }
                if (images.isEmpty()) {
                    listener.takeFail(new TResult(images), "获取图片失败");
                } else {
                    listener.takeSuccess(new TResult(images));
                }
                break;
        }
    }

    private void crop(Uri source) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        if (cropOptions != null) {
            if (cropOptions.getAspectX() > 0 && cropOptions.getAspectY() > 0) {
                intent.putExtra("aspectX", cropOptions.getAspectX());
                intent.putExtra("aspectY", cropOptions.getAspectY());
            }
            if (cropOptions.getOutputX() > 0 && cropOptions.getOutputY() > 0) {
                intent.putExtra("outputX", cropOptions.getOutputX());
                intent.putExtra("outputY", cropOptions.getOutputY());
            }
        }
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(context().getPackageManager()) == null) {
            deliver(source); // no cropper here: the picture as picked
        } else {
            start(intent, RC_CROP);
        }
    }

    private void deliver(Uri uri) {
        String path = pathOf(uri);
        ArrayList<TImage> images = new ArrayList<>();
        if (path == null) {
            listener.takeFail(new TResult(images), "获取图片失败");
            return;
        }
        images.add(new TImage(path));
        listener.takeSuccess(new TResult(images));
    }

    /** File path of a picture Uri: a file Uri's path, the media store's file, or a copy in the cache. */
    private String pathOf(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Context ctx = context();
        try {
            Cursor c = ctx.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (c != null) {
                try {
                    if (c.moveToFirst() && c.getString(0) != null && new File(c.getString(0)).exists()) {
                        return c.getString(0);
                    }
                } finally {
                    c.close();
                }
            }
        } catch (Exception ignored) {
            // not a media-store Uri: copied below
        }
        File copy = new File(ctx.getCacheDir(), "takephoto_" + System.nanoTime() + ".jpg");
        try {
            InputStream in = ctx.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            OutputStream out = new FileOutputStream(copy);
            try {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            return copy.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
