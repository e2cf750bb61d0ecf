/*
 * String keys shared by request parameters, intent extras and saved preferences, so the writer and
 * the reader of a value use one name. MainApplication reads the stored user id under USER_ID, so
 * these strings must match data that is already saved.
 */
package com.welralix.pingping.application;

public class ParamsKey {

    public static final String USERBEAN = "userbean";
    public static final String ISFROMREGISTER = "isFromRegister";
    public static final String TRACE_ID = "trace_id";
    /** 首页需要的字段 */
    public static final String TAB_TYPE = "tab_type";

    /** 新参数 */
    public static final String CODE = "code";
    public static final String CONTENT = "content";
    public static final String GENDER = "gender";
    public static final String OLD_PASSWORD = "old_password";
    /**
     * The key string is password, while PASSWORD below is pwd; the two constants send different
     * keys.
     */
    public static final String NEW_PASSWORD = "password";


    //*********************************登录返回  start****************************************/
    public final static String USER_ID               = "user_id";
    public final static String USER_NAME             = "username";
    public final static String USER_HEAD             = "portrait_imgurl";

    public static final String UPGRADE_INFO = "upgrade_info"; // 升级信息
    //*****************************************登录返回  end*****************************/
    public final static String PASSWORD              = "pwd";
    /**
     * Distinct from USER_HEAD above: portrait_url versus portrait_imgurl.
     */
    public final static String USER_PORTRAIT         = "portrait_url";
    public final static String USER_TYPE             = "user_type";

    public final static String PAGE                  = "page"; //页数
    public final static String PAGE_SIZE             = "page_size"; //每个页面条数
    public final static String ISFROMOTHER         = "isFromOther";     //唤起fragment

    /**
     * Values that name a third-party login source, not parameter keys.
     */
    public final static String THIRD_WECHAT = "wechat";
    public final static String THIRD_QQ = "qq";
    public final static String THIRD_WEIBO = "weibo";
    /** 电影ID */
    public final static String MOVIE_ID              = "movie_id";
    /** 手机号*/
    public final static String PHONE                   = "phonenum";
    public final static String TOKEN                   = "token";
    public final static String UID                     = "uid";
    public final static String PIC_NAME_LIST           = "pic_name_list";
    public final static String MOVIE_TRACE_BEAN        = "movie_trace_bean";
}
