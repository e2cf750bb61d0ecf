/*
 * Click callback passing the clicked view and an int type chosen by the caller.
 */
package com.welralix.pingping.interfaces;

import android.view.View;

public interface OnSquareHeadClickListener {

    void onSquareHeadClick(View view, int type);
}
