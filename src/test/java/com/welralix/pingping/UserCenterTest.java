/*
 * Tests the message list and the user centre screens under Robolectric, checking what each screen
 * shows against the backend Store that server.store() exposes. Each test signs in with the
 * AppTestBase helpers, opens a screen through PageCtrl or a click, and waits for the screen's
 * request to fill a view before comparing it with Store data. The private helpers below read
 * TextViews, force a ListView layout so its rows exist as child views, and find showing dialogs
 * through ShadowDialog. Toasts are read from ShadowToast and started activities from the activity
 * shadows.
 */
package com.welralix.pingping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Store;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.activity.FeedbackAcitivity;
import com.welralix.pingping.activity.MainV2Activity;
import com.welralix.pingping.activity.MovieTraceDetailActivity;
import com.welralix.pingping.activity.NewMessageActivity;
import com.welralix.pingping.activity.NewRecommenDetailActivity;
import com.welralix.pingping.activity.NewLoginActivity;
import com.welralix.pingping.activity.NewUserCenterActivity;
import com.welralix.pingping.activity.NewUserInfoActivity;
import com.welralix.pingping.activity.RecommendDetailInfoActivity;
import com.welralix.pingping.activity.RegisterActivity;
import com.welralix.pingping.activity.SelectPicsActivity;
import com.welralix.pingping.activity.SplashActivity;
import com.welralix.pingping.activity.UserLevelActivity;
import com.welralix.pingping.activity.UserLevelDescriptionActivity;
import com.welralix.pingping.activity.UserMedalActivity;
import com.welralix.pingping.activity.UserScoreActivity;
import com.welralix.pingping.dialog.BindPhoneNumberDialog;
import com.welralix.pingping.dialog.PasswordSettingDialog;
import com.welralix.pingping.dialog.UserNameModifyDialog;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.view.LoadingDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Messages and the user centre: account summary, profile edits, phone, password, log out, level, medals, feedback. */
public class UserCenterTest extends AppTestBase {

    /**
     * Waiting until the name TextView is non-empty is the sign that the account request has filled
     * the screen; callers read server data right after, so returning before then would compare
     * against the empty layout.
     */
    private NewUserCenterActivity userCenter(Activity home) {
        PageCtrl.startUseCenterActivityForResult(home);
        NewUserCenterActivity uc = follow(home, NewUserCenterActivity.class);
        waitUntil(() -> text(uc, R.id.uc_name_tv).length() > 0);
        return uc;
    }

    /**
     * Same pattern as userCenter: the header row opens the profile screen, and a non-empty
     * nickname marks it as loaded.
     */
    private NewUserInfoActivity userInfo(NewUserCenterActivity uc) {
        click(uc, R.id.uc_header_ll);
        NewUserInfoActivity info = follow(uc, NewUserInfoActivity.class);
        waitUntil(() -> text(info, R.id.uc_nickname_tv).length() > 0);
        return info;
    }

