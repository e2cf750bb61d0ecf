/*
 * Drives the account screens through Robolectric against the backend that AppTestBase starts, then
 * checks the outcome both on screen and in the backend's store. Each flow goes from a screen's
 * fields and buttons, through loopj requests whose answers run on the main looper, to either a
 * toast or a started activity; waitUntil idles that looper until the expected result appears.
 * Success is judged by three things: the started MainV2Activity, RequestManager's login flag, and
 * the store account that the sessionid cookie maps to. Private helpers hold the shared steps:
 * reaching registration step two, sending an SMS code and waiting for the main screen.
 */
package com.welralix.pingping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import backend.Store;

import com.tencent.android.tpush.XGPushConfig;
import com.welralix.pingping.activity.MainV2Activity;
import com.welralix.pingping.activity.NewLoginActivity;
import com.welralix.pingping.activity.PhoneLoginActivity;
import com.welralix.pingping.activity.RegisterActivity;
import com.welralix.pingping.activity.RegisterStepTwoActivity;
import com.welralix.pingping.activity.SplashActivity;
import com.welralix.pingping.utils.RequestManager;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign-up, the two logins, and a returning user's splash. */
public class AccountTest extends AppTestBase {

    /**
     * Only the latest toast is compared, so a toast that another one replaces between two polls
     * goes unseen, and the wait then fails after 10 s.
     */
    private void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the main screen to be started from a, and returns the account the app's sessionid cookie belongs to. */
    private Store.User waitForMainScreen(Activity a) {
        // Peeking leaves the intent in place and the next line takes it off, so a later
        // getNextStartedActivity on the same activity sees only what was started after the main
        // screen.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainV2Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(RequestManager.getInstance().isLogin());
        // The store is searched by the cookie the client now holds, so a null user means that
        // cookie names no session the backend knows.
        return server.store().sessionUser(RequestManager.getInstance().getCookie());
    }

    /** Step one with the suggested nickname, or with the given one when not null. */
    private RegisterStepTwoActivity stepTwo(String nickname) {
        RegisterActivity step1 = start(RegisterActivity.class, null);
        TextView nick = (TextView) step1.findViewById(R.id.register_nickname_et);
        // Step one fills the nickname field with a suggestion after it starts; the wait makes sure
        // the suggestion is there, and the next line checks that no store account already has it.
        waitUntil(() -> nick.getText().length() > 0);
        assertNull(server.store().user(nick.getText().toString()));
        if (nickname != null) {
            type(step1, R.id.register_nickname_et, nickname);
        }
        click(step1, R.id.register_nextstep_tv);
        waitUntil(() -> shadowOf(step1).peekNextStartedActivity() != null);
        // follow fails unless step two was started, and it starts step two with the intent step
        // one sent, so extras such as the nickname carry over.
        return follow(step1, RegisterStepTwoActivity.class);
    }

    private void sendCode(Activity a, int phoneEt, int codeTv, String phone) {
        type(a, phoneEt, phone);
        click(a, codeTv);
        // The code is sent through the backend, hence the wait; callers then read the code
        // straight from the store.
        waitForToast("验证码已发送");
    }

    @Test
    public void signUpCreatesTheAccountWithItsPushTokenAndOpensTheMainScreen() {
        RegisterStepTwoActivity step2 = stepTwo(null);
        // Step two gets the nickname from step one through the "username" extra, and the test
        // keeps it to compare with the stored account.
        String nickname = step2.getIntent().getStringExtra("username");
        sendCode(step2, R.id.register_phone_et, R.id.register_code_tv, "13900000009");
        type(step2, R.id.register_code_et, server.store().smsCode("13900000009"));
        type(step2, R.id.register_password_et, "secret1");
        click(step2, R.id.register_start_tv);

        Store.User u = waitForMainScreen(step2);
        assertNotNull(u);
        assertEquals(nickname, u.username);
        assertEquals("13900000009", u.phonenum);
        assertEquals("secret1", u.password);
        // The message argument prints the stored header URL when it lacks the generated-avatar
        // path.
        assertTrue(u.header, u.header.contains("/gen/avatar-n"));
        // The account must hold the same push token that XGPushConfig reports for this
        // application.
        assertEquals(XGPushConfig.getToken(RuntimeEnvironment.getApplication()), u.pushToken);
    }

