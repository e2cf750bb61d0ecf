/*
 * Builds descriptions of the app's HTTP API calls without sending any of them. Each public static
 * factory fills a RequestParams with form fields and picks GET or POST. It then hands the URL, the
 * method and the params to the private getRequestBuilder, which wraps them in a new
 * RequestBuilder. Callers read the result back through getUrl, getRequestMethod and getParams.
 * Factories that need no fields pass null params. A few factories return null instead of a
 * builder, when a file cannot be attached or a list type is not recognised, so callers of those
 * must check for null.
 */
package com.welralix.pingping.utils;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.welralix.pingping.emnu.MovieEnum;
import com.welralix.pingping.emnu.RecommendReplyTypeEnum;
import com.welralix.pingping.emnu.SearchMovieEnum;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Mutable holder for one request: target URL, method code and form parameters. The public
 * constructor and setters allow hand-built instances, while the static factories set all three
 * fields at once through getRequestBuilder.
 */
public class RequestBuilder {

    /**
     * Method codes are plain ints rather than an enum, so setRequestMethod accepts any int. The
     * factories in this class pass either POST or GET.
     */
    public static final int POST = 0;
    public static final int GET = 1;

    /**
     * Non-null by default, so getUrl on a hand-built instance that never had setUrl called still
     * returns a String. getRequestBuilder overwrites it with the factory's URL.
     */
    private String url = "";
    /**
     * Defaults to GET, so a bare new RequestBuilder() reports GET until setRequestMethod changes
     * it.
     */
    private int requestMethod = GET;
    /**
     * Can be null: many factories, such as getUserInfoRequest and getCinemaListRequest, build
     * requests with no fields at all. Any reader of getParams has to handle that case.
     */
    private RequestParams params;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public int getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(int requestMethod) {
        this.requestMethod = requestMethod;
    }

    public RequestParams getParams() {
        return params;
    }

    public void setParams(RequestParams params) {
        this.params = params;
    }

    //构建RequestBuilder
    private static RequestBuilder getRequestBuilder(String url,
                                                    int requestMethod, RequestParams requestParams) {
        // The single place where a URL, method code and params become an instance. The params
        // object is stored by reference through setParams, so changes made to it after this call
        // are visible through getParams.
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.setUrl(url);
        requestBuilder.setRequestMethod(requestMethod);
        requestBuilder.setParams(requestParams);
        return requestBuilder;
    }

    //获取登陆验证码
    public static RequestBuilder getVerificationCodeRequest(String phoneNumber) {

        // The phone number is the only field and is not checked here, so an empty or malformed
        // value is put into the request as given.
        RequestParams requestParams = new RequestParams();
        requestParams.put("phonenum", phoneNumber);

        return getRequestBuilder("http://api.movies.example/snowman_api/firmware/send/code/", GET, requestParams);

    }

    //登录接口
    public static RequestBuilder getLoginRequest(String phoneNumber, String verification) {

        // Uses the same phonenum key as the code request, plus the code the user received, and is
        // sent as POST rather than GET.
        RequestParams params = new RequestParams();
        params.put("phonenum", phoneNumber);
        params.put("code", verification);

        return getRequestBuilder("http://api.movies.example/snowman_api/user/clientuser/login/", POST, params);

    }

    //获取用户信息
    public static RequestBuilder getUserInfoRequest() {

        // Carries no parameters, so nothing added here identifies which user's information is
        // wanted.
        return getRequestBuilder("http://api.movies.example/pingping_japi/user/index/", GET, null);

    }

    //搜索电影列表请求
    private static RequestBuilder getSearchFilmListRequest(SearchMovieEnum.SearchType searchType, int filmTypeId, int areaId, String year, int page, String keyWord, int type) {

        // Shared body of the two public overloads, which differ only in searchType. The condition
        // branch reads filmTypeId, areaId and year. The keyword branch reads keyWord and type.
        // Both end at the same list URL with a page field.
        RequestParams requestParams = new RequestParams();

        // Switching on a null enum throws NullPointerException. Both public overloads pass a
        // constant, so searchType is never null when it arrives here.
        switch (searchType) {
            case SEARCH_CONDITION_MOVIE: {

                // A filter id is sent only when it is positive, so 0 and negative ids both leave
                // that filter out of the request.
                if (filmTypeId > 0) {
                    requestParams.put("filmtypeId", filmTypeId);
                }

                if (areaId > 0) {
                    requestParams.put("areaId", areaId);
                }

                // TextUtils.isEmpty treats null and "" as empty, so null, empty and "-1" all mean
                // no year filter.
                if (!TextUtils.isEmpty(year) && !"-1".equals(year)) {
                    requestParams.put("year", year);
                }

                // Adds type=3 only when both ids are negative and the year is unset. For example,
                // filmTypeId=-1, areaId=-1 and year="-1" send type=3 and page. With filmTypeId=0
                // and the same other values, neither the filter nor type is sent, because 0 fails
                // both the >0 test and the <0 test.
                if (filmTypeId < 0 && areaId < 0 && (TextUtils.isEmpty(year) || "-1".equals(year))) {
                    requestParams.put("type", "3");
                }

            }

            break;

            // Keyword and type are put in as received, with no empty or null check; the filter ids
            // and the year are ignored in this branch.
            case SEARCH_MOVIE: {
                requestParams.put("keyword", keyWord);
                requestParams.put("type", type);
            }

            break;

            // Any other search type adds no fields of its own, so the request carries only page.
            default:

                break;

        }

        // Put after the switch so that the request carries a page field whichever branch ran.
        requestParams.put("page", page);
        return getRequestBuilder("http://api.movies.example/pingping_japi/film/applist", GET, requestParams);

    }

    //分类搜索电影列表请求
    public static RequestBuilder getSearchFilmListRequest(int filmTypeId, int areaId, String year, int page) {

        // The null keyword and -1 type are placeholders that the condition branch never reads.
        return getSearchFilmListRequest(SearchMovieEnum.SearchType.SEARCH_CONDITION_MOVIE, filmTypeId, areaId, year, page, null, -1);

    }

    //搜索电影列表请求
    public static RequestBuilder getSearchFilmListRequest(String keyWord, int typeId, int page) {

        // The -1 ids and null year are never read in the keyword branch; typeId becomes the type
        // field.
        return getSearchFilmListRequest(SearchMovieEnum.SearchType.SEARCH_MOVIE, -1, -1, null, page, keyWord, typeId);

    }

