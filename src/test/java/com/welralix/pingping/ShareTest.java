/*
 * Checks what the app passes to the share SDK when a user shares a recommendation thread or a
 * movie note. Each test opens a detail page, runs that page's share action, follows the share
 * sheet it starts, taps a platform button and reads the ShareParams left on Platform.lastShared.
 * The static fields are cleared before each test, so a null there means nothing was shared in this
 * test. Expected titles, texts, links and posters are built from server.store(), so they follow
 * the fixture data and are not fixed strings.
 */
package com.welralix.pingping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.Store;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.welralix.pingping.activity.MovieTraceDetailActivity;
import com.welralix.pingping.activity.NewRecommenDetailActivity;
import com.welralix.pingping.activity.ShareActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ShareTest extends AppTestBase {

    /**
     * Prefix of every expected share link; each test appends the page file name and the id query
     * of what it shares.
     */
    private static final String LINK = "http://static.share.example/pingping/";

    /** No test reads a share that an earlier test made. */
    @Before
    public void forgetLastShare() {
        // Both fields are cleared because the tests read both: lastSharedPlatform for the platform
        // name and lastShared for the params.
        Platform.lastShared = null;
        Platform.lastSharedPlatform = null;
    }

    /** Lets ButterKnife's debounced clicks be enabled again before the next test. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the share sheet from the page's own share action and taps one platform. */
    private Platform.ShareParams share(Activity page, Runnable shareAction, int platformButton) {
        shareAction.run();
        ShareActivity sheet = follow(page, ShareActivity.class);
        click(sheet, platformButton);
        // Idling runs what the tap queued on the main looper, so the share and its toast have
        // finished before lastShared is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Within one test this still holds the previous share if the tap shared nothing, so each
        // call's result is checked by its platform name as well as its fields.
        return Platform.lastShared;
    }

    /**
     * Passes the id as a string extra, then waits until the content text view is filled, which
     * shows the thread has loaded.
     */
    private NewRecommenDetailActivity thread(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewRecommenDetailActivity.class)
                .putExtra("recommendId", String.valueOf(id));
        NewRecommenDetailActivity page = start(NewRecommenDetailActivity.class, intent);
        waitUntil(() -> ((TextView) page.findViewById(R.id.recommend_content_tv)).length() > 0);
        return page;
    }

    @Test
    public void sharingAThreadHandsTheShareSdkItsFilmLinkAndPoster() {
        NewRecommenDetailActivity page = thread(1);
        // The film of the thread's first recommendation is the one the share wording and poster
        // are expected to name.
        Store.Film film = server.store().film(server.store().thread(1).recs.get(0).filmId);
        // Kept as a Runnable so share() can reopen the sheet once for each platform on the same
        // page.
        Runnable shareAction = () -> RecommendTest.clickTitle(page, "分享");
        String link = LINK + "beg_recommend_info.html?recommendId=1";

        // Each platform gets different wording: the friends share has a fixed title over the film
        // line, the moments share moves the film line into the title, and the third puts the page
        // link and a download link into the text.
        Platform.ShareParams p = share(page, shareAction, R.id.share_weixin_friend);
        assertEquals(Wechat.NAME, Platform.lastSharedPlatform.getName());
        assertEquals("求好看的电影，看影迷的推荐", p.title);
        assertEquals("看完《" + film.title + "》还要恶补这些电影", p.text);
        assertEquals(link, p.url);
        assertEquals(film.poster, p.imageUrl);
        assertEquals(4, p.shareType);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        p = share(page, shareAction, R.id.share_weixin_circle_button);
        assertEquals(WechatMoments.NAME, Platform.lastSharedPlatform.getName());
        assertEquals("看完《" + film.title + "》还要恶补这些电影", p.title);
        assertEquals(link, p.url);
        assertEquals(film.poster, p.imageUrl);
        assertEquals("成功分享到朋友圈", ShadowToast.getTextOfLatestToast());

        p = share(page, shareAction, R.id.share_sina_button);
        assertEquals(SinaWeibo.NAME, Platform.lastSharedPlatform.getName());
        assertEquals("看完《" + film.title + "》还要恶补这些电影哦~~影迷人肉为你推荐好看的电影，快上#评评#看推片。 " + link
                + " 下载#评评#戳这里http://static.share.example/dl", p.text);
        assertEquals(film.poster, p.imageUrl);
        // This share type differs from the friends share, which asserted 4.
        assertEquals(1, p.shareType);
    }

    @Test
    public void aThreadWithoutRecommendationsOffersNothingToShare() {
        // Thread 3 is expected to have no recommendations, so the share click must start no
        // activity and no sheet opens.
        NewRecommenDetailActivity page = thread(3);
        RecommendTest.clickTitle(page, "分享");
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /**
     * Opens a note page by its id, passed as the string extra trace_id, and waits for the date
     * text view as the sign that the note has loaded.
     */
    private MovieTraceDetailActivity note(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieTraceDetailActivity.class)
                .putExtra("trace_id", String.valueOf(id));
        MovieTraceDetailActivity page = start(MovieTraceDetailActivity.class, intent);
        waitUntil(() -> ((TextView) page.findViewById(R.id.mt_detail_date_tv)).length() > 0);
        return page;
    }

    @Test
    public void sharingOwnNoteHandsTheShareSdkItsTitleTextLinkAndPoster() {
        // Logs in first because only the logged-in user's own notes offer sharing, as the last
        // test checks.
        login("小鱼看电影", "movie123");
        Store.Note n = server.store().notesOf(server.store().user("小鱼看电影").id).get(0);
        Store.Film film = server.store().film(n.filmId);
        String link = LINK + "movie_trace_info.html?traceId=" + n.id;
        MovieTraceDetailActivity page = note(n.id);
        // On the note page, sharing sits in the right-hand menu item, not in a title click.
        Runnable shareAction = () -> shadowOf(page).clickMenuItem(R.id.menu_right_operation);

        Platform.ShareParams p = share(page, shareAction, R.id.share_weixin_friend);
        assertEquals(Wechat.NAME, Platform.lastSharedPlatform.getName());
        // The title joins the user name, the note's index among that user's notes and the film
        // title; the text is the note message unchanged.
        assertEquals("小鱼看电影的第" + n.index + "篇电影笔记——" + film.title, p.title);
        assertEquals(n.message, p.text);
        assertEquals(link, p.url);
        assertEquals(film.poster, p.imageUrl);

        p = share(page, shareAction, R.id.share_weixin_circle_button);
        assertEquals("小鱼看电影的第" + n.index + "篇电影笔记——" + film.title, p.title);
        assertEquals(link, p.url);
        assertEquals(film.poster, p.imageUrl);

        p = share(page, shareAction, R.id.share_sina_button);
        // A short message is quoted whole here; the next test shows the cut applied to a long one.
        assertEquals("我在#电影笔记#发布了第" + n.index + "篇影迹关于《" + film.title + "》，“" + n.message + "”，想看更多我的影记，快来下载app" + link, p.text);
        assertEquals(film.poster, p.imageUrl);
    }

    @Test
    public void aLongNoteIsQuotedToSeventyCharactersAndOthersNotesAreNotShared() {
        login("小鱼看电影", "movie123");
        Store.Note n = server.store().notesOf(server.store().user("小鱼看电影").id).get(0);
        StringBuilder longText = new StringBuilder();
        // Each pass appends a 13-character segment (one digit, since i stays below 10), so 8
        // passes make 104 characters, well over the 70-character cut.
        for (int i = 0; i < 8; i++) {
            longText.append("第").append(i).append("段：看完久久不能平静。");
        }
        // The message is replaced before note(n.id) opens the page, which is when the page loads
        // the note.
        n.message = longText.toString();
        MovieTraceDetailActivity page = note(n.id);
        Platform.ShareParams p = share(page, () -> shadowOf(page).clickMenuItem(R.id.menu_right_operation), R.id.share_sina_button);
        // The quote holds the first 70 characters followed by "..." inside the quote marks,
        // instead of the full 104.
        assertTrue(p.text.contains("“" + n.message.substring(0, 70) + "...”"));

        // A note of another user: the same menu item must start no activity, so the share sheet
        // never opens.
        Store.Note others = server.store().notesOf(server.store().user("光影旅人").id).get(0);
        MovieTraceDetailActivity othersPage = note(others.id);
        shadowOf(othersPage).clickMenuItem(R.id.menu_right_operation);
        assertNull(shadowOf(othersPage).getNextStartedActivity());
    }
}
