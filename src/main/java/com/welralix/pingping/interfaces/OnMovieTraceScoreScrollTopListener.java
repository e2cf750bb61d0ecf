/*
 * Callback reporting through isTop whether a scrollable view is at its top.
 */
package com.welralix.pingping.interfaces;

/**
 * 影迹评分选取监听
 *
 */
public interface OnMovieTraceScoreScrollTopListener {

    void onScrollTop(boolean isTop);
}
