/*
 * Extends the length limiter with an optional counter view that shows the current length against
 * the limit.
 */
package com.vellatix.hyitong.easy.utils;

import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 限制EditText输入的最大字数，可显示已输入字数(已输入/最大)
 */
public class MaxLengthWatcherUtil extends MaxLengthWatcher {
    /**
     * A separate copy is kept because the parent's field is private.
     */
    private int maxLen;
    private TextView countTV;

    public MaxLengthWatcherUtil(EditText editText, int maxLen) {
        super(editText, maxLen);
        this.maxLen = maxLen;
    }

    /**
     * 显示已输入字数的控件
     */
    public void setCountTV(TextView countTV) {
        this.countTV = countTV;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming runs first, so the counter shows the trimmed length, e.g. "5/5" after pasting
        // seven characters.
        super.afterTextChanged(s);
        if (countTV != null) {
            countTV.setText(s.length() + "/" + maxLen);
        }
    }
}
