/*
 * Application subclass that sets up process-wide state at start-up and exposes it through static
 * fields and getters. onCreate stores the instance, resets the welcome count, installs LeakCanary
 * and then runs init. init opens the preferences helper, records the context, screen size and
 * IMEI, configures the image loader, and reloads the saved user id and level. Other code reads
 * these statics directly, so they hold nothing useful until onCreate has run.
 */
package com.welralix.pingping.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.FIFOLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.SPUtil;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class MainApplication extends Application {
    private static MainApplication     mInstance;
    private RefWatcher                refWatcher;
    private static final String       SP_FILE_NAME     = "pingping";
    public Map<String, SoftReference<Bitmap>> mTitleBitmaps     = new HashMap<String, SoftReference<Bitmap>>();
    // IMEI
    public static String              IMEI;
    // 手机屏幕高度
    public static int                 screenHeight     = 0;
    // 手机屏幕宽度
    public static int                 screenWidth      = 0;
    // 欢迎页显示次数（应用启动（next进入））
    public static int                 showCount        = 0;

    public static Context             context;
    public static DisplayImageOptions      options;
    public static DisplayImageOptions.Builder imageLoaderBuilder;
    public static String userId;                                                                   // 用户编号
    public static String                   level; // 用户级别
    public static int                      userScore; // 用户积分
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before init, so getInstance returns this object from here on.
        mInstance = this;
        showCount = 0;
        /* 内存泄露检测工具 */
        refWatcher = LeakCanary.install(this);
        init();
    }

    // 将测试用的会话cookie写入sharedPrefs
    private void insertTestCookie() {
        String cookieStr = "ACED000573720029636F6D2E6C6F6F706A2E616E64726F69642E687474702E53657269616C697A61626C65436F6F6B696558765A8013AEB70C030000787074000973657373696F6E6964740020373833337A6C357868626277627263637A716C7278613268706F767072757A797074000C7777772E763676372E636F6D7372000E6A6176612E7574696C2E44617465686A81014B59741903000078707708000001580AC84980787400012F7705000000000078";
        String name = "SESSIONIDwww.app-service.example";
        // Mode 0 is MODE_PRIVATE. This reads the static context, so it only works after setContext
        // in init; it stores names under "names" and the value under cookie_ plus that name, and
        // commit writes them synchronously.
        SharedPreferences cookiePrefs = context.getSharedPreferences("CookiePrefsFile", 0);
        SharedPreferences.Editor prefsWriter = cookiePrefs.edit();
        prefsWriter.putString("names", name);
        prefsWriter.putString("cookie_" + name, cookieStr);
        prefsWriter.commit();
    }

    public static MainApplication getInstance() {
        return mInstance;
    }

    public static RefWatcher getRefWatcher(Context context) {
        // Casts the application context, so this throws ClassCastException if the running
        // Application is not this class.
        MainApplication application = (MainApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    private void init() {
        // 实例化SharedPreferences缓存数据工程
        SPUtil.init(getApplicationContext(), SP_FILE_NAME);
        // Must run before initImageLoader, because getImageLoaderConfig builds its configuration
        // from the static context.
        setContext(this);
        getDeviceWidthAndHeight();
        initImageLoader();
        getIMEI();
        // The default is null, so userId stays null when no id was saved under ParamsKey.USER_ID.
        userId = SPUtil.getInstance().getString(
                ParamsKey.USER_ID, null);
        // Loaded only when no level is held yet, so a level already set through setLevel is not
        // overwritten.
        if (TextUtils.isEmpty(level)) {
            level = SPUtil.getInstance().getString(
                    "level", null);
        }
    }

    /**
     * 获取手机的屏幕大小
     *
     */
    private void getDeviceWidthAndHeight() {
        DisplayMetrics dm = PhoneUtils.getAppWidthAndHeight(this);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

    private void initImageLoader() {
        // 设置缓存路径
        ImageLoaderConfiguration config = getImageLoaderConfig();
        // 通用的DisplayImageOptions (可选)
        options = getImageLoaderOptions();
        ImageLoader.getInstance().init(config);
    }

    /**
     * 设置imageloader的options参数
     *
     */
    private DisplayImageOptions getImageLoaderOptions() {
        // 建造储存于内存和磁盘的options
        DisplayImageOptions.Builder builder = getImageLoaderBuilder();
        return builder.build();
    }

    /**
     * 建造ImageLoader
     *
     */

    private DisplayImageOptions.Builder getImageLoaderBuilder() {
        // IN_SAMPLE_INT decodes with a whole-number sample size; the builder is also kept in the
        // static imageLoaderBuilder, so other code can build options from the same settings.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .displayer(new RoundedBitmapDisplayer(20))
                .displayer(new FadeInBitmapDisplayer(0)).cacheInMemory(true)
                .cacheOnDisk(true);// 设置下载的图片是否缓存在SD卡

        imageLoaderBuilder = builder;
        return imageLoaderBuilder;
    }

    /**
     * 设置ImageLoader的配置
     * @Title: getImageLoaderConfig
     */
    private ImageLoaderConfiguration getImageLoaderConfig() {
        // The thread priority works out to Thread.NORM_PRIORITY - 2 = 5 - 2 = 3. LIFO order serves
        // the most recently requested image first, with at most three download threads. Md5 naming
        // turns any URL into a valid cache file name.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                        // 设置线程的优先级
                .denyCacheImageMultipleSizesInMemory()
                        // 禁止内存中缓存不同大小的相同图片
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                        // 设置缓存的排队类型类型
                .diskCache(new UnlimitedDiscCache(new File(GlobalConstant.IMAGE_CACHE_DIR)))
                        // 设置(磁盘)文件系统中的缓存路径
                .threadPoolSize(3)
                        // 设置下载图片的线程数
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                        // 设置磁盘缓存存储文件名称的方式。这是hash码文件名。
                .diskCacheFileCount(100)
                        // 限制缓存在磁盘上的文件数量
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .memoryCache(new FIFOLimitedMemoryCache(100)).build();
        return config;
    }

    public static DisplayImageOptions getOptions() {
        return options;
    }

    public String getIMEI() {
        // Refreshes the static IMEI on every call; init calls it once at start-up.
        IMEI = PhoneUtils.getMIEICode(this);
        return IMEI;
    }

    public static Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        MainApplication.context = context;
    }



    public  static String getLevel() {
        return level;
    }

    public  static void setLevel(String level) {
        // Changes only the in-memory level; the saved preference read by init is not rewritten
        // here.
        MainApplication.level = level;
    }
    public static String getUserId_2() {
        // Null until init loads a saved id or setUserId is called.
        return userId;
    }

    public static void setUserId(String userId) {
        // In-memory only, like setLevel; nothing is written to preferences.
        MainApplication.userId = userId;
    }
}
