package com.vellatix.hyitong.easy.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 限制EditText输入的最大字数，可显示已输入字数(已输入/最大)
 */
public class MaxLengthWatcherUtil implements TextWatcher {
    private int maxLen;
    private EditText editText;
    private TextView countTV;

    public MaxLengthWatcherUtil(EditText editText, int maxLen) {
        this.editText = editText;
        this.maxLen = maxLen;
    }

    /**
     * 显示已输入字数的控件
     */
    public void setCountTV(TextView countTV) {
        this.countTV = countTV;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLen) {
            s.delete(maxLen, s.length());
            editText.setSelection(s.length());
        }
        if (countTV != null) {
            countTV.setText(s.length() + "/" + maxLen);
        }
    }
}
