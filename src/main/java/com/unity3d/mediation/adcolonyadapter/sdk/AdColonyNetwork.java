/*
 * Manages the process-wide AdColony setup for both ad formats. The configured flag, app id and
 * zone list are static, so every instance sees the same state. Both initialize paths end in
 * configure, which rejects an empty app id or a second app id, calls AdColony.configure only when
 * the zone set changed, and otherwise just refreshes app options. The stored zone list also drives
 * isZoneInvalid.
 */
package com.unity3d.mediation.adcolonyadapter.sdk;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.unity3d.mediation.adcolonyadapter.AdColonyAdapterProvider;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;

import java.util.Arrays;

public class AdColonyNetwork implements AdNetworkSdk {
    /**
     * Holds the result of the last configure call, so a failed configure leaves it false and the
     * next call configures again.
     */
    private static boolean configured = false;
    private static String[] zoneIds;
    public static String appId;

    @NonNull
    @Override
    public RewardedAdHandler createRewardedHandler() {
        return new AdColonyRewardedHandler();
    }

    @NonNull
    @Override
    public InterstitialAdHandler createInterstitialHandler() {
        return new AdColonyInterstitialHandler();
    }

    @Override
    public boolean isZoneInvalid(String id) {
        // A zone counts as valid only when it is non-empty and was among the zones passed to the
        // last configure; "" from a missing zone id is always invalid.
        return id == null || id.isEmpty() || !Arrays.asList(zoneIds).contains(id);
    }

    @Override
    public void initialize(@NonNull Context context, @NonNull AdColonySettings settings, @Nullable IMediationInitializationListener listener) {
        // Uses the zone list from these settings, parsed from configuredZoneIds, so this path can
        // change the stored zones.
        configure((Application)context.getApplicationContext(), settings.getZoneIds(), settings, listener);
    }

    @Override
    public void initializeWithStoredZones(@NonNull Context context, @NonNull AdColonySettings baseSettings, @Nullable IMediationInitializationListener listener) {
        // Reuses the zones from the last configure, or none before the first one, so a load never
        // changes the zone set; with nothing stored, needsReconfigure forces a configure with an
        // empty list.
        String[] zones = AdColonyNetwork.zoneIds != null ? AdColonyNetwork.zoneIds : new String[]{};
        this.configure((Application)context.getApplicationContext(), zones, baseSettings, listener);
    }

    /**
     * Checks run in order: app id present, then app id matching any earlier one, then zone
     * comparison.
     */
    private synchronized void configure(@NonNull Application application, @NonNull String[] zones, @NonNull AdColonySettings settings, @Nullable IMediationInitializationListener listener){
        String appIdToUse = settings.getAppId();

        if (appIdToUse == null || appIdToUse.isEmpty()) {
            if (listener != null) {
                listener.onFailed(AdapterInitializationError.ADAPTER_PARAM_FAILURE, "AdColony's initialization failed. Cannot be configured with an empty appID");
            }
            return;
        }

        // Once configured, only the same app id passes; configured with A, a call with B fails
        // here and the stored state stays untouched.
        if (configured && !appIdToUse.equals(appId)) {
            if (listener != null) {
                listener.onFailed(AdapterInitializationError.ADAPTER_PARAM_FAILURE, "AdColony's initialization failed. AdColony already configured with another appID");
            }
            return;
        }

        if (needsReconfigure(zones)) {
            AdColonyAppOptions appOptions = AdColonyConfigurator.buildAppOptions(settings);

            boolean success = AdColonyConfigurator.configure(application, appOptions, appIdToUse, zones);
            if (listener != null) {
                if (success) {
                    notifyInitialized(listener);
                } else {
                    listener.onFailed(AdapterInitializationError.ADAPTER_PARAM_FAILURE, "AdColony's initialization failed. Passed data invalid");
                }
            }

            // State is recorded after the listener is told, and configured takes the success flag,
            // so app id and zones are stored even when configure returns false.
            AdColonyNetwork.appId = settings.getAppId();
            AdColonyNetwork.zoneIds = zones;
            AdColonyNetwork.configured = success;
        } else {
            // Zones match, so only the options, such as consent strings, are refreshed and success
            // is reported without calling configure.
            AdColony.setAppOptions(AdColonyConfigurator.buildAppOptions(settings));
            notifyInitialized(listener);
        }
    }

    /**
     * Adapter info is logged on every successful initialization, with or without a listener.
     */
    private void notifyInitialized(@Nullable IMediationInitializationListener listener) {
        if (listener != null) {
            listener.onInitialized();
        }

        MediationAdaptersManager.INSTANCE.logAdapterInfo(AdColonyAdapterProvider.Companion.getSharedAdNetwork());
    }

    // A new configure call is needed unless the SDK is already configured with the same set of zones.
    private boolean needsReconfigure(@NonNull String[] newZoneIds) {
        if (!AdColonyNetwork.configured || AdColonyNetwork.zoneIds == null || newZoneIds.length != AdColonyNetwork.zoneIds.length) {
            return true;
        }
        // Equal length plus containment is the set test: stored [a,b] and new [b,a] give false, so
        // no reconfigure; new [a,c] gives true.
        return !Arrays.asList(AdColonyNetwork.zoneIds).containsAll(Arrays.asList(newZoneIds));
    }
}
