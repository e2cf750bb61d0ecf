package com.welralix.pingping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Store;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.activity.MovieTraceDetailActivity;
import com.welralix.pingping.activity.MovieTraceReplyActivity;
import com.welralix.pingping.bean.ReplyBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MovieTraceReplyTest extends AppTestBase {

    private static Intent withTrace(Class<?> screen, Store.Note note) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("trace_id", String.valueOf(note.id));
    }

    /** The reply rows: the list without the pull-to-refresh header and the loading footer. */
    private static int rows(ListView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof ReplyBean) {
                n++;
            }
        }
        return n;
    }

    private static String row(ListView list, int i) {
        int position = list.getHeaderViewsCount() + i;
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.mt_reply_tv)).getText().toString();
    }

    /**
     * Types into the bottom box and taps its send button (the rows use the same view id). The
     * button ignores a tap until the main looper has run since the last one.
     */
    private static void send(MovieTraceReplyActivity a, String content) {
        shadowOf(Looper.getMainLooper()).idle();
        EditText box = (EditText) a.findViewById(R.id.mt_reply_et);
        box.setText(content);
        ((View) box.getParent()).findViewById(R.id.mt_reply_tv).performClick();
    }

    /** Scrolls the list to its last row and lets it come to rest, as a fling would. */
    private static void scrollToTheEnd(ListView list) {
        while (list.getLastVisiblePosition() < list.getCount() - 1) {
            list.scrollListBy(list.getHeight());
        }
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void allRepliesOfANoteListPageAndReply() {
        login("光影旅人", "travel456");
        Store.Note note = server.store().notesOf(server.store().user("小鱼看电影").id).get(0); // 星河尽头, 2 replies
        MovieTraceReplyActivity replies = start(MovieTraceReplyActivity.class, withTrace(MovieTraceReplyActivity.class, note));
        ListView list = ((PullToRefreshListView) replies.findViewById(R.id.mt_comment_detail_lv)).getRefreshableView();
        waitUntil(() -> rows(list) == 2);
        assertEquals("光影旅人:这句话写得真好", row(list, 0));
        assertEquals("爆米花回复光影旅人:周末去二刷", row(list, 1));

        send(replies, "  ");
        assertEquals("请先输入回复内容", ShadowToast.getTextOfLatestToast());

        // Tapping 爆米花's reply answers her.
        shadowOf(list).performItemClick(list.getHeaderViewsCount() + 1);
        assertEquals("@爆米花", ((EditText) replies.findViewById(R.id.mt_reply_et)).getHint().toString());
        send(replies, "一起去");
        waitUntil(() -> rows(list) == 3);
        assertEquals("光影旅人回复爆米花:一起去", row(list, 2));
        assertEquals(server.store().user("爆米花").id, server.store().note(note.id).replies.get(2).toUserId);
        assertEquals("", ((EditText) replies.findViewById(R.id.mt_reply_et)).getText().toString());

        // 16 replies: the first page holds 15, scrolling to its end loads the rest.
        for (int i = 4; i <= 16; i++) {
            send(replies, "第" + i + "条");
            int stored = i;
            waitUntil(() -> server.store().note(note.id).replies.size() == stored && rows(list) == Math.min(stored, 15));
        }
        waitUntil(() -> {
            scrollToTheEnd(list);
            return rows(list) == 16;
        });
        assertEquals("光影旅人回复爆米花:第16条", row(list, 15));

        // A reply sent with page 2 loaded reloads from page 1, without repeated rows.
        send(replies, "第17条");
        waitUntil(() -> server.store().note(note.id).replies.size() == 17 && rows(list) == 15);
        waitUntil(() -> {
            scrollToTheEnd(list);
            return rows(list) == 17;
        });
        assertEquals("光影旅人回复爆米花:第16条", row(list, 15));
        assertEquals("光影旅人回复爆米花:第17条", row(list, 16));

        // With more than 15 replies the note's detail offers the full list.
        MovieTraceDetailActivity detail = start(MovieTraceDetailActivity.class, withTrace(MovieTraceDetailActivity.class, note));
        waitUntil(() -> detail.findViewById(R.id.mt_detail_more_tv).getVisibility() == View.VISIBLE);
        click(detail, R.id.mt_detail_more_tv);
        assertEquals(String.valueOf(note.id), shadowOf(detail).peekNextStartedActivity().getStringExtra("trace_id"));
        follow(detail, MovieTraceReplyActivity.class);
    }
}
