package com.vellatix.hyitong.easy.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.vellatix.hyitong.easy.utils.DateUtil;
import com.vellatix.hyitong.easy.utils.StringUtil;

import java.util.GregorianCalendar;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules every job rests on: the request sign, the input checks of StringUtil, DateUtil. */
@RunWith(RobolectricTestRunner.class)
public class FoundationRulesTest {

    @Test
    public void signIsMd5OfParamsSortedByKeyThenTs() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("condition", null);
        params.put("Name", "张三");
        params.put("MemberID", "7");
        // md5("MemberID=7&Name=张三&condition=&ts=1600000000")
        assertEquals("d17d7907e1948c17e9186cb6b176d992", CommonUtil.createIntnetSign(params, "1600000000"));
        // md5("ts=1600000000")
        assertEquals("a15f8b63d5e439fd0bba199eb4b12699",
                CommonUtil.createIntnetSign(new LinkedHashMap<String, String>(), "1600000000"));

        long seconds = Long.parseLong(CommonUtil.getTimestamp());
        assertTrue(Math.abs(seconds - System.currentTimeMillis() / 1000) <= 1);
    }

    @Test
    public void stringChecks() {
        assertTrue(StringUtil.isMobile("13800138000"));
        assertFalse(StringUtil.isMobile("12800138000"));
        assertFalse(StringUtil.isMobile("1380013800"));

        assertTrue(StringUtil.isNumericFloat("12.5"));
        assertTrue(StringUtil.isNumericFloat("100"));
        assertFalse(StringUtil.isNumericFloat("12."));
        assertFalse(StringUtil.isNumericFloat("-1"));

        assertEquals("你好a", StringUtil.filterEmoji("你\uD83D\uDE00好a"));
        assertEquals("6222000011112222", StringUtil.removeBlankString(" 6222 0000 1111 2222"));
        assertEquals("0.30", StringUtil.rint(0.1 + 0.2));
        assertEquals("", StringUtil.getToString(null));

        assertEquals("SharePic/a.png", StringUtil.subStringUrl("SharePic/a.png|||SharePic/b.png"));
        assertEquals("SharePic/a.png", StringUtil.subStringUrl("SharePic/a.png|http://v.example/1.mp4"));
        assertEquals("http://img.example/SharePic/a.png", StringUtil.subStringUrl("http://img.example/SharePic/a.png"));
    }

    @Test
    public void dates() {
        long ms = new GregorianCalendar(2020, 0, 2, 3, 4, 5).getTimeInMillis();
        assertEquals("2020.01.02 03:04:05", DateUtil.ms2Date(ms, "yyyy.MM.dd HH:mm:ss"));
        assertEquals("2020-01-02 03:04", DateUtil.ToDate(ms));
        assertEquals("2020-01-02 03:04:05", DateUtil.doDate(ms));

        // an end time before now gives "0" (the product's off-shelf time has passed)
        assertEquals("0", DateUtil.getgroupTime("2020-01-02 03:04", "2020-01-02 03:00", "yyyy-MM-dd HH:mm"));
        assertNotEquals("0", DateUtil.getgroupTime("2020-01-02 03:04", "2020-01-03 03:04", "yyyy-MM-dd HH:mm"));
    }
}
