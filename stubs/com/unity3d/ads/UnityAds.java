/*
 * Stand-in for the Unity Ads SDK's static entry class: only the members the Unity Ads adapter calls. Initialization
 * completes at once. The stand-in network has two placements, one rewarded and one interstitial: a load of either
 * fills at once once the SDK is initialized, any other placement gets NO_FILL. A shown ad starts (the impression),
 * plays to the end and closes; each load serves one show. Nothing is fetched.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class UnityAds {
    static final List<String> PLACEMENTS = Arrays.asList("unity-rewarded-placement", "unity-interstitial-placement");

    private static boolean initialized;
    private static final Set<String> loaded = new HashSet<>();

    public enum PlacementState { READY, NOT_AVAILABLE }

    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    public enum UnityAdsLoadError { INITIALIZE_FAILED, NO_FILL }

    public enum UnityAdsShowError { NOT_READY }

    private UnityAds() {
    }

    public static String getVersion() {
        return "standin-1.0";
    }

    public static void initialize(Context context, String gameId, boolean testMode, boolean enablePerPlacementLoad,
                                  IUnityAdsInitializationListener listener) {
        // Game id and test mode are ignored, so any id succeeds, whereas Unity Ads fails
        // initialization for an invalid game id.
        initialized = true;
        if (listener != null) {
            listener.onInitializationComplete();
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static synchronized void load(String placementId, UnityAdsLoadOptions options, IUnityAdsLoadListener listener) {
        if (!initialized) {
            listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "Unity Ads is not initialized");
        } else if (!PLACEMENTS.contains(placementId)) {
            listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill for placement " + placementId);
        } else {
            loaded.add(placementId);
            listener.onUnityAdsAdLoaded(placementId);
        }
    }

    public static synchronized PlacementState getPlacementState(String placementId) {
        return loaded.contains(placementId) ? PlacementState.READY : PlacementState.NOT_AVAILABLE;
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        boolean ready;
        synchronized (UnityAds.class) {
            ready = loaded.remove(placementId);
        }
        if (!ready) {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "No ad loaded for placement " + placementId);
            return;
        }
        // Both callbacks run inside show and the click never fires, while Unity Ads reports them
        // later as the ad plays.
        listener.onUnityAdsShowStart(placementId);
        listener.onUnityAdsShowComplete(placementId);
    }
}
