/*
 * Thin wrapper over android.util.Log that writes info, error and debug messages under the fixed
 * tag "TAG", and only while GlobalConstant.LOG_SWITCH is true.
 */
package com.welralix.pingping.utils;

import android.util.Log;

import com.welralix.pingping.application.GlobalConstant;

public class L {

    private static final String TAG = "TAG";

    public static void i(String messageForI) {
        // The switch is read on each call; when it is off, callers still build the message string,
        // but nothing is logged.
        if (GlobalConstant.LOG_SWITCH) {
            Log.i(TAG, messageForI);
        }
    }

    public static void e(String messageForE) {
        if (GlobalConstant.LOG_SWITCH) {
            Log.e(TAG, messageForE);
        }
    }

    public static void d(String messageForD) {
        if (GlobalConstant.LOG_SWITCH) {
            Log.d(TAG, messageForD);
        }
    }
}
