/*
 * Static helpers shared across screens: a seconds timestamp and an MD5 request signature used
 * together when calling the server, a click throttle kept in one static field, TextWatcher
 * installers that rewrite money and card-number input in place, and a soft-keyboard hider. The
 * signature helpers expect the same timestamp string to be passed to createIntnetSign and also
 * sent as the ts parameter. Each watcher installer adds a new listener on every call, so calling
 * one twice on the same EditText stacks two listeners.
 */
package com.vellatix.hyitong.easy.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 通用工具: 时间戳、接口签名、防重复点击、金额/银行卡输入、键盘
 */
public class CommonUtil {
    //上次有效点击的时间
    private static long lastClickTime;

    /**
     * 时间戳(秒)
     */
    public static String getTimestamp() {
        // Integer division drops the milliseconds, e.g. 12345678 ms gives "12345".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 接口签名: 参数按key排序拼成 k=v&k=v，再拼上 &ts=时间戳，取MD5(小写)
     */
    public static String createIntnetSign(LinkedHashMap<String, String> params, String ts) {
        // Keys are sorted in natural string order, so the insertion order of the map does not
        // matter. The ts pair is appended after the sorted pairs, not sorted with them. Example:
        // {type=1} with ts "12345" signs "type=1&ts=12345", and a null value contributes "key=&".
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            sb.append(key).append("=").append(value == null ? "" : value).append("&");
        }
        sb.append("ts=").append(ts);
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes positive, so each byte becomes exactly
                // two hex digits, giving a 32-character lowercase string.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Checked failures from the digest or the encoding are rethrown unchecked, so callers
            // get no checked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * 是否是快速重复点击(距上次点击不足seconds秒)
     */
    public static boolean isFastDoubleClick(float seconds) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click inside the window returns true without moving lastClickTime, so the window is
        // measured from the last accepted click. With seconds 1, clicks 500 and 1200 ms after an
        // accepted one give true and then false. A non-positive gap, from the same millisecond or
        // a clock moved back, counts as a new click.
        if (0 < timeD && timeD < seconds * 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 金额输入: 只能输入两位小数
     */
    public static void checkMoneyToDouble(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // setText re-enters this watcher, and the recursion ends once the text fits both
                // rules. Example: "12.345" becomes "12.34", and ".5" becomes "0.5" with the cursor
                // placed after "0.".
                if (text.contains(".") && text.length() - 1 - text.indexOf(".") > 2) {
                    text = text.substring(0, text.indexOf(".") + 3);
                    editText.setText(text);
                    editText.setSelection(text.length());
                } else if (text.startsWith(".")) {
                    text = "0" + text;
                    editText.setText(text);
                    editText.setSelection(2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 银行卡号每4位加一个空格
     */
    public static void bankCardNumAddSpace(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are stripped and reinserted after every fourth character, e.g.
                // "123456789" becomes "1234 5678 9".
                String digits = s.toString().replace(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        sb.append(" ");
                    }
                    sb.append(digits.charAt(i));
                }
                String text = sb.toString();
                // setText fires this watcher again; comparing first stops the loop, because the
                // second pass produces identical text. The cursor always jumps to the end, even
                // after an edit in the middle.
                if (!text.equals(s.toString())) {
                    editText.setText(text);
                    editText.setSelection(text.length());
                }
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        // The focused view supplies the window token; with nothing focused the keyboard is left
        // alone.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
