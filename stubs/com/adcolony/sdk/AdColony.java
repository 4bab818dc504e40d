/*
 * Stand-in for the AdColony SDK's entry class (com.adcolony.sdk.AdColony): configure with an app id and zones,
 * request an interstitial for a zone (filled at once for a configured zone, not filled for any other), and the
 * process-wide reward listener; a banner requested for a configured zone is filled at once with a plain view. Nothing
 * is fetched.
 */
package com.adcolony.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class AdColony {
    static String appId;
    static List<String> zoneIds = Arrays.asList();
    static AdColonyAppOptions appOptions;
    static AdColonyRewardListener rewardListener;
    static Context context;
    private static final String SIGNALS = UUID.randomUUID().toString();

    public static String getSDKVersion() {
        return "4.8.0-standin";
    }

    public static synchronized boolean configure(Application application, AdColonyAppOptions options, String appId, String... zoneIds) {
        if (application == null || appId == null || appId.isEmpty() || zoneIds.length == 0) {
            return false;
        }
        AdColony.appId = appId;
        AdColony.context = application;
        AdColony.zoneIds = Arrays.asList(zoneIds);
        AdColony.appOptions = options;
        return true;
    }

    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        return configure(activity.getApplication(), options, appId, zoneIds);
    }

    public static boolean setAppOptions(AdColonyAppOptions options) {
        appOptions = options;
        return appId != null;
    }

    /** The bidding signals, once configured. */
    public static String collectSignals() {
        return appId == null ? null : SIGNALS;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        if (appId != null && zoneIds.contains(zoneId)) {
            // In this stub the listener is called before this method returns, unlike the AdColony
            // SDK, which reports fill later, after a network request.
            listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
        } else {
            listener.onRequestNotFilled(new AdColonyZone(zoneId));
        }
        return appId != null;
    }

    public static boolean requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size) {
        if (appId != null && zoneIds.contains(zoneId)) {
            // The banner is also filled synchronously here, unlike the SDK's asynchronous banner
            // request.
            listener.onRequestFilled(new AdColonyAdView(context, size));
        } else {
            listener.onRequestNotFilled(new AdColonyZone(zoneId));
        }
        return appId != null;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }
}
