/*
 * Adds nothing to GridView: both constructors pass straight to GridView's, so it measures, scrolls
 * and handles touches as a plain grid.
 */
package com.vellatix.hyitong.easy.view.pullTorefreshgridView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The GridView that PullToRefreshGridView wraps.
 */
public class HeadGridView extends GridView {

    public HeadGridView(Context context) {
        super(context);
    }

    public HeadGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
