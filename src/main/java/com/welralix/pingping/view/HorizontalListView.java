/*
 * Shows every adapter item as a child in one horizontal row and moves the row by a single left
 * offset, mOffset. A new adapter or a data change sets mDataChanged, and the next measure or
 * layout pass rebuilds the children through fillViews. onMeasure sums the children's widths into
 * mContentWidth, which bounds the offset through getMaxOffset. Touches pass through
 * onInterceptTouchEvent and onTouchEvent into a GestureDetector: drags and flings end in
 * scrollRowTo, which shifts the laid-out children without a new layout, and a tap maps its x
 * position to a child and reports an item click.
 */
package com.welralix.pingping.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * Lays its adapter's views out in one row and scrolls them sideways; a tap reports an item click.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Set when the children no longer match the adapter; only fillViews clears it, and onMeasure
     * or onLayout runs fillViews while it is set.
     */
    private boolean mDataChanged;
    /** How far the row is scrolled to the left, in px. */
    private int mOffset;
    /**
     * Sum of the children's measured widths from the last measure, padding excluded; getMaxOffset
     * subtracts the inner width from it.
     */
    private int mContentWidth;
    /**
     * Touch-down point; later moves are compared with it against mTouchSlop to decide whether a
     * drag is sideways.
     */
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;
    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;

    /**
     * Any adapter change, invalidation included, only marks the children stale and asks for a
     * layout; the rebuild waits for onMeasure or onLayout.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling, so mFlingRunnable sees computeScrollOffset
                // return false and stops reposting itself.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the last position minus the new one, so a finger moving left gives
                // a positive distance, raises the offset and moves the content left.
                scrollRowTo(mOffset + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A leftward fling has a negative velocityX but must grow the offset, hence the
                // negation; the scroller keeps the result within 0..getMaxOffset, and the runnable
                // applies it frame by frame.
                mScroller.fling(mOffset, 0, (int) -velocityX, 0, 0, getMaxOffset(), 0, 0);
                postOnAnimation(mFlingRunnable);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Children sit in adapter order, so the index of the child under the tap's x is
                // used both as the position and for getItemId; y is not checked.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Runs once per animation frame while the scroller moves, applying its current x through
     * scrollRowTo and reposting itself until the fling ends or onDown forces it finished.
     */
    private final Runnable mFlingRunnable = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                scrollRowTo(mScroller.getCurrX());
                postOnAnimation(this);
            }
        }
    };

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // A new adapter starts at the row's start, and all old children are dropped so fillViews
        // does not hand the old adapter's views to getView as convert views.
        mOffset = 0;
        mDataChanged = true;
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // position is a child index, which equals the adapter position because fillViews makes one
        // child per item.
        if (position >= 0 && position < getChildCount()) {
            // A child's left is the left padding minus mOffset plus its place in the content, so
            // this recovers the offset that puts it at the row's start; e.g. left 40, offset 100,
            // padding 10 gives 130.
            scrollRowTo(getChildAt(position).getLeft() + mOffset - getPaddingLeft());
        }
    }

    /** Builds one child per adapter item, reusing the children already there as convert views. */
    private void fillViews() {
        // Child i is passed to getView as the convert view for item i; if the adapter returns that
        // same view it stays, otherwise the new view replaces it at the same index.
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View child = mAdapter.getView(i, old, this);
            if (child != old) {
                if (old != null) {
                    removeViewInLayout(old);
                }
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if (lp == null) {
                    // Children with no layout params get wrap-content width and match-parent
                    // height, which onMeasure reads through lp.width and lp.height.
                    lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, i, lp, true);
            }
        }
        // If the adapter shrank, the surplus children are dropped from the end.
        while (getChildCount() > count) {
            removeViewInLayout(getChildAt(getChildCount() - 1));
        }
        mDataChanged = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            fillViews();
        }
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int maxHeight = 0;
        mContentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // The width is measured unspecified, so each child takes its own width however long
            // the row gets; the height follows the parent spec less the vertical padding.
            int childWidthSpec = getChildMeasureSpec(unspecified, 0, lp.width);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, verticalPadding, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            mContentWidth += child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // resolveSize caps the wanted width under an AT_MOST or EXACTLY spec, so the view can be
        // narrower than its content, and only then is there room to scroll.
        int width = resolveSize(mContentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(Math.max(maxHeight + verticalPadding, getSuggestedMinimumHeight()),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Data changed after the last measure: rebuild the children and measure again at the size
        // this layout already has, so mContentWidth and the measured sizes match the new children.
        if (mDataChanged) {
            fillViews();
            measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
        }
        // The content may have shrunk or the view widened since the offset was set, so it is
        // clamped again; e.g. content 500 and inner width 300 allow at most 200.
        mOffset = Math.max(0, Math.min(mOffset, getMaxOffset()));
        int childLeft = getPaddingLeft() - mOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            // Children go end to end from the left padding shifted left by the offset, top-aligned
            // at the top padding.
            child.layout(childLeft, getPaddingTop(), childLeft + childWidth,
                    getPaddingTop() + child.getMeasuredHeight());
            childLeft += childWidth;
        }
    }

    private int getMaxOffset() {
        // Content width minus inner width, or 0 when everything fits; e.g. content 800, width 320
        // and padding 10 + 10 give 800 - 300 = 500.
        return Math.max(0, mContentWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    private void scrollRowTo(int offset) {
        // Children are shifted by the offset difference instead of being laid out again, so moving
        // from offset 50 to 80 shifts each one 30 px left; an unchanged clamped offset does
        // nothing.
        int newOffset = Math.max(0, Math.min(offset, getMaxOffset()));
        int dx = mOffset - newOffset;
        if (dx != 0) {
            mOffset = newOffset;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetLeftAndRight(dx);
            }
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // The down event also feeds the detector so it has a start point and onDown stops
                // a fling, even when a child goes on to take the gesture.
                mGestureDetector.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                // Intercept only once horizontal travel beats the slop and is larger than the
                // vertical travel, so taps still reach the children and vertical drags still reach
                // the parents.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    // Sideways drag: the row scrolls and the parents keep their hands off.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This path runs when no child took the down; the parents are told to stay out once
        // horizontal travel passes the slop.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - mDownX) > mTouchSlop) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The detector answers true for every down through onDown, so this view keeps receiving
        // the gesture; super handles any event the detector does not consume.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
