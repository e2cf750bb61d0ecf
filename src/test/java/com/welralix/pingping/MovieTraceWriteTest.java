/*
 * Robolectric tests that drive the movie-trace note flow end to end: from the home tab's create
 * header to the search screen, then the create screen, then checks on what the backend store
 * received and on what the home list and the detail screen show. The helpers share the main and
 * search activities and the two intents captured on the way. completeAndReturnHome uses them to
 * hand each screen's result back to the screen that started it, in reverse order, so
 * createFromHeader must run before it in the same test. Other helpers find adapter views and
 * prompt texts inside dialogs and pop-up windows by walking view trees. png writes small
 * solid-colour PNG files that the album and camera results point at.
 */
package com.welralix.pingping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import backend.Store;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.activity.MainV2Activity;
import com.welralix.pingping.activity.MovieTraceCreateActivity;
import com.welralix.pingping.activity.MovieTraceDetailActivity;
import com.welralix.pingping.activity.MovieTraceSearchActivity;
import com.welralix.pingping.bean.MovieTraceBean;
import com.welralix.pingping.bean.SearchMovieBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.kaede.tagview.TagView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MovieTraceWriteTest extends AppTestBase {

    private MainV2Activity main;
    /**
     * Intent the home tab started for the search screen, kept so that completeAndReturnHome can
     * use it as the request when it hands search's result back to main.
     */
    private Intent searchIntent;
    private MovieTraceSearchActivity search;
    /**
     * Intent the search screen started for the create screen, kept as the request for delivering
     * create's result back to search.
     */
    private Intent createIntent;

    /** Taps the home tab's create header, searches the film by name and picks the first hit. */
    private MovieTraceCreateActivity createFromHeader(String title) throws InterruptedException {
        // Waits for the header view to exist before tapping it, because a click on a missing view
        // would fail.
        waitUntil(() -> main.findViewById(R.id.mt_time_create_iv) != null);
        click(main, R.id.mt_time_create_iv);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // peekNextStartedActivity leaves the intent in the shadow's queue, unlike
        // getNextStartedActivity; this copy is only kept for receiveResult later.
        searchIntent = shadowOf(main).peekNextStartedActivity();
        search = follow(main, MovieTraceSearchActivity.class);
        ListView results = (ListView) search.findViewById(R.id.mt_searchmovie_lv);
        searchFor(title);
        // Both conditions are needed: the list must be shown and hold at least one hit before item
        // 0 is tapped, or the tap would land on an empty list.
        waitUntil(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getCount() > 0);
        shadowOf(results).performItemClick(0);
        createIntent = shadowOf(search).peekNextStartedActivity();
        MovieTraceCreateActivity create = follow(search, MovieTraceCreateActivity.class);
        // The create screen fills the film name and its tags after it opens, so callers only get
        // it back once both are present.
        waitUntil(() -> tags(create).getChildCount() > 0 && text(create, R.id.mt_create_moviename_tv).length() > 0);
        return create;
    }

    /** Types into the search field. The screen sends a search one second after the last keystroke. */
    private void searchFor(String keyword) throws InterruptedException {
        type(search, R.id.mt_search_et, keyword);
        // Advancing the main looper's clock by the full second lets the delayed search request
        // run; a shorter idle would leave the results list empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** Taps 完成 on the toolbar. */
    private static void complete(MovieTraceCreateActivity create) {
        // Runs the menu item's action directly instead of clicking a toolbar view, so the screen's
        // own checks for text and score still run.
        create.toolbar.getMenu().performIdentifierAction(R.id.menu_right_operation, 0);
    }

    /** Taps 完成 and hands each result back as the system would: create to search, search to the home tab. */
    private void completeAndReturnHome(MovieTraceCreateActivity create) {
        complete(create);
        // The create screen's result code and intent are read only after it finishes, which is why
        // the wait comes first.
        waitUntil(create::isFinishing);
        shadowOf(search).receiveResult(createIntent, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        // The search screen closes itself when it receives create's result; its own result is then
        // passed on to main.
        assertTrue(search.isFinishing());
        shadowOf(main).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // Runs what the home tab queued in reaction to the result, such as reloading its list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TagView tags(Activity a) {
        return (TagView) a.findViewById(R.id.mt_create_tags_tagview);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks the bottom sheet's item (0 album, 1 camera) and returns the intent the screen started. */
    private static Intent choosePicture(MovieTraceCreateActivity create, int item) {
        click(create, R.id.mt_create_pic_choose_iv);
        // The bottom sheet is the latest dialog; its list is found by searching the dialog's decor
        // view.
        AdapterView<?> sheet = adapterView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        shadowOf(sheet).performItemClick(item);
        // getNextStartedActivityForResult removes the intent from the queue, so each call of
        // choosePicture consumes exactly the one intent that its tap started.
        ShadowActivity.IntentForResult started = shadowOf(create).getNextStartedActivityForResult();
        return started.intent;
    }

    /**
     * Depth-first, pre-order search that returns the first AdapterView under v, v itself included,
     * or null when there is none.
     */
    private static AdapterView<?> adapterView(View v) {
        if (v instanceof AdapterView) {
            return (AdapterView<?>) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> found = adapterView(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Creates the parent directories because the camera's output path may point into a directory
     * that does not exist yet; returns the same File it was given.
     */
    private static File png(File f, int color) throws IOException {
        f.getParentFile().mkdirs();
        // A 64 by 48 ARGB bitmap filled with one colour; PNG is lossless, so the quality argument
        // of 100 has no effect.
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Texts of the shown pop-ups whose content holds the given prompt view. */
    static List<String> popups(int promptId) {
        List<String> out = new ArrayList<>();
        // Walks every root view the window manager holds, dialogs and pop-ups included; the
        // isAttachedToWindow check skips roots that are listed but no longer shown.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View prompt = root.findViewById(promptId);
            if (prompt != null && root.isAttachedToWindow()) {
                out.add(((TextView) prompt).getText().toString());
            }
        }
        return out;
    }

    /** The first trace in the list, below the pull-to-refresh and create headers. */
    private static MovieTraceBean.TraceBean firstTrace(ListView list) {
        // Headers are skipped because only TraceBean items count; the method returns null while no
        // trace has loaded, which the waitUntil callers allow for.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof MovieTraceBean.TraceBean) {
                return (MovieTraceBean.TraceBean) list.getAdapter().getItem(i);
            }
        }
        return null;
    }

    private Store.Note newestNoteOf(String nickname) {
        // Takes element 0 of notesOf as the newest note; if the user has no notes, get(0) throws
        // IndexOutOfBoundsException.
        return server.store().notesOf(server.store().user(nickname).id).get(0);
    }

    @Test
    public void writeANoteFromTheHomeHeaderAndItHeadsTheTimeList() throws IOException, InterruptedException {
        main = login("小鱼看电影", "movie123");
        MovieTraceCreateActivity create = createFromHeader("纸飞机");
        assertEquals("纸飞机", text(create, R.id.mt_create_moviename_tv));

        ((RatingBar) create.findViewById(R.id.mt_create_score_rb)).setRating(4);
        // With four stars the label beside the rating bar reads 推荐.
        assertEquals("推荐", text(create, R.id.mt_create_rate_tv));
        TagView tags = tags(create);
        assertEquals(2, tags.getChildCount()); // the film's tag 治愈, then " + "
        // Tapping the film's tag selects it; the next tap on the last chip, " + ", opens the
        // add-tag dialog.
        tags.getChildAt(0).performClick();
        tags.getChildAt(1).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.add_tag_et)).setText("童年回忆");
        dialog.findViewById(R.id.custom_dialog_confirm_btn).performClick();
        // The confirmed tag adds one chip, taking the count from 2 to 3.
        waitUntil(() -> tags.getChildCount() == 3);
        TagView focus = (TagView) create.findViewById(R.id.mt_create_focus_tagview);
        // The focus chips load after the screen opens, so the loop waits until at least six exist
        // before it taps six of them.
        waitUntil(() -> focus.getChildCount() >= 6);
        // all six focus points chosen, then all but 画面 dropped again: the limit holds only for adding
        for (int i = 0; i < 6; i++) {
            focus.getChildAt(i).performClick();
        }
        for (int i : new int[] {0, 2, 3, 4, 5}) {
            focus.getChildAt(i).performClick();
        }

        Intent album = choosePicture(create, 0);
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        File picked = png(new File(create.getCacheDir(), "album.png"), 0xff3366cc);
        // An album pick comes back as RESULT_OK with the file's Uri as the intent data.
        shadowOf(create).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent camera = choosePicture(create, 1);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera result carries no data, so the screen reads the picture from the EXTRA_OUTPUT
        // path; the file is written there before the result is delivered.
        png(new File(output.getPath()), 0xff22aa44);
        shadowOf(create).receiveResult(camera, Activity.RESULT_OK, null);
        // One row per attached picture: album first, then camera.
        assertEquals(2, ((ViewGroup) create.findViewById(R.id.mt_create_comment_ll)).getChildCount());
        type(create, R.id.mt_create_comment_et, "折纸的镜头很美。");

        completeAndReturnHome(create);
        Store.Note note = newestNoteOf("小鱼看电影");
        assertEquals(server.store().film("纸飞机").id, note.filmId);
        assertEquals(4, note.score);
        // The stored message holds one _dybj_pic_dybj_ marker per picture, here two, followed by
        // the typed text.
        assertEquals("_dybj_pic_dybj__dybj_pic_dybj_折纸的镜头很美。", note.message);
        assertEquals(2, note.pics.size());
        assertEquals(2, note.tags.size()); // 治愈 and the new 童年回忆
        assertEquals(List.of(2), note.focuses);

        ListView timeList = ((PullToRefreshListView) main.findViewById(R.id.mt_movie_trace_time_lv)).getRefreshableView();
        // Waits until the list's first trace is the new note, comparing its tid string with the
        // note's numeric id.
        waitUntil(() -> firstTrace(timeList) != null && String.valueOf(note.id).equals(firstTrace(timeList).getTid()));
        assertEquals("纸飞机", firstTrace(timeList).getMovie_title());

        // Opened from the list, the note shows its two pictures and then its text.
        for (int i = 0; i < timeList.getAdapter().getCount(); i++) {
            if (timeList.getAdapter().getItem(i) == firstTrace(timeList)) {
                shadowOf(timeList).performItemClick(i);
            }
        }
        MovieTraceDetailActivity detail = follow(main, MovieTraceDetailActivity.class);
        ViewGroup shown = (ViewGroup) detail.findViewById(R.id.mt_detail_comment_ll);
        // The detail shows the two pictures as ImageViews, then a TextView with the text, three
        // children in all.
        waitUntil(() -> shown.getChildCount() == 3);
        assertTrue(shown.getChildAt(0) instanceof ImageView && shown.getChildAt(1) instanceof ImageView);
        assertEquals("折纸的镜头很美。", ((TextView) shown.getChildAt(2)).getText().toString());
    }

    @Test
    public void aPictureRemovedBeforePublishingIsNotSent() throws IOException, InterruptedException {
        main = login("小鱼看电影", "movie123");
        MovieTraceCreateActivity create = createFromHeader("纸飞机");
        ((RatingBar) create.findViewById(R.id.mt_create_score_rb)).setRating(4);
        // Each file name includes its colour, so the second pick does not overwrite the first
        // file.
        for (int color : new int[] {0xff3366cc, 0xffcc6633}) {
            Intent album = choosePicture(create, 0);
            File picked = png(new File(create.getCacheDir(), "album" + color + ".png"), color);
            shadowOf(create).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        }
        ViewGroup comment = (ViewGroup) create.findViewById(R.id.mt_create_comment_ll);
        ((ViewGroup) comment.getChildAt(0)).getChildAt(1).performClick(); // the first picture's close button
        // Closing the first picture leaves one picture row out of two.
        assertEquals(1, comment.getChildCount());
        type(create, R.id.mt_create_comment_et, "只留第二张。");

        completeAndReturnHome(create);
        Store.Note note = newestNoteOf("小鱼看电影");
        // Only one marker remains, matching the one picture still attached.
        assertEquals("_dybj_pic_dybj_只留第二张。", note.message);
        assertEquals(1, note.pics.size());
    }

    @Test
    public void theSearchTakesTheWholeWordTypedAndAClearedFieldShowsTheGuessesAgain() throws InterruptedException {
        login("小鱼看电影", "movie123");
        search = start(MovieTraceSearchActivity.class, null);
        ListView results = (ListView) search.findViewById(R.id.mt_searchmovie_lv);
        // No idle follows this keystroke, so the pending search for 雨 never runs before the field
        // changes again.
        type(search, R.id.mt_search_et, "雨");
        searchFor("雨夜"); // at once: 雨 alone would also find 巴黎的雨
        waitUntil(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getCount() > 0);
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("雨夜来客", ((SearchMovieBean) results.getAdapter().getItem(0)).getTitle());

        // Clearing the field hides the results and shows the guess grid and the operation row
        // again.
        type(search, R.id.mt_search_et, "");
        assertEquals(View.VISIBLE, search.findViewById(R.id.mt_guess_gv).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.mt_operation_ll).getVisibility());
    }

    /** Writes a note from the home header with the given stars and text. */
    private void writeFromHeader(String title, int stars, String text) throws InterruptedException {
        // Goes through the same header, search and create path as the other tests and returns to
        // the home tab, so the pop-ups checked afterwards are shown on main.
        MovieTraceCreateActivity create = createFromHeader(title);
        ((RatingBar) create.findViewById(R.id.mt_create_score_rb)).setRating(stars);
        type(create, R.id.mt_create_comment_et, text);
        completeAndReturnHome(create);
    }

    private static void closePopups(int closeId) {
        // Taps the close view in every window root that has one, whether or not that root is still
        // attached.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View close = root.findViewById(closeId);
            if (close != null) {
                close.performClick();
            }
        }
    }

    @Test
    public void afterEachNoteThePopupsShowTheUpgradesItEarned() throws InterruptedException {
        main = login("小鱼看电影", "movie123"); // 76 points, Lv3
        // 午夜列车 (恐怖, 悬疑) is her first 恐怖 film: bronze; 86 points.
        writeFromHeader("午夜列车", 5, "隧道那段吓到我了。");
        assertEquals(List.of("小鱼看电影，你的恐怖勋章升级到了铜牌"), popups(R.id.medal_upgrade_prompt_tv));
        assertEquals(List.of(), popups(R.id.userlevel_upgrade_prompt_tv));
        // Closing the pop-ups here keeps them out of the lists checked after the next note.
        closePopups(R.id.medal_upgrade_close_iv);
        assertEquals(List.of(), popups(R.id.medal_upgrade_prompt_tv));

        // 深海 (科幻, 悬疑) is her third of each type at Lv3: silver twice; 96 points.
        writeFromHeader("深海", 4, "海底的镜头很美。");
        // Both medal pop-ups appear in window order: 科幻, then 悬疑.
        assertEquals(List.of("小鱼看电影，你的科幻勋章升级到了银牌", "小鱼看电影，你的悬疑勋章升级到了银牌"),
                popups(R.id.medal_upgrade_prompt_tv));
        assertEquals(List.of(), popups(R.id.userlevel_upgrade_prompt_tv));
        closePopups(R.id.medal_upgrade_close_iv);

        // 106 points: Lv4; a fifth 剧情 note is not enough for gold.
        writeFromHeader("老街故事", 4, "又看了一遍。");
        assertEquals(List.of("小鱼看电影，你升到了高级影迷级"), popups(R.id.userlevel_upgrade_prompt_tv));
        // A level-up shows only the level pop-up; no medal pop-up appears for this note.
        assertEquals(List.of(), popups(R.id.medal_upgrade_prompt_tv));
    }

    @Test
    public void theScreensRefuseANoteWithoutFilmTextOrStars() throws InterruptedException {
        main = login("小鱼看电影", "movie123");
        // Counts the notes of user id 1 first, so the end of the test can show that nothing was
        // stored.
        int before = server.store().notesOf(1).size();
        MovieTraceCreateActivity create = createFromHeader("纸飞机");
        // createFromHeader leaves the search screen open under create, so a search for an unknown
        // title can still be typed there.
        searchFor("没有这部电影");
        waitUntil(() -> search.findViewById(R.id.mt_no_data_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.mt_searchmovie_lv).getVisibility());
        // Null means the no-data result started no activity.
        assertEquals(null, shadowOf(search).peekNextStartedActivity());

        // With neither text nor score, the text check fires first; after text is typed, the score
        // check fires.
        complete(create);
        waitUntil(() -> "请输入评论内容".equals(ShadowToast.getTextOfLatestToast()));
        type(create, R.id.mt_create_comment_et, "还没打分。");
        complete(create);
        waitUntil(() -> "请先打分".equals(ShadowToast.getTextOfLatestToast()));

        TagView tags = tags(create);
        // The last chip is " + "; confirming its dialog empty gives the 请输入标签 toast.
        tags.getChildAt(tags.getChildCount() - 1).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.custom_dialog_confirm_btn).performClick();
        assertEquals("请输入标签", ShadowToast.getTextOfLatestToast());
        tags.getChildAt(tags.getChildCount() - 1).performClick();
        ((TextView) dialog.findViewById(R.id.add_tag_et)).setText("一二三四五六七八九十一");
        dialog.findViewById(R.id.custom_dialog_confirm_btn).performClick();
        assertEquals("标签太长", ShadowToast.getTextOfLatestToast());

        // After the queue has run, the screen is still open, no note was stored and no tag chip
        // was added.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(create.isFinishing());
        assertEquals(before, server.store().notesOf(1).size());
        assertEquals(2, tags.getChildCount());
    }
}
