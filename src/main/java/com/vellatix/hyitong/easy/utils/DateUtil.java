/*
 * Formats millisecond times with SimpleDateFormat in the default time zone and locale, and
 * measures whole minutes between two formatted times.
 */
package com.vellatix.hyitong.easy.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 毫秒数按pattern格式化
     */
    public static String ms2Date(long ms, String pattern) {
        // A new formatter on each call means no SimpleDateFormat instance is shared, since that
        // class is not thread safe.
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    /**
     * 毫秒数 -> yyyy-MM-dd HH:mm
     */
    public static String ToDate(long ms) {
        return ms2Date(ms, "yyyy-MM-dd HH:mm");
    }

    /**
     * 毫秒数 -> yyyy-MM-dd HH:mm:ss
     */
    public static String doDate(long ms) {
        return ms2Date(ms, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 两个时间的间隔(分钟); 结束时间不晚于开始时间时返回"0"
     */
    public static String getgroupTime(String startTime, String endTime, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            long diff = format.parse(endTime).getTime() - format.parse(startTime).getTime();
            if (diff <= 0) {
                return "0";
            }
            // Integer division truncates, e.g. a 90-second gap returns "1". A parse failure also
            // returns "0", so it cannot be told apart from a non-positive gap.
            return String.valueOf(diff / (60 * 1000));
        } catch (ParseException e) {
            e.printStackTrace();
            return "0";
        }
    }
}
