/*
 * Drives the film search screen, opened from the library's title bar, and checks its results
 * against the backend's store. A search by typed name, or by a tapped hot tag, switches the screen
 * from the tag view to the result list. The list's titles are then compared with a scan of the
 * store, ignoring order. Also checked: the search button's cancel role, the empty-keyword toast,
 * the no-result view, and opening a detail from a result.
 */
package com.welralix.pingping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.Store;

import com.welralix.pingping.activity.MovieDetailActivity;
import com.welralix.pingping.activity.NewSearchMoiveActivity;
import com.welralix.pingping.activity.SearchMovieActivity;
import com.welralix.pingping.bean.SearchMovieBean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FilmSearchTest extends AppTestBase {

    /** The library's title bar "搜索" opens the search (PageCtrl.startNewSearchMovieActivity). */
    private NewSearchMoiveActivity openSearch() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchMovieActivity.class);
        // The library is started with the searchSource extra set to 18.
        i.putExtra("searchSource", 18);
        SearchMovieActivity library = start(SearchMovieActivity.class, i);
        ViewGroup bar = (ViewGroup) library.findViewById(R.id.titlebar);
        // Clicks each clickable TextView in the title bar with this text; follow below fails
        // unless the first activity started is the search screen.
        for (int k = 0; k < bar.getChildCount(); k++) {
            View v = bar.getChildAt(k);
            if (v instanceof TextView && "搜索".contentEquals(((TextView) v).getText()) && v.isClickable()) {
                v.performClick();
            }
        }
        NewSearchMoiveActivity a = follow(library, NewSearchMoiveActivity.class);
        ViewGroup tags = (ViewGroup) a.findViewById(R.id.search_movie_tagview);
        // Hot tags arrive from the backend, so waiting for them means the screen has loaded.
        waitUntil(() -> tags.getChildCount() > 0);
        return a;
    }

    private List<String> storeFilms(Predicate<Store.Film> p) {
        List<String> out = new ArrayList<>();
        // The same id walk as the library test, but left in id order, since sameFilms ignores
        // order.
        for (int id = 1; server.store().film(id) != null; id++) {
            if (p.test(server.store().film(id))) {
                out.add(server.store().film(id).title);
            }
        }
        return out;
    }

    private static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter ad = list.getAdapter();
        for (int i = 0; i < ad.getCount(); i++) {
            out.add(((SearchMovieBean) ad.getItem(i)).getTitle());
        }
        return out;
    }

    private static boolean sameFilms(List<String> a, List<String> b) {
        // Equal size plus containsAll, so order is ignored.
        return a.size() == b.size() && a.containsAll(b);
    }

    @Test
    public void searchingByNameAndByHotTagListsTheMatchingFilms() {
        NewSearchMoiveActivity a = openSearch();
        ListView list = (ListView) a.findViewById(R.id.search_movie_listview);
        Button btn = (Button) a.findViewById(R.id.search_movie_btn);

        type(a, R.id.search_movie_et, "星");
        click(a, R.id.search_movie_btn);
        List<String> byName = storeFilms(f -> f.title.contains("星"));
        waitUntil(() -> list.getVisibility() == View.VISIBLE && sameFilms(titles(list), byName));
        // While results show, the same button reads as cancel, so the next click on it cancels
        // instead of searching.
        assertEquals("取消", btn.getText().toString());

        // cancel goes back to the hot tags
        click(a, R.id.search_movie_btn);
        assertEquals(View.VISIBLE, a.findViewById(R.id.search_movie_tagview).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        ViewGroup tags = (ViewGroup) a.findViewById(R.id.search_movie_tagview);
        View scifi = null;
        for (int k = 0; k < tags.getChildCount(); k++) {
            // Keeps the last tag with this text; the test expects one to exist.
            if ("科幻".contentEquals(((TextView) tags.getChildAt(k)).getText())) {
                scifi = tags.getChildAt(k);
            }
        }
        scifi.performClick();
        // a hot tag matches a film's labels or its type names (科幻 is film type 5)
        List<String> byTag = storeFilms(f -> f.labels.contains("科幻") || f.types.contains(5));
        waitUntil(() -> list.getVisibility() == View.VISIBLE && sameFilms(titles(list), byTag));

        // Takes the first result before the tap, so its id can be compared with the extra the
        // detail receives.
        SearchMovieBean first = (SearchMovieBean) list.getAdapter().getItem(0);
        shadowOf(list).performItemClick(0);
        MovieDetailActivity detail = follow(a, MovieDetailActivity.class);
        assertEquals(String.valueOf(first.getId()), detail.getIntent().getStringExtra("movieId"));
    }

    @Test
    public void anEmptySearchAsksForAKeywordAndANameWithNoFilmSaysNothingWasFound() {
        NewSearchMoiveActivity a = openSearch();
        click(a, R.id.search_movie_btn);
        // An empty keyword is refused on the screen, so the toast is there when click returns and
        // the tags stay.
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.search_movie_tagview).getVisibility());
        // ButterKnife lets the button take the next click once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();

        type(a, R.id.search_movie_et, "不存在的电影");
        click(a, R.id.search_movie_btn);
        // A name with no film brings up the no-result view, with both the list and the tags
        // hidden.
        waitUntil(() -> a.findViewById(R.id.search_movie_nosearchdata_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.search_movie_listview).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.search_movie_tagview).getVisibility());
    }
}
