/*
 * A subclass supplies the wrapped view through createRefreshableView and reports whether that view
 * is at its top or end. onInterceptTouchEvent watches each gesture from its DOWN point and takes
 * it over once it moves toward an end the Mode allows and the subclass reports ready. onTouchEvent
 * then sizes the header's content height or the footer hint's bottom margin from the total
 * distance since DOWN, divided by FRICTION. Releasing past mTriggerHeight sets mRefreshing and
 * calls the listener; a shorter release resets both ends. While mRefreshing is set, both touch
 * methods return false, so the wrapped view handles touches until onRefreshComplete.
 */
package com.vellatix.hyitong.easy.view.pullTorefreshgridView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;

/**
 * Wraps a scrolling view (getRefreshableView()) between a header and a footer: pulling down at its
 * top calls onPullDownToRefresh, pulling up at its end calls onPullUpToRefresh (as far as the Mode
 * allows). The screen ends either with onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /** Pull distance is divided by this, so the header follows the finger more slowly. */
    private static final float FRICTION = 2.0f;

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        /**
         * True for PULL_FROM_START and BOTH; DISABLED shows neither end.
         */
        boolean showHeader() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooter() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private T mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;

    private View mHeaderContent;
    private TextView mHeaderHint;
    private TextView mFooterHint;
    /**
     * 60 dp in pixels. It is the pull needed at either end, and the header's height while a top
     * refresh runs.
     */
    private int mTriggerHeight;

    /**
     * Y of the last DOWN in this layout's coordinates. Pulls are measured in total from here, not
     * step by step.
     */
    private float mInitialY;
    private boolean mIsBeingDragged;
    /** true while pulling the header down, false while pulling the footer up. */
    private boolean mPullingStart;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        mTriggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating against this layout without attaching it gives the root its XML layout params;
        // addView then places it above the wrapped view.
        View header = inflater.inflate(R.layout.xlistview_header, this, false);
        mHeaderContent = header.findViewById(R.id.xlistview_header_content);
        mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
        addView(header);

        // This runs while the base constructor is still executing, so the subclass's own field
        // initializers have not run yet. attrs is null when the one-argument constructor was used.
        mRefreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 makes the wrapped view fill whatever space the header and footer
        // leave.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        View footer = inflater.inflate(R.layout.xlistview_footer, this, false);
        mFooterHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
        mFooterHint.setText(R.string.viewsmodels_pull_up);
        addView(footer);
        // Called only after the footer exists, since setMode touches mFooterHint. With the default
        // PULL_FROM_START, the footer hint is hidden.
        setMode(mMode);
    }

    /** The wrapped scrolling view. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the wrapped view shows its first row at the top. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the wrapped view shows its last row at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
        // Only the footer hint is hidden here. The header stays in the layout; showHeader only
        // decides whether a downward pull may begin.
        mFooterHint.setVisibility(mode.showFooter() ? View.VISIBLE : View.GONE);
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        // Also used for a short or cancelled release, so it resets both ends whichever one was
        // pulled.
        setHeaderHeight(0);
        mHeaderHint.setText(R.string.viewsmodels_pull_down);
        mFooterHint.setText(R.string.viewsmodels_pull_up);
        setFooterMargin(0);
    }

    private void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) mHeaderContent.getLayoutParams();
        lp.height = Math.max(height, 0);
        mHeaderContent.setLayoutParams(lp);
    }

    private void setFooterMargin(int margin) {
        LayoutParams lp = (LayoutParams) mFooterHint.getLayoutParams();
        lp.bottomMargin = Math.max(margin, 0);
        mFooterHint.setLayoutParams(lp);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts while a refresh runs, so the wrapped view keeps scrolling normally.
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN is never intercepted: the flag is cleared, so false is returned and the
                // child still gets the press.
                mInitialY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float diff = ev.getY() - mInitialY;
                // The sign of the distance picks the end. Once this returns true, later events of
                // the gesture go to onTouchEvent, so the direction is fixed for the rest of the
                // gesture.
                if (diff > 0 && mMode.showHeader() && isReadyForPullStart()) {
                    mIsBeingDragged = true;
                    mPullingStart = true;
                } else if (diff < 0 && mMode.showFooter() && isReadyForPullEnd()) {
                    mIsBeingDragged = true;
                    mPullingStart = false;
                }
                break;
            default:
                mIsBeingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture from the child, which then receives a
        // CANCEL.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                // Returning true keeps this layout receiving the rest of a gesture that no child
                // took.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    // The sign is flipped for the footer so that a pull is always positive.
                    // Example at density 2.0 (trigger 120 px): a finger 300 px below DOWN gives
                    // 300 / 2 = 150, which passes 120, so the release hint shows.
                    int pulled = (int) ((mPullingStart ? ev.getY() - mInitialY : mInitialY - ev.getY()) / FRICTION);
                    if (mPullingStart) {
                        setHeaderHeight(pulled);
                        mHeaderHint.setText(pulled > mTriggerHeight
                                ? R.string.viewsmodels_release_refresh : R.string.viewsmodels_pull_down);
                    } else {
                        // A negative value, from moving back past the DOWN point, is clamped to 0
                        // by setFooterMargin.
                        setFooterMargin(pulled);
                        mFooterHint.setText(pulled > mTriggerHeight
                                ? R.string.viewsmodels_release_load : R.string.viewsmodels_pull_up);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    int pulled = (int) ((mPullingStart ? ev.getY() - mInitialY : mInitialY - ev.getY()) / FRICTION);
                    // Only UP can trigger a refresh; CANCEL always resets, however far the view
                    // was pulled.
                    if (pulled > mTriggerHeight && ev.getAction() == MotionEvent.ACTION_UP) {
                        mRefreshing = true;
                        if (mPullingStart) {
                            // A top refresh holds the header open at the trigger height, while a
                            // bottom refresh collapses the footer margin and shows only the
                            // loading text.
                            setHeaderHeight(mTriggerHeight);
                            mHeaderHint.setText(R.string.viewsmodels_loading);
                            if (mOnRefreshListener2 != null) {
                                mOnRefreshListener2.onPullDownToRefresh(this);
                            }
                        } else {
                            setFooterMargin(0);
                            mFooterHint.setText(R.string.viewsmodels_loading);
                            if (mOnRefreshListener2 != null) {
                                mOnRefreshListener2.onPullUpToRefresh(this);
                            }
                        }
                    } else {
                        // A release that is too short, or cancelled, resets both ends and calls no
                        // listener.
                        onRefreshComplete();
                    }
                    return true;
                }
                break;
        }
        // Moves without a drag are not consumed.
        return false;
    }
}
