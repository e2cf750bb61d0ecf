/*
 * Drives the launcher's splash screen: each test starts SplashActivity and advances the main
 * looper clock 3 s so the splash delay passes, then checks what is shown or started. On a first
 * run a four-page guide pager is visible; tapping its last page leads to sign-up, its go_into
 * button leads to login, and a drag past its end starts sign-up just once. A second start skips
 * the guide, and pressing back on the splash leaves nothing started after the 3 s have passed.
 */
package com.welralix.pingping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.welralix.pingping.activity.NewLoginActivity;
import com.welralix.pingping.activity.RegisterActivity;
import com.welralix.pingping.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashTest extends AppTestBase {

    private SplashActivity splashAfter3s() {
        // idleFor moves the paused looper's clock forward, so the splash's delayed step runs
        // without real waiting.
        SplashActivity splash = start(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        return splash;
    }

    /**
     * Matches a page by its left edge against the pager's scroll offset, not by child index; with
     * pages w wide and no page margin, item 3 sits at left 3w, which is the scroll offset after
     * setCurrentItem(3).
     */
    static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // Reached when no child lines up with the scroll offset, for example before layout or in
        // the middle of a scroll.
        throw new AssertionError("no page at the pager's scroll position");
    }

    @Test
    public void firstRunShowsTheGuideWhoseLastPageLeadsToSignUp() {
        SplashActivity splash = splashAfter3s();
        ViewPager guide = (ViewPager) splash.findViewById(R.id.viewPager);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(4, guide.getAdapter().getCount());
        // false jumps without animation, so the single idle that follows is enough for the pager
        // to lay out page 3.
        guide.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View lastPage = currentPage(guide);
        assertEquals(View.VISIBLE, lastPage.findViewById(R.id.go_into).getVisibility());
        // A tap on the last page itself, not on its button, is expected to lead to sign-up.
        lastPage.performClick();
        follow(splash, RegisterActivity.class);
    }

    @Test
    public void goIntoOnTheLastPageLeadsToLogin() {
        SplashActivity splash = splashAfter3s();
        ViewPager guide = (ViewPager) splash.findViewById(R.id.viewPager);
        guide.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        currentPage(guide).findViewById(R.id.go_into).performClick();
        follow(splash, NewLoginActivity.class);
    }

    @Test
    public void aDragOnTheLastGuidePageOpensSignUpOnce() {
        SplashActivity splash = splashAfter3s();
        ViewPager guide = (ViewPager) splash.findViewById(R.id.viewPager);
        guide.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        guide.beginFakeDrag();
        // Five steps all go past the last page; the null check after follow makes sure these five
        // reports started only one activity.
        for (int i = 0; i < 5; i++) {
            guide.fakeDragBy(-20); // past the end: each step reports a scroll
        }
        guide.endFakeDrag();
        follow(splash, RegisterActivity.class);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void secondRunNotLoggedInGoesStraightToSignUpButBackOnTheSplashOpensNothing() {
        // The first run counts as seen, so the second start hides the guide and, with nobody
        // logged in, goes to sign-up.
        splashAfter3s();
        SplashActivity again = splashAfter3s();
        assertEquals(View.GONE, again.findViewById(R.id.viewPager).getVisibility());
        follow(again, RegisterActivity.class);

        // built without setup(): showing it runs the splash animations, and the clock, past 3 s
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class);
        left.create().start().postCreate(null).resume();
        // Back is pressed, and the activity destroyed, before the clock reaches 3 s; the null
        // check then shows the delayed step started nothing.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }
}