    //用户编辑接口
    public static RequestBuilder getEditUserRequest(String username, int gender,
                                                    String qq, String sina, String city, String address) {

        // Each value is concatenated with an empty string, so all six fields are sent as text. A
        // null argument becomes the text "null" rather than being left out. For example, gender 1
        // is sent as "1".
        RequestParams requestParams = new RequestParams();
        requestParams.put("username", username + "");
        requestParams.put("gender", gender + "");
        requestParams.put("qq", qq + "");
        requestParams.put("sina", sina + "");
        requestParams.put("city", city + "");
        requestParams.put("address", address + "");

        // Shares its URL with editUserInfoRequest, getBindPhoneRequest and modifyUserPassword; the
        // four differ only in which fields they send.
        return getRequestBuilder("http://api.movies.example/snowman_api/user/clientuser_update_bysession/", POST, requestParams);

    }

    //用户编辑接口
    public static RequestBuilder editUserInfoRequest(String username, int gender, String city) {

        // A narrower edit that sends only username, gender and city, passing the values as given
        // rather than converting them to text as getEditUserRequest does.
        RequestParams requestParams = new RequestParams();
        requestParams.put("username", username);
        requestParams.put("gender", gender);
        requestParams.put("city", city);

        return getRequestBuilder("http://api.movies.example/snowman_api/user/clientuser_update_bysession/", POST, requestParams);

    }

    //绑定手机
    public static RequestBuilder getBindPhoneRequest(String phoneNumber, String verificationCode){
        // Sends the same phonenum and code pair as the login request, but to the shared
        // user-update URL.
        RequestParams requestParams = new RequestParams();
        requestParams.put("phonenum", phoneNumber);
        requestParams.put("code", verificationCode);

        return getRequestBuilder("http://api.movies.example/snowman_api/user/clientuser_update_bysession/", POST, requestParams);
    }

