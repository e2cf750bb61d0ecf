/*
 * Builds the share payloads for three targets (WeChat, Moments and Weibo) as nested Android
 * Bundles. Each static method takes plain strings, or one trace bean, and creates one child Bundle
 * per target. It fills each child with string entries under the keys share_title, share_content,
 * share_img_url and share_url, then nests the children under weixin_share, moment_share and
 * weibo_share in a new parent Bundle that it returns. The methods keep no state and can be called
 * in any order. Which child keys are set differs from method to method, so a reader of a child
 * bundle must allow for absent keys.
 */
package com.welralix.pingping.utils;

import android.os.Bundle;

import com.welralix.pingping.bean.MovieTraceBean;

public class ShareContentUtil {

    /**
     * Takes no item id, so no child gets a share_url; the Weibo text carries a fixed short link
     * instead of a per-item page address.
     */
    public static Bundle getDebunkListShareBundle(String debunkContent,
                                                  String movieName, String shareImgUrl) {
        // The parent holds only the three child bundles; every method in this class uses the same
        // three parent keys.
        Bundle shareContent = new Bundle();

        Bundle weixinShare = new Bundle();
        Bundle momentShare = new Bundle();
        Bundle weiboShare = new Bundle();

        // WeChat and Moments receive nothing but the image URL here, with no title, content or
        // link. A null shareImgUrl is stored as a null value rather than rejected.
        weixinShare.putString("share_img_url",
                shareImgUrl);
        momentShare.putString("share_img_url",
                shareImgUrl);
        // Java string concatenation turns a null argument into "null", so a null movieName puts
        // "《null》" into the text instead of throwing.
        String weiboShareContent = "有人吐槽“《" + movieName+"》"+ debunkContent + "” http://t.cn/RAWqDCa，点开#评评#不服来撕。下载#评评#戳这里http://static.share.example/dl";
        weiboShare.putString("share_content",
               weiboShareContent);
        weiboShare.putString("share_img_url",
                shareImgUrl);

        shareContent.putBundle("weixin_share", weixinShare);
        shareContent.putBundle("moment_share", momentShare);
        shareContent.putBundle("weibo_share", weiboShare);
        return shareContent;
    }

    /**
     * Unlike the list variant, this one builds a page link from debunkId and gives WeChat and
     * Moments a title and link.
     */
    public static Bundle getDebunkDetailShareBundle(String debunkId,String debunkContent,
                                                    String movieName, String shareImgUrl) {
        Bundle shareContent = new Bundle();

        Bundle weixinShare = new Bundle();
        Bundle momentShare = new Bundle();
        Bundle weiboShare = new Bundle();

        weixinShare.putString("share_title",
               "看完电影不吐不快");
        weixinShare.putString("share_content",
                "有人说“《" + movieName+"》"+ debunkContent + "”");
        weixinShare.putString("share_img_url",
                shareImgUrl);
        // debunkId is appended as is, without URL encoding, so a null id yields "accuseId=null"
        // and any reserved characters pass straight into the query string.
        weixinShare.putString("share_url",
                "http://static.share.example/pingping/film_review_info.html?accuseId=" + debunkId);
        // Moments gets no share_content, so the quoted line that WeChat shows as body text is used
        // as the Moments title.
        momentShare.putString("share_title",
                "有人说“《" + movieName+"》"+ debunkContent + "”");
        momentShare.putString("share_img_url",
                shareImgUrl);
        momentShare.putString("share_url",
                "http://static.share.example/pingping/film_review_info.html?accuseId=" + debunkId);
        // Weibo receives a single text field, so the page link is embedded inline in the message
        // rather than stored under share_url.
        String weiboShareContent = "有人吐槽“《" + movieName+"》"+ debunkContent + "” http://static.share.example/pingping/film_review_info.html?accuseId="
                + debunkId  + "，点开#评评#不服来撕。下载#评评#戳这里http://static.share.example/dl";
        weiboShare.putString("share_content",
                weiboShareContent);
        weiboShare.putString("share_img_url",
               shareImgUrl);

        shareContent.putBundle("weixin_share", weixinShare);
        shareContent.putBundle("moment_share", momentShare);
        shareContent.putBundle("weibo_share", weiboShare);
        return shareContent;
    }

