/*
 * Static helpers that read and write single values in a private SharedPreferences file, by default
 * PREF_NAME, with String overloads that take another file name.
 */
package com.vellatix.hyitong.easy.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class Pref {
    //默认的配置文件名
    private static final String PREF_NAME = "lvbao";

    private static SharedPreferences getPref(Context context, String name) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getString(context, key, defValue, PREF_NAME);
    }

    public static String getString(Context context, String key, String defValue, String name) {
        return getPref(context, name).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        putString(context, key, value, PREF_NAME);
    }

    public static void putString(Context context, String key, String value, String name) {
        // commit() blocks the calling thread until the value is written to disk.
        getPref(context, name).edit().putString(key, value).commit();
    }

    public static void putSBoolean(Context context, String key, boolean value) {
        getPref(context, PREF_NAME).edit().putBoolean(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPref(context, PREF_NAME).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPref(context, PREF_NAME).edit().putInt(key, value).commit();
    }
}