    //上传图片
    public static RequestBuilder getUploadImageRequest(String imagePath) {

        // Returns null rather than a builder when the image cannot be attached, so callers must
        // test the result before using it.
        RequestParams requestParams = new RequestParams();

        try {
            // RequestParams.put with a File declares FileNotFoundException; new File only wraps
            // the path and does not check it.
            requestParams.put("portrait_imgurl", new File(imagePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // On a missing file the stack trace is printed and null is returned, so no request is
            // built with the image field left out.
            return null;
        }

        return getRequestBuilder("http://api.movies.example/snowman_api/user/clientuser_upload_bysession/", POST, requestParams);

    }

    //用户第三方登陆接口
    public static RequestBuilder getUserThirdPartyLoginRequest(String userId, String userName,
                                                               String token, String gender, String user_img, String type) {

        // Identity fields from the third-party account are sent unchanged; only gender and
        // bind_type are translated below.
        RequestParams requestParams = new RequestParams();
        requestParams.put("bind_number", userId);
        requestParams.put("username", userName);
        requestParams.put("token", token);
        requestParams.put("portrait_url", user_img);

        // Gender maps to 1 only for the exact string "m". Any other value, including null or "M",
        // sends 0; "m" sends 1.
        int sex = 0;
        if ("m".equals(gender)) {
            sex = 1;
        }
        requestParams.put("gender", sex);

        // Platform names are matched exactly and case-sensitively. "Wechat" becomes "weixin",
        // while an unknown or null type falls back to "no".
        String bindType = "no";
        if ("SinaWeibo".equals(type)) {
            bindType = "sina_weibo";
        } else if ("Wechat".equals(type)) {
            bindType = "weixin";
        } else if ("QQ".equals(type)) {
            bindType = "qq";
        }

        requestParams.put("bind_type", bindType);

        return getRequestBuilder("http://api.movies.example/snowman_api/user/clientuser/create/", POST, requestParams);

    }

    //电影新闻列表
    public static RequestBuilder getMovieNewsList(String movieId, int pageNum) {

        RequestParams requestParams = new RequestParams();
        // Despite being a list read, this request is sent as POST. The movie id goes in as a
        // String under movieId.
        requestParams.put("movieId", movieId);//电影id
        requestParams.put("page", pageNum);// 页数

        return getRequestBuilder("http://api.movies.example/pingping_japi/movie/newslist", POST, requestParams);

    }

    //榜单详情
    public static RequestBuilder getRankDetailsList(String rankid) {

        // The key is lowercase rankid here, while getRankReplyList and getRankReply send rankId.
        RequestParams requestParams = new RequestParams();
        requestParams.put("rankid", rankid);

        return getRequestBuilder("http://api.movies.example/pingping_japi/rank/rankdetail", GET, requestParams);

    }

    //即将上场列表
    public static RequestBuilder getUpcomingList(String area, String years, int page) {

        // Area and years are sent as given with no empty check. This overload is distinct from
        // getUpcomingList(int), which targets a different list URL.
        RequestParams requestParams = new RequestParams();
        requestParams.put("area", area);
        requestParams.put("years", years);
        requestParams.put("page", page);

        return getRequestBuilder("http://api.movies.example/pingping_japi/rank/willshows", GET, requestParams);

    }

    //预告片和剧照列表
    public static RequestBuilder getTrailAndStillList(String movieId) {

        // A single call covering both trailers and stills. getMovieStillList and
        // getMovieTrailerList request them separately.
        RequestParams requestParams = new RequestParams();
        requestParams.put("movieId", movieId);

        return getRequestBuilder("http://api.movies.example/pingping_japi/movie/pictureslist", GET, requestParams);

    }

    //获取用户背景墙
    public static RequestBuilder getUserBackgroundWallRequest() {

        // Carries no parameters, like the flush request below that shares its path prefix.
        return getRequestBuilder("http://api.movies.example/pingping_japi/user/backwall", GET, null);

    }

    //获取电影分类列表
    public static RequestBuilder getFilmCategoryListRequest() {

        // Carries no parameters.
        return getRequestBuilder("http://api.movies.example/pingping_japi/film/params", GET, null);

    }

    //用户刷新背景墙
    public static RequestBuilder getUserFlushBackgroundWallRequest() {

        // Carries no parameters and is sent as GET.
        return getRequestBuilder("http://api.movies.example/pingping_japi/user/flushbackwall", GET, null);

    }

    //电影热门筛选列表
    public static RequestBuilder getFilmHotLabelRequest() {

        // Carries no parameters.
        return getRequestBuilder("http://api.movies.example/pingping_japi/film/hotlabel", GET, null);

    }

    //获取看过的电影列表请求
    public static RequestBuilder getFilmWatchedRequest(int page) {

        // Page is the only field and is sent as an int.
        RequestParams requestParams = new RequestParams();
        requestParams.put("page", page);

        return getRequestBuilder("http://api.movies.example/pingping_japi/film/watched", GET, requestParams);

    }


    //获取未读消息数量
    public static RequestBuilder getNoReadMsgNumRequest() {

        // Builds the same URL, method and null params as getMsgNum.
        return getRequestBuilder("http://api.movies.example/pingping_japi/message/msgnum", GET, null);

    }

    //获取系统消息
    public static RequestBuilder getSysMsgRequest(int page, int tabType) {

        // Page is always added; the tab_type value comes from the switch below.
        RequestParams requestParams = new RequestParams();
        requestParams.put("page", page);
        // Maps tab numbers to names: 2 gives "home", 3 gives "square" and 4 gives "recommend". Any
        // other number, for example 0 or 1, still sends tab_type, with an empty value.
        switch (tabType) {
            case 2:
                requestParams.put("tab_type", "home");
                break;


            case 3:
                requestParams.put("tab_type", "square");
                break;


            case 4:
                requestParams.put("tab_type", "recommend");
                break;


            default:
                requestParams.put("tab_type", "");
                break;

        }

        return getRequestBuilder("http://api.movies.example/pingping_japi/message/sysmsg", GET, requestParams);

    }

    //获取电影详情
    public static RequestBuilder getMovieDetailRequest(String movieId) {

        // Uses the camel-case movieId key of the pingping_japi paths. The snowman_api movie_traces
        // paths use movie_id instead.
        RequestParams requestParams = new RequestParams();
        requestParams.put("movieId", movieId);
        return getRequestBuilder("http://api.movies.example/pingping_japi/movie/detail", GET, requestParams);

    }


    //电影看过想看
    public static RequestBuilder getMovieWatchRequest(String movieId, MovieEnum.MoviePosterState posterState) {

        // The type field comes from posterState.getValue(), so a null posterState throws
        // NullPointerException before any request is built.
        RequestParams requestParams = new RequestParams();
        requestParams.put("movieId", movieId);
        requestParams.put("type", posterState.getValue());

        return getRequestBuilder("http://api.movies.example/pingping_japi/movie/watch", POST, requestParams);

    }


    //信息标记已读
    public static RequestBuilder getMessageReadMsgRequest(String msgId) {

        // The message id is sent as given and unchecked, over POST.
        RequestParams requestParams = new RequestParams();
        requestParams.put("msgId", msgId);

        return getRequestBuilder("http://api.movies.example/pingping_japi/message/readmsg", POST, requestParams);

    }

    //删除消息
    public static RequestBuilder getMessageDeleteMsgRequest(String msgId) {

        // Uses the same msgId key as the read-mark request, but targets a different path.
        RequestParams requestParams = new RequestParams();
        requestParams.put("msgId", msgId);

        return getRequestBuilder("http://api.movies.example/pingping_japi/message/deletemsg", POST, requestParams);

    }


    //请求影评列表
    public static RequestBuilder getReviewsListRequest(String movieId, int page, int pageSize) {

        // Unlike most list requests here, page_size is sent alongside page.
        RequestParams requestParams = new RequestParams();
        requestParams.put("movieId", movieId);
        requestParams.put("page", page);
        requestParams.put("page_size", pageSize);

        return getRequestBuilder("http://api.movies.example/pingping_japi/movie/reviewslist", GET, requestParams);

    }

    //吐槽列表
    public static RequestBuilder getDebunkList(String movieId, int page, int isHot) {

        // A null movieId leaves the field out; an empty string is still sent. Page and ishot are
        // always included.
        RequestParams requestParams = new RequestParams();
        if (movieId != null) {
            requestParams.put("movieId", movieId);
        }
        requestParams.put("page", page);
        requestParams.put("ishot", isHot);

        return getRequestBuilder("http://api.movies.example/pingping_japi/accuse/list", GET, requestParams);

    }

    //吐槽发布
    public static RequestBuilder getDebunkPulish(String movieId, String color, String content) {

        // All three fields are sent as given with no empty or null checks.
        RequestParams requestParams = new RequestParams();
        requestParams.put("movieId", movieId);
        requestParams.put("color", color);
        requestParams.put("content", content);

        return getRequestBuilder("http://api.movies.example/pingping_japi/accuse/accuse", POST, requestParams);

    }

    //回复吐槽
    public static RequestBuilder getReplyDebunk(String debunkId, String replyUserId,
                                                String content, RecommendReplyTypeEnum type) {

        // Builds one request for both replies and up-votes, with the kind chosen by the enum.
        RequestParams requestParams = new RequestParams();
        requestParams.put("accuseId", debunkId);

        // Empty or null content is left out, which lets an UP request carry no text.
        if (!TextUtils.isEmpty(content)) {
            requestParams.put("content", content);
        }

        // Only null is tested here, so an empty replyUserId is still sent as touserId.
        if (replyUserId != null) {
            requestParams.put("touserId", replyUserId);
        }

        // UP sends type 1 and REPLY sends type 2. Any other constant, such as DOWN, sends no type
        // field. A null type throws NullPointerException.
        switch (type) {
            case UP:
                requestParams.put("type", 1);

                break;

            case REPLY:

                requestParams.put("type", 2);

                break;

            default:

                break;

        }

        return getRequestBuilder("http://api.movies.example/pingping_japi/accuse/reply", POST, requestParams);

    }

    //吐槽详情
    public static RequestBuilder getDebunkDetail(String debunkId) {

        // The debunk id is sent under the accuseId key, the same key the other accuse requests
        // use.
        RequestParams requestParams = new RequestParams();
        requestParams.put("accuseId", debunkId);

        return getRequestBuilder("http://api.movies.example/pingping_japi/accuse/detail", GET, requestParams);

    }

    //吐槽回复列表
    public static RequestBuilder getDebunkReplyList(String debunkId, int page) {

        // Paged by page alone, with no page size.
        RequestParams requestParams = new RequestParams();
        requestParams.put("accuseId", debunkId);
        requestParams.put("page", page);

        return getRequestBuilder("http://api.movies.example/pingping_japi/accuse/replylist", GET, requestParams);

    }

    //删除吐槽回复
    public static RequestBuilder getDeleteReply(String replyId) {

        // Targets the accuse reply-deletion path. deleteDebunkReply sends the same replyId key to
        // the rank path instead.
        RequestParams requestParams = new RequestParams();
        requestParams.put("replyId", replyId);

        return getRequestBuilder("http://api.movies.example/pingping_japi/accuse/deletereply", POST, requestParams);

    }

    //删除吐槽
    public static RequestBuilder getDebunkDeleteDebunk(String debunkId) {

        // Sent as POST with the id under accuseId.
        RequestParams requestParams = new RequestParams();
        requestParams.put("accuseId", debunkId);

        return getRequestBuilder("http://api.movies.example/pingping_japi/accuse/deleteaccuse", POST, requestParams);

    }

    //获取推荐列表
    public static RequestBuilder getRecommendList(int page) {

        // Page is the only field.
        RequestParams requestParams = new RequestParams();
        requestParams.put("page", page);

        return getRequestBuilder("http://api.movies.example/pingping_japi/recommend/list", GET, requestParams);

    }

    //获取推荐详情
    public static RequestBuilder getRecommendDetail(String recommendId) {

        // Sends the same recommendId field as getRecommendItemDetail, but to a different path.
        RequestParams requestParams = new RequestParams();
        requestParams.put("recommendId", recommendId);

        return getRequestBuilder("http://api.movies.example/pingping_japi/recommend/detail", GET, requestParams);

    }

    //获取推荐评论列表
    public static RequestBuilder getRecommendDetailList(String recommendId, int page) {

        // The path is in camel case (detailList), unlike the lowercase paths around it.
        RequestParams requestParams = new RequestParams();
        requestParams.put("recommendId", recommendId);
        requestParams.put("page", page);

        return getRequestBuilder("http://api.movies.example/pingping_japi/recommend/detailList", GET, requestParams);

    }

    //添加推荐
    public static RequestBuilder getRecommendCreate(String movieId, String recommendId,
                                                    String content) {

        // Content is always sent. recommendId and movieId are each added only when non-null, so
        // either or both may be absent.
        RequestParams requestParams = new RequestParams();
        requestParams.put("content", content);

        if (recommendId != null) {
            requestParams.put("recommendId", recommendId);
        }

        if (movieId != null) {
            requestParams.put("movieId", movieId);
        }

        return getRequestBuilder("http://api.movies.example/pingping_japi/recommend/create", POST, requestParams);

    }

    //评论回复
    public static RequestBuilder getRecommendReply(RecommendReplyTypeEnum type,
                                                   String content, String recommendId,
                                                   String toClientuserId) {

        // toClientuserId and content are sent even when null or empty; only recommendId is
        // optional.
        RequestParams requestParams = new RequestParams();
        requestParams.put("toClientuserId", toClientuserId);
        requestParams.put("content", content);

        if (recommendId != null) {
            requestParams.put("recommendId", recommendId);
        }

        // This switch also maps DOWN, to 3, which getReplyDebunk and getRankReply leave without a
        // type. UP sends 1 and REPLY sends 2.
        switch (type) {
            case UP:
                requestParams.put("type", 1);

                break;

            case REPLY:
                requestParams.put("type", 2);

                break;

            case DOWN:
                requestParams.put("type", 3);

                break;

            default:

                break;

        }


        return getRequestBuilder("http://api.movies.example/pingping_japi/recommend/reply", POST, requestParams);

    }

    //请求推荐详情
    public static RequestBuilder getRecommendItemDetail(String recommendId) {

        // The single recommendId field, sent to the recommendDetail path.
        RequestParams requestParams = new RequestParams();
        requestParams.put("recommendId", recommendId);

        return getRequestBuilder("http://api.movies.example/pingping_japi/recommend/recommendDetail", GET, requestParams);

    }

    //获取版本更新信息
    public static RequestBuilder getVersionUpdate() {

        // Sends the fixed value 2 under the key p on every call.
        RequestParams requestParams = new RequestParams();
        requestParams.put("p", 2);

        return getRequestBuilder("http://api.movies.example/pingping_japi/system/version", GET, requestParams);

    }

    //获取发现界面数据
    public static RequestBuilder getFindHot() {

        // Carries no parameters.
        return getRequestBuilder("http://api.movies.example/pingping_japi/movie/findhot", GET, null);

    }


    //上传信鸽token
    public static RequestBuilder getUploadXGToken(String token) {

        // Sends the fixed value 2 under type, together with the token string as given.
        RequestParams requestParams = new RequestParams();
        requestParams.put("type", 2);
        requestParams.put("token", token);

        return getRequestBuilder("http://api.movies.example/pingping_japi/user/savextoken", POST, requestParams);

    }

    //查询消息数
    public static RequestBuilder getMsgNum() {

        // The same URL, method and null params as getNoReadMsgNumRequest.
        return getRequestBuilder("http://api.movies.example/pingping_japi/message/msgnum", GET, null);

    }

    //获取广告列表
    public static RequestBuilder getAdvertisementList() {

        // The query is part of the URL string itself, and params is null, so pos and p are not in
        // any RequestParams.
        return getRequestBuilder("http://api.movies.example/snowman_api/act/advertisement/list/?pos=1&p=2", GET, null);

    }

    //给电影添加一个标签
    public static RequestBuilder addTag(String movieId, String label) {

        // The label text is sent as given; clickTag sends an id under labelId instead.
        RequestParams requestParams = new RequestParams();
        requestParams.put("movieId", movieId);
        requestParams.put("label", label);

        return getRequestBuilder("http://api.movies.example/pingping_japi/movie/addlabel", POST, requestParams);

    }

    //点击标签
    public static RequestBuilder clickTag(String movieId, String labelId) {

        // Refers to an existing label by labelId, where addTag sends the label text.
        RequestParams requestParams = new RequestParams();
        requestParams.put("movieId", movieId);
        requestParams.put("labelId", labelId);

        return getRequestBuilder("http://api.movies.example/pingping_japi/movie/clicklabel", POST, requestParams);

    }

    //获取最新推荐列表
    public static RequestBuilder getRecommendNewList(int page) {

        // Page is the only field, sent to the newlist path.
        RequestParams requestParams = new RequestParams();
        requestParams.put("page", page);
        return getRequestBuilder("http://api.movies.example/pingping_japi/recommend/newlist", GET, requestParams);

    }

    //获取排行榜数据
    public static RequestBuilder getMovieStore() {

        // Carries no parameters, despite the store name.
        return getRequestBuilder("http://api.movies.example/pingping_japi/rank/list", GET, null);

    }

    //排行榜详情评论列表
    public static RequestBuilder getRankReplyList(String rankId, int page) {

        // Uses the rankId key, unlike the lowercase rankid of getRankDetailsList.
        RequestParams requestParams = new RequestParams();
        requestParams.put("rankId", rankId);
        requestParams.put("page", page);

        return getRequestBuilder("http://api.movies.example/pingping_japi/rank/replylist", GET, requestParams);

    }

    //排行榜评论回复
    public static RequestBuilder getRankReply(String rankId, String touserId,
                                              RecommendReplyTypeEnum type, String content) {

        // touserId and content are sent as given, even when null.
        RequestParams requestParams = new RequestParams();

        requestParams.put("rankId", rankId);
        requestParams.put("touserId", touserId);
        requestParams.put("content", content);

        // UP sends 1 and REPLY sends 2. Other constants send no type field, and a null type throws
        // NullPointerException.
        switch (type) {
            case UP:

                requestParams.put("type", 1);

                break;

            case REPLY:

                requestParams.put("type", 2);

                break;

            default:

                break;

        }

        return getRequestBuilder("http://api.movies.example/pingping_japi/rank/reply", POST, requestParams);

    }

    public static RequestBuilder deleteDebunkReply(String replyId) {

        // Sends replyId to the rank path, not to the accuse path used by getDeleteReply.
        RequestParams requestParams = new RequestParams();
        requestParams.put("replyId", replyId);

        return getRequestBuilder("http://api.movies.example/pingping_japi/rank/deletereply", POST, requestParams);

    }

    public static RequestBuilder getMovieTraceList(String uid, int page, int movieTraceType) {
        // uid is sent as given. Passing -1 as page leaves the page field out, while any other
        // value, including 0, is sent.
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        if (page != -1) {
            params.put("page", page);
        }
        String url = null;
        // 1: 按时间, 2: 按评分, 3: 按类型
        switch (movieTraceType) {
            case 1: {
                url = "http://api.movies.example/snowman_api/movie_traces/list_by_time";
            }
            break;
            case 2: {
                url = "http://api.movies.example/snowman_api/movie_traces/list_by_score";
            }
            break;
            case 3: {
                url = "http://api.movies.example/snowman_api/movie_traces/list_by_type";
            }
            break;
            default: {
            }
            break;
        }

        // An unknown movieTraceType returns null, not a builder, so callers must check the result.
        return url == null ? null : getRequestBuilder(url, GET, params);
    }

    public static RequestBuilder getUserWantList(String uid, int page) {

        RequestParams params = new RequestParams();

        // An empty or null uid leaves the field out; page is always sent.
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }

        params.put("page", page);

        return getRequestBuilder("http://api.movies.example/snowman_api/movie_traces/want_watch_list", GET, params);
    }


    public static RequestBuilder getMovieTraceMovieList(String movieId, int page) {

        RequestParams params = new RequestParams();

        // Uses the snake-case movie_id key of the movie_traces paths.
        params.put("movie_id", movieId);

        params.put("page", page);

        return getRequestBuilder("http://api.movies.example/snowman_api/movie_traces/list_by_movie", GET, params);

    }

    public static RequestBuilder getMovieTraceTraceList(String traceId, int page) {

        RequestParams params = new RequestParams();

        // trace_id and page are both sent unconditionally.
        params.put("trace_id", traceId);

        params.put("page", page);

        return getRequestBuilder("http://api.movies.example/snowman_api/movie_traces/list_by_trace", GET, params);

    }

    public static RequestBuilder createMovieTrace(
            String movieId,
            int score,
            String message,
            String celes,
            String focuses,
            String tags,
            String pics) {

        // All seven fields are sent unconditionally. The score is an int, and the other fields are
        // strings passed as given.
        RequestParams params = new RequestParams();
        params.put("movie_id", movieId);
        params.put("score", score);
        params.put("message", message);
        params.put("celes", celes);
        params.put("focuses", focuses);
        params.put("tags", tags);
        params.put("pics", pics);

        return getRequestBuilder("http://api.movies.example/snowman_api/movie_traces/create_one", POST, params);

    }

    public static RequestBuilder updateMovieTrace(String traceId, int score, String message, String tags) {

        RequestParams params = new RequestParams();
        // Sends trace_id, score, message and tags unconditionally.
        params.put("trace_id", traceId);
        params.put("score", score);
        params.put("message", message);
        params.put("tags", tags);

        return getRequestBuilder("http://api.movies.example/snowman_api/movie_traces/update_one", POST, params);

    }

    public static RequestBuilder getMovieTraceSimple(String traceId) {

        RequestParams params = new RequestParams();
        // Requests the simple form of the trace; getMovieTraceDetails sends the same field to the
        // details path.
        params.put("trace_id", traceId);

        return getRequestBuilder("http://api.movies.example/snowman_api/movie_traces/simple", GET, params);

    }

    public static RequestBuilder getMovieTraceDetails(String traceId) {

        RequestParams params = new RequestParams();
        // The single trace_id field, sent as GET.
        params.put("trace_id", traceId);

        return getRequestBuilder("http://api.movies.example/snowman_api/movie_traces/details", GET, params);

    }

    public static RequestBuilder getMovieTraceTagList(String movieId) {

        RequestParams params = new RequestParams();
        // Builds the same URL, method and field as getTagList.
        params.put("movie_id", movieId);

        return getRequestBuilder("http://api.movies.example/snowman_api/movie_traces/tag_list", GET, params);

    }

    public static RequestBuilder addMovieTraceTag(String movieId, String tagName) {

        RequestParams params = new RequestParams();
        // The tag name goes under the key name, sent as POST.
        params.put("movie_id", movieId);
        params.put("name", tagName);

        return getRequestBuilder("http://api.movies.example/snowman_api/movie_traces/add_tag", POST, params);

    }


    public static RequestBuilder getMovieTraceReplyList(String traceId, int page) {

        RequestParams params = new RequestParams();
        // Paged by page alone.
        params.put("trace_id", traceId);
        params.put("page", page);

        return getRequestBuilder("http://api.movies.example/snowman_api/movie_traces/reply_list", GET, params);

    }

    public static RequestBuilder addMovieTraceReply(
            String traceId,
            int type,
            String content,
            String replyUserId
    ) {
        // type is sent as a raw int. Content and replyUserId are each left out when empty or null.
        RequestParams params = new RequestParams();
        params.put("trace_id", traceId);
        params.put("type", type);
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }

        if (!TextUtils.isEmpty(replyUserId)) {
            params.put("to_clientuser_id", replyUserId);
        }

        return getRequestBuilder("http://api.movies.example/snowman_api/movie_traces/add_reply", POST, params);

    }

