/*
 * Callback reporting through isTop whether a scrollable view is at its top.
 */
package com.welralix.pingping.interfaces;

public interface OnMovieTraceTimeScrollTopListener {

    void onScrollTop(boolean isTop);
}
