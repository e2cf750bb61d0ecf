/*
 * Central table of server endpoints, the image cache folder, intent and bundle keys, and request,
 * result and search codes used across the app. Every endpoint string is fixed when the class
 * loads, by appending a path to one of two private base addresses, so changing a base moves every
 * endpoint built on it. Most paths carry no query string; the advertisement endpoint already has
 * one baked in, so extra parameters for it must be joined with & rather than ?. Integer codes are
 * grouped by purpose; a number may repeat between groups, and each group is read on its own.
 */
package com.welralix.pingping.application;

import android.os.Environment;

public class GlobalConstant {
    /**
     * Not final, so logging can be turned on at runtime by assigning to it; it starts off.
     */
    public static boolean                LOG_SWITCH      = false;                                                               // 日志开关
    /**
     * Ends in a slash, so each path appended below starts without one.
     */
    private static final String          Base_URL        = "http://www.app-service.example/pingping_japi/";
    /**
     * Second base, for the client-user, movie-trace and other business endpoints; only the URLs
     * built from the two bases are public.
     */
    private static final String          Base_API_URL    = "http://www.app-service.example/snowman_api/";
    private static final String          DOMAIN_URL      = "http://www.app-service.example";
    private static final String          TEST_DOMAIN_URL = "http://www.test-service.example";
    private static final String          EXTERNAL_DOMAIN_URL     = "http://static.app-service.example";
    /**
     * Computed once at class load from the external storage root; concatenating a File uses its
     * path, giving that root plus /snowman/viewing/imageCache. MainApplication passes this folder
     * to the image loader as its disk cache.
     */
    public static final String          IMAGE_CACHE_DIR = Environment
            .getExternalStorageDirectory() + "/snowman/viewing/imageCache";                                                     // 图片缓存目录
    /**
     * Written as 2 * 1000, so the value is 2000.
     */
    public static final int             PULLTOREFRESH_DELAY_TIME = 2 * 1000;                                                    //下拉刷新刷新时间

    //弹幕URL
    public final static String URL_DEBUNK_LIST                  = Base_URL + "accuse/list";
    public final static String URL_DEBUNK_REPLYLIST             = Base_URL + "accuse/replylist";
    public final static String URL_DEBUNK_REPLY                 = Base_URL + "accuse/reply";
    public final static String URL_DEBUNK_PUBLISH               = Base_URL + "accuse/accuse";
    public final static String URL_DEBUNK_DETAIL                = Base_URL + "accuse/detail";
    public final static String URL_DEBUNK_DELETE_DEBUNK         = Base_URL + "accuse/deleteaccuse";     //删除弹幕(弹幕发布空间)
    public final static String URL_REPLY_DELETE                 = Base_URL + "accuse/deletereply";      //删除回复(弹幕发布空间)

    //电影简介URL
    public final static String URL_MOVIE_DETAIL                  = Base_URL + "movie/detail";
    public final static String URL_TRAILER_STILL_LIST            = Base_URL + "movie/pictureslist";
    public final static String URL_MOVIE_STILL_LIST              = Base_URL + "movie/stilllist";
    public final static String URL_MOVIE_TRAILER_LIST            = Base_URL + "movie/trailerlist";
    public final static String URL_MOVIE_NEWSLIST                = Base_URL + "movie/newslist";
    public final static String URL_MOVIE_REVIEWS_LIST            = Base_URL + "movie/reviewslist";
    public final static String URL_MOVIE_ADD_TAG                 = Base_URL + "movie/addlabel";
    public final static String URL_MOVIE_CLICK_TAG               = Base_URL + "movie/clicklabel";
    //点击看了电影
    public final static String URL_MOVIE_WATCH                   = Base_URL + "movie/watch";

    public  final static String URL_SAVE_XGTOKEN                = Base_URL + "user/savextoken";         //保存信鸽token
    public final static String URL_MOVIE_SIMPLE                 = Base_URL + "movie/simple";            //电影预览
    public final static String URL_USER_INFO                    = Base_URL + "user/index/";             //用户信息

    //消息URL
    public final static String URL_MSG_NUM                      = Base_URL + "message/msgnum";
    /**
     * Same path as URL_MSG_NUM, so both names reach one endpoint.
     */
    public final static String URL_NO_READ_MSG_NUM              = Base_URL + "message/msgnum";
    public final static String URL_SYS_MSG                      = Base_URL + "message/sysmsg";
    public final static String URL_MESSAGE_DELETE_MSG           = Base_URL + "message/deletemsg";       //删除消息
    public final static String URL_MESSAGE_READ_MSG             = Base_URL + "message/readmsg";         //查看消息
    public final static String URL_USER_BACKGROUND_WALL         = Base_URL + "user/backwall";           //手机登录背景

