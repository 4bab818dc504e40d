/*
 * Stand-in for the Start.io SDK's entry class (com.startapp.sdk.adsbase.StartAppSDK): init with an app id. Its ads
 * are all stand-ins, so test ads and consent change nothing. Nothing is fetched.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    static String appId;

    public static void init(Context context, String id, boolean returnAds) {
        // returnAds is ignored; in Start.io it turns on return ads.
        appId = id;
    }

    public static void setTestAdsEnabled(boolean enabled) {
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }
}
