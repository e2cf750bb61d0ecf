/*
 * Callbacks for the outcome of creating a movie trace, plus a scroll-top flag.
 */
package com.welralix.pingping.interfaces;

/**
 * 想看的影迹对应Fragment中处理的监听方法相关
 *
 */
public interface OnMovieTraceWantListener {

    /**
     * 创建影迹成功
     */
    void createMovieTraceSuccess();

    /**
     * 创建影迹失败
     */
    void createMovieTraceFail();

    void onScrollTop(boolean isTop);
}
