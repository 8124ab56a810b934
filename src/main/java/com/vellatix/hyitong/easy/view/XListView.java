/*
 * Adds a header row at construction and a footer row on the first setAdapter. Touch moves are
 * measured between consecutive events and divided by OFFSET_RADIO. At the top of the list they
 * change the header content's height; at the bottom they change the footer hint's bottom margin.
 * On release, a header taller than mHeaderHeight starts a refresh: it sets mPullRefreshing, holds
 * the header open and calls onRefresh. A footer margin over PULL_LOAD_MORE_DELTA, or a tap on the
 * footer, goes through startLoadMore, which sets mPullLoading and calls onLoadMore. Both flags
 * block further pulls of their kind until stopRefresh or stopLoadMore clears them.
 */
package com.vellatix.hyitong.easy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;

/**
 * A ListView with pull-down refresh (header) and load-more (footer: pull up at the end of the list
 * or tap it). The listener's onRefresh/onLoadMore start a load; the screen ends it with
 * stopRefresh()/stopLoadMore(). Load-more is off until setPullLoadEnable(true).
 */
public class XListView extends ListView {
    /** Pull distance is divided by this, so the header follows the finger more slowly. */
    private static final float OFFSET_RADIO = 1.8f;
    /** How far the footer must be pulled up before release loads more. */
    private static final int PULL_LOAD_MORE_DELTA = 50;

    /**
     * -1 means there is no reference point. It is set on the first event of a gesture and reset
     * when the gesture ends.
     */
    private float mLastY = -1;
    private IXListViewListener mListViewListener;

    private LinearLayout mHeaderView;
    private View mHeaderContent;
    private TextView mHeaderHint;
    /**
     * 60 dp in pixels. It is both the height the header must pass to refresh and the height the
     * header is held at while refreshing.
     */
    private int mHeaderHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    private LinearLayout mFooterView;
    private TextView mFooterHint;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    /**
     * Guards addFooterView so repeated setAdapter calls add the footer only once.
     */
    private boolean mIsFooterReady = false;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mHeaderView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        mHeaderContent = mHeaderView.findViewById(R.id.xlistview_header_content);
        mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
        // At density 3.0 this is 180 px.
        mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        addHeaderView(mHeaderView);

        mFooterView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
        mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
        mFooterHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The footer stays hidden until setPullLoadEnable(true).
        mFooterHint.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added once, so that it stays the last row whatever adapter follows.
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            // The header is closed at once, even if it was open for a running refresh.
            setHeaderVisibleHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            // Clearing the flag lets a later re-enable start a load even if stopLoadMore was never
            // called.
            mPullLoading = false;
        }
        mFooterHint.setText(R.string.viewsmodels_load_more);
        mFooterHint.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /** Ends a refresh: the header closes. */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderHint.setText(R.string.viewsmodels_pull_down);
            setHeaderVisibleHeight(0);
        }
    }

    /** Ends a load-more: the footer shows its normal text again. */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterHint.setText(R.string.viewsmodels_load_more);
        }
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    private int getHeaderVisibleHeight() {
        return mHeaderContent.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
        // Clamped at 0, so pushing back past closed never gives a negative height.
        lp.height = Math.max(height, 0);
        mHeaderContent.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        // delta can be negative: a finger moving up shrinks an open header.
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        if (!mPullRefreshing) {
            // Example at density 2.0 (threshold 120 px): a closed header pulled 240 px is 240 /
            // 1.8 ≈ 133 px tall, which is over 120, so the release hint shows.
            mHeaderHint.setText(getHeaderVisibleHeight() > mHeaderHeight
                    ? R.string.viewsmodels_release_refresh : R.string.viewsmodels_pull_down);
        }
        // Keeps the list pinned to its first row, so the growing header stays in view instead of
        // scrolling off.
        setSelection(0);
    }

    private int getFooterBottomMargin() {
        return ((LinearLayout.LayoutParams) mFooterHint.getLayoutParams()).bottomMargin;
    }

    private void setFooterBottomMargin(int margin) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterHint.getLayoutParams();
        lp.bottomMargin = Math.max(margin, 0);
        mFooterHint.setLayoutParams(lp);
    }

    private void updateFooterHeight(float delta) {
        // The footer grows through the hint's bottom margin, which adds space below the last row.
        setFooterBottomMargin(getFooterBottomMargin() + (int) delta);
        if (!mPullLoading) {
            mFooterHint.setText(getFooterBottomMargin() > PULL_LOAD_MORE_DELTA
                    ? R.string.viewsmodels_release_load : R.string.viewsmodels_load_more);
        }
    }

    private void startLoadMore() {
        // Stops a second onLoadMore while one is running, and any load while load-more is off,
        // whether it comes from a tap or a pull.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterHint.setText(R.string.viewsmodels_loading);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If the gesture reaches this view without a DOWN, the first event seen becomes the
        // reference point, so the first move does not jump.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The change since the previous event, positive when the finger moves down.
                // Summing these steps gives the total pull.
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header branch wins at the top of the list. The height > 0 test lets an
                // already open header also shrink when the finger moves back up.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
                        && (getFooterBottomMargin() > 0 || deltaY < 0)) {
                    // The sign is flipped so an upward move grows the margin. For example, a
                    // finger moving up 90 px adds 90 / 1.8 = 50 px.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            // Any action other than DOWN and MOVE, UP and CANCEL included, ends the pull and is
            // handled here.
            default:
                mLastY = -1;
                if (getFirstVisiblePosition() == 0 && !mPullRefreshing) {
                    // Past the 60 dp threshold the refresh starts, and the header snaps to exactly
                    // mHeaderHeight until stopRefresh closes it.
                    if (mEnablePullRefresh && getHeaderVisibleHeight() > mHeaderHeight) {
                        mPullRefreshing = true;
                        mHeaderHint.setText(R.string.viewsmodels_loading);
                        setHeaderVisibleHeight(mHeaderHeight);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    } else {
                        // Below the threshold, the header closes at once with no animation.
                        setHeaderVisibleHeight(0);
                    }
                }
                if (getFooterBottomMargin() > 0) {
                    // Read before the reset, because setFooterBottomMargin(0) clears the value.
                    // The 50 is raw pixels, not scaled by density.
                    boolean load = getFooterBottomMargin() > PULL_LOAD_MORE_DELTA;
                    setFooterBottomMargin(0);
                    if (load) {
                        startLoadMore();
                    }
                }
                break;
        }
        // Every event still reaches ListView, so normal scrolling and row clicks go on alongside
        // the pull.
        return super.onTouchEvent(ev);
    }

    /**
     * What the screen does on a pull-down (onRefresh) and on a load-more (onLoadMore).
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
