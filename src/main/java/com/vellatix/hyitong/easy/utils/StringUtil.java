/*
 * Static string checks and clean-ups: phone-number and number patterns, emoji removal, null
 * handling, cutting a URL list at '|', whitespace removal and rounding to two decimals.
 */
package com.vellatix.hyitong.easy.utils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * 是否为中国大陆手机号码
     */
    public static boolean isMobile(String mobiles) {
        // Needs exactly 11 digits, a leading 1 and a second digit from 3 to 9, so a number
        // starting with 12 fails.
        return mobiles != null && Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }

    /**
     * 过滤表情符号
     */
    public static String filterEmoji(String source) {
        if (source == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if (!isEmojiCharacter(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static boolean isEmojiCharacter(char codePoint) {
        // Keeps only characters that are valid in XML. Surrogate halves D800-DFFF fall outside
        // that set, so both halves of a supplementary character such as most emoji are dropped,
        // along with control characters other than NUL, tab, LF and CR.
        return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)));
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * null 转为 ""
     */
    public static String getToString(String str) {
        return str == null ? "" : str;
    }

    /**
     * 取图片地址: "图片|视频" 或 "图片|||图片" 形式时只取第一张图片
     */
    public static String subStringUrl(String url) {
        if (url == null || url.indexOf("|") == -1) {
            return url;
        }
        // "a.jpg|b.mp4" gives "a.jpg", and so does "a.jpg|||b.jpg".
        return url.substring(0, url.indexOf("|"));
    }

    /**
     * 是否为数字(整数或小数)
     */
    public static boolean isNumericFloat(String str) {
        // "3.14" and "10" match; "-1", ".5" and "3." do not.
        return str != null && Pattern.matches("^\\d+(\\.\\d+)?$", str);
    }

    /**
     * 去掉所有空白字符
     */
    public static String removeBlankString(String str) {
        if (str == null) {
            return null;
        }
        return str.replaceAll("\\s", "");
    }

    /**
     * 保留两位小数(四舍五入)
     */
    public static String rint(double value) {
        // Going through String.valueOf avoids the binary expansion of the double: 2.675 becomes
        // "2.675" and rounds to "2.68". NaN or infinity makes BigDecimal throw
        // NumberFormatException.
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }
}
