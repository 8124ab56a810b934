/*
 * Asks for Android runtime permissions through one chained object: with() binds an activity, the
 * setters store the request code, debug flag and permission list, and request() either reports a
 * grant at once or asks the system for the missing permissions. The activity must implement
 * IPermissionsCallback and forward onRequestPermissionsResult and onActivityResult to this same
 * instance. Both methods ignore any code other than the stored requestCode, and every outcome is
 * reported to that activity.
 */
package com.vellatix.hyitong.easy.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请
 * PermissionsUtil.with(activity).requestCode(0).isDebug(true).permissions(...).request();
 * 结果回调给实现了 IPermissionsCallback 的 activity；activity 需把 onRequestPermissionsResult /
 * onActivityResult 转给本类。
 */
public class PermissionsUtil {
    private static final String TAG = "PermissionsUtil";
    private Activity activity;
    private int requestCode;
    private boolean isDebug;
    /**
     * Starts empty, so calling request() before permissions() reports an immediate grant with an
     * empty array.
     */
    private String[] permissions = new String[0];

    private PermissionsUtil(Activity activity) {
        this.activity = activity;
    }

    public static PermissionsUtil with(Activity activity) {
        return new PermissionsUtil(activity);
    }

    public PermissionsUtil requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionsUtil isDebug(boolean isDebug) {
        this.isDebug = isDebug;
        return this;
    }

    public PermissionsUtil permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * 申请权限: 已全部拥有时直接回调授权，否则向系统申请未拥有的权限
     */
    public PermissionsUtil request() {
        String[] denied = getDenied(permissions);
        // Below API 23 permissions are granted at install, so no dialog is shown; the grant
        // callback then gets the full list, not only the missing ones.
        if (Build.VERSION.SDK_INT < 23 || denied.length == 0) {
            log("granted: all");
            callback().onPermissionsGranted(requestCode, permissions);
        } else {
            log("request: " + denied.length);
            // Only the missing permissions are requested, so the later system result lists just
            // those.
            ActivityCompat.requestPermissions(activity, denied, requestCode);
        }
        return this;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode) {
            return;
        }
        // An empty result means the request was interrupted; the outcome is then decided by
        // re-checking the stored list in onActivityResult.
        if (permissions.length == 0) {
            onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching entry in grantResults counts as denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        log("result: granted " + granted + " denied " + denied);
        // One denial is enough for the denied callback, which lists only the denied permissions; a
        // grant reports only what was asked in this round, e.g. two of three missing reports those
        // two.
        if (denied.isEmpty()) {
            callback().onPermissionsGranted(requestCode, granted.toArray(new String[0]));
        } else {
            callback().onPermissionsDenied(requestCode, denied.toArray(new String[0]));
        }
    }

    /**
     * 从设置页面等返回后重新检查权限
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode) {
            return;
        }
        // Re-checks the whole stored list against the current state, so changes made in the
        // settings screen are picked up.
        String[] denied = getDenied(permissions);
        if (denied.length == 0) {
            callback().onPermissionsGranted(requestCode, permissions);
        } else {
            callback().onPermissionsDenied(requestCode, denied);
        }
    }

    private String[] getDenied(String[] perms) {
        List<String> denied = new ArrayList<>();
        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        return denied.toArray(new String[0]);
    }

    private IPermissionsCallback callback() {
        // Throws ClassCastException if the activity does not implement IPermissionsCallback.
        return (IPermissionsCallback) activity;
    }

    private void log(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }

    public interface IPermissionsCallback {
        void onPermissionsGranted(int requestCode, String... permission);

        void onPermissionsDenied(int requestCode, String... permission);
    }
}
