/*
 * Inflates every file under src/main/res/layout inside a running PaySuccessActivity. Each failure
 * is recorded with its layout name instead of stopping the loop, so one run reports every broken
 * layout.
 */
package com.welralix.pingping;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.welralix.pingping.activity.PaySuccessActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Every layout of the app, older screens' too, inflates with the views it names. */
public class LayoutsTest extends AppTestBase {

    @Test
    public void everyLayoutInflates() {
        PaySuccessActivity host = Robolectric.buildActivity(PaySuccessActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(host);
        List<String> failed = new ArrayList<>();
        // The path is relative to the working directory. The names.length > 190 check below keeps
        // a nearly empty listing from passing trivially.
        String[] names = new File("src/main/res/layout").list();
        for (String file : names) {
            String name = file.replace(".xml", "");
            // The id is looked up from the file name without ".xml"; an unknown name gives 0, and
            // the failed inflate of 0 is recorded.
            int id = host.getResources().getIdentifier(name, "layout", host.getPackageName());
            try {
                // The FrameLayout supplies layout params for the root, while false keeps the
                // inflated view unattached.
                inflater.inflate(id, new FrameLayout(host), false);
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        assertTrue(names.length > 190);
        // The failure message lists one broken layout per line.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
