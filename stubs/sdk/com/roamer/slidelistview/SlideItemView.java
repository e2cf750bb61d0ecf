// Part of the roamer SlideListView stand-in: one row, its back views under its front view.
package com.roamer.slidelistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class SlideItemView extends FrameLayout {

    private View mFront;
    private View mRightBack;

    SlideItemView(Context context) {
        super(context);
    }

    void addBack(View back, int gravity) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(back.getLayoutParams());
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = gravity | Gravity.CENTER_VERTICAL;
        // Hidden while the front covers it, so it takes no touches then.
        back.setVisibility(INVISIBLE);
        addView(back, lp);
        if ((gravity & Gravity.END) == Gravity.END) {
            mRightBack = back;
        }
    }

    void setFront(View front) {
        mFront = front;
        addView(front);
    }

    boolean canSlideLeft() {
        return mFront != null && mRightBack != null;
    }

    float getOffset() {
        return mFront.getTranslationX();
    }

    int getRightBackWidth() {
        return mRightBack.getWidth();
    }

    /** Moves the front to the left by -offset px (0 = closed) and shows the back behind it. */
    void setOffset(float offset) {
        if (mFront == null) {
            return;
        }
        mFront.setTranslationX(offset);
        if (mRightBack != null) {
            mRightBack.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
    }

    boolean isOpen() {
        return mFront != null && mFront.getTranslationX() != 0;
    }

    /** Whether x (in this row's coordinates) falls on the front as it is drawn now. */
    boolean isOnFront(float x) {
        float left = mFront.getLeft() + mFront.getTranslationX();
        return x >= left && x < left + mFront.getWidth();
    }
}
