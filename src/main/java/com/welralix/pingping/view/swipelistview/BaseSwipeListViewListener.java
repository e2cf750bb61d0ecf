package com.welralix.pingping.view.swipelistview;

/**
 * Callbacks of SwipeListView; override the ones needed.
 */
public class BaseSwipeListViewListener {

    /** A row's front view was tapped while the row was closed. */
    public void onClickFrontView(int position) {
    }

    /** SwipeListView.dismiss asked to remove these rows, highest position first. */
    public void onDismiss(int[] reverseSortedPositions) {
    }
}
