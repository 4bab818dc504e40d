/*
 * Stand-in for the AppLovin SDK's entry class: only the members the AppLovin adapter calls. Any key is taken, and
 * initialization completes at once; nothing is fetched.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    public static final String VERSION = "standin-1.0";

    private final AppLovinAdService adService = new AppLovinAdService();

    /** The SDK's initialization callback. */
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        // Each call makes a new instance with its own ad service here; the SDK returns a shared
        // instance.
        return new AppLovinSdk();
    }

    /** The key is the manifest's "applovin.sdk.key", which the caller has checked. */
    public static AppLovinSdk getInstance(Context context) {
        return new AppLovinSdk();
    }

    public void initializeSdk(SdkInitializationListener listener) {
        listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
