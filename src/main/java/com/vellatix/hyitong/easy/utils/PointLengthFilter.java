/*
 * Checks each edit to a numeric field and returns null to accept it, an empty string or the
 * replaced part of dest to reject it, or a shortened source to drop extra decimals. It rebuilds
 * the would-be text from dest and the cursor span, and checks it against the digitInteger cap
 * unless isWhole is set. It then limits the digits after the point to digit.
 */
package com.vellatix.hyitong.easy.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 限制输入的小数位数和整数最大值
 */

public class PointLengthFilter implements InputFilter {

    /**
     * Decimal places allowed, 2 by default. With 2, "1.2" still takes one more digit after the
     * point, but "1.23" takes none.
     */
    private int digit = 2;

    /**
     * Upper limit, parsed as a double on each checked edit. Only the two String constructors
     * change it from "1000".
     */
    String digitInteger="1000";

    /**
     * When true, the upper limit is skipped and only the decimal rule applies.
     */
    private boolean isWhole = false;

    public PointLengthFilter() {

    }

    public PointLengthFilter(int digit,boolean isWhole) {
        this.isWhole = isWhole;
        this.digit = digit;
    }

    public PointLengthFilter(String digitInteger) {

        this.digitInteger=digitInteger;
    }

    public PointLengthFilter(String digitInteger,int digit) {

        this.digitInteger=digitInteger;
        this.digit=digit;

    }



    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        //source:当前输入的字符
        //start:输入字符的开始位置
        //end:输入字符的结束位置
        //dest：当前已显示的内容
        //dstart:当前光标开始位置
        //dend:当前光标结束位置
        double dold;
        if (source.equals(".") && dstart == 0){//直接输入小数点返回空
            return "";
        }else if (!"".equals(source.toString())) {
            // Only digits with an optional point and more digits reach the checks. A lone "."
            // fails this test and is accepted unless it is first, and so is any deletion, whose
            // source is empty.
            if(isNumeric(source.toString())) {
                String dValue = dest.toString();//获取当前值
                int id = dValue.indexOf(".");//判断是否含小数点，如有，获取小数点所在的位置
                if (id == 0) {//第一位是小数点
                    return null;
                }
                // splitArray[1] holds the digits after the point. "12" gives one element, so the
                // decimal rule below is skipped.
                String[] splitArray = dValue.split("\\.");
                String value = "";
                String typed = dValue.substring(0, dstart) + source.subSequence(start, end) + dValue.substring(dend);
                if (dValue.contains(".")){//存在小数点，按光标位置替换后的值（出现两个小数点时原值不变）
                    value = typed.indexOf('.') == typed.lastIndexOf('.') ? typed : dValue;
                }else if (!source.toString().equals(".")){//不存在小数点，按光标位置插入当前值
                    value = typed;
                }else {//不存在小数点，输入内容是小数点
                    value = dValue;
                }
                dold=Double.parseDouble(value);
                // Returning the replaced span keeps dest unchanged. With "1000", typing "1" after
                // "100" gives 1001 and is refused, while "0" gives 1000 and passes. The checked
                // value is dest with the typed text placed at the cursor or selection.
                if (!isWhole && dold >Double.parseDouble(digitInteger)) {
                    return dest.subSequence(dstart, dend);
                } else {
                    if (splitArray.length > 1) {
                        String dotValue = splitArray[1];
                        // Example with digit 2: dest "5.12" gives dotValue "12" and diff 3 - 2 =
                        // 1, so typing "3" after the point keeps end - 1 = 0 characters of source.
                        int diff = (dotValue.length() + 1) - digit;
                        if (diff > 0 && dstart > id) {
                            //value中已经存在小数点，dstart>id表示当前光标落在小数点后，满足条件
                            return source.subSequence(start, Math.max(start, end - diff));
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Matches one or more digits, optionally followed by a point and at least one more digit. An
     * empty string, a sign or a trailing point does not match.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = java.util.regex.Pattern.compile("^\\d+(\\.\\d+)?$");
        return pattern.matcher(str).matches();
    }

}
