package com.welralix.pingping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.welralix.pingping.activity.NewLoginActivity;
import com.welralix.pingping.activity.RegisterActivity;
import com.welralix.pingping.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;

public class SplashTest extends AppTestBase {

    private SplashActivity splashAfter3s() {
        SplashActivity splash = start(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        return splash;
    }

    static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at the pager's scroll position");
    }

    @Test
    public void firstRunShowsTheGuideWhoseLastPageLeadsToSignUp() {
        SplashActivity splash = splashAfter3s();
        ViewPager guide = (ViewPager) splash.findViewById(R.id.viewPager);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(4, guide.getAdapter().getCount());
        guide.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View lastPage = currentPage(guide);
        assertEquals(View.VISIBLE, lastPage.findViewById(R.id.go_into).getVisibility());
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
    public void secondRunNotLoggedInGoesStraightToSignUp() {
        splashAfter3s();
        SplashActivity again = splashAfter3s();
        assertEquals(View.GONE, again.findViewById(R.id.viewPager).getVisibility());
        follow(again, RegisterActivity.class);
    }
}
