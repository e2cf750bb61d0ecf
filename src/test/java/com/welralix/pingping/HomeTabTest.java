/*
 * Logs in as the seed user ME and checks the main screen against the test server's store. It
 * covers the notes list by time, the counts on the tab buttons, the unread-message badge and the
 * medal grid. It also covers the score and type groupings from the select pop-up, removal from the
 * want list and switching tabs. Expected values are computed from the store at the moment of each
 * check, so the tests follow whatever the seed data holds. groups polls a child fragment's sticky
 * list until it fills and then reads it.
 */
package com.welralix.pingping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import backend.Store;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.activity.MainV2Activity;
import com.welralix.pingping.activity.NewMessageActivity;
import com.welralix.pingping.bean.MovieBean;
import com.welralix.pingping.bean.MovieTraceBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** The main screen and its home tab, logged in as a seed user. */
public class HomeTabTest extends AppTestBase {

    /**
     * Seed account that every test here logs into, always with the same password.
     */
    private static final String ME = "小鱼看电影";

    private Store store() {
        return server.store();
    }

    private Store.User me() {
        return store().user(ME);
    }

    /** Taps a view; the main looper then runs what the tap posted (ButterKnife re-enables clicks so). */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text shown under a view. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // isShown needs the view and all its ancestors visible, so nothing under a hidden parent
        // is collected, even though the walk still descends into hidden groups.
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The items of a list adapter, header and footer rows left out. */
    private static <T> List<T> items(ListAdapter adapter, Class<T> type) {
        List<T> out = new ArrayList<>();
        // A null adapter yields an empty list, so wait loops can poll before the list has one.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Items not of the requested type, null among them, are skipped, which drops the
            // header and footer rows.
            if (type.isInstance(adapter.getItem(i))) {
                out.add(type.cast(adapter.getItem(i)));
            }
        }
        return out;
    }

    private static List<String> titles(List<MovieTraceBean.TraceBean> traces) {
        List<String> out = new ArrayList<>();
        for (MovieTraceBean.TraceBean t : traces) {
            out.add(t.getMovie_title());
        }
        return out;
    }

    private String title(int filmId) {
        return store().film(filmId).title;
    }

    private List<String> wantedTitles() {
        List<String> out = new ArrayList<>();
        // Titles follow the order of the store's want list, which the shown list must match
        // element for element.
        for (int filmId : store().wantList(me().id)) {
            out.add(title(filmId));
        }
        return out;
    }

    private static List<String> shownWants(ListView list) {
        List<String> out = new ArrayList<>();
        for (MovieBean m : items(list.getAdapter(), MovieBean.class)) {
            out.add(m.getMovie_title());
        }
        return out;
    }

    /** The list of a child of the home tab (the score and type children use the same view id). */
    private static StickyListHeadersListView groupedList(MainV2Activity main, String tag) {
        // The lookup goes through the home fragment's child manager, so the search stays inside
        // one child's own view.
        Fragment child = main.getSupportFragmentManager().findFragmentByTag("home")
                .getChildFragmentManager().findFragmentByTag(tag);
        // Null until the child exists and has created its view, which lets callers poll it.
        return child == null || child.getView() == null ? null
                : (StickyListHeadersListView) child.getView().findViewById(R.id.mt_movie_trace_type_elv);
    }

    /** Waits for a grouped list to fill and gives its groups as header -> titles. */
    private Map<String, List<String>> groups(MainV2Activity main, String tag, boolean byScore) {
        // The list is looked up again on each poll, since it is null until the child appears.
        waitUntil(() -> groupedList(main, tag) != null && groupedList(main, tag).getAdapter().getCount() > 0);
        StickyListHeadersListView list = groupedList(main, tag);
        assertTrue(list.isShown());
        Map<String, List<String>> out = new LinkedHashMap<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            MovieTraceBean group = (MovieTraceBean) list.getAdapter().getItem(i);
            // Each group's count text must equal its number of traces; for example, a group with 3
            // traces shows "3".
            assertEquals(String.valueOf(group.getTraces().size()), group.getMovie_num());
            // The key is the score as text when grouping by score, and the type name otherwise.
            // Map equality ignores group order, but the title lists inside keep their row order.
            out.put(byScore ? String.valueOf(group.getScore()) : group.getFilmtype(), titles(group.getTraces()));
        }
        return out;
    }

    /** Opens the select pop-up from the notes button and picks one of its options. */
    private void select(MainV2Activity main, int optionId) {
        tap(main, R.id.mt_suquence_rb);
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        // The shadow_view must be visible only while the pop-up is open.
        assertTrue(main.findViewById(R.id.shadow_view).isShown());
        tap(popup.getContentView().findViewById(optionId));
        assertFalse(popup.isShowing());
        assertFalse(main.findViewById(R.id.shadow_view).isShown());
    }

    private ListView timeList(MainV2Activity main) {
        // The pull-to-refresh wrapper holds the real ListView, whose adapter and visibility the
        // tests read.
        return ((PullToRefreshListView) main.findViewById(R.id.mt_movie_trace_time_lv)).getRefreshableView();
    }

    private int unreadHomeMessages() {
        int n = 0;
        for (Store.Message m : store().messagesOf(me().id)) {
            // Only unread messages of the "home" tab count toward the badge.
            if (!m.read && m.tab.equals("home")) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void homeShowsOwnNotesByTimeAndTheNewMessageBadge() {
        // notes on films of six types earn six medals
        for (int id = 1; store().medals(me().id).size() < 6; id++) {
            store().addNote(me(), store().film(id), 4, "又看了一遍");
        }
        MainV2Activity main = login(ME, "movie123");
        ListView list = timeList(main);
        // Waits for real note rows rather than just header or footer rows.
        waitUntil(() -> !items(list.getAdapter(), MovieTraceBean.TraceBean.class).isEmpty());
        waitUntil(() -> main.findViewById(R.id.message_notice_tv).isShown());

        List<String> mine = new ArrayList<>();
        for (Store.Note n : store().notesOf(me().id)) {
            mine.add(title(n.filmId));
        }
        assertTrue(list.isShown());
        // The rows must show ME's notes in exactly the order notesOf returns them.
        assertEquals(mine, titles(items(list.getAdapter(), MovieTraceBean.TraceBean.class)));
        assertTrue(texts(list).contains(mine.get(0)));
        assertEquals(ME, text(main, R.id.mt_username_tv));
        // The button label carries the note count inside full-width brackets; for example, seven
        // notes show 7.
        assertEquals("痕迹（" + mine.size() + "）", text(main, R.id.mt_suquence_rb));
        assertEquals("想看（" + store().wantList(me().id).size() + "）", text(main, R.id.mt_want_rb));
        // Guards the next check, since with no unread home messages the badge would be hidden.
        assertTrue(unreadHomeMessages() > 0);
        assertEquals(unreadHomeMessages() + "条新消息", text(main, R.id.message_notice_tv));
        assertTrue(((RadioButton) main.findViewById(R.id.main_v2_home_rb)).isChecked());
        // The square tab's list exists but must stay hidden while the home tab is selected.
        assertFalse(main.findViewById(R.id.square_lv).isShown());

        // the medal grid's sixth cell shows "more" in place of a medal
        GridView medals = (GridView) main.findViewById(R.id.mt_medal_gv);
        waitUntil(() -> medals.getCount() == 6);
        // getView is called on the adapter for position 5, the sixth cell, so the check does not
        // depend on that cell being laid out.
        ImageView sixth = (ImageView) medals.getAdapter().getView(5, null, medals).findViewById(R.id.medal_iv);
        // Robolectric's drawable shadow records the resource id that the drawable was created
        // from.
        assertEquals(R.drawable.mt_medal_more, shadowOf(sixth.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theBadgeOpensMessagesAndIsAskedAgainOnReturn() {
        MainV2Activity main = login(ME, "movie123");
        waitUntil(() -> main.findViewById(R.id.message_notice_tv).isShown());
        tap(main, R.id.message_notice_tv);
        // The badge starts the messages screen for a result, and delivering that result later is
        // what makes the screen ask for unread messages again.
        Intent messages = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(NewMessageActivity.class.getName(), messages.getComponent().getClassName());

        // The store's lock is held while every message is flipped to read, so other code that
        // locks the store sees all of them changed together.
        synchronized (store()) {
            for (Store.Message m : store().messagesOf(me().id)) {
                m.read = true;
            }
        }
        // RESULT_OK goes back to the pending request. No unread home messages remain, so the badge
        // must then hide.
        shadowOf(main).receiveResult(messages, Activity.RESULT_OK, null);
        waitUntil(() -> !main.findViewById(R.id.message_notice_tv).isShown());
    }

    @Test
    public void theSelectPopupGroupsTheSameNotesByScoreAndByType() {
        MainV2Activity main = login(ME, "movie123");
        Map<String, List<String>> byScore = new LinkedHashMap<>();
        Map<Integer, List<String>> byTypeId = new TreeMap<>();
        // Scores run from 5 down to 0, so the score groups are keyed highest first.
        for (int score = 5; score >= 0; score--) {
            for (Store.Note n : store().notesOf(me().id)) {
                if (n.score == score) {
                    byScore.computeIfAbsent(String.valueOf(score), k -> new ArrayList<>()).add(title(n.filmId));
                }
            }
        }
        for (Store.Note n : store().notesOf(me().id)) {
            // A note joins one group per type of its film, so a film of two types is listed under
            // both.
            for (int type : store().film(n.filmId).types) {
                byTypeId.computeIfAbsent(type, k -> new ArrayList<>()).add(title(n.filmId));
            }
        }
        Map<String, List<String>> byType = new LinkedHashMap<>();
        // The TreeMap orders the groups by ascending type id, and each id is renamed to its type
        // name from the store.
        byTypeId.forEach((id, titles) -> byType.put(store().filmtype(id).name, titles));

        select(main, R.id.movie_trace_score_rb);
        assertEquals(byScore, groups(main, "score", true));
        assertFalse(timeList(main).isShown());
        // The first score group's header shows its size in parentheses; for example, two notes
        // show "(2)".
        assertTrue(texts(groupedList(main, "score")).contains("(" + byScore.values().iterator().next().size() + ")"));

        select(main, R.id.movie_trace_type_rb);
        assertEquals(byType, groups(main, "type", false));
        assertFalse(groupedList(main, "score").isShown());
        assertTrue(texts(groupedList(main, "type")).contains(byType.keySet().iterator().next()));

        select(main, R.id.movie_trace_all_rb);
        assertTrue(timeList(main).isShown());
        assertFalse(groupedList(main, "type").isShown());
    }

    @Test
    public void theWantListShowsTheStoreAndRemoveTakesAFilmOff() {
        MainV2Activity main = login(ME, "movie123");
        tap(main, R.id.mt_want_rb);
        // The want list's view exists only once the want tab is built, so its id is polled before
        // it is cast.
        waitUntil(() -> main.findViewById(R.id.want_lv) != null);
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.want_lv)).getRefreshableView();
        waitUntil(() -> !shownWants(list).isEmpty());
        assertTrue(list.isShown());
        assertFalse(timeList(main).isShown());
        List<String> wanted = wantedTitles();
        assertEquals(wanted, shownWants(list));
        assertTrue(texts(list).contains(wanted.size() + "部想看的电影"));

        String gone = wanted.get(0);
        View row = null;
        // The row to remove is found among the list's child views by its title, and children
        // without a title view are skipped by the null check.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.findViewById(R.id.mt_want_moviename_tv) != null && gone.equals(text(child, R.id.mt_want_moviename_tv))) {
                row = child;
            }
        }
        assertNotNull(row);
        // The first tap removes the film from the store's want list.
        tap(row.findViewById(R.id.mt_want_remove_tv));
        // a second tap before the list reloads: the stand-in no longer holds the film and says so
        tap(row.findViewById(R.id.mt_want_remove_tv));
        // Waits for the toast refusing the second request, then for the list to reload without the
        // film.
        waitUntil(() -> "想看列表里没有这部电影".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> !shownWants(list).contains(gone));
        assertFalse(wantedTitles().contains(gone));
        // Exactly one film left the store, so the repeated tap removed nothing more.
        assertEquals(wanted.size() - 1, wantedTitles().size());
        assertEquals(wantedTitles(), shownWants(list));
        assertTrue(texts(list).contains((wanted.size() - 1) + "部想看的电影"));

        // Tapping the notes button brings back the time list and hides the want list.
        tap(main, R.id.mt_suquence_rb);
        assertTrue(timeList(main).isShown());
        assertFalse(list.isShown());
    }

    @Test
    public void theTabButtonsSwitchTabs() {
        MainV2Activity main = login(ME, "movie123");
        tap(main, R.id.main_v2_square_rb);
        ListView square = ((PullToRefreshListView) main.findViewById(R.id.square_lv)).getRefreshableView();
        assertTrue(square.isShown());
        // The home tab's sticky_layout must be hidden while the square tab shows.
        assertFalse(main.findViewById(R.id.sticky_layout).isShown());

        tap(main, R.id.main_v2_recommend_rb);
        assertTrue(main.findViewById(R.id.recommend_movie_lv).isShown());
        // Switching to recommend hides the square list again.
        assertFalse(square.isShown());
    }
}
