/*
 * Opens a note's detail screen by trace id as a second seed user and checks what it renders
 * against the store. This covers the title with the note's index, the text and pictures, the like
 * count and likers, the reply rows and the single related note, which opens its own detail. Likes
 * and replies go through the screen's controls and the reply pop-up, and each result is checked
 * both on screen and in the store. The last test sends replies until the user's level rises and
 * counts level pop-ups after each one.
 */
package com.welralix.pingping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Store;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.activity.MovieTraceDetailActivity;
import com.welralix.pingping.bean.MovieTraceBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MovieTraceDetailTest extends AppTestBase {

    /** The note of that author on that film. */
    private Store.Note note(String author, String film) {
        // Searches the author's notes for the one on the film with that title, and the first match
        // is returned.
        for (Store.Note n : server.store().notesOf(server.store().user(author).id)) {
            if (n.filmId == server.store().film(film).id) {
                return n;
            }
        }
        throw new AssertionError("no note of " + author + " on " + film);
    }

    /** Opens the note as PageCtrl.startMovieTraceDetailActivity does, once its detail has loaded. */
    private MovieTraceDetailActivity open(Store.Note note) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieTraceDetailActivity.class);
        intent.putExtra("trace_id", String.valueOf(note.id));
        MovieTraceDetailActivity detail = start(MovieTraceDetailActivity.class, intent);
        // The title view fills only once the detail has arrived, so a non-empty title marks the
        // load as done.
        waitUntil(() -> text(detail, R.id.mt_detail_moviename_tv).length() > 0);
        return detail;
    }

    private static String text(MovieTraceDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String replyRow(MovieTraceDetailActivity a, int i) {
        // Each reply is one TextView child of the reply container, indexed from 0.
        return ((TextView) ((ViewGroup) a.findViewById(R.id.mt_detail_reply_content_ll)).getChildAt(i)).getText().toString();
    }

    /** Opens MTReplyPopWindow (from the reply icon, or from a reply row to answer it), types and sends. */
    private static PopupWindow reply(MovieTraceDetailActivity a, View from, String content) {
        from.performClick();
        PopupWindow pop = latestPopup();
        // The pop-up is returned so callers can check whether it closed or stayed open after
        // sending.
        assertTrue(pop.isShowing());
        ((TextView) pop.getContentView().findViewById(R.id.reply_pop_et)).setText(content);
        pop.getContentView().findViewById(R.id.reply_pop_tv).performClick();
        return pop;
    }

    @Test
    public void readANoteWithItsPicturesLikesRepliesAndRelatedNotes() {
        login("光影旅人", "travel456");
        Store.Note note = note("小鱼看电影", "星河尽头");
        MovieTraceDetailActivity detail = open(note);

        // The title joins the note's index with the film's title and year, so an index of 2 gives
        // a text starting with 第2条.
        assertEquals("第" + note.index + "条 星河尽头（2016）", text(detail, R.id.mt_detail_moviename_tv));
        ViewGroup comment = (ViewGroup) detail.findViewById(R.id.mt_detail_comment_ll);
        assertEquals("星河尽头不是终点，陪伴才是。今年看过最温柔的科幻片。", ((TextView) comment.getChildAt(0)).getText().toString());
        // The three children are the note's text followed by two pictures.
        assertEquals(3, comment.getChildCount());
        assertTrue(comment.getChildAt(1) instanceof ImageView && comment.getChildAt(2) instanceof ImageView);
        assertEquals("3", text(detail, R.id.mt_detail_up_tv));
        // Likers' names are joined by commas with no spaces.
        assertEquals("光影旅人,爆米花,夜猫子", text(detail, R.id.mt_detail_like_tv));
        assertEquals("光影旅人:这句话写得真好", replyRow(detail, 0));
        assertEquals("爆米花回复光影旅人:周末去二刷", replyRow(detail, 1));
        // With only two replies, the link to the full reply list stays gone.
        assertEquals(View.GONE, detail.findViewById(R.id.mt_detail_more_tv).getVisibility());

        ListView related = ((PullToRefreshListView) detail.findViewById(R.id.movie_trace_detail_lv)).getRefreshableView();
        Store.Note other = note("爆米花", "星河尽头");
        waitUntil(() -> related.getAdapter().getCount() > 0);
        int row = -1;
        // Only one row of the related list may be a note, and the assert on row fails if a second
        // one turns up.
        for (int i = 0; i < related.getAdapter().getCount(); i++) {
            if (related.getAdapter().getItem(i) instanceof MovieTraceBean.TraceBean) {
                assertEquals(-1, row);
                row = i;
            }
        }
        assertEquals(String.valueOf(other.id), ((MovieTraceBean.TraceBean) related.getAdapter().getItem(row)).getTid());
        // Tapping the related row must start another detail screen, which the test then follows.
        shadowOf(related).performItemClick(row);
        MovieTraceDetailActivity next = follow(detail, MovieTraceDetailActivity.class);
        waitUntil(() -> text(next, R.id.mt_detail_moviename_tv).length() > 0);
        assertEquals("太空里那段独白，配乐一响就绷不住了。",
                ((TextView) ((ViewGroup) next.findViewById(R.id.mt_detail_comment_ll)).getChildAt(0)).getText().toString());

        // She liked it already: the stand-in refuses a second like and the count stays.
        detail.findViewById(R.id.mt_detail_up_tv).performClick();
        waitUntil(() -> "已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        // The count stays unchanged both on screen and in the store.
        assertEquals("3", text(detail, R.id.mt_detail_up_tv));
        assertEquals(3, server.store().note(note.id).likes.size());
    }

    @Test
    public void likeAndReplyThroughThePopup() {
        login("光影旅人", "travel456");
        Store.Note note = note("爆米花", "星河尽头");
        MovieTraceDetailActivity detail = open(note);
        // With no likes, the count shows as empty text rather than "0".
        assertEquals("", text(detail, R.id.mt_detail_up_tv));

        detail.findViewById(R.id.mt_detail_up_tv).performClick();
        waitUntil(() -> "光影旅人".equals(text(detail, R.id.mt_detail_like_tv)));
        assertEquals("1", text(detail, R.id.mt_detail_up_tv));
        // The new like is stored with the logged-in user's id.
        assertEquals(server.store().user("光影旅人").id, server.store().note(note.id).likes.get(0).userId);

        // A reply of one space is refused with a toast, and the pop-up stays open.
        PopupWindow pop = reply(detail, detail.findViewById(R.id.mt_detail_reply_iv), " ");
        assertEquals("请输入您的回复内容！", ShadowToast.getTextOfLatestToast());
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.reply_pop_tv).performClick();
        ((TextView) pop.getContentView().findViewById(R.id.reply_pop_et)).setText("配乐确实好");
        pop.getContentView().findViewById(R.id.reply_pop_tv).performClick();
        // The note had one reply, so the new one becomes row 1 and the discussion count becomes 2.
        waitUntil(() -> !pop.isShowing() && "2".equals(text(detail, R.id.mt_detail_discussion_tv)));
        assertEquals("光影旅人:配乐确实好", replyRow(detail, 1));

        // Tapping 小鱼's reply answers her.
        View hers = ((ViewGroup) detail.findViewById(R.id.mt_detail_reply_content_ll)).getChildAt(0);
        reply(detail, hers, "我也去听原声了");
        waitUntil(() -> "3".equals(text(detail, R.id.mt_detail_discussion_tv)));
        assertEquals("光影旅人回复小鱼看电影:我也去听原声了", replyRow(detail, 2));
        // The third stored reply carries the answered user's id in toUserId.
        Store.Reply last = server.store().note(note.id).replies.get(2);
        assertEquals(server.store().user("小鱼看电影").id, last.toUserId);
    }

    @Test
    public void aReplyThatEarnsALevelShowsTheLevelPopup() {
        login("光影旅人", "travel456"); // 36 points, Lv2; a reply gives 2, Lv3 starts at 50
        Store.Note note = note("爆米花", "疯狂厨房");
        MovieTraceDetailActivity detail = open(note);
        // Seven replies in all: after six the points are 36 + 12 = 48, still below 50, and the
        // seventh brings 50, so a level pop-up appears only then.
        for (int i = 1; i <= 7; i++) {
            // The note starts with one reply, so after reply i the count reads i + 1.
            final int replies = i + 1;
            reply(detail, detail.findViewById(R.id.mt_detail_reply_iv), "第" + i + "条回复");
            waitUntil(() -> String.valueOf(replies).equals(text(detail, R.id.mt_detail_discussion_tv)));
            // Counts the pop-ups holding the level prompt view, which must stay at zero until the
            // seventh reply.
            assertEquals(i < 7 ? 0 : 1, MovieTraceWriteTest.popups(R.id.userlevel_upgrade_prompt_tv).size());
        }
        // The prompt names the user and the new level.
        assertEquals("光影旅人，你升到了中级影迷级", MovieTraceWriteTest.popups(R.id.userlevel_upgrade_prompt_tv).get(0));
    }
}
