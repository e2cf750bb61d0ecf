/*
 * Runs the app's launch flow under native graphics mode so that views really draw into bitmaps.
 * The splash is built by hand so that a pre-draw listener can keep the first frame drawn at or
 * after 1.8 s while visible() runs the splash timeline. The run then moves through the guide,
 * sign-up, login with a store account, the main screen and the user centre, and finally starts the
 * splash again to reach the main screen directly. idleFor advances looper time and also waits real
 * time, and save numbers the files in call order through the shots counter.
 */
package com.welralix.pingping;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.welralix.pingping.activity.MainV2Activity;
import com.welralix.pingping.activity.NewLoginActivity;
import com.welralix.pingping.activity.NewUserCenterActivity;
import com.welralix.pingping.activity.RegisterActivity;
import com.welralix.pingping.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README, "Start"): not a test, run on its own with -Dtest=StartProgram.
 * Follows the launcher's screens as a new user, then as a returning one, and saves each screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram extends AppTestBase {

    /**
     * Incremented before each file name, so files are named 01-splash.png, 02-guide.png and so on,
     * in the order they were saved.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        // the splash timeline runs while the window is made visible: its frame at 1.8 s is kept
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        SplashActivity splash = controller.create().start().postCreate(null).resume().get();
        // The time base is taken after resume, so 1800 ms are counted from then.
        long t0 = SystemClock.uptimeMillis();
        Bitmap[] splashFrame = new Bitmap[1];
        splash.getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(() -> {
            // Only the first frame at or past 1800 ms is kept; the one-element array lets the
            // lambda store it.
            if (splashFrame[0] == null && SystemClock.uptimeMillis() - t0 >= 1800) {
                splashFrame[0] = draw(splash);
            }
            return true;
        });
        controller.visible();
        save(splash, "splash", splashFrame[0]);
        idleFor(100);
        ViewPager guide = (ViewPager) splash.findViewById(R.id.viewPager);
        save(splash, "guide");
        // The last page is count - 1, so this works whatever the number of guide pages.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
        idleFor(100);
        save(splash, "guide-last-page");
        SplashTest.currentPage(guide).performClick();
        RegisterActivity register = follow(splash, RegisterActivity.class);
        // The screen is saved only once the nickname field has been filled.
        waitUntil(() -> ((android.widget.TextView) register.findViewById(R.id.register_nickname_et)).length() > 0);
        save(register, "register");

        click(register, R.id.register_login_tv);
        NewLoginActivity login = follow(register, NewLoginActivity.class);
        type(login, R.id.login_nickname_et, "光影旅人");
        type(login, R.id.login_password_et, "travel456");
        save(login, "login");
        click(login, R.id.login_login_btn);
        // Waits for the login reply to start the next activity before follow() reads it.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainV2Activity main = follow(login, MainV2Activity.class);
        idleFor(1500);
        save(main, "main");
        click(main, R.id.mt_user_head);
        NewUserCenterActivity userCentre = follow(main, NewUserCenterActivity.class);
        waitUntil(() -> ((android.widget.TextView) userCentre.findViewById(R.id.uc_name_tv)).length() > 0);
        save(userCentre, "user-centre");

        // The login above left an account signed in, so this time the splash is followed straight
        // to the main screen.
        SplashActivity again = start(SplashActivity.class, null);
        idleFor(3000);
        MainV2Activity main2 = follow(again, MainV2Activity.class);
        idleFor(1500);
        save(main2, "main-returning-user");
    }

    /**
     * Moves the looper clock forward by ms at once, then keeps idling in 20 ms real sleeps until
     * the same wall time has passed, so work posted to the main looper from other threads in that
     * time also runs; an interrupt ends the wait early.
     */
    private void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static Bitmap draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The decor view must be laid out: Bitmap.createBitmap throws on a width or height of
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void save(Activity activity, String name) throws Exception {
        save(activity, name, draw(activity));
    }

    private void save(Activity activity, String name, Bitmap bitmap) throws Exception {
        // A relative path, so the files land under the working directory of the run; mkdirs does
        // nothing if the folder already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getSimpleName() + " -> " + file);
    }
}
