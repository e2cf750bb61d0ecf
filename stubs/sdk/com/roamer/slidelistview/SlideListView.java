// Stand-in for the roamer SlideListView library's SlideListView: a ListView whose rows (made by a
// SlideBaseAdapter) slide left to show their right back view, e.g. a delete button.
package com.roamer.slidelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SlideListView extends ListView {

    /**
     * This stub has only NONE and LEFT, so a row can only slide left to its right back view and a
     * left back view stays hidden; the library also offers RIGHT and BOTH modes, which reveal the
     * left back view.
     */
    public enum SlideMode {
        NONE, LEFT
    }

    private SlideMode mSlideMode = SlideMode.LEFT;
    private ListAdapter mAdapter;
    private SlideItemView mOpenItem;
    private SlideItemView mDownItem;
    private float mDownX;
    private float mDownY;
    private float mStartOffset;
    private boolean mMoved;
    private boolean mSliding;
    private final int mTouchSlop;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            closeOpenItem();
        }

        @Override
        public void onInvalidated() {
            closeOpenItem();
        }
    };

    public SlideListView(Context context) {
        this(context, null);
    }

    public SlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSlideMode(SlideMode slideMode) {
        mSlideMode = slideMode;
        if (slideMode == SlideMode.NONE) {
            closeOpenItem();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        super.setAdapter(adapter);
    }

    private void closeOpenItem() {
        if (mOpenItem != null) {
            mOpenItem.setOffset(0);
            mOpenItem = null;
        }
    }

    private void cancelSuper(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mMoved = false;
                mSliding = false;
                int position = pointToPosition((int) x, (int) y);
                View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                mDownItem = row instanceof SlideItemView ? (SlideItemView) row : null;
                if (mOpenItem != null && mOpenItem != mDownItem) {
                    closeOpenItem();
                }
                if (mDownItem != null && mDownItem.canSlideLeft()) {
                    mStartOffset = mDownItem.getOffset();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mDownX;
                if (!mMoved && (Math.abs(dx) > mTouchSlop || Math.abs(y - mDownY) > mTouchSlop)) {
                    mMoved = true;
                    if (mSlideMode == SlideMode.LEFT && mDownItem != null && mDownItem.canSlideLeft()
                            && Math.abs(dx) > Math.abs(y - mDownY)) {
                        mSliding = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        cancelSuper(ev);
                    }
                }
                if (mSliding) {
                    int backWidth = mDownItem.getRightBackWidth();
                    mDownItem.setOffset(Math.max(-backWidth, Math.min(0, mStartOffset + dx)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mSliding) {
                    mSliding = false;
                    if (mDownItem.getOffset() * 2 < -mDownItem.getRightBackWidth()) {
                        mDownItem.setOffset(-mDownItem.getRightBackWidth());
                        mOpenItem = mDownItem;
                    } else {
                        mDownItem.setOffset(0);
                        mOpenItem = null;
                    }
                    return true;
                }
                // A tap on the front of an open row only closes it.
                if (!mMoved && mDownItem != null && mDownItem == mOpenItem
                        && mDownItem.isOnFront(x - mDownItem.getLeft())) {
                    cancelSuper(ev);
                    closeOpenItem();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mSliding = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