    //电影周刊URL
    public final static String URL_WILLSHOWS_LIST               = Base_URL + "rank/willshows";
    public final static String URL_MOVIESTROE                   = Base_URL + "rank/list";
    public final static String URL_FINDHOT                      = Base_URL + "movie/findhot";
    public final static String URL_USER_FLUSH_BACKGROUND_WALL   = Base_URL + "user/flushbackwall";     //手机登录刷新

    //首页URL
    public final static String URL_FILM_LIST                    = Base_URL + "film/applist";
    public final static String URL_FILM_CATEGORY_LIST           = Base_URL + "film/params";
    public final static String URL_FILM_WATCHED                 = Base_URL + "film/watched";
    public final static String URL_FILM_HOT_LABEL               = Base_URL + "film/hotlabel";

    //胶囊信箱URL
    public final static String URL_RECOMMEND_LIST               = Base_URL + "recommend/list";
    /**
     * recommend/recommendDetail and recommend/detail are different paths, so these two constants
     * are not interchangeable.
     */
    public final static String URL_RECOMMEND_RECOMMEND_DETAIL   = Base_URL + "recommend/recommendDetail";
    public final static String URL_RECOMMEND_DETAIL             = Base_URL + "recommend/detail";
    public final static String URL_RECOMMEND_DETAIL_LIST        = Base_URL + "recommend/detailList";
    public final static String URL_RECOMMEND_CREATE             = Base_URL + "recommend/create";
    public final static String URL_RECOMMEND_REPLY              = Base_URL + "recommend/reply";
    public final static String URL_RECOMMEND_NEWLIST            = Base_URL + "recommend/newlist";

    //排行详情URL
    public final static String URL_RANKDETAILS_LIST              = Base_URL + "rank/rankdetail";
    public final static String URL_RANK_REPLY                   = Base_URL + "rank/reply";
    public final static String URL_RANK_REPLYLIST               = Base_URL + "rank/replylist";
    public final static String URL_RANK_REPLYDELETE             = Base_URL + "rank/deletereply";

    //版本更新
    public final static String URL_VERSION_UPDATE                = Base_URL + "system/version";

    //-------------------------------* client user 接口 *----------------------------------/
    public final static String URL_USER_THIRD_PARTY_LOGIN        = Base_API_URL + "user/clientuser/create/";      //第三方登录
    /**
     * Several client-user paths keep a trailing slash as part of the stored string, unlike most
     * other endpoints; callers that append parameters get them after that slash.
     */
    public final static String URL_USER_LOGIN                   = Base_API_URL + "user/clientuser/login/";       //手机号登录
    public final static String URL_USER_CLIENT_LOGOUT            = Base_API_URL + "user/clientuser/logout/";      //登出
    public final static String URL_USER_UPLOAD_IMAGE            = Base_API_URL + "user/clientuser_upload_bysession/"; //上传文件
    public final static String URL_USER_UPDATE_INFO             = Base_API_URL + "user/clientuser_update_bysession/"; //更改用户信息
    public final static String URL_MOVIE_TRACE_CAN_CREATE       = Base_API_URL + "movie_traces/can_create";           //是否创建影迹
    public final static String URL_USER_USERNAME_LOGIN          = Base_API_URL + "user/username_login";               //邮箱登录
    public final static String URL_USER_REGISTER                = Base_API_URL + "user/username_register";            //邮箱注册
    public final static String URL_USER_VERIFICATION_CODE       = Base_API_URL + "firmware/send/code/";               //获取验证码
    public final static String URL_USER_GET_NICKNAME            = Base_API_URL + "user/new_nickname";
    //------------------------------* 积分 *---------------------------------------/
    public final static String URL_USER_SCORE_LIST                = Base_API_URL + "user/clientuser/score_list";

    //-------------------------------* app business 接口 *--------------------------/
    public final static String URL_USER_ADD_PWD                  = Base_API_URL + "user/add_pwd";                       //添加密码
    public final static String URL_USER_IFNO_SIMPLE              = Base_API_URL + "user/userinfo_simple";               //获取用户信息简版
    /**
     * Same path as URL_USER_IFNO_SIMPLE; either name yields the same URL.
     */
    public final static String URL_USER_USERINFO_SIMPLE          = Base_API_URL + "user/userinfo_simple";               //获取用户信息简版
    public final static String URL_USER_NEW_MSG_NUM              = Base_API_URL + "user/new_msg_num";                   //新的消息数目
    public final static String URL_USER_NICKNAME_AVAILABLE       = Base_API_URL + "user/nickname_available";             //用户名是否可用

