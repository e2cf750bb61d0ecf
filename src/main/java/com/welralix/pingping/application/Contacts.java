/*
 * Shared constants: folder paths under an app folder on external storage, image compression
 * limits, photo source codes, and small integer codes that select a tab, list mode or message box.
 * Each folder path is built from APP_ROOT_DIR_PATH, so the photo and film-type folders always sit
 * inside the root folder.
 */
package com.welralix.pingping.application;

import android.os.Environment;

import java.io.File;

public class Contacts {
    public static final String APP_ROOT_DIR_NAME = "movie_note";
    /**
     * Read once when the class loads. The trailing separator lets child folder names be appended
     * directly, e.g. storage root R gives R/movie_note/, then R/movie_note/photo/ for
     * CHOOSE_PHOTO_DIR.
     */
    public static final String APP_ROOT_DIR_PATH = Environment
            .getExternalStorageDirectory().getPath() + File.separator
            + APP_ROOT_DIR_NAME + File.separator;

    public static final String FILM_TYPE_IMG_DIR_NAME = "filmtype";
    public static final String FILM_TYPE_IMG = APP_ROOT_DIR_PATH
            + FILM_TYPE_IMG_DIR_NAME + File.separator;

    public static final String CHOOSE_PHOTO_DIR_NAME = "photo";
    public static final String CHOOSE_PHOTO_DIR = APP_ROOT_DIR_PATH
            + CHOOSE_PHOTO_DIR_NAME + File.separator;

    public final static float  IMAGE_COMPRESS_WIDTH = 640f;   //压缩图片宽度
    public final static float  IMAGE_COMPRESS_HEIGHT = 960f;  //压缩图片高度
    public final static int    IMAGE_COMPRESS_SIZE = 100;     //压缩图片质量
    public final static String COMPRESS_PHOTO_PREFIX = "compress_";
    /**
     * Tells where a picked image came from; the two values must differ so a caller can branch on
     * them.
     */
    public final static int FROM_ALBUM_PIC = 1;
    public final static int FROM_CAMERA = 2;

    public final static int TAG_SEARCH = 1;

    /**
     * Values repeat across groups (TAG_SEARCH, MESSAGE_ALL and FRIEND_MOVIE_TRACE are also 1), so
     * a code only means something within its own group.
     */
    public static final int MOVIE_TRACE_TIME = 1;
    public static final int MOVIE_TRACE_SCORE = 2;
    public static final int MOVIE_TRACE_TYPE = 3;
    public static final int FRIEND_MOVIE_TRACE = 1;
    public static final int FRIEND_MOVIE_DETAIL = 2;

    //消息模块
    public final static int MESSAGE_ALL = 1;                //全部
    public final static int MESSAGE_HOME = 2;               //首页
    public final static int MESSAGE_SQUARE = 3;             //广场
    public final static int MESSAGE_RECOMMEND = 4;          //推荐收件箱

    //影迹详情tab
    public static final int MOVIE_TRACE_ZAN = 1;
    public static final int MOVIE_TRACE_REPLY = 2;
}