    /**
     * Casts the found view to TextView, so an id that names some other view type throws
     * ClassCastException rather than returning text.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Searches inside a given view, which is needed for list rows, included row layouts and popup
     * content that an activity-level lookup would not scope to.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The list's item rows as laid out on the screen (header and footer left out). */
    private static List<View> rows(ListView lv) {
        // An exact 720 x 20000 measure and layout makes the ListView build child views for the
        // adapter's current data now, so the rows match the latest load rather than the last frame
        // drawn.
        lv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 720, 20000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            // Child i sits at adapter position firstVisible + i; positions below the header count
            // are headers and those at or beyond count minus footers are footers. Example: 1
            // header, 10 items, 1 footer gives count 12, so only positions 1 to 10 are kept.
            int pos = lv.getFirstVisiblePosition() + i;
            if (pos >= lv.getHeaderViewsCount() && pos < lv.getCount() - lv.getFooterViewsCount()) {
                out.add(lv.getChildAt(i));
            }
        }
        return out;
    }

    /** Width of the bitmap an ImageView shows, -1 when it shows none. */
    private static int shownWidth(View v) {
        Drawable d = ((ImageView) v).getDrawable();
        // A null drawable also gives -1, because instanceof is false for null; any drawable that
        // is not a bitmap, such as a shape placeholder, gives -1 as well.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }

    /** The dialog of this type that is showing now (the loading dialog may have been shown after it). */
    private static <T extends Dialog> T showing(Class<T> type) {
        // Walks every dialog shown so far in the test and returns the first of the type that is
        // still showing, so an earlier, dismissed instance is skipped; isInstance also matches
        // subclasses of the type.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " showing");
    }

    /** The texts the toolbar shows. */
    private static List<String> titles(Toolbar bar) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            View v = bar.getChildAt(i);
            // Only visible, non-empty TextViews with a non-zero text size count, so a hidden or
            // zero-size title view does not add a second entry to the list.
            if (v instanceof TextView && v.isShown() && ((TextView) v).length() > 0 && ((TextView) v).getTextSize() > 0) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** Whether a loading dialog shows, as it does while a screen's request runs. */
    private static boolean loading() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof LoadingDialog && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    private static void idle() {
        // Runs every task queued on the main looper now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String toast() {
        // The text of the latest toast in the whole test, so a check only proves something when
        // the expected text differs from whatever toast came before it.
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- messages ----

    @Test
    public void messagesOfATabAreListedAndOpenTheirSource() {
        Activity home = login("光影旅人", "travel456");
        Store.User me = server.store().user("光影旅人");
        PageCtrl.startNewMessageActivityForResult(home, 4);
        NewMessageActivity msgs = follow(home, NewMessageActivity.class);
        ListView lv = ((PullToRefreshListView) msgs.findViewById(R.id.message_lv)).getRefreshableView();
        List<Store.Message> recommend = new ArrayList<>();
        // Expected rows keep the order that messagesOf returns, and rows are compared by index, so
        // the screen must list the messages in that same order.
        for (Store.Message m : server.store().messagesOf(me.id)) if (m.tab.equals("recommend")) recommend.add(m);
        waitUntil(() -> rows(lv).size() == recommend.size());
        List<View> rows = rows(lv);
        for (int i = 0; i < rows.size(); i++) {
            Store.Message m = recommend.get(i);
            assertEquals(server.store().user(m.fromUserId).username, text(rows.get(i), R.id.message_name_tv));
            assertEquals(m.title, text(rows.get(i), R.id.message_action_tv));
            assertEquals(m.content, text(rows.get(i), R.id.message_content_tv));
            // Every listed message is already marked read in the Store once the list has loaded.
            assertTrue(m.read);
        }
        // a recommendation in my thread opens the thread, a vote or reply on my recommendation opens it
        for (int i = 0; i < rows.size(); i++) {
            Store.Message m = recommend.get(i);
            // performItemClick takes adapter positions, which count the header views, so the
            // header count is added to the row index.
            lv.performItemClick(rows.get(i), i + lv.getHeaderViewsCount(), 0);
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the activity that its own click started.
            Intent next = shadowOf(msgs).getNextStartedActivity();
            // A message of type recommend_detail must open NewRecommenDetailActivity; any other
            // type must open RecommendDetailInfoActivity.
            Class<?> expected = m.type.equals("recommend_detail") ? NewRecommenDetailActivity.class : RecommendDetailInfoActivity.class;
            assertEquals(expected.getName(), next.getComponent().getClassName());
            assertEquals(String.valueOf(m.fkId), next.getStringExtra("recommendId"));
        }
        // the loading footer below the messages opens nothing
        lv.performItemClick(null, lv.getAdapter().getCount() - 1, 0);
        assertNull(shadowOf(msgs).getNextStartedActivity());
        // Checks the Store directly: zero recommend-tab messages may remain unread.
        assertEquals(0, server.store().messagesOf(me.id).stream().filter(m -> m.tab.equals("recommend") && !m.read).count());
    }

    @Test
    public void allMessagesFromTheUserCentrePageByTenAndOpenTheNote() {
        Activity home = login("小鱼看电影", "movie123");
        Store.User me = server.store().user("小鱼看电影");
        List<Store.Message> all = server.store().messagesOf(me.id);
        // More than 10 messages are needed so that a second page exists; index 10 is the first
        // message that is not on page one.
        assertTrue(all.size() > 10);
        NewUserCenterActivity uc = userCenter(home);
        click(uc, R.id.uc_password_message_uciv);
        NewMessageActivity msgs = follow(uc, NewMessageActivity.class);
        ListView lv = ((PullToRefreshListView) msgs.findViewById(R.id.message_lv)).getRefreshableView();
        waitUntil(() -> rows(lv).size() == 10);
        // The 11th message stays unread until its page is loaded, so only messages that have been
        // shown are marked read.
        assertFalse(all.get(10).read);
        // the list reports its last item visible (what PullToRefresh does when a scroll ends there)
        msgs.onLastItemVisible();
        // Counts adapter items minus headers and footers, which must equal the whole mailbox once
        // the second page has arrived.
        waitUntil(() -> lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == all.size());
        assertTrue(all.get(all.size() - 1).read);
        List<View> rows = rows(lv);
        View last = rows.get(rows.size() - 1);
        Store.Message m = all.get(all.size() - 1);
        assertEquals(m.content, text(last, R.id.message_content_tv));
        lv.performItemClick(last, all.size() - 1 + lv.getHeaderViewsCount(), 0);
        MovieTraceDetailActivity note = follow(msgs, MovieTraceDetailActivity.class);
        // A message that opens a note passes its fkId as the trace_id extra.
        assertEquals(String.valueOf(m.fkId), note.getIntent().getStringExtra("trace_id"));
    }

    // ---- account summary ----

    @Test
    public void accountSummaryShowsTheStoresData() {
        NewUserCenterActivity uc = userCenter(login("小鱼看电影", "movie123"));
        assertEquals(List.of("个人中心"), titles(uc.toolbar)); // once, in the toolbar's own title view
        assertEquals("小鱼看电影", text(uc, R.id.uc_name_tv));
        assertEquals("城市：北京", text(uc, R.id.uc_area_tv));
        // The level row is an included layout, so its value TextView is looked up inside
        // uc_level_uciv.
        assertEquals("中级影迷", text(uc.findViewById(R.id.uc_level_uciv), R.id.uc_value_tv));
    }

    // ---- profile ----

    private static File png() throws IOException {
        // A 37 x 23 RGB PNG in a temp file; its odd width lets the avatar check below tell this
        // upload apart from any default image.
        File f = File.createTempFile("avatar", ".png");
        ImageIO.write(new BufferedImage(37, 23, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    @Test
    public void editProfileAvatarNicknameGenderCity() throws IOException {
        NewUserInfoActivity info = userInfo(userCenter(login("爆米花", "popcorn789")));
        Store.User me = server.store().user("爆米花");

        // avatar: the picker hands back a picture's path, which is uploaded
        click(info, R.id.uc_header_ll);
        // peek, not get, so the intent stays in the started-activity queue for follow while the
        // test keeps it to answer with later.
        Intent pick = shadowOf(info).peekNextStartedActivityForResult().intent;
        SelectPicsActivity picker = follow(info, SelectPicsActivity.class);
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        // Answers the picker's gallery request as RESULT_OK with a file Uri of the test PNG.
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        assertTrue(picker.isFinishing());
        // The picker's result is handed back to the profile screen by hand with receiveResult,
        // since a finished activity's result is not delivered to its caller automatically under
        // Robolectric.
        shadowOf(info).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitUntil(() -> me.header.endsWith("/up/1.png"));
        // Width 37 proves the ImageView shows the uploaded bitmap itself.
        waitUntil(() -> shownWidth(info.findViewById(R.id.uc_head_head_civ)) == 37);

        // nickname: a taken one is refused, a free one is stored and shown
        click(info, R.id.uc_nickname_ll);
        Dialog d = showing(UserNameModifyDialog.class);
        ((TextView) d.findViewById(R.id.modify_nickname_et)).setText("光影旅人");
        d.findViewById(R.id.complete_tv).performClick();
        waitUntil(() -> "该昵称已被使用".equals(toast()));
        // After the refusal the Store keeps the old name.
        assertEquals("爆米花", me.username);
        click(info, R.id.uc_nickname_ll);
        ((TextView) d.findViewById(R.id.modify_nickname_et)).setText("爆米花不爆");
        d.findViewById(R.id.complete_tv).performClick();
        waitUntil(() -> text(info, R.id.uc_nickname_tv).equals("爆米花不爆"));
        assertEquals("爆米花不爆", me.username);

        // gender
        click(info, R.id.uc_female_cb);
        // Gender 2 is stored after ticking female; also waiting for the loading dialog to close
        // lets the screen finish updating before the checkboxes are read.
        waitUntil(() -> "2".equals(me.gender) && !loading());
        assertTrue(((CheckBox) info.findViewById(R.id.uc_female_cb)).isChecked());
        // The two gender boxes are exclusive: ticking one clears the other.
        assertFalse(((CheckBox) info.findViewById(R.id.uc_man_cb)).isChecked());

        // city: the province list comes from the stand-in; picking a city stores it
        click(info, R.id.uc_city_ll);
        AlertDialog cities = showing(AlertDialog.class);
        assertFalse(loading()); // opening it sends no edit
        ExpandableListView elv = ((PullToRefreshExpandableListView) cities.findViewById(R.id.mt_movie_trace_type_elv)).getRefreshableView();
        // The city picker lists 8 groups, each of which expands into its cities.
        assertEquals(8, elv.getExpandableListAdapter().getGroupCount());
        // getFlatListPosition gives -1 for a child of a collapsed group, so the group is expanded
        // and the looper idled before the position is looked up.
        elv.expandGroup(4);
        idle();
        int flat = elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(4, 0));
        elv.performItemClick(null, flat, 0);
        waitUntil(() -> text(info, R.id.uc_city_tv).equals("武汉"));
        assertEquals(183, me.cityId);
        // Picking a city also closes the picker.
        assertFalse(cities.isShowing());
    }

    @Test
    public void bindPhoneWithSmsCodeAWrongCodeRefused() {
        NewUserInfoActivity info = userInfo(userCenter(login("爆米花", "popcorn789")));
        Store.User me = server.store().user("爆米花");
        // The screen starts out showing the number already in the Store.
        assertEquals("13800000003", text(info, R.id.uc_phone_tv));
        click(info, R.id.uc_phone_ll);
        Dialog d = showing(BindPhoneNumberDialog.class);
        ((TextView) d.findViewById(R.id.dialog_phone_number)).setText("13912345678");
        d.findViewById(R.id.dialog_get_verification_code).performClick();
        // A code stored for the new number shows that the send request reached the server.
        waitUntil(() -> server.store().smsCode("13912345678") != null);
        String code = server.store().smsCode("13912345678");
        ((TextView) d.findViewById(R.id.dialog_phone_verification_code)).setText(code.equals("000000") ? "111111" : "000000");
        d.findViewById(R.id.dialog_bind_phone_number).performClick();
        waitUntil(() -> "短信验证码不正确".equals(toast()));
        // After the wrong code the Store still has the old number.
        assertEquals("13800000003", me.phonenum);
        ((TextView) d.findViewById(R.id.dialog_phone_verification_code)).setText(code);
        d.findViewById(R.id.dialog_bind_phone_number).performClick();
        waitUntil(() -> text(info, R.id.uc_phone_tv).equals("13912345678"));
        assertEquals("13912345678", me.phonenum);
        assertFalse(d.isShowing());
    }

    // ---- password and log out ----

    @Test
    public void logOutNeedsAPasswordSetOneThenLogOutAndSplashGoesToSignUp() {
        start(SplashActivity.class, null); // the app's first run
        // Advances the main looper clock by 3 s so tasks the splash has posted with delays up to
        // that long get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        NewLoginActivity login = phoneLogin("13800000004");
        // Signing in is done once the login screen has started its next activity.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        NewUserCenterActivity uc = userCenter(follow(login, MainV2Activity.class));
        Store.User me = server.store().user("夜猫子");

        // no password yet: exit asks for one
        click(uc, R.id.uc_exit_account_tv);
        Dialog d = showing(PasswordSettingDialog.class);
        ((TextView) d.findViewById(R.id.input_password_et)).setText("night123");
        ((TextView) d.findViewById(R.id.confirm_password_et)).setText("night321");
        d.findViewById(R.id.completeTv).performClick();
        // Asserted without waiting: the mismatch toast appears at once, before any request is
        // sent.
        assertEquals("两次密码不一致", toast());
        ((TextView) d.findViewById(R.id.input_password_et)).setText("night");
        ((TextView) d.findViewById(R.id.confirm_password_et)).setText("night");
        d.findViewById(R.id.completeTv).performClick();
        waitUntil(() -> "密码数据有误".equals(toast()));
        // A refused password leaves the Store with no password at all.
        assertNull(me.password);
        ((TextView) d.findViewById(R.id.input_password_et)).setText("night123");
        ((TextView) d.findViewById(R.id.confirm_password_et)).setText("night123");
        d.findViewById(R.id.completeTv).performClick();
        waitUntil(() -> "密码设置成功".equals(toast()));
        assertEquals("night123", me.password);
        assertFalse(d.isShowing());

        // then the exit confirmation, and logging out ends the session
        AlertDialog exit = showing(AlertDialog.class);
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(uc::isFinishing);
        // Logging out finishes the user centre with RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(uc).getResultCode());

        SplashActivity splash = start(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // After the logout, the splash that is started again leads to RegisterActivity.
        follow(splash, RegisterActivity.class);
    }

    @Test
    public void aPasswordSetFromItsRowAsksNothingMoreAndExitThenConfirms() {
        NewLoginActivity login = phoneLogin("13800000004");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        NewUserCenterActivity uc = userCenter(follow(login, MainV2Activity.class));
        click(uc, R.id.uc_password_setting_uciv);
        Dialog d = showing(PasswordSettingDialog.class);
        ((TextView) d.findViewById(R.id.input_password_et)).setText("night123");
        ((TextView) d.findViewById(R.id.confirm_password_et)).setText("night123");
        d.findViewById(R.id.completeTv).performClick();
        waitUntil(() -> "密码设置成功".equals(toast()));
        assertFalse(d.isShowing());
        // Setting a password from its own row brings up no confirmation dialog, unlike setting it
        // on the way out.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(x -> x instanceof AlertDialog && x.isShowing()));

        // the password is set now: exit goes straight to its confirmation
        click(uc, R.id.uc_exit_account_tv);
        // With a password now stored, exit opens its confirmation directly and the password dialog
        // stays closed.
        showing(AlertDialog.class);
        assertFalse(d.isShowing());
    }

    @Test
    public void withAPasswordExitConfirmsAndLogsOut() {
        NewUserCenterActivity uc = userCenter(login("小鱼看电影", "movie123"));
        click(uc, R.id.uc_exit_account_tv);
        AlertDialog exit = showing(AlertDialog.class);
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button only closes the dialog; the user centre keeps running.
        assertFalse(uc.isFinishing());
        click(uc, R.id.uc_exit_account_tv);
        // Clicking exit again shows the same AlertDialog object, so exit is reused.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(uc::isFinishing);
        // the old session no longer acts for the user
        PageCtrl.startUseCenterActivityForResult(uc);
        NewUserCenterActivity again = follow(uc, NewUserCenterActivity.class);
        waitUntil(() -> "请先登录".equals(toast()));
        // A user centre opened after logout gets no account data, and its name stays empty.
        assertEquals("", text(again, R.id.uc_name_tv));
    }

    // ---- level, rules, growth log, medals ----

    @Test
    public void levelRulesAndGrowthLogShowTheDerivedValues() {
        NewUserCenterActivity uc = userCenter(login("小鱼看电影", "movie123"));
        Store.User me = server.store().user("小鱼看电影");
        click(uc, R.id.uc_level_uciv);
        UserLevelActivity level = follow(uc, UserLevelActivity.class);
        assertEquals("小鱼看电影", text(level, R.id.user_level_name_tv));
        assertEquals(me.experience + "分", text(level, R.id.user_score_tv));
        // Derived from the Lv.4 threshold of 100: with an experience of 60 the line reads
        // 再获得40分升级到Lv.4.
        assertEquals("再获得" + (100 - me.experience) + "分升级到Lv.4", text(level, R.id.user_level_update_tv));

        click(level, R.id.user_level_description_tv);
        UserLevelDescriptionActivity rules = follow(level, UserLevelDescriptionActivity.class);
        waitUntil(() -> text(rules, R.id.user_level_intro_tv).length() > 0);
        assertTrue(text(rules, R.id.user_level_intro_tv).contains("Lv.3 中级影迷：50分"));
        List<View> items = rows((ListView) rules.findViewById(R.id.user_level_intro_lv));
        // The scoring rules list has two rows, the first of them for posting a trace.
        assertEquals(2, items.size());
        assertEquals("发表足记", text(items.get(0), R.id.score_intro_action_tv));
        assertEquals("10分", text(items.get(0), R.id.score_intro_score_tv));

        click(level, R.id.user_score_description_tv);
        UserScoreActivity log = follow(level, UserScoreActivity.class);
        ListView lv = ((PullToRefreshListView) log.findViewById(R.id.user_score_lv)).getRefreshableView();
        List<Store.ScoreEntry> ledger = server.store().scoresOf(me.id);
        waitUntil(() -> rows(lv).size() == ledger.size());
        int sum = 0;
        for (View row : rows(lv)) {
            // substring(1) drops the leading character before parsing, so a value like +10 counts
            // as 10.
            sum += Integer.parseInt(text(row, R.id.user_score_score_tv).substring(1));
        }
        // The score ledger's rows add up to exactly the experience the level screen shows.
        assertEquals(me.experience, sum);
    }

    @Test
    public void medalsListAndDetail() {
        Activity home = login("小鱼看电影", "movie123");
        PageCtrl.startMedalActivity(home);
        UserMedalActivity medals = follow(home, UserMedalActivity.class);
        GridView gv = (GridView) medals.findViewById(R.id.medal_gv);
        // one medal per film type (8 in the seed), earned ones first
        waitUntil(() -> gv.getAdapter().getCount() == 8);
        gv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        gv.layout(0, 0, 720, 2000);
        // Earned medals come first, so cell 0 holds a medal that has been won and cell 7, the
        // last, one that has not.
        assertEquals("剧情 银牌", text(gv.getChildAt(0), R.id.medal_name_tv));
        assertEquals("恐怖 未获得", text(gv.getChildAt(7), R.id.medal_name_tv));
        gv.performItemClick(gv.getChildAt(0), 0, 0);
        PopupWindow pop = latestPopup();
        assertNotNull(pop);
        assertTrue(pop.isShowing());
        View c = pop.getContentView();
        assertEquals("类型：剧情", text(c, R.id.medal_detail_type_tv));
        assertEquals("等级：银牌", text(c, R.id.medal_detail_level_tv));
        // The detail lists each condition for the next grade together with whether it has been
        // reached.
        assertEquals("痕迹数达到6（未达成）", text(c, R.id.medal_detail_upgrade_trace_tv));
        assertEquals("用户等级达到3（已达成）", text(c, R.id.medal_detail_upgrade_level_tv));
        c.findViewById(R.id.medal_detail_close_iv).performClick();
        // The close icon hides the popup.
        assertFalse(pop.isShowing());
    }

    // ---- feedback and rating ----

    @Test
    public void feedbackIsSentAndStoredRateOpensTheMarket() {
        NewUserCenterActivity uc = userCenter(login("小鱼看电影", "movie123"));
        click(uc, R.id.uc_high_opinion_uciv);
        Intent market = shadowOf(uc).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The rating row opens an ACTION_VIEW intent on a market URI built from the app's package
        // name.
        assertEquals("market://details?id=com.welralix.pingping", market.getDataString());

        click(uc, R.id.uc_high_feedback_uciv);
        FeedbackAcitivity fb = follow(uc, FeedbackAcitivity.class);
        type(fb, R.id.feedback_et, "   ");
        shadowOf(fb).clickMenuItem(R.id.menu_right_operation);
        // Whitespace-only feedback is refused at once, with no request sent.
        assertEquals("请输入反馈内容", toast());
        type(fb, R.id.feedback_et, "消息页希望能批量删除");
        shadowOf(fb).clickMenuItem(R.id.menu_right_operation);
        // The screen finishes only after a send succeeds, and the thank-you toast follows.
        waitUntil(fb::isFinishing);
        assertEquals("反馈已发送，谢谢", toast());
        // The newest stored feedback is the last in the list.
        Store.Feedback f = server.store().feedback().get(server.store().feedback().size() - 1);
        assertEquals("消息页希望能批量删除", f.content);
        assertEquals(server.store().user("小鱼看电影").id, f.userId);
    }
}