    public static RequestBuilder getUserInfoSimple(String uid) {

        RequestParams params = new RequestParams();
        // uid is always sent. getSimpleUserInfo targets the same URL but leaves out an empty uid.
        params.put("uid", uid);

        return getRequestBuilder("http://api.movies.example/snowman_api/user/userinfo_simple", GET, params);

    }

    public static RequestBuilder deleteOneMovieTrace(String traceId) {

        RequestParams params = new RequestParams();
        // Sent as POST with trace_id only.
        params.put("trace_id", traceId);

        return getRequestBuilder("http://api.movies.example/snowman_api/movie_traces/delete_one", POST, params);

    }

    public static RequestBuilder bindingShareAccount(String bindNumber, String username, String token,
                                                     String gender, String header, String bindType) {

        // Unlike getUserThirdPartyLoginRequest, gender and bindType are passed through
        // untranslated, as given.
        RequestParams params = new RequestParams();

        params.put("bind_number", bindNumber);
        params.put("username", username);
        params.put("token", token);
        params.put("gender", gender);
        params.put("portrait_url", header);
        params.put("bind_type", bindType);

        return getRequestBuilder("http://api.movies.example/snowman_api/user/clientuser/binding", POST, params);
    }

    public static RequestBuilder isCreateMovieTrace() {

        // Carries no parameters and is sent as GET.
        return getRequestBuilder("http://api.movies.example/snowman_api/movie_traces/can_create", GET, null);
    }

