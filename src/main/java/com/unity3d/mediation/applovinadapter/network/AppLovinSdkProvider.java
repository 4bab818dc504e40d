/*
 * Chooses how to obtain the AppLovin SDK instance. An explicit key from the settings wins;
 * otherwise the instance configured from the app manifest is used, and null is returned when
 * neither exists.
 */
package com.unity3d.mediation.applovinadapter.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

public class AppLovinSdkProvider {

    @Nullable
    public static AppLovinSdk getSdk(@NonNull Context context, @NonNull String sdkKey) {
        // Example: with key "" and a manifest entry "applovin.sdk.key" holding a non-empty value,
        // the context-based instance is returned. With no such entry, the method returns null.
        if (!sdkKey.isEmpty()) {
            return AppLovinSdk.getInstance(sdkKey, new AppLovinSdkSettings(context), context);
        } else {
            if (hasSdkKey(context)) {
                return AppLovinSdk.getInstance(context);
            }
        }

        return null;
    }

    private static boolean hasSdkKey(@NonNull Context context) {
        PackageManager packageManager = context.getPackageManager();

        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            // Ensure they've added the SDK key metadata in their AndroidManifest.xml
            Bundle metaData = appInfo.metaData;

            if (metaData != null) {
                String key = metaData.getString("applovin.sdk.key");
                return (key != null && !key.isEmpty());
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }
}