    /**
     * Same layout as the debunk detail bundle, but the link points to a recommendation page keyed
     * by recommendId.
     */
    public static Bundle getRecommendShareBundle(String recommendId, String movieName, String shareImgUrl) {
        Bundle shareContent = new Bundle();

        Bundle weixinShare = new Bundle();
        Bundle momentShare = new Bundle();
        Bundle weiboShare = new Bundle();

        weixinShare.putString("share_title",
                "求好看的电影，看影迷的推荐");
        weixinShare.putString("share_content",
                "看完《"+movieName+"》还要恶补这些电影");
        weixinShare.putString("share_img_url",
                shareImgUrl);
        weixinShare.putString("share_url",
                "http://static.share.example/pingping/beg_recommend_info.html?recommendId=" + recommendId);
        // The WeChat body sentence doubles as the Moments title, because Moments again gets no
        // share_content.
        momentShare.putString("share_title",
                "看完《"+movieName+"》还要恶补这些电影");
        momentShare.putString("share_img_url",
                shareImgUrl);
        momentShare.putString("share_url",
                "http://static.share.example/pingping/beg_recommend_info.html?recommendId=" + recommendId);
        // The leading space in the second literal separates the Chinese text from the link; the
        // link is followed by a space before the download text.
        String weiboShareContent = "看完《"+movieName+"》还要恶补这些电影哦~~影迷人肉为你推荐好看的电影，快上#评评#看推片。" +
                " http://static.share.example/pingping/beg_recommend_info.html?recommendId=" + recommendId
                + " 下载#评评#戳这里http://static.share.example/dl";
        weiboShare.putString("share_content",
                weiboShareContent);
        weiboShare.putString("share_img_url",
                shareImgUrl);

        shareContent.putBundle("weixin_share", weixinShare);
        shareContent.putBundle("moment_share", momentShare);
        shareContent.putBundle("weibo_share", weiboShare);
        return shareContent;
    }

    /**
     * wechatContent reaches only the WeChat bundle. Moments gets just the title, the image and
     * the link.
     */
    public static Bundle getToplistShareBundle(String toplistId, String toplistName, String wechatContent, String shareImgUrl) {
        // The toplist page link is built the same way for WeChat, Moments and Weibo.
        Bundle shareContent = new Bundle();

        Bundle weixinShare = new Bundle();
        Bundle momentShare = new Bundle();
        Bundle weiboShare = new Bundle();
        weixinShare.putString("share_title",
                "本周" + toplistName);
        weixinShare.putString("share_content",
                wechatContent);
        weixinShare.putString("share_img_url",
                shareImgUrl);
        weixinShare.putString("share_url",
                "http://static.share.example/pingping/snowman_BoxOffice_list.html?rankId=" + toplistId);
        momentShare.putString("share_title",
                "本周" + toplistName);
        momentShare.putString("share_img_url",
                shareImgUrl);
        momentShare.putString("share_url",
                "http://static.share.example/pingping/snowman_BoxOffice_list.html?rankId=" + toplistId);
        // toplistName is followed directly by the link with no separator, so the name and the URL
        // run together in the Weibo text.
        String weiboShareContent = "#评评#发布本周" + toplistName + "http://static.share.example/pingping/snowman_BoxOffice_list.html?rankId=" + toplistId + "。" +
                " 更多电影排行榜，快来#评评#围观，下载客户端戳这里http://static.share.example/dl";
        weiboShare.putString("share_content",
                weiboShareContent);
        weiboShare.putString("share_img_url",
                shareImgUrl);

        shareContent.putBundle("weixin_share", weixinShare);
        shareContent.putBundle("moment_share", momentShare);
        shareContent.putBundle("weibo_share", weiboShare);
        return shareContent;
    }

    /**
     * None of the three children gets share_img_url, so any image shown for this share comes from
     * whatever the consumer does with an absent key.
     */
    public static Bundle getMyMovieShareBundle(String userId, String movieTime) {
        Bundle shareContent = new Bundle();

        Bundle weixinShare = new Bundle();
        Bundle momentShare = new Bundle();
        Bundle weiboShare = new Bundle();
        weixinShare.putString("share_title",
                "记录我的电影生活");
        // movieTime is a String inserted verbatim, so "12.5" appears as 12.5 in the text and a
        // null value appears as "null".
        weixinShare.putString("share_content",
                "我将生命中的" + movieTime + "小时美好时光，交给了[电影]");
        weixinShare.putString("share_url",
                "http://static.share.example/pingping/snowman_user_mine_movie.html?uid=" + userId);
        // As elsewhere, the body sentence is reused as the Moments title.
        momentShare.putString("share_title",
                "我将生命中的" + movieTime + "小时美好时光，交给了[电影]");
        momentShare.putString("share_url",
                "http://static.share.example/pingping/snowman_user_mine_movie.html?uid=" + userId);
        String weiboShareContent = "我将生命中的" + movieTime + "小时美好时光，交给了[电影]。在这里记录了我的电影生活~~http://static.share.example/pingping/snowman_user_mine_movie.html?uid=" + userId + "。你也快来#评评#开启电影记录吧，下载客户端戳这里http://static.share.example/dl";
        weiboShare.putString("share_content",
                weiboShareContent);

        shareContent.putBundle("weixin_share", weixinShare);
        shareContent.putBundle("moment_share", momentShare);
        shareContent.putBundle("weibo_share", weiboShare);
        return shareContent;
    }

