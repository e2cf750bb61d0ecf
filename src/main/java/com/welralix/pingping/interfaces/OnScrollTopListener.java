/*
 * General single-method callback reporting whether a view is scrolled to its top.
 */
package com.welralix.pingping.interfaces;

public interface OnScrollTopListener {

    void onScrollTop(boolean isTop);
}
