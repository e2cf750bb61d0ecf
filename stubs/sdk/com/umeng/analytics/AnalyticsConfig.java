// Stand-in for the Umeng analytics SDK's AnalyticsConfig: no analytics service here, the channel
// is only kept.
package com.umeng.analytics;

public class AnalyticsConfig {

    private static String sChannel;

    public static void setChannel(String channel) {
        sChannel = channel;
    }
}