    @Test
    public void stepOneRefusesAnEmptyOrTakenNickname() {
        RegisterActivity step1 = start(RegisterActivity.class, null);
        TextView nick = (TextView) step1.findViewById(R.id.register_nickname_et);
        waitUntil(() -> nick.getText().length() > 0);

        // A nickname of only spaces counts as empty; this check runs on the screen without a
        // request, so the toast is there as soon as click returns and no wait is needed.
        type(step1, R.id.register_nickname_et, "  ");
        click(step1, R.id.register_nextstep_tv);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        // This nickname belongs to an existing account, which only the backend knows, so the
        // refusal arrives in a later toast.
        type(step1, R.id.register_nickname_et, "小鱼看电影");
        click(step1, R.id.register_nextstep_tv);
        waitForToast("该昵称已被使用");
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    @Test
    public void stepTwoRefusesMissingFieldsAWrongCodeAndARegisteredPhone() {
        RegisterStepTwoActivity step2 = stepTwo("新来的影迷");

        // A seven-digit number is refused on the screen, and the store confirms that no code was
        // generated for it.
        type(step2, R.id.register_phone_et, "1390000");
        click(step2, R.id.register_code_tv);
        assertEquals("手机号有误", ShadowToast.getTextOfLatestToast());
        assertNull(server.store().smsCode("1390000"));

        // The phone is checked before the code and the password, so with an empty phone it is the
        // first complaint.
        type(step2, R.id.register_phone_et, "");
        click(step2, R.id.register_start_tv);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        sendCode(step2, R.id.register_phone_et, R.id.register_code_tv, "13900000008");
        type(step2, R.id.register_password_et, "secret1");
        click(step2, R.id.register_start_tv);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        String code = server.store().smsCode("13900000008");
        type(step2, R.id.register_code_et, code);
        type(step2, R.id.register_password_et, "");
        click(step2, R.id.register_start_tv);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // Picks a six-digit code that surely differs from the real one: if the store's code is
        // 000000 it types 111111, otherwise 000000.
        type(step2, R.id.register_code_et, code.equals("000000") ? "111111" : "000000");
        type(step2, R.id.register_password_et, "secret1");
        click(step2, R.id.register_start_tv);
        waitForToast("验证码错误");

        // This number already has an account, and the password typed earlier is still in its
        // field, so only the backend's check can refuse it.
        sendCode(step2, R.id.register_phone_et, R.id.register_code_tv, "13800000001");
        type(step2, R.id.register_code_et, server.store().smsCode("13800000001"));
        click(step2, R.id.register_start_tv);
        waitForToast("该手机号已注册，请直接登录");

        // None of the refusals may create an account, start an activity or log in.
        assertNull(server.store().user("新来的影迷"));
        assertNull(shadowOf(step2).getNextStartedActivity());
        assertFalse(RequestManager.getInstance().isLogin());
    }

    @Test
    public void loginByNicknameAndPassword() {
        NewLoginActivity login = typeLogin("光影旅人", "travel456");
        Store.User u = waitForMainScreen(login);
        assertEquals("光影旅人", u.username);
        assertEquals(XGPushConfig.getToken(RuntimeEnvironment.getApplication()), u.pushToken);
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        // typeLogin has already tapped log in; an empty nickname is refused on the screen at once.
        NewLoginActivity login = typeLogin("", "travel456");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_nickname_et, "光影旅人");
        // A password of one space counts as empty.
        type(login, R.id.login_password_et, " ");
        click(login, R.id.login_login_btn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Differs from the account's password only in its last character, so it is the backend
        // that refuses it.
        type(login, R.id.login_password_et, "travel457");
        click(login, R.id.login_login_btn);
        waitForToast("昵称或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(RequestManager.getInstance().isLogin());
    }

    @Test
    public void loginByPhoneAndSmsCode() {
        // phoneLogin returns only after the phone page finished with RESULT_OK and its result was
        // handed to the login screen, which then starts the main screen.
        NewLoginActivity login = phoneLogin("13800000003");
        assertEquals("爆米花", waitForMainScreen(login).username);
    }

    @Test
    public void phoneLoginRefusesABadPhoneAnEmptyCodeAndAWrongCode() {
        PhoneLoginActivity phone = start(PhoneLoginActivity.class, null);
        // Nine digits, refused before any request is sent.
        type(phone, R.id.login_phone_et, "138000000");
        click(phone, R.id.login_login_btn);
        assertEquals("手机号有误", ShadowToast.getTextOfLatestToast());

        sendCode(phone, R.id.login_phone_et, R.id.login_code_tv, "13800000003");
        click(phone, R.id.login_login_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        String code = server.store().smsCode("13800000003");
        type(phone, R.id.login_code_et, code.equals("000000") ? "111111" : "000000");
        click(phone, R.id.login_login_btn);
        waitForToast("验证码错误");
        // A wrong code leaves the phone page open for another try.
        assertFalse(phone.isFinishing());
        assertFalse(RequestManager.getInstance().isLogin());
    }

    @Test
    public void returningLoggedInUserGoesFromSplashToTheMainScreen() throws Exception {
        start(SplashActivity.class, null);
        // Moves the main looper's clock on by 3 s, so any work the splash posted with a delay up
        // to then runs before the login screen is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        waitForMainScreen(typeLogin("小鱼看电影", "movie123"));

        // The app starts again: a new client reads the stored cookies.
        for (String name : new String[] {"requestManager", "httpClient", "cookieStore"}) {
            // The same reset as AppTestBase.startBackend: RequestManager's static fields are
            // cleared (the target is null because they are static), so the next use builds a new
            // client, which must find the login in the stored cookies.
            Field f = RequestManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        SplashActivity splash = start(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // This time the splash must reach the main screen with no login typed, as the account that
        // logged in before.
        assertEquals("小鱼看电影", waitForMainScreen(splash).username);
    }
}