    //-----------------------------* 影迹 interface *--------------------------------/
    public final static String URL_MOVIE_TRACE_LIST_WANT         = Base_API_URL + "movie_traces/want_watch_list";       //想看列表
    public final static String URL_MOVIE_TRACE_LIST_TIME         = Base_API_URL + "movie_traces/list_by_time";
    public final static String URL_MOVIE_TRACE_LIST_SCORE        = Base_API_URL + "movie_traces/list_by_score";
    public final static String URL_MOVIE_TRACE_LIST_TYPE         = Base_API_URL + "movie_traces/list_by_type";
    public final static String URL_MOVIE_TRACE_LEVEL_INTRO       = Base_API_URL + "movie_traces/level_intro";           //等级简介
    public final static String URL_MOVIE_TRACE_FOCUS_LIST        = Base_API_URL + "movie_traces/focus_list";
    public final static String URL_MOVIE_TRACE_LIST_MOVIE        = Base_API_URL + "movie_traces/list_by_movie";
    public final static String URL_MOVIE_TRACE_LIST_TAGS         = Base_API_URL + "movie_traces/tag_list";
    public final static String URL_MOVIE_TRACE_WANT_WATCH        = Base_API_URL + "movie_traces/del_want_watch";        //删除想看
    public final static String URL_MOVIE_TRACE_ADD_WANT          = Base_API_URL + "movie_traces/add_want_watch";
    public final static String URL_MOVIE_TRACE_DELETE            = Base_API_URL + "movie_traces/delete_one";            //删除影迹
    public final static String URL_MOVIE_TRACE_CREATE            = Base_API_URL + "movie_traces/create_one";            //新增影迹
    public final static String URL_MOVIE_TRACE_MEDAL_INFO        = Base_API_URL + "movie_traces/medal_rank_info";
    public final static String URL_MOVIE_TRACE_DETAILS           = Base_API_URL + "movie_traces/details";               //影迹详情
    public final static String URL_MOVIE_TRACE_SIMPLE            = Base_API_URL + "movie_traces/simple";                //影迹简版
    public final static String URL_MOVIE_TRACE_SQUARE_LIST       = Base_API_URL + "movie_traces/list_by_square";        //影迹广场影迹列表
    public final static String URL_MOVIE_TRACE_LIST_REPLY        = Base_API_URL + "movie_traces/reply_list";            //影迹回复列表
    public final static String URL_MOVIE_TRACE_REPLY_ADD         = Base_API_URL + "movie_traces/add_reply";             //影迹回复
    public final static String URL_MOVIE_TRACE_UPDATE            = Base_API_URL + "movie_traces/update_one";            //编辑影迹
    public final static String URL_MOVIE_TRACE_UPLOAD_PICS       = Base_API_URL + "movie_traces/upload_pics";           //上传图片
    //添加标签
    public final static String URL_MOVIE_TRACE_TAG_ADD          = Base_API_URL+ "movie_traces/add_tag";
    /**
     * Same path as URL_MOVIE_TRACE_LIST_TAGS, so both names reach one endpoint.
     */
    public final static String URL_MOVIE_TRACE_TAG_LIST         = Base_API_URL+ "movie_traces/tag_list";
    //影迹标签
    public final static String URL_MOVIE_TRACE_TRACE_LIST       =Base_API_URL + "movie_traces/list_by_trace";
    //今日新片接口
    public final static String URL_MOVIE_TRACE_PLAYING_LIST     =Base_API_URL + "movie_traces/movie_playing_list";
    //电影资讯里的即将上映电影列表
    public final static String URL_MOVIE_TRACE_UPCOMING_LIST    = Base_API_URL + "movie_traces/movie_later_list";
    //猜你喜欢接口
    public final static String URL_MOVIE_TRACE_GUESS_LIST       = Base_API_URL + "movie_traces/movie_guess_list";
    //app登录背景图
    public final static String URL_MOVIE_TRACE_LOGIN_BACKGROUND = Base_API_URL +"movie_traces/background_img";
    //运营位广告
    public final static String URL_ADVERTISEMENT_LIST           = Base_API_URL + "act/advertisement/list/?pos=1&p=2";
    //-----------------------------* 设备信息 interface *--------------------------------/
    public final static String URL_FIRWARE_CITYLIST              = Base_API_URL +"firmware/citylist";
    //-----------------------------* 帮助与反馈 interface *--------------------------------/
    public final static String URL_USER_FEEDBACK                 = Base_API_URL +"user/user_feedback";
    public final static String URL_ACCOUNT_BINDING                 =Base_API_URL +"user/clientuser/binding";

