/*
 * Narrows a TabLayout's indicator by giving every tab view equal weight plus a left and right
 * margin, so each tab, and the indicator drawn under it, shrinks by that margin on both sides.
 */
package com.vellatix.hyitong.easy.utils;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 设置TabLayout下划线(指示器)的宽度: 每个tab左右各留margin的边距
 */
public class TabLayoutLine {

    /**
     * @param isDip  margin 的单位是否为dp(否则为px)
     * @param margin tab 左右的边距
     */
    public static void setLine(TabLayout tabLayout, Context context, boolean isDip, int margin) {
        // Returns silently when the first child is not a view group holding the tabs.
        if (tabLayout.getChildCount() == 0 || !(tabLayout.getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        // TabLayout 的第一个子View是放各个tab的容器
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        // A margin in dp is converted with DipUtil.dip2px.
        int px = isDip ? DipUtil.dip2px(context, margin) : margin;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            // Padding is removed so that only the margins set the gap.
            tabView.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab the same share of the strip before margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = px;
            params.rightMargin = px;
            tabView.setLayoutParams(params);
            tabView.invalidate();
        }
    }
}
