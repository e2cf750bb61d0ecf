package com.welralix.pingping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.BackendServer;

import com.welralix.pingping.activity.MainV2Activity;
import com.welralix.pingping.activity.NewLoginActivity;
import com.welralix.pingping.activity.PhoneLoginActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.welralix.pingping.utils.RequestManager;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Runs the backend stand-in for each test and gives the app a fresh HTTP client pointed at it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTestBase {

    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start();
        for (String name : CLIENT_FIELDS) {
            client(name).set(null, null);
        }
    }

    @After
    public void stopBackend() throws Exception {
        // runs what the test's last click posted: ButterKnife turns clicks on again only then,
        // for every later test too
        shadowOf(Looper.getMainLooper()).idle();
        // The test's requests end before the server stops, or they would retry against it and
        // answer on the main looper during the next test. Called on the main thread, loopj
        // cancels on a thread of its own and returns at once; from another thread it aborts them
        // in place. Then its pool is shut down and waited for.
        AsyncHttpClient client = (AsyncHttpClient) client("httpClient").get(null);
        if (client != null) {
            Thread cancel = new Thread(() -> client.cancelAllRequests(true));
            cancel.start();
            cancel.join();
            client.getThreadPool().shutdownNow();
            if (!client.getThreadPool().awaitTermination(10, TimeUnit.SECONDS)) {
                fail("requests still running 10 s after they were cancelled");
            }
        }
        server.stop();
    }

    private static final String[] CLIENT_FIELDS = {"requestManager", "httpClient", "cookieStore"};

    private static Field client(String name) throws NoSuchFieldException {
        Field f = RequestManager.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Points the app's requests at a closed port, so they fail as with no network, or (up) back at the stand-in. */
    protected void network(boolean up) throws Exception {
        int port = server.port();
        if (!up) {
            try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                port = s.getLocalPort(); // closed when the block ends
            }
        }
        ((AsyncHttpClient) client("httpClient").get(null)).setProxy("127.0.0.1", port);
    }

    /** loopj answers on the main looper: idles it until the condition holds (10 s at most). */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached in 10 s");
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        return c.setup().get();
    }

    /** The pop-up window shown last. */
    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The next activity the given one started, started in turn. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        return start(expected, next);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        if (!v.performClick()) {
            fail("no click listener on " + a.getResources().getResourceEntryName(id));
        }
        // ButterKnife's click listeners stay off until a posted runnable turns them on again
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the nickname login screen, types both fields and taps log in; does not wait for the answer. */
    protected NewLoginActivity typeLogin(String nickname, String password) {
        NewLoginActivity login = start(NewLoginActivity.class, null);
        type(login, R.id.login_nickname_et, nickname);
        type(login, R.id.login_password_et, password);
        click(login, R.id.login_login_btn);
        return login;
    }

    /**
     * Logs in on the login screen's phone page with the SMS code sent to phone and hands the page's
     * result back to the login screen; does not wait for the main screen.
     */
    protected NewLoginActivity phoneLogin(String phone) {
        NewLoginActivity login = start(NewLoginActivity.class, null);
        click(login, R.id.login_phone_tv);
        Intent toPhone = shadowOf(login).peekNextStartedActivity();
        PhoneLoginActivity page = follow(login, PhoneLoginActivity.class);
        type(page, R.id.login_phone_et, phone);
        click(page, R.id.login_code_tv);
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(page, R.id.login_code_et, server.store().smsCode(phone));
        click(page, R.id.login_login_btn);
        waitUntil(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        shadowOf(login).receiveResult(toPhone, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        return login;
    }

    /** Logs in through the app's nickname login screen and opens the main screen it starts. */
    protected MainV2Activity login(String nickname, String password) {
        NewLoginActivity login = typeLogin(nickname, password);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login, MainV2Activity.class);
    }
}
