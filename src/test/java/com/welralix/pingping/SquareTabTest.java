/*
 * Exercises the main screen's square tab: a pull-to-refresh list of every user's notes, fed from
 * the test server's store, with gap, banner and ad rows above the notes. Helpers switch to the
 * tab, pick the note beans out of the adapter, scroll rows into view and replay finger drags built
 * from raw MotionEvents, so paging, pull-to-refresh and the person header's folding react as they
 * would to a user. The expected order comes from the store sorted newest first. The tests cover
 * paging, failures, tag clouds, the ad banner, the avatar popup that leads either to another
 * user's notes or back to the home tab, and the folding header.
 */
package com.welralix.pingping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import backend.Store;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.activity.ExternalEventActivity;
import com.welralix.pingping.activity.MainV2Activity;
import com.welralix.pingping.activity.PersonMovieTraceActivity;
import com.welralix.pingping.bean.MovieTraceBean;
import com.welralix.pingping.bean.TagBean;
import com.welralix.pingping.utils.UserInfoUtil;
import com.welralix.pingping.view.LoadingMoreView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SquareTabTest extends AppTestBase {

    /**
     * The accounts whose notes make up the square feed; storeTidsNewestFirst reads only these, so
     * every store user with notes must be listed or the expected list comes out short.
     */
    private static final String[] USERS = {"小鱼看电影", "光影旅人", "爆米花", "夜猫子"};

    /** Switches to the square tab and waits for its first page. */
    private ListView squareList(MainV2Activity main) {
        // Clicking the radio button shows the fragment tagged "square"; the first page holds 10
        // notes, and the helper waits for all of them.
        main.findViewById(R.id.main_v2_square_rb).performClick();
        ListView list = pullList(main).getRefreshableView();
        waitUntil(() -> notes(list).size() == 10);
        return list;
    }

    private static PullToRefreshListView pullList(MainV2Activity main) {
        // Looked up by tag each time, so the helper works after the tab has been shown once.
        Fragment square = main.getSupportFragmentManager().findFragmentByTag("square");
        return (PullToRefreshListView) square.getView().findViewById(R.id.square_lv);
    }

    /**
     * The adapter also holds non-note items, so only TraceBean items are kept and index 0 here is
     * the first note, not the first list position.
     */
    private static List<MovieTraceBean.TraceBean> notes(AdapterView<?> list) {
        List<MovieTraceBean.TraceBean> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof MovieTraceBean.TraceBean) {
                out.add((MovieTraceBean.TraceBean) list.getAdapter().getItem(i));
            }
        }
        return out;
    }

    private static List<String> tids(List<MovieTraceBean.TraceBean> notes) {
        List<String> out = new ArrayList<>();
        for (MovieTraceBean.TraceBean n : notes) {
            out.add(n.getTid());
        }
        return out;
    }

    /** Ids of everyone's notes in the store, newest first. */
    private List<String> storeTidsNewestFirst() {
        List<Store.Note> all = new ArrayList<>();
        for (String name : USERS) {
            all.addAll(server.store().notesOf(server.store().user(name).id));
        }
        // Sorted by created time, newest first; List.sort is stable, so notes with the same time
        // keep the USERS order.
        all.sort((a, b) -> Long.compare(b.created, a.created));
        List<String> out = new ArrayList<>();
        for (Store.Note n : all) {
            // Ids are turned into strings to compare with getTid().
            out.add(String.valueOf(n.id));
        }
        return out;
    }

    /** The row of the index-th note, scrolled into view. */
    private static View row(ListView list, int index) {
        // List positions count the header rows first: with 3 headers, note index 0 is at position
        // 3.
        int position = list.getHeaderViewsCount() + index;
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        // A ListView keeps only visible rows as children, so the child index is the position minus
        // the first visible position.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Returns the index among notes, not the list position; pass it to row() to reach the view.
     */
    private static int indexOf(ListView list, String username) {
        List<MovieTraceBean.TraceBean> notes = notes(list);
        for (int i = 0; i < notes.size(); i++) {
            if (notes.get(i).getUsername().equals(username)) {
                return i;
            }
        }
        throw new AssertionError("no note of " + username);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A finger drag from fromY to toY that rests at the end (no fling). */
    private static void drag(View v, float fromY, float toY) {
        // All events share the same down time t; the event times step 20 ms apart, then 100 ms
        // apart.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Ten evenly spaced moves; from 500 to 200, move 4 lands at 500 - 300 * 4 / 10 = 380.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        // Three more moves at toY with no change in position leave zero velocity at release, which
        // is why the drag ends without a fling.
        for (int i = 1; i <= 3; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200 + i * 100, MotionEvent.ACTION_MOVE, 100, toY, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 510, MotionEvent.ACTION_UP, 100, toY, 0));
        // 500 ms of looper time lets the list settle and any refresh or load-more step start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Scrolls the list to its end with a finger, as the user does to see more. */
    private static void scrollToEnd(MainV2Activity main, ListView list) {
        // Brings the last note into view first, so the upward drag hits the list end and asks for
        // the next page.
        row(list, notes(list).size() - 1);
        drag(pullList(main), 500, 200);
    }

    /**
     * Works as SplashTest.currentPage does, for the banner pager.
     */
    private static View currentPage(AutoScrollViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at the pager's scroll position");
    }

    /**
     * Depth-first search that checks root itself first and returns the first match, or null when
     * nothing under root is of the type.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void squareListsEveryonesNotesNewestFirstPagesOnScrollAndRefreshShowsANewNote() {
        MainV2Activity main = login("小鱼看电影", "movie123");
        ListView list = squareList(main);
        List<String> expected = storeTidsNewestFirst();
        // The first page is the 10 newest notes in the whole store.
        assertEquals(expected.subList(0, 10), tids(notes(list)));

        // scrolling to the end loads page 2, the rest of the store's notes
        scrollToEnd(main, list);
        waitUntil(() -> notes(list).size() == expected.size());
        assertEquals(expected, tids(notes(list)));

        Store.User traveller = server.store().user("光影旅人");
        // The note is added after the list has loaded, so only a refresh can show it.
        server.store().addNote(traveller, server.store().film(1), 5, "散场后在影院门口站了很久。");
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Dragging down 400 px from the top of the list starts pull-to-refresh.
        drag(pullList(main), 100, 500);
        waitUntil(() -> notes(list).get(0).getMessage().equals("散场后在影院门口站了很久。"));
        // A refresh replaces the list with one page of 10 instead of adding the new note to the
        // loaded notes.
        assertEquals(10, notes(list).size());
        View first = row(list, 0);
        assertEquals("光影旅人", text(first, R.id.square_nickname_tv));
        assertEquals("散场后在影院门口站了很久。", text(first, R.id.square_comment_tv));
    }

    private static List<String> names(List<TagBean> beans) {
        List<String> out = new ArrayList<>();
        for (TagBean b : beans) {
            out.add(b.getName());
        }
        return out;
    }

    private static List<String> cloud(View row, int id) {
        ViewGroup cloud = (ViewGroup) row.findViewById(id);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < cloud.getChildCount(); i++) {
            out.add(((TextView) cloud.getChildAt(i)).getText().toString());
        }
        return out;
    }

    @Test
    public void aRowShowsFocusPointsAndTagsInTheirOwnCloudsAndHeaderRowsOpenNothing() {
        MainV2Activity main = login("小鱼看电影", "movie123");
        ListView list = squareList(main);
        List<MovieTraceBean.TraceBean> shown = notes(list);
        int index = 0;
        // Takes the first note that has both tags and focus points; the fixture must have one in
        // the first page, or get() throws.
        while (shown.get(index).getTags().isEmpty() || shown.get(index).getFocuses().isEmpty()) {
            index++;
        }
        View r = row(list, index);
        assertEquals(names(shown.get(index).getFocuses()), cloud(r, R.id.square_focus_tcv));
        assertEquals(names(shown.get(index).getTags()), cloud(r, R.id.square_usertag_tcv));

        // the gap, banner and ad rows above the notes hold no note
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // After setSelection(0) the first visible position is 0, so child p is position p as long
        // as all header rows are on screen.
        for (int p = 0; p < list.getHeaderViewsCount(); p++) {
            list.performItemClick(list.getChildAt(p), p, 0);
        }
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aFailedPageIsAskedForAgainTheLastPageStopsPagingAndAFailedRefreshKeepsTheList() throws Exception {
        MainV2Activity main = login("爆米花", "popcorn789");
        ListView list = squareList(main);
        // Total note count across the store, the size the list should reach once it has loaded
        // both pages.
        int all = storeTidsNewestFirst().size();
        // With the network off, the page-2 request fails and the error toast is awaited.
        network(false);
        scrollToEnd(main, list);
        waitUntil(() -> main.getString(R.string.net_error_prompt).equals(ShadowToast.getTextOfLatestToast()));
        network(true);
        // The same scroll asks for page 2 again once the network is back.
        scrollToEnd(main, list);
        waitUntil(() -> notes(list).size() == all);
        // no third page is asked for: the footer says all is loaded
        scrollToEnd(main, list);
        assertEquals(all, notes(list).size());
        // The load-more footer's text view shows the all-loaded string.
        assertEquals(main.getString(R.string.data_load_successed), find(find(list, LoadingMoreView.class), TextView.class).getText().toString());

        // The whole server is stopped, so the pull-to-refresh request below fails.
        server.stop();
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(pullList(main), 100, 500);
        waitUntil(() -> main.getString(R.string.net_error_prompt).equals(ShadowToast.getTextOfLatestToast()));
        // The failed refresh keeps every loaded note and ends the refreshing state.
        assertEquals(all, notes(list).size());
        assertFalse(pullList(main).isRefreshing());
    }

    @Test
    public void bannerShowsTheStoreAdsAndATapOpensTheAdsPage() {
        MainV2Activity main = login("光影旅人", "travel456");
        ListView list = squareList(main);
        AutoScrollViewPager banner = find(list, AutoScrollViewPager.class);
        // The banner is searched for inside the list and waited on until it has an adapter and a
        // laid-out height.
        waitUntil(() -> banner.getAdapter() != null && banner.getHeight() > 0);
        ImageView page = (ImageView) currentPage(banner);
        waitUntil(() -> page.getDrawable() != null);

        page.performClick();
        ExternalEventActivity ad = follow(main, ExternalEventActivity.class);
        // The first ad's page is expected to be loaded in the web view.
        assertEquals("http://img.movies.example/ad/1.html", shadowOf((WebView) ad.findViewById(R.id.webView)).getLastLoadedUrl());

        // the banner turns to the next ad after 5 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // One turn in 7 s moves the banner from item 0 to item 1.
        assertEquals(1, banner.getCurrentItem());
        banner.computeScroll(); // Robolectric draws no frames: step the page-turn scroll as a draw would
        currentPage(banner).performClick();
        ad = follow(main, ExternalEventActivity.class);
        assertEquals("http://img.movies.example/ad/2.html", shadowOf((WebView) ad.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void anotherUsersAvatarShowsThePopupThenTheirNotesAndMedals() {
        MainV2Activity main = login("小鱼看电影", "movie123");
        String myId = String.valueOf(server.store().user("小鱼看电影").id);
        // Waits until the app records the logged-in id, so the check at the end of the test
        // compares against a settled value.
        waitUntil(() -> myId.equals(UserInfoUtil.getUserId()));
        ListView list = squareList(main);
        Store.User popcorn = server.store().user("爆米花");
        // The popup's medal line and the person page's medal grid are both checked against this
        // store count.
        int medals = server.store().medals(popcorn.id).size();

        // The avatar view's id is suqare_head_civ as spelled; the click shows a popup, read back
        // through latestPopup().
        row(list, indexOf(list, "爆米花")).findViewById(R.id.suqare_head_civ).performClick();
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        View pv = popup.getContentView();
        assertEquals("爆米花", text(pv, R.id.mt_username_tv));
        assertEquals(main.getString(R.string.movie_trace_medal_count, medals), text(pv, R.id.mt_medal_count_tv));
        assertEquals(main.getString(R.string.square_person_movie_trace), text(pv, R.id.square_person_tv));
        // Tapping the person entry dismisses the popup and starts the person page.
        pv.findViewById(R.id.square_person_tv).performClick();
        assertFalse(popup.isShowing());

        PersonMovieTraceActivity person = follow(main, PersonMovieTraceActivity.class);
        waitUntil(() -> text(person.getWindow().getDecorView(), R.id.mt_username_tv).equals("爆米花"));
        List<String> theirs = new ArrayList<>();
        for (Store.Note n : server.store().notesOf(popcorn.id)) {
            theirs.add(String.valueOf(n.id));
        }
        // The count is passed as a string to the format resource.
        assertEquals(person.getString(R.string.movie_trace_sequence_rb, String.valueOf(theirs.size())), text(person.getWindow().getDecorView(), R.id.mt_suquence_tv));
        // The grid is expected to hold one more item than the store has medals.
        assertEquals(medals + 1, ((AdapterView<?>) person.findViewById(R.id.mt_medal_gv)).getCount());
        ListView time = ((PullToRefreshListView) fragment(person, "time").getView().findViewById(R.id.mt_movie_trace_time_lv)).getRefreshableView();
        waitUntil(() -> notes(time).size() == theirs.size());
        // The time-ordered list shows the user's notes in the store's notesOf order.
        assertEquals(theirs, tids(notes(time)));

        // by score, then by type
        selectOrder(person, R.id.movie_trace_score_rb);
        StickyListHeadersListView byScore = (StickyListHeadersListView) fragment(person, "score").getView().findViewById(R.id.mt_movie_trace_type_elv);
        waitUntil(() -> byScore.getAdapter() != null && byScore.getAdapter().getCount() > 0);
        // Switching the order shows that order's fragment and hides the one shown before.
        assertTrue(fragment(person, "time").isHidden());
        selectOrder(person, R.id.movie_trace_type_rb);
        StickyListHeadersListView byType = (StickyListHeadersListView) fragment(person, "type").getView().findViewById(R.id.mt_movie_trace_type_elv);
        waitUntil(() -> byType.getAdapter() != null && byType.getAdapter().getCount() > 0);
        assertTrue(fragment(person, "score").isHidden());

        // the logged-in user is still the one the app knows
        assertEquals(myId, UserInfoUtil.getUserId());
    }

    private static Fragment fragment(PersonMovieTraceActivity person, String tag) {
        Fragment f = person.getSupportFragmentManager().findFragmentByTag(tag);
        // The tag is the failure message, so a missing fragment names itself.
        assertNotNull(tag, f);
        return f;
    }

    private static void selectOrder(PersonMovieTraceActivity person, int radioId) {
        // Tapping the order label opens a popup and shows the shadow view; checking a radio button
        // in it, then idling, hides the shadow again.
        person.findViewById(R.id.mt_suquence_tv).performClick();
        assertEquals(View.VISIBLE, person.findViewById(R.id.shadow_view).getVisibility());
        ((RadioButton) latestPopup().getContentView().findViewById(radioId)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, person.findViewById(R.id.shadow_view).getVisibility());
    }

    @Test
    public void personHeaderFoldsAwayOnDragUpAndComesBackAtTheListTop() {
        MainV2Activity main = login("光影旅人", "travel456");
        ListView list = squareList(main);
        row(list, indexOf(list, "爆米花")).findViewById(R.id.suqare_head_civ).performClick();
        latestPopup().getContentView().findViewById(R.id.square_person_tv).performClick();
        PersonMovieTraceActivity person = follow(main, PersonMovieTraceActivity.class);
        waitUntil(() -> text(person.getWindow().getDecorView(), R.id.mt_username_tv).equals("爆米花"));
        View sticky = person.findViewById(R.id.sticky_layout);
        View header = person.findViewById(R.id.sticky_header);
        int shown = header.getHeight();
        assertTrue(shown > 0);

        // A 300 px drag up folds the header to height 0; a 300 px drag down brings back the height
        // measured before.
        drag(sticky, 400, 100);
        assertEquals(0, header.getHeight());
        drag(sticky, 200, 500);
        assertEquals(shown, header.getHeight());
    }

    @Test
    public void ownAvatarGoesBackToTheHomeTab() {
        MainV2Activity main = login("小鱼看电影", "movie123");
        ListView list = squareList(main);
        row(list, indexOf(list, "小鱼看电影")).findViewById(R.id.suqare_head_civ).performClick();
        View pv = latestPopup().getContentView();
        // The popup of the user's own note shows the "me" label.
        assertEquals(main.getString(R.string.square_person_movie_trace_me), text(pv, R.id.square_person_tv));
        pv.findViewById(R.id.square_person_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The tap starts no activity and instead shows the home tab and hides the square tab.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(((RadioButton) main.findViewById(R.id.main_v2_home_rb)).isChecked());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("home").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("square").isHidden());
    }
}
