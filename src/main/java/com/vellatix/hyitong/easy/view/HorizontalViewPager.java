/*
 * Wraps ViewPager so that one flag gates both touch entry points. While the flag is false, neither
 * interception nor touch handling reaches ViewPager, so no swipe can start.
 */
package com.vellatix.hyitong.easy.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off (setScanScroll(false)); setCurrentItem still works.
 */
public class HorizontalViewPager extends ViewPager {
    private boolean isCanScroll = true;

    public HorizontalViewPager(Context context) {
        super(context);
    }

    public HorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits: with scrolling off, super is never called, so ViewPager does not
        // track the gesture and the page's children receive every touch.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }
}