    public static RequestBuilder getMovieSimple(String movieId) {

        RequestParams params = new RequestParams();
        // Uses the camel-case movieId key on the pingping_japi path.
        params.put("movieId", movieId);
        return getRequestBuilder("http://api.movies.example/pingping_japi/movie/simple", GET, params);
    }

    public static RequestBuilder deleteWantWatch(String movieId) {
        RequestParams params = new RequestParams();
        // Uses snake-case movie_id, matching addWantRequest.
        params.put("movie_id", movieId);
        return getRequestBuilder("http://api.movies.example/snowman_api/movie_traces/del_want_watch", POST, params);
    }

    public static RequestBuilder getNickName() {

        // Carries no parameters.
        return getRequestBuilder("http://api.movies.example/snowman_api/user/new_nickname", GET, null);
    }


    public static RequestBuilder register(
            String nickname, String userHead, int gender, String phonenum, String code, String password) {

        // The password is sent under password here, but under pwd in getUsernameLogin and
        // addUserPassword.
        RequestParams params = new RequestParams();

        params.put("username", nickname);
        params.put("portrait_url", userHead);
        params.put("phonenum", phonenum);
        params.put("code", code);
        params.put("password", password);

        // A gender of 0 leaves the field out; any other int, including negative values, is sent.
        if (gender != 0) {
            params.put("gender", gender);
        }

        return getRequestBuilder("http://api.movies.example/snowman_api/user/username_register", POST, params);
    }

