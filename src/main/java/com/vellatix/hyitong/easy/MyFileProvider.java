/*
 * Subclasses the support-library FileProvider without overriding or adding any behavior.
 */
package com.vellatix.hyitong.easy;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider{

}
