/*
 * Callback passing the index of the newly selected page as selectNum.
 */
package com.welralix.pingping.interfaces;

/**
 * 影迹看过，没看，想看页面切换时候的监听
 */
public interface OnMovieTraceSelectListener {

    void onMovieTraceSelect(int selectNum);
}