    /**
     * year and city appear only in the text, never in the link.
     */
    public static Bundle getUpcomingShareBundle(String year, String city, String shareImgUrl) {
        Bundle shareContent = new Bundle();

        Bundle weixinShare = new Bundle();
        Bundle momentShare = new Bundle();
        Bundle weiboShare = new Bundle();
        weixinShare.putString("share_title",
                year + "年" + city + "即将上映的影片");
        // The WeChat body is just the city name, while the title carries the full year-and-city
        // phrase.
        weixinShare.putString("share_content",
                city);
        weixinShare.putString("share_img_url",
               shareImgUrl);
        // The link has no query parameters, so every call shares the same page regardless of year
        // or city.
        weixinShare.putString("share_url",
               "http://static.share.example/pingping/snowman_The_upcoming_list.html" );
        momentShare.putString("share_title",
                year + "年" + city + "即将上映的影片");
        momentShare.putString("share_img_url",
                shareImgUrl);
        momentShare.putString("share_url",
       "http://static.share.example/pingping/snowman_The_upcoming_list.html" );

        // The link follows the title phrase with no separator.
        String weiboShareContent =year + "年" + city + "即将上映的影片"+"http://static.share.example/pingping/snowman_The_upcoming_list.html"+"。全球即将上映的影片，快上#评评#围观。下载#评评#戳这里http://static.share.example/dl";
        weiboShare.putString("share_content",
                weiboShareContent);
        weiboShare.putString("share_img_url",
                shareImgUrl);

        shareContent.putBundle("weixin_share", weixinShare);
        shareContent.putBundle("moment_share", momentShare);
        shareContent.putBundle("weibo_share", weiboShare);
        return shareContent;
    }


    /**
     * All three platforms take the poster and the share URL from the bean.
     */
    public static Bundle getMovieTraceDetailBundle(MovieTraceBean.TraceBean traceBean) {
        // Every getter is called on traceBean without a check, so a null bean throws
        // NullPointerException at the first title line.
        Bundle shareContent = new Bundle();

        Bundle weixinShare = new Bundle();
        Bundle momentShare = new Bundle();
        Bundle weiboShare = new Bundle();

        // getIndex() is concatenated as is, so the title reads like "name的第3篇电影笔记——title" when the
        // index is 3. The same string is rebuilt for Moments below.
        weixinShare.putString("share_title",
                traceBean.getUsername() + "的第" + traceBean.getIndex() + "篇电影笔记——" + traceBean.getMovie_title());
        // The full note goes to WeChat untruncated; only the Weibo text is shortened.
        weixinShare.putString("share_content",
                traceBean.getMessage());
        weixinShare.putString("share_img_url",
                traceBean.getPoster());
        weixinShare.putString("share_url",
                traceBean.getShare_url());
        momentShare.putString("share_title",
               traceBean.getUsername() + "的第" + traceBean.getIndex() + "篇电影笔记——" + traceBean.getMovie_title());
        momentShare.putString("share_img_url",
                traceBean.getPoster());
        momentShare.putString("share_url",
                traceBean.getShare_url());

        // Weibo text quotes at most the first 70 characters of the note
        String message = traceBean.getMessage().length() > 70 ? traceBean.getMessage().substring(0,70) + "..." : traceBean.getMessage();
        // A 100-character note becomes its first 70 UTF-16 units plus "...", 73 in all, while a
        // note of exactly 70 is kept whole. A null message throws at length() on the line above.
        // The share URL is appended right after the download phrase with no separator.
        String weiboShareContent = "我在#电影笔记#发布了第"+traceBean.getIndex()+"篇影迹关于《"+traceBean.getMovie_title()+"》，“"+message+"”，想看更多我的影记，快来下载app"+traceBean.getShare_url();
        weiboShare.putString("share_content",
                weiboShareContent);
        // Weibo gets the poster as its image but no share_url key, since the link is already
        // inside the text.
        weiboShare.putString("share_img_url",
                traceBean.getPoster());

        shareContent.putBundle("weixin_share", weixinShare);
        shareContent.putBundle("moment_share", momentShare);
        shareContent.putBundle("weibo_share", weiboShare);
        return shareContent;
    }
}
