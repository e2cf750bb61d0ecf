/*
 * Builds Universal Image Loader display options from the shared
 * MainApplication.imageLoaderBuilder, using a RoundedBitmapDisplayer with corner radius 180
 * pixels.
 */
package com.welralix.pingping.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.welralix.pingping.application.MainApplication;

public class ImageLoaderUtil {

    public static DisplayImageOptions getRoundOption() {
        // The builder is shared and displayer mutates it, so later builds from it keep this
        // displayer.
        return MainApplication.imageLoaderBuilder
                .displayer(new RoundedBitmapDisplayer(180))
                .build();
    }
}
