package com.welralix.pingping.bean;

/**
 * The answer envelope under this package's name; all of it lives in base.BaseBean.
 */
public class BaseBean<T> extends com.welralix.pingping.base.BaseBean<T> {
}
