/*
 * Fills a vertical container with one TextView per item, padded with mOffset blank rows at each
 * end, so scroll position y selects item round(y / mItemHeight). onMeasure sizes the view to
 * exactly 2 * mOffset + 1 rows, onScrollChanged recolours the row under the lines while scrolling,
 * and after a touch ends mSettleTask waits for scrolling to stop before snapping and calling the
 * listener. setItems sets mItemHeight, which gates measuring, the pending scroll, recolouring,
 * drawing and settling, so it has to run before setSeletion or touches; setOffset takes effect
 * only through the next setItems, which builds the padding rows.
 */
package com.welralix.pingping.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welralix.pingping.bean.LabelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker wheel: a column of item names showing offset rows above and below the selected one,
 * which sits between two lines. After the user scrolls, the wheel settles on the nearest item
 * and reports it; setSeletion only moves the wheel.
 */
public class WheelView extends ScrollView {

    /**
     * A class with an empty default method, so a subclass overrides only onSelected.
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, LabelBean item) {
        }
    }

    private static final int SELECTED_COLOR = Color.parseColor("#0288ce");
    private static final int NORMAL_COLOR = Color.parseColor("#bbbbbb");
    /**
     * Milliseconds between checks of whether the scroll position has stopped changing.
     */
    private static final int CHECK_DELAY = 50;

    private LinearLayout mContainer;
    private List<LabelBean> mItems = new ArrayList<LabelBean>();
    /**
     * Rows shown above and below the selection, and also the number of blank padding rows at each
     * end.
     */
    private int mOffset = 1;
    private int mItemHeight;
    private int mSelectedIndex;
    /**
     * Set by setSeletion so the scroll waits for layout; cleared once applied.
     */
    private boolean mPendingScroll;
    /**
     * Scroll y seen at the last settle check; an unchanged value means the wheel has stopped.
     */
    private int mLastScrollY;
    private final Paint mLinePaint = new Paint();
    private OnWheelViewListener mOnWheelViewListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setWillNotDraw(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer);
        mLinePaint.setColor(SELECTED_COLOR);
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    public void setItems(List<LabelBean> items) {
        mItems = items == null ? new ArrayList<LabelBean>() : items;
        mContainer.removeAllViews();
        // Blank rows let the first and last items reach the middle slot; with offset 1 and items A
        // and B the rows are blank, A, B, blank.
        for (int i = 0; i < mOffset; i++) {
            mContainer.addView(createItemView(""));
        }
        for (LabelBean item : mItems) {
            mContainer.addView(createItemView(item.getName()));
        }
        for (int i = 0; i < mOffset; i++) {
            mContainer.addView(createItemView(""));
        }
        // Every row is built by createItemView with the same style, so the first row's
        // unconstrained height is taken as the height of every row.
        TextView first = (TextView) mContainer.getChildAt(0);
        first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mItemHeight = first.getMeasuredHeight();
        mSelectedIndex = 0;
        scrollTo(0, 0);
        refreshItemColors();
        requestLayout();
    }

    public void setSeletion(int position) {
        // Clamped into the item range; with no items the upper bound is -1 and the index becomes
        // 0.
        mSelectedIndex = Math.max(0, Math.min(position, mItems.size() - 1));
        refreshItemColors();
        // Applied on the next layout, once the items have their sizes.
        mPendingScroll = true;
        requestLayout();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mOnWheelViewListener = listener;
    }

    private TextView createItemView(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        tv.setText(text);
        return tv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mItemHeight > 0) {
            // With rows 48 px tall and offset 1, the wheel is 48 * 3 = 144 px high whatever the
            // parent offers.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mItemHeight * (mOffset * 2 + 1),
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mPendingScroll && mItemHeight > 0) {
            mPendingScroll = false;
            // Scroll y of index * row height puts that item in the middle slot, because the
            // padding rows fill the slots above it.
            scrollTo(0, mSelectedIndex * mItemHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mItemHeight > 0) {
            // Nearest item to the middle slot: scroll 70 with 48 px rows rounds 1.46 to 1, the
            // second item; indexes outside the item range are ignored.
            int index = Math.round((float) t / mItemHeight);
            if (index != mSelectedIndex && index >= 0 && index < mItems.size()) {
                mSelectedIndex = index;
                refreshItemColors();
            }
        }
    }

    private void refreshItemColors() {
        // Child i holds item i - mOffset, so the selected item is child mSelectedIndex + mOffset.
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            ((TextView) mContainer.getChildAt(i)).setTextColor(
                    i == mSelectedIndex + mOffset ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            mLastScrollY = getScrollY();
            // A fling may still be running at release, so settling starts after a short delay.
            postDelayed(mSettleTask, CHECK_DELAY);
        }
        return handled;
    }

    /** Waits for a fling to stop, then centres the nearest item and reports it. */
    private final Runnable mSettleTask = new Runnable() {
        @Override
        public void run() {
            // Still moving: record the new position and check again later.
            if (getScrollY() != mLastScrollY) {
                mLastScrollY = getScrollY();
                postDelayed(this, CHECK_DELAY);
                return;
            }
            if (mItemHeight == 0 || mItems.isEmpty()) {
                return;
            }
            // Snaps to the nearest item, clamped into range, with a smooth scroll; the listener
            // hears the index and item before the snap finishes.
            int index = Math.max(0, Math.min(Math.round((float) getScrollY() / mItemHeight), mItems.size() - 1));
            mSelectedIndex = index;
            refreshItemColors();
            smoothScrollTo(0, index * mItemHeight);
            if (mOnWheelViewListener != null) {
                mOnWheelViewListener.onSelected(index, mItems.get(index));
            }
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mItemHeight > 0) {
            // The canvas is in content coordinates, so adding scrollY keeps the lines fixed on
            // screen at the top and bottom edges of the middle slot.
            float top = getScrollY() + mItemHeight * mOffset;
            float bottom = top + mItemHeight;
            canvas.drawLine(0, top, getWidth(), top, mLinePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, mLinePaint);
        }
    }
}
