/*
 * Reads this app's versionName from the PackageManager, giving an empty string if the package
 * lookup fails.
 */
package com.vellatix.hyitong.easy.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本号
 */
public class VersionUtil {
    /**
     * 当前应用的版本名(versionName)
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