    //-----------------------------	 微信分享  interface--------------------------------
    public final static String SHARE_PREFIX_URL     = "http://static.app-service.example/pingping";          //分享前缀
    //下载地址
    public final static String DOWNLOAD_URL         = "http://static.app-service.example/dl";
    //复制粘贴板
    public final static String BUNDLE_SHARE_CONTENT          = "share_content";
    /**
     * Keys for share data passed in a Bundle; the sender and the reader must use the same
     * constant. The BUNDLE_TYPE_* values name the share target rather than a key.
     */
    public final static String BUNDLE_SHARE_TITLE            = "share_title";
    public final static String BUNDLE_SHARE_URL              = "share_url";
    public final static String BUNDLE_SHARE_IMG_URL          = "share_img_url";
    public final static String BUNDLE_TYPE_WEIXIN            = "weixin_share";
    public final static String BUNDLE_TYPE_MOMENT            = "moment_share";
    public final static String BUNDLE_TYPE_WEIBO             = "weibo_share";


    //广播相关初始值
    public static final String ACTION_INTENT_RECEIVER = "com.welralix.viewing.receiver";

    //REQUESTCODE
    public final static int REQUESTCODE_MOVIE_SEARCH                = 1;     //搜索跳转
    /**
     * Request codes let onActivityResult tell which launched screen is returning, so the values in
     * this group are all distinct (1, 3, 4, 5, 6, 7, 8, 9, 16, 17, 18); a new request code must
     * avoid them.
     */
    public final static int REQUESTCODE_PUBLISH_DEBUNK              = 3;     //发布弹幕
    public final static int REQUESTCODE_RECOMMEND_PUBLISH           = 7;     //胶囊信箱发布
    public final static int REQUESTCODE_LOGIN                       = 4;     //首页跳转登陆
    public final static int REQUESTCODE_MESSAGE                     = 17;    //首页跳转我的消息
    public final static int REQUESTCODE_USER_CENTER                 = 18;    //首页跳转个人中心
    public final static int REQUESTCODE_SYSTEM_MSG                  = 5;     //系统消息
    public final static int REQUESTCODE_PHONE_LOGIN                 = 16;

    /**
     * Creating and editing a movie trace use 8 and 9, so their results can be told apart on
     * return.
     */
    public final static int REQUESTCODE_MOVIE_TRACE_CREATE          = 8;       //影迹创建
    public final static int REQUESTCODE_MOVIE_TRACE_UPDATE          = 9;            //影迹更新
    public static final int REQUESTCODE_RECOMMEND_REC               = 6;    //推荐收件箱

    //RESULTCODE
    //搜索电影返回
    public final static int RESULT_SEARCH_MOVIE                  = 33;
    /**
     * Result codes a finishing screen passes back with setResult; 33 marks a movie chosen from
     * search and 35 a cancelled login.
     */
    public static final int RESULT_LOGIN_CANCLE                  = 35; // 取消登录

    //搜索传递参数searchSource
    public final static String INTENT_SEARCH_SOURCE= "searchSource";
    /**
     * Passed under INTENT_SEARCH_SOURCE to tell the search screen who opened it. 17 and 18 also
     * appear as request codes, but these are read from their own extra, not as request codes.
     */
    public final static int    SEARCH_FROM_DEBUNKORRECOMMEND = 17;                //弹幕发布评论、胶囊信箱发布推荐
    public final static int    SEARCH_FROM_MOVIESTORE        = 18;                //片库
    public final static int    SEARCH_FROM_ME                = 19;                //个人中心影迹搜索
    //控件返回
    public final static int REFRESH_COMPLETE            = 1;
    public final static int ALBUM_MOVIE_LV = 1;                   // 相册影片列表
    public final static int ALBUM_REPLY_LV = 2;
    /**
     * Intent extra keys; the launching and receiving screens must use the same constant, since a
     * key that doesn't match exactly reads as a missing extra (null for a string).
     */
    public final static String INTENT_MOVIE_POSTER        = "moviePoster";      //电影海报URL
    public final static String INTENT_DEBUNK_ID           = "debunkId";         //电影弹幕详情ID
    public final static String INTENT_MOVIE_ID            = "movieId";          //电影ID
    /**
     * The stored string is lowercase rankid, unlike the camelCase keys around it, and extras match
     * case exactly.
     */
    public final static String INTENT_RANK_ID             = "rankid";          //排行ID
    public final static String INTENT_URL                 = "url";           //链接字段
    public final static String INTENT_RECOMMEND_ID        = "recommendId";      //胶囊信箱推荐ID
    public final static String INTENT_SHARE_TYPE          = "shareType";
    public final static String INTENT_SHARE_BUNDLE        = "shareBundle";
}
