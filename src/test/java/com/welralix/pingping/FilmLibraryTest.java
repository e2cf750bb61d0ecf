/*
 * Drives the film library, reached from the note search, and checks its grid against the films in
 * the backend's store. The filter dialog is opened, its three wheels are turned by a scroll and a
 * touch release, and the grid's titles are then compared with storeFilms, which filters and sorts
 * the store the way the library is expected to. The list tabs are checked the same way, but their
 * titles are compared as sets because their order is not asserted.
 */
package com.welralix.pingping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import backend.Store;

import com.welralix.pingping.activity.MovieDetailActivity;
import com.welralix.pingping.activity.MovieTraceSearchActivity;
import com.welralix.pingping.activity.SearchMovieActivity;
import com.welralix.pingping.bean.SearchMovieBean;
import com.welralix.pingping.view.WheelView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class FilmLibraryTest extends AppTestBase {

    /** The note search's "movie store" opens the library (PageCtrl.startSearchMovieActivity). */
    private SearchMovieActivity openLibrary() {
        MovieTraceSearchActivity search = start(MovieTraceSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MovieTraceSearchActivity.class));
        // The note search's store button starts the library; follow fails if any other activity is
        // started.
        click(search, R.id.mt_moviestore_tv);
        SearchMovieActivity a = follow(search, SearchMovieActivity.class);
        GridView grid = (GridView) a.findViewById(R.id.search_movie_hot_gv);
        // Waits for both adapter items and laid-out grid cells, so the first answer has landed
        // before a test filters or taps.
        waitUntil(() -> grid.getAdapter().getCount() > 0 && grid.getChildCount() > 0);
        return a;
    }

    private static List<String> titles(GridView grid) {
        List<String> out = new ArrayList<>();
        ListAdapter ad = grid.getAdapter();
        for (int i = 0; i < ad.getCount(); i++) {
            out.add(((SearchMovieBean) ad.getItem(i)).getTitle());
        }
        return out;
    }

    /** Films of the store that match, newest year first, as the library lists them. */
    private List<String> storeFilms(java.util.function.Predicate<Store.Film> p) {
        List<Store.Film> films = new ArrayList<>();
        // Film ids are walked from 1 until the store has no film, so only films with consecutive
        // ids from 1 are seen.
        for (int id = 1; server.store().film(id) != null; id++) {
            if (p.test(server.store().film(id))) {
                films.add(server.store().film(id));
            }
        }
        // Newest year first, with ties in ascending id order; years are compared as strings.
        // Example: films 2 (2015), 3 (2016) and 5 (2016) come out as 3, 5, 2.
        films.sort((x, y) -> x.year.equals(y.year) ? x.id - y.id : y.year.compareTo(x.year));
        List<String> out = new ArrayList<>();
        for (Store.Film f : films) {
            out.add(f.title);
        }
        return out;
    }

    /** Turns a wheel to the named item as a finger would: scroll there and let go. */
    private static void spin(WheelView wheel, String name) {
        // The wheel's first child holds one TextView per item.
        ViewGroup items = (ViewGroup) wheel.getChildAt(0);
        int row = -1;
        for (int i = 0; i < items.getChildCount(); i++) {
            if (name.contentEquals(((TextView) items.getChildAt(i)).getText())) {
                // The row is the child index less one: the item at child 3 is row 2, reached by
                // scrolling 2 item heights as below. If the name appears more than once, the last
                // match wins.
                row = i - 1;
            }
        }
        // row is below 0 when the name is missing or appears only at child 0, which the one-off
        // offset cannot select.
        assertTrue("no " + name + " on the wheel", row >= 0);
        wheel.scrollTo(0, row * items.getChildAt(0).getHeight());
        long t = SystemClock.uptimeMillis();
        // The release is what a lifting finger would send, and the 500 ms of main-looper time lets
        // whatever the wheel posts in answer run.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private Dialog filterDialog(SearchMovieActivity a) {
        waitUntil(() -> {
            // The click is repeated on each poll until a dialog is showing, so a click that opens
            // nothing yet is simply tried again.
            a.findViewById(R.id.search_movie_prompt_keywords_tv).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing();
        });
        // Idles once more so that work posted while the dialog opened runs before its wheels are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private void filter(SearchMovieActivity a, String year, String area, String type) {
        Dialog d = filterDialog(a);
        spin((WheelView) d.findViewById(R.id.year_wheelview), year);
        spin((WheelView) d.findViewById(R.id.area_wheelview), area);
        spin((WheelView) d.findViewById(R.id.filmtype_wheelview), type);
        // Saving sends the filtered request; callers wait on the grid for its answer.
        d.findViewById(R.id.tv_save).performClick();
    }

    @Test
    public void filteringByTypeAreaAndYearListsTheMatchingFilmsOfTheStore() {
        SearchMovieActivity a = openLibrary();
        GridView grid = (GridView) a.findViewById(R.id.search_movie_hot_gv);
        // The chosen wheel names are expected to select area 1 and type 1 of the store, together
        // with the year 2016.
        List<String> expected = storeFilms(f -> f.year.equals("2016") && f.area == 1 && f.types.contains(1));
        assertTrue(expected.size() > 0);
        filter(a, "2016", "中国大陆", "剧情");
        waitUntil(() -> titles(grid).equals(expected));
        // The prompt joins the three choices with "|".
        assertEquals("2016|中国大陆|剧情", ((TextView) a.findViewById(R.id.search_movie_prompt_keywords_tv)).getText().toString());

        // "全部" lifts a filter; the wheels keep the other choices
        List<String> anyYear = storeFilms(f -> f.area == 1 && f.types.contains(1));
        filter(a, "全部", "中国大陆", "剧情");
        waitUntil(() -> titles(grid).equals(anyYear));
        // Dropping the year must widen the list, which shows that the filter really changed.
        assertTrue(anyYear.size() > expected.size());

        // nothing matches: the screen says so instead of the grid
        filter(a, "2013", "中国大陆", "剧情");
        waitUntil(() -> a.findViewById(R.id.search_movie_nosearchdata_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid.getVisibility());

        // the now-showing list brings the grid back
        click(a, R.id.search_movie_hotmovie_tv);
        List<String> playing = storeFilms(f -> "playing".equals(f.status));
        // Compared by size and membership only.
        waitUntil(() -> titles(grid).size() == playing.size() && titles(grid).containsAll(playing));
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.search_movie_nosearchdata_tv).getVisibility());
    }

    @Test
    public void hotNowShowingAndUpcomingListTheStoresFilms() {
        SearchMovieActivity a = openLibrary();
        GridView grid = (GridView) a.findViewById(R.id.search_movie_hot_gv);
        // The hot list shown first holds nine films.
        assertEquals(9, grid.getAdapter().getCount());

        click(a, R.id.search_movie_hotmovie_tv);
        List<String> playing = storeFilms(f -> "playing".equals(f.status));
        waitUntil(() -> titles(grid).size() == playing.size() && titles(grid).containsAll(playing));

        click(a, R.id.search_movie_upcoming_tv);
        List<String> later = storeFilms(f -> "later".equals(f.status));
        waitUntil(() -> titles(grid).size() == later.size() && titles(grid).containsAll(later));

        // a film of the list opens its detail
        shadowOf(grid).performItemClick(0);
        MovieDetailActivity detail = follow(a, MovieDetailActivity.class);
        // The detail screen gets the clicked film's id as a String extra.
        assertEquals(String.valueOf(((SearchMovieBean) grid.getAdapter().getItem(0)).getId()), detail.getIntent().getStringExtra("movieId"));
    }
}
