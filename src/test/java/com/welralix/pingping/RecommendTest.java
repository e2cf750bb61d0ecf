/*
 * Robolectric tests for recommend threads: the main screen's recommend tab and its paging, a
 * thread's detail with its films, votes and replies, posting a recommendation into a thread, and
 * the page of a single recommendation. Each test seeds or reads the backend store through
 * server.store() and drives the screens with taps, slow drags and reply pop-up windows. The
 * view-tree helpers texts, byText and filmRow read what is actually laid out, so the assertions
 * depend on rows being attached and shown, not only on adapter data. threads counts item rows
 * without headers and footers; recommendTab, dragUntil and the tests use that count to wait for
 * pages to load.
 */
package com.welralix.pingping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Store;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.activity.MainV2Activity;
import com.welralix.pingping.activity.NewLoginActivity;
import com.welralix.pingping.activity.NewRecommenDetailActivity;
import com.welralix.pingping.activity.NewRecommendRecActivity;
import com.welralix.pingping.activity.RecommendDetailInfoActivity;
import com.welralix.pingping.bean.NewRecommendMovieBean;
import com.welralix.pingping.bean.RecommendChildMovieBean;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RecommendTest extends AppTestBase {

    /** Lets ButterKnife's debounced clicks be enabled again before the next test. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen switched to the recommend tab, its first page loaded. */
    private ListView recommendTab(MainV2Activity main) {
        // Tapping the radio button switches to the recommend tab; the wait lasts until the adapter
        // is set and holds at least one thread row.
        main.findViewById(R.id.main_v2_recommend_rb).performClick();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.recommend_movie_lv)).getRefreshableView();
        waitUntil(() -> list.getAdapter() != null && threads(list) > 0);
        return list;
    }

    /**
     * Slow finger drags up the list until it holds the given number of rows (a drag scrolls; at the
     * end of the list it pulls past it).
     */
    private void dragUntil(View v, ListView list, int rows) {
        // At most five drags, stopping as soon as the list holds enough rows; each drag either
        // scrolls or, at the end of the list, pulls past it to load the next page.
        for (int k = 0; k < 5 && threads(list) < rows; k++) {
            long t = SystemClock.uptimeMillis();
            // Starts at the horizontal centre, 10 pixels above the bottom edge.
            float x = v.getWidth() / 2f, y = v.getHeight() - 10;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            // 100 moves, 50 ms apart and 30 pixels higher each, make 3000 pixels over 5 seconds; a
            // drag this slow should scroll without a fling.
            for (int i = 1; i <= 100; i++) {
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
            }
            // The finger lifts at the last move's position, 100 ms after it.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 5100, MotionEvent.ACTION_UP, x, y - 3000, 0));
            // Half a second of looper time lets a page request started by the pull be answered and
            // shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // Requires exactly the given count, so a test fails if paging loads too many rows as well
        // as too few.
        waitUntil(() -> threads(list) == rows);
    }

    /** The rows of a list's own items, without headers and footers. */
    private static int threads(ListView list) {
        // Example: an adapter of 12 entries with one header and one footer gives 10 item rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Taps the list row whose item the test picks, as the user would, and returns its position. */
    private static int tapThread(ListView list, String content) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getItem(i) instanceof NewRecommendMovieBean && content.equals(((NewRecommendMovieBean) a.getItem(i)).getContent())) {
                // performItemClick with a null view goes through the item click listener with the
                // adapter position, headers included.
                list.performItemClick(null, i, a.getItemId(i));
                return i;
            }
        }
        // Fails the test directly when no row has that content.
        throw new AssertionError("no thread " + content);
    }

    private NewRecommenDetailActivity openThread(MainV2Activity main, String content) {
        tapThread(recommendTab(main), content);
        return follow(main, NewRecommenDetailActivity.class);
    }

    private static ListView threadList(Activity detail) {
        return ((PullToRefreshListView) detail.findViewById(R.id.recommend_detail_lv)).getRefreshableView();
    }

    /** The laid-out row of the thread detail showing the given film. */
    private static View filmRow(Activity detail, String title) {
        ListView list = threadList(detail);
        // getChildCount only covers the laid-out rows, so a film scrolled out of view gives null;
        // callers wait for it instead.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.recommend_detail_moviename_tv);
            if (name != null && title.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // Collects only shown TextViews in pre-order, each followed by a newline, so assertions
        // can match neighbouring texts joined by \n.
        if (v instanceof TextView && v.isShown()) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private void sendReply(PopupWindow pop, String content) {
        ((EditText) pop.getContentView().findViewById(R.id.reply_pop_et)).setText(content);
        // reply_pop_tv is the pop-up's send control; tapping it submits the text set just before.
        pop.getContentView().findViewById(R.id.reply_pop_tv).performClick();
    }

    private static View byText(View v, String text) {
        // Matches the whole text exactly and returns the first match in pre-order, or null;
        // clickTitle then throws if the button is missing.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The title bar's text button (返回, 分享, 发布). */
    static void clickTitle(Activity a, String text) {
        byText(a.findViewById(R.id.titlebar), text).performClick();
    }

    @Test
    public void tabListsTheStoresThreadsNewestFirstAndPages() {
        // Eight new threads are added, and the first page shows 10 rows newest first, so the last
        // one added heads the list.
        for (int i = 1; i <= 8; i++) {
            server.store().newThread("夜猫子", "新的求推荐 " + i);
        }
        MainV2Activity main = login("小鱼看电影", "movie123");
        ListView list = recommendTab(main);
        assertEquals(10, threads(list));
        NewRecommendMovieBean first = (NewRecommendMovieBean) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("新的求推荐 8", first.getContent());

        // Pulling up loads the next page, which brings the total to 12; the twelfth row is the
        // oldest thread.
        dragUntil(main.findViewById(R.id.recommend_movie_lv), list, 12);
        shadowOf(Looper.getMainLooper()).idle();
        NewRecommendMovieBean last = (NewRecommendMovieBean) list.getAdapter().getItem(list.getHeaderViewsCount() + 11);
        assertEquals("想找一部看完心里暖暖的电影，求推荐！", last.getContent());
        String shown = texts(list);
        // Passing shown as the message puts all displayed texts in the failure report.
        assertTrue(shown, shown.contains("有没有烧脑的悬疑片？越反转越好\n2人推荐2部电影"));
    }

    @Test
    public void threadShowsItsFilmsWithVotesAndAVoteAndAReplyAreStoredAndShown() {
        MainV2Activity main = login("爆米花", "popcorn789");
        NewRecommenDetailActivity detail = openThread(main, "有没有烧脑的悬疑片？越反转越好");
        waitUntil(() -> filmRow(detail, "午夜列车") != null && filmRow(detail, "雨夜来客") != null);
        assertTrue(texts(threadList(detail)).contains("有没有烧脑的悬疑片？越反转越好\n2部推荐电影"));
        // Counts before the vote: 雨夜来客 has one up, 午夜列车 none.
        assertEquals("1", text(filmRow(detail, "雨夜来客"), R.id.recommend_detail_up_tv));
        assertEquals("0", text(filmRow(detail, "午夜列车"), R.id.recommend_detail_up_tv));

        filmRow(detail, "午夜列车").findViewById(R.id.recommend_detail_up_tv).performClick();
        waitUntil(() -> "1".equals(text(filmRow(detail, "午夜列车"), R.id.recommend_detail_up_tv)));
        // recs.get(1) is 午夜列车 in thread 2, as the assertions on store order in this test show.
        Store.Rec train = server.store().thread(2).recs.get(1);
        assertTrue(train.ups.contains(server.store().user("爆米花").id));

        // no replies yet: the reply count opens the reply window
        filmRow(detail, "雨夜来客").findViewById(R.id.recommend_detail_replynum_tv).performClick();
        PopupWindow pop = latestPopup();
        assertTrue(pop.isShowing());
        sendReply(pop, "结局真没猜到");
        waitUntil(() -> !pop.isShowing());
        assertEquals("结局真没猜到", server.store().thread(2).recs.get(0).replies.get(0).content);
        // The row is looked up again after the reply, because the list may have rebuilt its rows.
        View rain = filmRow(detail, "雨夜来客");
        assertEquals("1", text(rain, R.id.recommend_detail_replynum_tv));
        // Tapping the count now that a reply exists shows the replies as name:text under the film.
        rain.findViewById(R.id.recommend_detail_replynum_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(filmRow(detail, "雨夜来客")).contains("爆米花:结局真没猜到"));
    }

    @Test
    public void votesAreOnePerUserRepliesNeedTextAndAGuestIsSentToLogin() {
        // a guest
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewRecommenDetailActivity.class).putExtra("recommendId", "2");
        NewRecommenDetailActivity guest = start(NewRecommenDetailActivity.class, intent);
        waitUntil(() -> filmRow(guest, "雨夜来客") != null);
        filmRow(guest, "雨夜来客").findViewById(R.id.recommend_detail_up_tv).performClick();
        // A guest's vote opens the login screen and leaves the store's single up unchanged.
        follow(guest, NewLoginActivity.class);
        assertEquals(1, server.store().thread(2).recs.get(0).ups.size());

        // 小鱼看电影 voted 午夜列车 down before
        MainV2Activity main = login("小鱼看电影", "movie123");
        NewRecommenDetailActivity detail = openThread(main, "有没有烧脑的悬疑片？越反转越好");
        waitUntil(() -> filmRow(detail, "午夜列车") != null);
        filmRow(detail, "午夜列车").findViewById(R.id.recommend_detail_up_tv).performClick();
        assertEquals("您已踩过,不能再顶了!", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().thread(2).recs.get(1).ups.isEmpty());

        // up once, then the second up is refused on the screen
        filmRow(detail, "雨夜来客").findViewById(R.id.recommend_detail_up_tv).performClick();
        // The count goes from 1 to 2 once the vote is stored.
        waitUntil(() -> "2".equals(text(filmRow(detail, "雨夜来客"), R.id.recommend_detail_up_tv)));
        filmRow(detail, "雨夜来客").findViewById(R.id.recommend_detail_up_tv).performClick();
        // The second tap is refused on the screen; the store still holds two ups.
        assertEquals("您已顶过!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.store().thread(2).recs.get(0).ups.size());

        // an empty reply is refused and the window stays open
        filmRow(detail, "午夜列车").findViewById(R.id.recommend_detail_replynum_tv).performClick();
        PopupWindow pop = latestPopup();
        // A reply of only spaces counts as empty.
        sendReply(pop, "   ");
        assertEquals("请输入您的回复内容！", ShadowToast.getTextOfLatestToast());
        assertTrue(pop.isShowing());
        assertTrue(server.store().thread(2).recs.get(1).replies.isEmpty());
    }

    @Test
    public void aThreadOfManyFilmsShowsFourPostersOnTheTabAndPagesOnPullUp() {
        String[] people = {"小鱼看电影", "光影旅人", "爆米花"};
        for (int film = 1; film <= 12; film++) {
            // Films 1 to 12 go into thread 3, with the author rotating by film % 3 over three
            // users, so the tab reports 3 people and 12 films.
            server.store().newRec(people[film % 3], 3, film, "推荐 " + film);
        }
        MainV2Activity main = login("小鱼看电影", "movie123");
        ListView tab = recommendTab(main);
        assertTrue(texts(tab).contains("周末想和女朋友看电影，大家推荐一下\n3人推荐12部电影"));

        tapThread(tab, "周末想和女朋友看电影，大家推荐一下");
        NewRecommenDetailActivity detail = follow(main, NewRecommenDetailActivity.class);
        ListView films = threadList(detail);
        // The first page holds 10 of the 12 films; the drag below loads the last two.
        waitUntil(() -> threads(films) == 10);
        assertTrue(texts(films).contains("12部推荐电影"));
        dragUntil(detail.findViewById(R.id.recommend_detail_lv), films, 12);
        // The twelfth row is 推荐 1, the first recommendation added, so films are listed newest
        // first.
        assertEquals("推荐 1", ((RecommendChildMovieBean) films.getAdapter().getItem(films.getHeaderViewsCount() + 11)).getContent());
    }

    @Test
    public void recommendingAFilmStoresItAndItAppearsInTheThread() {
        MainV2Activity main = login("小鱼看电影", "movie123");
        NewRecommenDetailActivity detail = openThread(main, "周末想和女朋友看电影，大家推荐一下");
        // Thread 3 starts with no films.
        waitUntil(() -> texts(threadList(detail)).contains("0部推荐电影"));
        click(detail, R.id.recommend_detail_rec_tv);
        NewRecommendRecActivity rec = follow(detail, NewRecommendRecActivity.class);
        pickFilm(rec, "纸飞机");
        assertEquals("纸飞机", text(rec.findViewById(R.id.search_movie_main), R.id.search_movie_name_tv));
        type(rec, R.id.recommend_rec_input_et, "适合两个人安静地看");
        clickTitle(rec, "发布");
        waitUntil(rec::isFinishing);
        assertEquals("推片发布成功!", ShadowToast.getTextOfLatestToast());
        // The new recommendation is the only entry in thread 3's recs.
        Store.Rec stored = server.store().thread(3).recs.get(0);
        assertEquals("纸飞机", server.store().film(stored.filmId).title);
        assertEquals("适合两个人安静地看", stored.content);

        // The detail screen started the recommend screen for a result; delivering RESULT_OK by
        // hand makes it reload and show the new film.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitUntil(() -> filmRow(detail, "纸飞机") != null);
        assertTrue(texts(threadList(detail)).contains("1部推荐电影"));
    }

    private void pickFilm(NewRecommendRecActivity rec, String title) {
        type(rec, R.id.recommend_rec_prompt_moviestore_et, title);
        // The film search runs one second after typing, as on the trace search screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        ListView found = (ListView) rec.findViewById(R.id.recommend_searchmovie_lv);
        waitUntil(() -> found.getVisibility() == View.VISIBLE && found.getAdapter().getCount() > 0);
        // Picks the first hit, position 0.
        found.performItemClick(null, 0, 0);
    }

    @Test
    public void recommendingNeedsAFilmAndAReasonAndTakesAFilmOncePerUser() {
        login("小鱼看电影", "movie123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewRecommendRecActivity.class).putExtra("recommendId", "2");
        NewRecommendRecActivity rec = start(NewRecommendRecActivity.class, intent);
        type(rec, R.id.recommend_rec_input_et, "再推一次");
        clickTitle(rec, "发布");
        // Without a chosen film the screen refuses before it checks the reason.
        assertEquals("请搜索并选择影片!", ShadowToast.getTextOfLatestToast());

        pickFilm(rec, "雨夜来客");
        // A reason of only spaces is refused as missing.
        type(rec, R.id.recommend_rec_input_et, "  ");
        clickTitle(rec, "发布");
        assertEquals("请输入您的推荐理由!", ShadowToast.getTextOfLatestToast());

        // 小鱼看电影 recommended 雨夜来客 in this thread already
        type(rec, R.id.recommend_rec_input_et, "再推一次");
        clickTitle(rec, "发布");
        // The duplicate is refused only after the request is answered, hence the wait; the screen
        // stays open and thread 2 keeps its two recs.
        waitUntil(() -> "你已经推荐过这部电影了".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(rec.isFinishing());
        assertEquals(2, server.store().thread(2).recs.size());
    }

    @Test
    public void aRecommendedFilmsPageShowsVotesAndRepliesAndTakesAVoteAndAReply() {
        login("光影旅人", "travel456");
        // the page a message about a recommendation opens
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendDetailInfoActivity.class).putExtra("recommendId", "1");
        RecommendDetailInfoActivity info = start(RecommendDetailInfoActivity.class, intent);
        View page = info.findViewById(R.id.recommend_detail_info_main);
        waitUntil(() -> text(page, R.id.recommend_detail_moviename_tv).length() > 0);
        assertEquals("纸飞机", text(page, R.id.recommend_detail_moviename_tv));
        assertEquals("想找一部看完心里暖暖的电影，求推荐！", text(page, R.id.recommend_content_tv));
        assertEquals("1", text(page, R.id.recommend_detail_up_tv));
        assertEquals("2", text(page, R.id.recommend_detail_replynum_tv));
        // Replies read name:text, or sender回复receiver:text when one user answers another.
        assertTrue(texts(page).contains("光影旅人:谢谢，周末就去看\n小鱼看电影回复光影旅人:看完回来聊聊\n"));

        click(info, R.id.recommend_detail_up_tv);
        // The up count goes from 1 to 2 after the vote.
        waitUntil(() -> "2".equals(text(page, R.id.recommend_detail_up_tv)));
        assertTrue(server.store().rec(1).ups.contains(server.store().user("光影旅人").id));

        click(info, R.id.recommend_detail_reply_iv);
        PopupWindow pop = latestPopup();
        sendReply(pop, "已经看完了，很喜欢");
        waitUntil(() -> texts(page).contains("光影旅人:已经看完了，很喜欢"));
        assertFalse(pop.isShowing());
        // The reply count and the store both go from 2 to 3.
        assertEquals("3", text(page, R.id.recommend_detail_replynum_tv));
        assertEquals(3, server.store().rec(1).replies.size());

        // tapping another user's reply answers that user
        byText(page, "小鱼看电影回复光影旅人:看完回来聊聊").performClick();
        PopupWindow to = latestPopup();
        // Answering a user sets the input's hint to @ followed by that user's name.
        assertEquals("@小鱼看电影", ((EditText) to.getContentView().findViewById(R.id.reply_pop_et)).getHint().toString());
        sendReply(to, "好的");
        waitUntil(() -> texts(page).contains("光影旅人回复小鱼看电影:好的"));
        // The fourth stored reply points to 小鱼看电影 as its receiver.
        assertEquals(server.store().user("小鱼看电影").id, server.store().rec(1).replies.get(3).toUserId);
    }
}
