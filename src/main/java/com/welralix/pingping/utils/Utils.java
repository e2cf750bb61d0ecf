package com.welralix.pingping.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 通用工具
 */
public class Utils {

    /**
     * 缓存目录下名为 name 的子目录（有外部存储时用外部缓存目录），不存在时创建；返回其路径
     */
    public static String getDiskCacheDir(Context context, String name) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File dir = new File(cacheDir, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
