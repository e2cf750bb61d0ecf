package com.welralix.pingping.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** 可在非主线程调用（如分享、网络回调），提示在页面的主线程显示 */
    public static void showToastForActivity(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show(activity, msg);
            }
        });
    }
}
