/*
 * Keeps one pending file request in static fields shared by every instance. onShowFileChooser
 * stores the page's callback and activity, and chooseSource lets the user pick camera or gallery.
 * The answer comes back through onActivityCallBack or setUploadCallDadte, each of which clears the
 * callback after answering. Because the state is static, a new request from any instance first
 * answers the older one with null.
 */
package com.vellatix.hyitong.easy.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.vellatix.hyitong.easy.R;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * A WebView for the app's web pages, with JavaScript on. When a page asks for a file, the user
 * takes a photo or picks one from the gallery; the hosting activity forwards the result with
 * onActivityCallBack (request codes TYPE_CAMERA / TYPE_GALLERY), the answer to the camera
 * permission with toCamera() (TYPE_REQUEST_PERMISSION), and a cancel with setUploadCallDadte().
 */
public class CommonWebview extends WebView {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_GALLERY = 2;
    public static final int TYPE_REQUEST_PERMISSION = 3;

    /**
     * Holds at most one page request. It is answered once and then set to null, so a late result
     * is ignored.
     */
    private static ValueCallback<Uri[]> mUploadCallback;
    /**
     * Weak, so the static field does not keep a finished activity alive; toCamera checks it before
     * use.
     */
    private static WeakReference<Activity> mActivity;
    /**
     * The file the camera is told to write into; onActivityCallBack hands this uri to the page.
     */
    private static Uri mCameraUri;

    public CommonWebview(Context context) {
        super(context);
        init(context);
    }

    public CommonWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage is on for pages that use localStorage.
        settings.setDomStorageEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Answers any request still pending with null before taking the new one, so no
                // callback is left unanswered.
                setUploadCallDadte();
                if (!(context instanceof Activity)) {
                    // Returning false leaves the request to the WebView, so the page gets no file
                    // from here.
                    return false;
                }
                mUploadCallback = filePathCallback;
                mActivity = new WeakReference<>((Activity) context);
                chooseSource((Activity) context);
                // Returning true means this callback will be answered later, through
                // onActivityCallBack or setUploadCallDadte.
                return true;
            }
        });
    }

    private static void chooseSource(final Activity activity) {
        String[] items = {activity.getString(R.string.viewsmodels_take_photo), activity.getString(R.string.viewsmodels_gallery)};
        new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is the camera and item 1 the gallery, in the order of items.
                        if (which == 0) {
                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // Without the camera permission the dialog only asks for it. The
                                // page request stays pending until the activity calls toCamera()
                                // or setUploadCallDadte().
                                ActivityCompat.requestPermissions(activity,
                                        new String[]{Manifest.permission.CAMERA}, TYPE_REQUEST_PERMISSION);
                            } else {
                                toCamera();
                            }
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            start(activity, intent, TYPE_GALLERY);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing the dialog without a choice answers the page with null.
                        setUploadCallDadte();
                    }
                })
                .show();
    }

    /**
     * Opens the camera, which writes the photo into a file of the app's cache.
     */
    public static void toCamera() {
        Activity activity = mActivity == null ? null : mActivity.get();
        // Does nothing once the activity is gone or the request has already been answered.
        if (activity == null || mUploadCallback == null) {
            return;
        }
        // The time in the name gives each photo its own file in the external cache directory.
        File file = new File(activity.getExternalCacheDir(), "webview_" + System.currentTimeMillis() + ".jpg");
        // A FileProvider content uri lets the camera app write the file; the authority has to
        // match a provider declared in the manifest.
        mCameraUri = FileProvider.getUriForFile(activity, "com.vellatix.haiyitong.easy.FileProvider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        // Gives the camera app read and write access to that uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(activity, intent, TYPE_CAMERA);
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            e.printStackTrace();
            setUploadCallDadte();
        }
    }

    /**
     * Answers the page's pending file request with nothing (cancelled or no data).
     */
    public static void setUploadCallDadte() {
        if (mUploadCallback != null) {
            mUploadCallback.onReceiveValue(null);
            mUploadCallback = null;
        }
    }

    /**
     * Answers the page's pending file request with the photo just taken (fromCamera) or the
     * picked uri.
     */
    public void onActivityCallBack(boolean fromCamera, Uri uri) {
        if (mUploadCallback == null) {
            return;
        }
        // For the camera the stored uri is used and the uri argument ignored; a null result is
        // sent as null rather than as an array.
        Uri result = fromCamera ? mCameraUri : uri;
        mUploadCallback.onReceiveValue(result == null ? null : new Uri[]{result});
        mUploadCallback = null;
    }
}
