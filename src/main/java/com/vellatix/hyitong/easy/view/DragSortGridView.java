package com.vellatix.hyitong.easy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.vellatix.hyitong.easy.adapter.common.DragAdapter;

/**
 * A grid (showing all its rows, for use inside a ScrollView) whose cells can be reordered: in drag
 * model DRAG_BY_LONG_CLICK a long press picks a cell up and releasing it over another cell moves it
 * there through DragAdapter.onDataModelMove(from, to). The last footNoPositionChangeItemCount
 * cells (e.g. the add button) neither move nor take a moved cell.
 */
public class DragSortGridView extends GridView {
    public static final int DRAG_BY_LONG_CLICK = 1;

    private DragAdapter mAdapter;
    private int mDragModel;
    private int mFootNoPositionChangeItemCount;
    private int mDragPosition = INVALID_POSITION;

    public DragSortGridView(Context context) {
        super(context);
        init();
    }

    public DragSortGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (mDragModel != DRAG_BY_LONG_CLICK || !isMovable(position)) {
                    return false;
                }
                mDragPosition = position;
                view.setAlpha(0.5f);
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        });
    }

    public void setAdapter(DragAdapter adapter) {
        mAdapter = adapter;
        super.setAdapter(adapter);
    }

    public void setDragModel(int dragModel) {
        mDragModel = dragModel;
    }

    public void setFootNoPositionChangeItemCount(int count) {
        mFootNoPositionChangeItemCount = count;
    }

    private boolean isMovable(int position) {
        return mAdapter != null && position != INVALID_POSITION
                && position < mAdapter.getCount() - mFootNoPositionChangeItemCount;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragPosition != INVALID_POSITION) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                int from = mDragPosition;
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                mDragPosition = INVALID_POSITION;
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setAlpha(1f);
                }
                if (action == MotionEvent.ACTION_UP && isMovable(to) && to != from) {
                    mAdapter.onDataModelMove(from, to);
                    mAdapter.notifyDataSetChanged();
                }
            }
            // While a cell is held, the grid neither scrolls nor clicks.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
