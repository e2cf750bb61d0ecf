/*
 * Handles every touch in dispatchTouchEvent before the list sees it, and records one open row in
 * mOpenPosition. A down records the touched row and its front view and closes a different open
 * row. A move past the slop becomes a swipe when it is mostly horizontal, after which the list
 * gets a cancel and the front follows the finger, and the up opens or closes the row by whether it
 * passed halfway. Opening and closing only set the front's translationX, and positions map to rows
 * by subtracting getFirstVisiblePosition, so only visible rows can move.
 */
package com.welralix.pingping.view.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.welralix.pingping.R;

/**
 * ListView whose rows slide sideways. A row holds a back view (R.id.back, e.g. a delete button)
 * under its front view (R.id.front). Swipe mode 3 lets a row's front be dragged to the left until
 * only offsetLeft px of it stay visible, revealing the back. Rows move at once, without animation,
 * and open only by dragging. Tapping a closed front reports onClickFrontView, tapping an open one
 * closes it.
 */
public class SwipeListView extends ListView {

    /**
     * The only mode in which rows move; any other value set through setSwipeMode turns swiping
     * off.
     */
    private static final int SWIPE_MODE_LEFT = 3;

    private BaseSwipeListViewListener mListener;
    private int mSwipeMode = SWIPE_MODE_LEFT;
    /**
     * Px of the front left showing when a row is open.
     */
    private float mOffsetLeft;

    /**
     * List position of the open row, header rows included, or INVALID_POSITION.
     */
    private int mOpenPosition = INVALID_POSITION;
    private int mDownPosition = INVALID_POSITION;
    private View mDownFront;
    private float mDownX;
    private float mDownY;
    /**
     * Front's translation at touch down, so a drag on an open row continues from its open
     * position.
     */
    private float mStartTranslation;
    /**
     * Set once the finger passes the slop in either direction; a gesture that moved is never
     * treated as a tap.
     */
    private boolean mMoved;
    private boolean mSwiping;
    private final int mTouchSlop;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
        mListener = listener;
    }

    public void setSwipeMode(int swipeMode) {
        mSwipeMode = swipeMode;
    }

    /** Only action 0, revealing the back, is offered. */
    public void setSwipeActionLeft(int swipeActionLeft) {
    }

    public void setOffsetLeft(float offsetLeft) {
        mOffsetLeft = offsetLeft;
    }

    /** Rows move at once; only 0 is offered. */
    public void setAnimationTime(long animationTime) {
    }

    /** Rows open only by dragging; only false is offered. */
    public void setSwipeOpenOnLongPress(boolean swipeOpenOnLongPress) {
    }

    public void closeAnimate(int position) {
        // A row off screen has no view, so for it only the open marker is cleared.
        View front = getFront(position);
        if (front != null) {
            moveFront(front, 0);
        }
        if (position == mOpenPosition) {
            mOpenPosition = INVALID_POSITION;
        }
    }

    public void dismiss(int position) {
        closeAnimate(position);
        if (mListener != null) {
            // Only reports the position; removing the row is left to the listener.
            mListener.onDismiss(new int[]{position});
        }
    }

    private void openAnimate(int position) {
        View front = getFront(position);
        if (front != null) {
            // A negative translation moves the front left; e.g. a 400 px front with offsetLeft 80
            // slides 320 px.
            moveFront(front, -getOpenDistance(front));
            mOpenPosition = position;
        }
    }

    private void moveFront(View front, float translationX) {
        front.setTranslationX(translationX);
    }

    private View getFront(int position) {
        View row = getChildAt(position - getFirstVisiblePosition());
        return row == null ? null : row.findViewById(R.id.front);
    }

    private float getOpenDistance(View front) {
        // Never negative, so an offsetLeft wider than the front keeps the row from opening.
        return Math.max(0, front.getWidth() - mOffsetLeft);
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
                mSwiping = false;
                mDownPosition = pointToPosition((int) x, (int) y);
                mDownFront = mDownPosition == INVALID_POSITION ? null : getFront(mDownPosition);
                // Touching any other row, or empty space, closes the open row first.
                if (mOpenPosition != INVALID_POSITION && mOpenPosition != mDownPosition) {
                    closeAnimate(mOpenPosition);
                }
                if (mDownFront != null) {
                    // The front takes the touches it covers, so a hidden back button is not hit.
                    mDownFront.setClickable(true);
                    mStartTranslation = mDownFront.getTranslationX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mDownX;
                if (!mMoved && (Math.abs(dx) > mTouchSlop || Math.abs(y - mDownY) > mTouchSlop)) {
                    mMoved = true;
                    if (mDownFront != null && mSwipeMode == SWIPE_MODE_LEFT && Math.abs(dx) > Math.abs(y - mDownY)) {
                        mSwiping = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // Once the swipe takes over, the list gets a cancel so it drops its own
                        // pressed state, pending click or scroll for this gesture.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else if (mOpenPosition != INVALID_POSITION) {
                        closeAnimate(mOpenPosition);
                    }
                }
                if (mSwiping) {
                    float distance = getOpenDistance(mDownFront);
                    // The front follows the finger, clamped between closed (0) and fully open
                    // (-distance).
                    mDownFront.setTranslationX(Math.max(-distance, Math.min(0, mStartTranslation + dx)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mSwiping) {
                    mSwiping = false;
                    // Opens when more than half the open distance is uncovered; e.g. distance 320
                    // and translation -170 give -340 < -320, so it opens.
                    if (mDownFront.getTranslationX() * 2 < -getOpenDistance(mDownFront)) {
                        openAnimate(mDownPosition);
                    } else {
                        closeAnimate(mDownPosition);
                    }
                    return true;
                }
                if (!mMoved && mDownFront != null) {
                    // A tap counts only if its x falls on the front as currently translated; a tap
                    // on the uncovered back goes to the list as usual.
                    View row = getChildAt(mDownPosition - getFirstVisiblePosition());
                    float frontLeft = row.getLeft() + mDownFront.getLeft() + mDownFront.getTranslationX();
                    if (x >= frontLeft && x < frontLeft + mDownFront.getWidth()) {
                        // The list sees the up first; then an open row is closed, or a closed row
                        // reports its position with the list's header rows subtracted.
                        boolean handled = super.dispatchTouchEvent(ev);
                        if (mDownPosition == mOpenPosition) {
                            closeAnimate(mDownPosition);
                        } else if (mListener != null) {
                            mListener.onClickFrontView(mDownPosition - getHeaderViewsCount());
                        }
                        return handled;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends a swipe without settling, leaving the front where it is.
                mSwiping = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
