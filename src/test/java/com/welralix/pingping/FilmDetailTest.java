/*
 * Opens a film's detail screen the way the app does and checks what it shows, and what its buttons
 * do, against the backend's store. openDetail starts the screen with the film id and waits for the
 * title to appear. Each test then reads fields, tag clouds, the notes list and the want button,
 * and compares them with the store's film, notes and want list. Whether the user is logged in
 * first decides whether wanting a film is stored or refused with the server's message.
 */
package com.welralix.pingping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Store;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.activity.MovieDetailActivity;
import com.welralix.pingping.activity.MovieTraceCreateActivity;
import com.welralix.pingping.activity.MovieTrailerStillActivity;
import com.welralix.pingping.bean.MovieTraceBean;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FilmDetailTest extends AppTestBase {

    /** As PageCtrl.startMovieDetailActivity opens it. */
    private MovieDetailActivity openDetail(int filmId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class);
        // The id travels as a String extra, the same form the buttons below pass on.
        i.putExtra("movieId", String.valueOf(filmId));
        MovieDetailActivity a = start(MovieDetailActivity.class, i);
        // Once the title matches the store's, the detail answer has been applied, and the later
        // checks on other fields rely on that.
        waitUntil(() -> text(a, R.id.md_moviename_tv).equals(server.store().film(filmId).title));
        return a;
    }

    private static String text(MovieDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String tags(MovieDetailActivity a, int id) {
        ViewGroup cloud = (ViewGroup) a.findViewById(id);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cloud.getChildCount(); i++) {
            // Each tag is followed by a space, so checks use contains rather than equality.
            sb.append(((TextView) cloud.getChildAt(i)).getText()).append(' ');
        }
        return sb.toString();
    }

    @Test
    public void detailShowsTheFilmAndOtherUsersNotesAndWantingItPutsItOnTheWantList() {
        // Logging in makes the want request below count for this account.
        login("小鱼看电影", "movie123");
        Store.User me = server.store().user("小鱼看电影");
        Store.Film film = server.store().film(6);
        MovieDetailActivity a = openDetail(6);

        assertEquals("导演：" + String.join("/", film.directors), text(a, R.id.md_director_tv));
        assertEquals(film.plots, text(a, R.id.md_desc_tv));
        waitUntil(() -> tags(a, R.id.md_focus_tcv).contains(film.actors.get(0)));
        // For this film the tag cloud ends up hidden; the second test waits for it to be filled on
        // film 1.
        waitUntil(() -> a.findViewById(R.id.md_tag_tcv).getVisibility() == View.GONE);
        // the blurred backdrop is laid over the header once the poster has loaded
        ViewGroup blurry = (ViewGroup) a.findViewById(R.id.md_poster_blurry);
        waitUntil(() -> blurry.getChildCount() == 2);

        // The pull-to-refresh wrapper holds the real ListView; because that list has header views
        // its adapter is a HeaderViewListAdapter, so notes are counted on the adapter it wraps.
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.movie_trace_detail_lv)).getRefreshableView();
        List<Store.Note> notes = server.store().notesOnFilm(6);
        waitUntil(() -> ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount() == notes.size());
        // The first item must match the store's first note on the film, so the list keeps the
        // store's order at least for its head.
        MovieTraceBean.TraceBean first = (MovieTraceBean.TraceBean) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getItem(0);
        assertEquals(server.store().user(notes.get(0).userId).username, first.getUsername());
        assertEquals(notes.get(0).message, first.getMessage());

        TextView want = (TextView) a.findViewById(R.id.md_want_tv);
        assertTrue(want.isEnabled());
        click(a, R.id.md_want_tv);
        // The button turns disabled only after the backend has answered, and by then film 6 must
        // be at the front of the account's want list.
        waitUntil(() -> !want.isEnabled());
        assertEquals("已想看", want.getText().toString());
        assertEquals(Integer.valueOf(6), server.store().wantList(me.id).get(0));

        // the header's strip holds the film's trailers and stills; "more" opens their lists
        assertEquals(film.trailers.size() + film.stills.size(),
                ((android.widget.AdapterView<?>) a.findViewById(R.id.md_trailer_hlv)).getAdapter().getCount());
        click(a, R.id.md_more_tv);
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(MovieTrailerStillActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("6", more.getStringExtra("movieId"));

        click(a, R.id.md_watch_tv);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MovieTraceCreateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("movieId"));

        // a tap on the first note's avatar shows its writer in the person pop-up
        lv.setSelection(lv.getHeaderViewsCount());
        // Idling lays the list out at the selection, so the first note's row exists as a child
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        // Child views are indexed from the first visible row, so the first note's view sits at its
        // adapter position (the header count) minus getFirstVisiblePosition().
        lv.getChildAt(lv.getHeaderViewsCount() - lv.getFirstVisiblePosition())
                .findViewById(R.id.mt_detail_friend_head_civ).performClick();
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        assertEquals(first.getUsername(), ((TextView) popup.getContentView().findViewById(R.id.mt_username_tv)).getText().toString());
    }

    @Test
    public void aFilmINotedShowsMyNoteNumberAndAWantedFilmCannotBeWantedAgain() {
        login("小鱼看电影", "movie123");
        Store.User me = server.store().user("小鱼看电影");
        MovieDetailActivity noted = openDetail(1);
        // Keeps the index of this account's last note on film 1; it stays 0 if there is none, and
        // the label below would then carry 0.
        int index = 0;
        for (Store.Note n : server.store().notesOf(me.id)) {
            if (n.filmId == 1) {
                index = n.index;
            }
        }
        String label = "第" + index + "条痕迹";
        // A film this account has noted shows its note number, and the operation row is hidden.
        waitUntil(() -> text(noted, R.id.md_add_trace_tv).equals(label));
        assertEquals(View.VISIBLE, noted.findViewById(R.id.md_add_trace_tv).getVisibility());
        assertEquals(View.GONE, noted.findViewById(R.id.md_operation_ll).getVisibility());
        waitUntil(() -> tags(noted, R.id.md_tag_tcv).contains("宇宙浪漫"));

        MovieDetailActivity wanted = openDetail(10);
        TextView want = (TextView) wanted.findViewById(R.id.md_want_tv);
        // Film 10 is already on the want list, so the button is off and labelled as wanted as soon
        // as the detail has loaded, before any tap.
        assertFalse(want.isEnabled());
        assertEquals("已想看", want.getText().toString());
        waitUntil(() -> wanted.findViewById(R.id.md_operation_ll).getVisibility() == View.VISIBLE);
    }

    @Test
    public void wantingWithoutLoginShowsTheServersMessageAndStoresNothing() {
        // No login here, so the backend refuses and the toast text comes from its answer.
        MovieDetailActivity a = openDetail(6);
        int before = server.store().wantList(server.store().user("小鱼看电影").id).size();
        click(a, R.id.md_want_tv);
        waitUntil(() -> "请先登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The refusal leaves the button enabled and the want list at its earlier size.
        assertTrue(a.findViewById(R.id.md_want_tv).isEnabled());
        assertEquals(before, server.store().wantList(server.store().user("小鱼看电影").id).size());
    }
}
