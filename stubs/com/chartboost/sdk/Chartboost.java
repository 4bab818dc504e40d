/*
 * Stand-in for the Chartboost SDK (com.chartboost.sdk.Chartboost): once started, an ad cached for a location is
 * there at once; a rewarded video shown completes and rewards through the delegate. Nothing is fetched.
 */
package com.chartboost.sdk;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    /** What a completed rewarded video gives. */
    static final int REWARD = 1;

    private static boolean started;
    private static ChartboostDelegate delegate;
    private static final Set<String> rewardedVideos = new HashSet<>();

    public static void startWithAppId(Context context, String appId, String appSignature) {
        started = true;
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    /** Nothing shows a cached interstitial here. */
    public static void cacheInterstitial(String location) {
    }

    public static void cacheRewardedVideo(String location) {
        if (started) {
            rewardedVideos.add(location);
        }
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    public static void showRewardedVideo(String location) {
        if (rewardedVideos.remove(location) && delegate != null) {
            // Only completion fires here, with a fixed reward; Chartboost also reports display and
            // dismissal.
            delegate.didCompleteRewardedVideo(location, REWARD);
        }
    }

    /** Whether an ad on screen took the back press: a shown ad has already closed, so never. */
    public static boolean onBackPressed() {
        return false;
    }
}
