/*
 * Stand-in for the AppLovin SDK's privacy settings: the three setters the AppLovin adapter calls. Like an SDK, it
 * keeps them on the device, in the shared preferences "applovin_privacy".
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        store(context, "has_user_consent", hasUserConsent);
    }

    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
        store(context, "is_age_restricted_user", isAgeRestrictedUser);
    }

    public static void setDoNotSell(boolean doNotSell, Context context) {
        store(context, "do_not_sell", doNotSell);
    }

    private static void store(Context context, String key, boolean value) {
        context.getSharedPreferences("applovin_privacy", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
