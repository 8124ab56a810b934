/*
 * Replaces each character of a string with the lowercase first letter of its pinyin by looking up
 * the character's GB2312 area-position code in a table of range starts; ASCII and characters
 * outside the table are left unchanged.
 */
package com.vellatix.hyitong.easy.utils;

/**
 * 汉字转拼音首字母(GB2312 一级汉字按区位码取首字母)
 */
public class SpellUtil {
    //各首字母在GB2312中开始的区位码
    private static final int[] SEC_POS_VALUE = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * 23 letters for 24 boundaries: letter i covers the codes from SEC_POS_VALUE[i] up to but not
     * including SEC_POS_VALUE[i + 1].
     */
    private static final char[] FIRST_LETTER = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o',
            'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    /**
     * 每个汉字取拼音首字母(小写)，其他字符原样保留
     */
    public static String converterToFirstSpell(String chines) {
        StringBuilder sb = new StringBuilder();
        // A null input throws NullPointerException.
        for (char c : chines.toCharArray()) {
            sb.append(firstLetter(c));
        }
        return sb.toString();
    }

    private static char firstLetter(char c) {
        if (c < 0x80) {
            return c;
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length < 2) {
                return c;
            }
            // Area and position are the two GB2312 bytes minus 160: bytes 0xB0 0xA1 give
            // (176-160)*100 + (161-160) = 1601, the first range, so 'a'.
            int secPosValue = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
            for (int i = 0; i < FIRST_LETTER.length; i++) {
                if (secPosValue >= SEC_POS_VALUE[i] && secPosValue < SEC_POS_VALUE[i + 1]) {
                    return FIRST_LETTER[i];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Codes below 1601 or from 5590 up, and encoding failures, return the character unchanged.
        return c;
    }
}
