/*
 * Keeps the header's current height in mHeaderHeight and applies it by rewriting the header's
 * layout height. onLayout finds the header once and records its measured full height as the upper
 * bound. onInterceptTouchEvent takes over vertical drags that should move the header, onTouchEvent
 * turns each move into a new height, and on release settleHeader animates to 0 or to the full
 * height. Every height change passes through setHeaderHeight, which clamps it and is the only code
 * that writes the header's layout params.
 */
package com.welralix.pingping.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welralix.pingping.R;

/**
 * Vertical layout of a header (R.id.sticky_header) above a content view (R.id.sticky_content).
 * Dragging up shrinks the header until it is hidden, so the content gets the screen; dragging
 * down brings it back, but only while the listener says the content gives up the gesture (its
 * list is at the top). On release the header settles fully shown or fully hidden.
 */
public class StickyLayout extends LinearLayout {

    public interface OnGiveUpTouchEventListener {
        boolean giveUpTouchEvent(MotionEvent event);
    }

    private View mHeader;
    /** The header's layout height from the layout file, put back when it is fully shown. */
    private int mHeaderLayoutHeight;
    /**
     * Full header height in px, taken from measure while the header is at its layout height; it is
     * the upper bound of mHeaderHeight and the settle target.
     */
    private int mOriginalHeaderHeight;
    /**
     * Current header height in px, kept between 0 and mOriginalHeaderHeight.
     */
    private int mHeaderHeight;
    private float mLastX;
    private float mLastY;
    private final int mTouchSlop;
    private OnGiveUpTouchEventListener mGiveUpTouchEventListener;

    public StickyLayout(Context context) {
        this(context, null);
    }

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnGiveUpTouchEventListener(OnGiveUpTouchEventListener l) {
        mGiveUpTouchEventListener = l;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeader == null) {
            mHeader = findViewById(R.id.sticky_header);
            if (mHeader != null) {
                // Read once, when the header is first found; it can be a constant such as wrap
                // content rather than a px value.
                mHeaderLayoutHeight = mHeader.getLayoutParams().height;
            }
        }
        // While the header is at its own size, that size is the one to restore.
        if (mHeader != null && mHeader.getLayoutParams().height == mHeaderLayoutHeight) {
            mOriginalHeaderHeight = mHeader.getMeasuredHeight();
            mHeaderHeight = mOriginalHeaderHeight;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        boolean intercept = false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - mLastY;
                // Only drags past the slop and more vertical than horizontal count. Upward drags
                // are taken while any header shows; downward drags are taken only while the header
                // is shrunk and the listener gives up the event, so a content list that is
                // scrolled down keeps scrolling.
                if (mHeader != null && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(x - mLastX)) {
                    if (dy < 0 && mHeaderHeight > 0) {
                        intercept = true;
                    } else if (dy > 0 && mHeaderHeight < mOriginalHeaderHeight
                            && mGiveUpTouchEventListener != null
                            && mGiveUpTouchEventListener.giveUpTouchEvent(ev)) {
                        intercept = true;
                    }
                }
                // On taking over, the start point moves here so onTouchEvent measures from this
                // event and the slop distance is not applied as a jump.
                if (intercept) {
                    mLastX = x;
                    mLastY = y;
                }
                break;
            default:
                break;
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                // The gesture is claimed only when a header exists.
                return mHeader != null;
            case MotionEvent.ACTION_MOVE:
                // Finger travel maps one to one onto height: moving up 30 px shrinks the header by
                // 30 px.
                setHeaderHeight(mHeaderHeight + (int) (y - mLastY));
                mLastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Hides when less than half the header shows, otherwise shows it fully; e.g. full
                // 200 and current 90 give 180 < 200, so it hides.
                settleHeader(mHeaderHeight * 2 < mOriginalHeaderHeight ? 0 : mOriginalHeaderHeight);
                return true;
            default:
                return true;
        }
    }

    private void settleHeader(int target) {
        ValueAnimator animator = ValueAnimator.ofInt(mHeaderHeight, target);
        // Each animated value goes through setHeaderHeight, so the same clamping applies.
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setHeaderHeight(int height) {
        if (mHeader == null) {
            return;
        }
        // At full height the layout file's value is written back instead of a px size, so onLayout
        // sees the header at its own size and refreshes mOriginalHeaderHeight.
        mHeaderHeight = Math.max(0, Math.min(height, mOriginalHeaderHeight));
        ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
        lp.height = mHeaderHeight == mOriginalHeaderHeight ? mHeaderLayoutHeight : mHeaderHeight;
        mHeader.setLayoutParams(lp);
    }
}
