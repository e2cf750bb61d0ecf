/*
 * Drives the stills and trailers screen for film 6 against that film in the test server's store.
 * The stills grid must hold exactly the film's stills. Tapping the second still must open the
 * gallery on page 1 with the full list and load the 640-wide image. The trailers grid must then
 * open the first trailer's video in a view intent. The gallery is started from the intent the
 * stills screen recorded, so the test checks the extras that screen really sends.
 */
package com.welralix.pingping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;

import backend.Store;

import com.welralix.pingping.activity.GalleryUrlActivity;
import com.welralix.pingping.activity.MovieTrailerStillActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FilmStillsTest extends AppTestBase {

    @Test
    public void stillsAndTrailersListTheFilmsItemsAndAStillOpensFullSize() {
        // Film 6 in the store supplies the expected stills and trailers that the screen's grids
        // are compared with.
        Store.Film film = server.store().film(6);
        // as PageCtrl.startMovieStillTrailerActivity opens it from the film's detail
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MovieTrailerStillActivity.class);
        i.putExtra("movieId", "6");
        MovieTrailerStillActivity a = start(MovieTrailerStillActivity.class, i);
        GridView stills = (GridView) a.findViewById(R.id.movie_still_gv);
        // Both counts are awaited because the adapter can hold every still before the grid has
        // laid out a child view for each one.
        waitUntil(() -> stills.getAdapter().getCount() == film.stills.size() && stills.getChildCount() == film.stills.size());

        // Position 1 is the second still, and the gallery must open at that same index.
        shadowOf(stills).performItemClick(1);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(film.stills, open.getStringArrayListExtra(GalleryUrlActivity.IMAGES_URL));
        GalleryUrlActivity gallery = start(GalleryUrlActivity.class, open);
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.galleryViewPager);
        // The pager starts on the tapped still, not on page 0.
        assertEquals(1, pager.getCurrentItem());
        // the page shown loads the still at its full size (640x360), not the small one of the grid
        waitUntil(() -> {
            // The view of the pager's current page is cast to ImageView, and its drawable is read
            // once it is loaded.
            Drawable d = ((ImageView) SplashTest.currentPage(pager)).getDrawable();
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 640;
        });

        a.findViewById(R.id.movie_trailer_rb).performClick();
        // Running the main looper lets whatever the radio button's click posted take effect before
        // the trailers grid is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        GridView trailers = (GridView) a.findViewById(R.id.movie_trailer_gv);
        // One laid-out child is enough here, because only position 0 is tapped.
        waitUntil(() -> trailers.getAdapter().getCount() == film.trailers.size() && trailers.getChildCount() > 0);
        shadowOf(trailers).performItemClick(0);
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The intent's data is the trailer's video string, taken as is from the store.
        assertEquals(film.trailers.get(0).video, play.getDataString());
    }
}
