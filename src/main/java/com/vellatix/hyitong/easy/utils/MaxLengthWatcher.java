/*
 * TextWatcher that trims the text back to maxLen characters after each change and moves the cursor
 * to the end.
 */
package com.vellatix.hyitong.easy.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制EditText输入的最大字数
 */
public class MaxLengthWatcher implements TextWatcher {
    private int maxLen;
    private EditText editText;

    public MaxLengthWatcher(EditText editText, int maxLen) {
        this.editText = editText;
        this.maxLen = maxLen;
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
            // Deleting from the Editable fires this watcher again, but the length then equals
            // maxLen, so it stops. Example: pasting "abcdefg" with maxLen 5 leaves "abcde".
            s.delete(maxLen, s.length());
            editText.setSelection(s.length());
        }
    }
}
