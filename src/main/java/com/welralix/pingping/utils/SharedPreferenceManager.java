package com.welralix.pingping.utils;

import android.content.Context;

/**
 * Reads a value from a named preferences file through SPUtil, the app's one preferences facade.
 */
public class SharedPreferenceManager {

    public static String read(Context context, String spFile, String key, String defValue) {
        return SPUtil.getInstance(context, spFile).getString(key, defValue);
    }
}
