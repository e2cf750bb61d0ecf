package com.welralix.pingping.interfaces;

import com.welralix.pingping.bean.MovieTraceBean;

/**
 * 该类用于Fragment点击跳转到详情页面的回调接口
 */
public interface PersonMovieTraceClickListener {

    /* 进入某一特定MovieTrace */
    void startPersonMovieTrace(MovieTraceBean.TraceBean bean);
}
