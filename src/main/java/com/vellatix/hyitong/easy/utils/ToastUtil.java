/*
 * Shows a toast with a short or long duration; every overload ends in show(), which builds and
 * shows a new Toast on each call.
 */
package com.vellatix.hyitong.easy.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示
 */
public class ToastUtil {

    public static void showShort(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, int resId) {
        // The string resource is resolved first; an unknown id throws Resources.NotFoundException.
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void show(Context context, CharSequence message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
