/*
 * Reports a Flyme build when Build exposes a public hasSmartBar method, found through reflection;
 * any exception means not Flyme.
 */
package com.welralix.pingping.utils;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * 判断手机是否是Flyme
 */
public final class FlymeUtils {
    public static boolean isFlyme() {
        try {
            // Flyme builds expose Build.hasSmartBar()
            final Method method = Build.class.getMethod("hasSmartBar");
            // getMethod throws instead of returning null, so a successful lookup always yields
            // true.
            return method != null;
        } catch (final Exception e) {
            return false;
        }
    }
}
