package com.welralix.pingping.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welralix.pingping.application.Contacts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：按 Contacts 中的宽高缩小后，以 JPEG 存到选图目录下（文件名加 COMPRESS_PHOTO_PREFIX 前缀）
 */
public class ImageCompressUtil {

    /** 读取图片，缩小到不超过 IMAGE_COMPRESS_WIDTH x IMAGE_COMPRESS_HEIGHT 的采样尺寸；读不出时为 null */
    public static Bitmap compressImage(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sampleSize = 1;
        while (opts.outWidth / (sampleSize * 2) >= Contacts.IMAGE_COMPRESS_WIDTH
                || opts.outHeight / (sampleSize * 2) >= Contacts.IMAGE_COMPRESS_HEIGHT) {
            sampleSize *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, opts);
    }

    /** 把图片存为压缩文件，name 为文件名（不含目录和前缀）；成功返回 true */
    public static boolean saveBitmap(String name, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(getCompressImageFilePath(name));
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, Contacts.IMAGE_COMPRESS_SIZE, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** 压缩文件的地址（file:// 形式，ImageLoader 可直接显示） */
    public static String getCompressImagePath(String name) {
        return "file://" + getCompressImageFilePath(name);
    }

    private static String getCompressImageFilePath(String name) {
        return Contacts.CHOOSE_PHOTO_DIR + Contacts.COMPRESS_PHOTO_PREFIX + name + ".jpg";
    }
}