    public static RequestBuilder getLoginBg() {

        // Carries no parameters.
        return getRequestBuilder("http://api.movies.example/snowman_api/movie_traces/background_img", GET, null);

    }

    public static RequestBuilder getMedalList() {

        // Carries no parameters.
        return getRequestBuilder("http://api.movies.example/snowman_api/movie_traces/medal_rank_info", GET, null);

    }

    public static RequestBuilder getSimpleUserInfo(String uid) {

        RequestParams params = new RequestParams();

        // An empty or null uid leaves the field out, so the request may carry no fields at all.
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }

        return getRequestBuilder("http://api.movies.example/snowman_api/user/userinfo_simple", GET, params);
    }

    public static RequestBuilder getUsernameLogin(String username, String password) {

        // Username and password are sent under username and pwd as POST.
        RequestParams params = new RequestParams();

        params.put("username", username);

        params.put("pwd", password);

        return getRequestBuilder("http://api.movies.example/snowman_api/user/username_login", POST, params);

    }

    public static RequestBuilder addUserPassword(String password) {
        // pwd is the only field.
        RequestParams params = new RequestParams();

        params.put("pwd", password);

        return getRequestBuilder("http://api.movies.example/snowman_api/user/add_pwd", POST, params);
    }

    public static RequestBuilder getCityList() {
        // Carries no parameters.
        return getRequestBuilder("http://api.movies.example/snowman_api/firmware/citylist", GET, null);
    }

    public static RequestBuilder modifyUserPassword(String newPassword, String oldPassword) {

        // Sent to the shared user-update URL, with the new value under password and the old one
        // under old_password.
        RequestParams params = new RequestParams();
        params.put("password", newPassword);
        params.put("old_password", oldPassword);
        return getRequestBuilder("http://api.movies.example/snowman_api/user/clientuser_update_bysession/", POST, params);
    }

    public static RequestBuilder userLogout() {
        // A POST with null params.
        return getRequestBuilder("http://api.movies.example/snowman_api/user/clientuser/logout/", POST, null);
    }

    public static RequestBuilder getSuqareList(int page) {
        // Page is the only field.
        RequestParams params = new RequestParams();
        params.put("page", page);
        return getRequestBuilder("http://api.movies.example/snowman_api/movie_traces/list_by_square", GET, params);
    }

    public static RequestBuilder getUserScoreList(int page) {
        // Page is the only field.
        RequestParams params = new RequestParams();
        params.put("page", page);
        return getRequestBuilder("http://api.movies.example/snowman_api/user/clientuser/score_list", GET, params);
    }

    public static RequestBuilder feedback(String content) {
        // Content is sent as given, without an empty check.
        RequestParams params = new RequestParams();
        params.put("content", content);
        return getRequestBuilder("http://api.movies.example/snowman_api/user/user_feedback", POST, params);
    }

    public static RequestBuilder getMovieTraceGuessList() {

        // Carries no parameters.
        return getRequestBuilder("http://api.movies.example/snowman_api/movie_traces/movie_guess_list", GET, null);
    }

    public static RequestBuilder getMovieTraceLevelIntro() {

        // Carries no parameters.
        return getRequestBuilder("http://api.movies.example/snowman_api/movie_traces/level_intro", GET, null);
    }

    public static RequestBuilder addWantRequest(String movieId) {
        // The counterpart of deleteWantWatch: the same movie_id key, sent to add_want_watch.
        RequestParams requestParams = new RequestParams();
        requestParams.put("movie_id", movieId);
        return getRequestBuilder("http://api.movies.example/snowman_api/movie_traces/add_want_watch", POST, requestParams);
    }

    public static RequestBuilder getNewMsgNum() {

        // Carries no parameters, on the snowman_api user path, unlike getMsgNum.
        return getRequestBuilder("http://api.movies.example/snowman_api/user/new_msg_num", GET, null);
    }

    public static RequestBuilder getNicknameAvailable(String nickname) {
        // The nickname goes under username.
        RequestParams requestParams = new RequestParams();
        requestParams.put("username", nickname);
        return getRequestBuilder("http://api.movies.example/snowman_api/user/nickname_available", GET, requestParams);
    }


    public static RequestBuilder getMovieStillList(String movieId, int page) {
        // A paged still list. getMovieTrailerList has no page field.
        RequestParams requestParams = new RequestParams();
        requestParams.put("page", page);
        requestParams.put("movieId", movieId);

        return getRequestBuilder("http://api.movies.example/pingping_japi/movie/stilllist", GET, requestParams);
    }

    public static RequestBuilder getMovieTrailerList(String movieId) {
        // The single movieId field.
        RequestParams requestParams = new RequestParams();
        requestParams.put("movieId", movieId);

        return getRequestBuilder("http://api.movies.example/pingping_japi/movie/trailerlist", GET, requestParams);
    }

    public static RequestBuilder getPlayingList(int page) {
        // Page is the only field.
        RequestParams params = new RequestParams();
        params.put("page", page);
        return getRequestBuilder("http://api.movies.example/snowman_api/movie_traces/movie_playing_list", GET, params);
    }

    /**
     * Same signature shape as getPlayingList; only the list path differs.
     */
    public static RequestBuilder getUpcomingList(int page) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        return getRequestBuilder("http://api.movies.example/snowman_api/movie_traces/movie_later_list", GET, params);
    }

    public static RequestBuilder getTagList(String movieId) {
        // The same URL, method and field as getMovieTraceTagList.
        RequestParams requestParams = new RequestParams();
        requestParams.put("movie_id", movieId);
        return getRequestBuilder("http://api.movies.example/snowman_api/movie_traces/tag_list", GET, requestParams);
    }

    public static RequestBuilder getFocusList(String movieId) {
        // The single movie_id field, sent to focus_list.
        RequestParams requestParams = new RequestParams();
        requestParams.put("movie_id", movieId);
        return getRequestBuilder("http://api.movies.example/snowman_api/movie_traces/focus_list", GET, requestParams);
    }

    /**
     * Attaches each readable picture under pic<index> and sends their names joined by commas as
     * pic_name_list. A null list throws NullPointerException when size() is called.
     */
    public static RequestBuilder uploadMovieTracePics(List<String> pics) {

        RequestParams requestParams = new RequestParams();

        StringBuilder sb = new StringBuilder();
        try {
            for (int i = 0; i < pics.size(); i++) {
                String imgPath = pics.get(i).replace("file://", "");

                File file = new File(imgPath);

                // Missing or zero-length files are skipped, but the loop index still advances, so
                // names keep their original positions. For example, [a, missing, c] attaches pic0
                // and pic2.
                if (file.exists() && file.length() > 0) {
                    // Any FileNotFoundException from put abandons the whole request and returns
                    // null, rather than skipping that picture.
                    requestParams.put("pic" + i, file);

                    sb.append("pic" + i).append(",");
                }

            }

        } catch (FileNotFoundException e) {
            return null;
        }

        // 去掉末尾的逗号
        String picNames = sb.toString().trim();
        // Drops the trailing comma. "pic0,pic2," becomes "pic0,pic2". When no file qualified, the
        // buffer is empty and pic_name_list is sent as an empty string.
        String picNameList = picNames.isEmpty() ? "" : picNames.substring(0, picNames.length() - 1);
        requestParams.put("pic_name_list", picNameList);

        return getRequestBuilder("http://api.movies.example/snowman_api/movie_traces/upload_pics", POST, requestParams);


    }

    //激活观影券/红包
    public static RequestBuilder getActivationRequest(String type, String phoneNumber, String code) {
        // Type, phone number and code are all sent as given.
        RequestParams requestParams = new RequestParams();
        requestParams.put("type", type);
        requestParams.put("phonenum", phoneNumber);
        requestParams.put("code", code);
        return getRequestBuilder("http://api.movies.example/snowman_api/act/code/activate/", POST, requestParams);
    }

    //首页活动列表
    public static RequestBuilder getHomePageListRequest(String cityId) {
        RequestParams requestParams = new RequestParams();
        // The city id is sent under the key city.
        requestParams.put("city", cityId);
        return getRequestBuilder("http://api.movies.example/snowman_api/act/activity/list/", GET, requestParams);
    }

    //活动详情
    public static RequestBuilder getActivityDetail(String eventId) {
        RequestParams requestParams = new RequestParams();
        // eventId is sent under activity_id, as in the other activity requests.
        requestParams.put("activity_id", eventId);
        return getRequestBuilder("http://api.movies.example/snowman_api/act/activity/detail/", GET, requestParams);
    }

    //活动聊天用户列表
    public static RequestBuilder getClientUserList(String eventId) {
        RequestParams requestParams = new RequestParams();
        // The single activity_id field.
        requestParams.put("activity_id", eventId);
        return getRequestBuilder("http://api.movies.example/snowman_api/act/activity/clientuser/list/", GET, requestParams);
    }

    //活动影厅信息
    public static RequestBuilder getHallInfo(String eventId) {
        RequestParams requestParams = new RequestParams();
        // The single activity_id field.
        requestParams.put("activity_id", eventId);
        return getRequestBuilder("http://api.movies.example/snowman_api/act/activity/hall/", GET, requestParams);
    }

    //参加活动的成员
    public static RequestBuilder getJoinMembers(String eventId) {
        RequestParams requestParams = new RequestParams();
        // The single activity_id field.
        requestParams.put("activity_id", eventId);
        return getRequestBuilder("http://api.movies.example/snowman_api/act/activity/members/", GET, requestParams);
    }

    //我参加的活动
    public static RequestBuilder getUserJoinEventRequest(String longitude, String latitude) {
        RequestParams requestParams = new RequestParams();
        // Coordinates are passed as strings, unchanged.
        requestParams.put("longitude", longitude);
        requestParams.put("latitude", latitude);
        return getRequestBuilder("http://api.movies.example/snowman_api/act/activity/joined/", GET, requestParams);
    }

    //我发布的活动
    public static RequestBuilder getPublishEventRequest(String type, String longitude, String latitude) {
        RequestParams requestParams = new RequestParams();
        // Adds type to the same coordinate pair that getUserJoinEventRequest sends.
        requestParams.put("type", type);
        requestParams.put("longitude", longitude);
        requestParams.put("latitude", latitude);
        return getRequestBuilder("http://api.movies.example/snowman_api/act/activity/published/", GET, requestParams);
    }

    //活动留言列表
    public static RequestBuilder getDiscussionMsgList(String eventId, int page) {
        RequestParams requestParams = new RequestParams();
        // activity_id and page are both sent.
        requestParams.put("activity_id", eventId);
        requestParams.put("page", page);
        return getRequestBuilder("http://api.movies.example/snowman_api/act/msg/list/", GET, requestParams);
    }

    //留言点赞
    public static RequestBuilder getSeconDiscussionList(int msgId, int type, String eventId) {
        RequestParams requestParams = new RequestParams();
        // msg_id is an int here, while getAllReplyRequest takes the message id as a String.
        requestParams.put("msg_id", msgId);
        requestParams.put("type", type);
        requestParams.put("activity_id", eventId);
        return getRequestBuilder("http://api.movies.example/snowman_api/act/msg/reply/", POST, requestParams);
    }

    //留言的全部回复
    public static RequestBuilder getAllReplyRequest(String msgId) {
        RequestParams requestParams = new RequestParams();
        // The single msg_id field.
        requestParams.put("msg_id", msgId);
        return getRequestBuilder("http://api.movies.example/snowman_api/act/msg/reply/list/", GET, requestParams);
    }

    //发布留言（可带图片）
    public static RequestBuilder getPublishAppMsg(String eventId, String content, String imgPath) throws FileNotFoundException {
        // Unlike getUploadImageRequest, a missing image file throws FileNotFoundException to the
        // caller instead of returning null.
        RequestParams requestParams = new RequestParams();
        requestParams.put("activity_id", eventId);
        requestParams.put("content", content);
        // An empty or null imgPath leaves out the image, so a text-only message is allowed.
        if (!TextUtils.isEmpty(imgPath)) {
            requestParams.put("img", new File(imgPath));
        }
        return getRequestBuilder("http://api.movies.example/snowman_api/act/msg/publish/", POST, requestParams);
    }

    //影院列表
    public static RequestBuilder getCinemaListRequest() {
        // Carries no parameters.
        return getRequestBuilder("http://api.movies.example/snowman_api/act/cinema/list/", GET, null);
    }

    //影片介绍
    public static RequestBuilder getMovieDetailInfo(String movieId) {
        RequestParams requestParams = new RequestParams();
        // Same movieId key as getMovieDetailRequest, but sent to the act path.
        requestParams.put("movieId", movieId);
        return getRequestBuilder("http://api.movies.example/snowman_api/act/movie/detail/", GET, requestParams);
    }

    //选座下单
    public static RequestBuilder getSeatOrderId(String eventId, String seats, String phoneNumber) {
        // is_select_seat is fixed at 1, and seats is sent as one string.
        RequestParams requestParams = new RequestParams();
        requestParams.put("activity_id", eventId);
        requestParams.put("is_select_seat", 1);
        requestParams.put("seats", seats);
        requestParams.put("phonenum", phoneNumber);
        return getRequestBuilder("http://api.movies.example/snowman_api/act/order/create/", POST, requestParams);
    }

    //不选座下单
    public static RequestBuilder getNoSeatOrderId(String eventId, boolean isSelectSeat, String ticketNum, String phoneNumber) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("activity_id", eventId);
        // The boolean becomes 1 or 0. Both builders target the same order URL, and this one sends
        // ticketnum instead of seats.
        requestParams.put("is_select_seat", isSelectSeat ? 1 : 0);
        requestParams.put("ticketnum", ticketNum);
        requestParams.put("phonenum", phoneNumber);
        return getRequestBuilder("http://api.movies.example/snowman_api/act/order/create/", POST, requestParams);
    }

    //订单详情
    public static RequestBuilder getOrderDetails(String orderId) {
        RequestParams requestParams = new RequestParams();
        // The single order_id field.
        requestParams.put("order_id", orderId);
        return getRequestBuilder("http://api.movies.example/snowman_api/act/order/detail/", GET, requestParams);
    }

    //可用观影券
    public static RequestBuilder getMovieTickets(String eventId) {
        RequestParams requestParams = new RequestParams();
        // The single activity_id field.
        requestParams.put("activity_id", eventId);
        return getRequestBuilder("http://api.movies.example/snowman_api/act/code/commoncode/list/", GET, requestParams);
    }

    //可用红包
    public static RequestBuilder getVoucher() {
        // Carries no parameters.
        return getRequestBuilder("http://api.movies.example/snowman_api/act/code/redenvelope/list/", GET, null);
    }

    //提交订单
    public static RequestBuilder getSubmitOrder(String orderId, ArrayList<String> commonCodes, String cashCoupon, String phoneNumber) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("order_id", orderId);
        // The codes are joined with commas, so ["11","12"] becomes "11,12". A null or empty list
        // leaves the field out, while redenvelope_id and phonenum are always sent.
        if (commonCodes != null && commonCodes.size() > 0) {
            requestParams.put("commoncode_ids", TextUtils.join(",", commonCodes));
        }
        requestParams.put("redenvelope_id", cashCoupon);
        requestParams.put("phonenum", phoneNumber);
        return getRequestBuilder("http://api.movies.example/snowman_api/act/order/submit/", POST, requestParams);
    }

    //积分商城
    public static RequestBuilder getCreditsShopRequest() {
        // Carries no parameters.
        return getRequestBuilder("http://api.movies.example/snowman_api/credits/shop/", GET, null);
    }

    //积分明细
    public static RequestBuilder getUserCreditsDetailRequest(int page, int pageSize) {
        RequestParams requestParams = new RequestParams();
        // Both page and page_size are sent.
        requestParams.put("page", page);
        requestParams.put("page_size", pageSize);
        return getRequestBuilder("http://api.movies.example/snowman_api/credits/detail/", GET, requestParams);
    }

    //兑换记录
    public static RequestBuilder getUserCreditsRecordsRequest() {
        // Carries no parameters.
        return getRequestBuilder("http://api.movies.example/snowman_api/credits/records/", GET, null);
    }

    //我的物品
    public static RequestBuilder getGoodsRequest() {
        // Carries no parameters.
        return getRequestBuilder("http://api.movies.example/snowman_api/credits/goods/", GET, null);
    }

    //能否兑换
    public static RequestBuilder getGoodsIsCanExchangeRequest(String num, String goodsId) {
        // num is a String here, sent with goods_id over GET.
        RequestParams requestParams = new RequestParams();
        requestParams.put("num", num);
        requestParams.put("goods_id", goodsId);
        return getRequestBuilder("http://api.movies.example/snowman_api/credits/goods/can_exchange/", GET, requestParams);
    }

    //保存兑换订单
    public static RequestBuilder getGoodsSaveExchangeOrderRequest(String num, String username, String phoneNumber, String address, String goodsId) {
        // All five fields are sent unconditionally, as POST.
        RequestParams requestParams = new RequestParams();
        requestParams.put("num", num);
        requestParams.put("username", username);
        requestParams.put("phonenum", phoneNumber);
        requestParams.put("address", address);
        requestParams.put("goods_id", goodsId);
        return getRequestBuilder("http://api.movies.example/snowman_api/credits/goods/order/", POST, requestParams);
    }

    //兑换
    public static RequestBuilder getGoodsExchangeRequest(String num, String orderId, String goodsId) {
        RequestParams requestParams = new RequestParams();
        // Sends order_id along with the same num and goods_id as the can-exchange check.
        requestParams.put("num", num);
        requestParams.put("order_id", orderId);
        requestParams.put("goods_id", goodsId);
        return getRequestBuilder("http://api.movies.example/snowman_api/credits/goods/exchange/", POST, requestParams);
    }

    //专辑列表
    public static RequestBuilder getAblumlistList() {
        // Carries no parameters.
        return getRequestBuilder("http://api.movies.example/pingping_japi/rank/albumlist", GET, null);
    }

    //非票房榜推荐
    public static RequestBuilder getRankRecommendsList(String type, String date) {
        RequestParams requestParams = new RequestParams();
        // type and date are strings, passed as given.
        requestParams.put("type", type);
        requestParams.put("date", date);
        return getRequestBuilder("http://api.movies.example/pingping_japi/rank/recommends", GET, requestParams);
    }

    //观影轨迹
    public static RequestBuilder getFilmTrailRequest(String page) {
        RequestParams requestParams = new RequestParams();
        // Page is a String here, unlike the int page of most list builders.
        requestParams.put("page", page);
        return getRequestBuilder("http://api.movies.example/pingping_japi/film/track", GET, requestParams);
    }

    //想看的电影
    public static RequestBuilder getFilmWantWatchRequest(String page) {
        RequestParams requestParams = new RequestParams();
        // Page is a String here as well, sent as GET.
        requestParams.put("page", page);
        return getRequestBuilder("http://api.movies.example/pingping_japi/film/wantwatch", GET, requestParams);
    }
}
