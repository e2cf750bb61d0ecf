/*
 * Callback reporting through isTop whether a scrollable view is at its top.
 */
package com.welralix.pingping.interfaces;

/**
 * 影迹类型选取监听
 */
public interface OnMovieTraceTypeScrollTopListener {

    void onScrollTop(boolean isTop);
}
