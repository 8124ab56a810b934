/*
 * A grid that can be pulled to refresh at either end. createRefreshableView supplies a
 * HeadGridView as the scrolling content, and the two readiness checks tell the base class when a
 * pull may begin. An empty grid is ready at both ends. Otherwise the start is ready only while
 * item 0 is shown and its top is not above the top padding, and the end is ready only while the
 * last item is shown and its bottom is not below the bottom padding.
 */
package com.vellatix.hyitong.easy.view.pullTorefreshgridView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * A pull-to-refresh grid: getRefreshableView() is a HeadGridView.
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        return new HeadGridView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        GridView grid = getRefreshableView();
        if (grid.getCount() == 0) {
            return true;
        }
        View first = grid.getChildAt(0);
        return grid.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= grid.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        GridView grid = getRefreshableView();
        if (grid.getCount() == 0) {
            return true;
        }
        // getChildAt indexes the views on screen, not adapter positions, so childCount - 1 is the
        // lowest visible view; the null check covers a grid that has items but no child views yet.
        View last = grid.getChildAt(grid.getChildCount() - 1);
        return grid.getLastVisiblePosition() == grid.getCount() - 1 && last != null
                && last.getBottom() <= grid.getHeight() - grid.getPaddingBottom();
    }
}
