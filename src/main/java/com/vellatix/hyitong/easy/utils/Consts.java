/*
 * Holds the fixed image server base URL; relative image paths are appended to it.
 */
package com.vellatix.hyitong.easy.utils;

import android.content.Context;

/**
 * 常量
 */
public class Consts {
    //图片服务器地址，图片的相对路径直接拼在后面
    private static final String IMG_URL = "http://img.example/";

    public static String getIMG_URL(Context context) {
        return IMG_URL;
    }
}
