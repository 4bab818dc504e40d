/*
 * Owns the single AppLovinAdapter that every AppLovin ad goes through and offers two ways to
 * initialize it. One is the mediation layer's initialize call. The other is initializeThenLoad,
 * which ads call before loading. initializeThenLoad runs the load at once when the adapter is
 * already initialized, or otherwise only after initialization succeeds. A failed initialization
 * becomes the ad's load failure.
 */
package com.unity3d.mediation.applovinadapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.applovinadapter.network.AdapterSettings;
import com.unity3d.mediation.applovinadapter.network.AppLovinAdapter;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import java.util.function.BiConsumer;

/**
 * Starts AppLovin through the one AppLovinAdapter of the process, whose SDK then serves every ad.
 */
public class AppLovinInitializationAdapter implements IMediationInitializationAdapter {
    /**
     * Static and created with the class, so initialization state and every ad adapter come from
     * one object for the process. InterstitialAd and RewardedAd read this field directly.
     */
    static final AppLovinAdapter adapter = new AppLovinAdapter();

    /**
     * An ad loaded before AppLovin is initialized first initializes it with the ad's own settings, as
     * AdColony's ads do; an initialization failure fails the load.
     */
    static void initializeThenLoad(@NonNull Context context, @NonNull AdapterSettings settings, @NonNull Runnable load, @NonNull BiConsumer<AdapterLoadError, String> loadFailed) {
        // Once initialized, loads skip initialization entirely. Two loads that both start before
        // initialization finishes will each call initialize.
        if (adapter.isInitialized()) {
            load.run();
            return;
        }
        adapter.initialize(context, settings, new IMediationInitializationListener() {
            @Override
            public void onInitialized() {
                load.run();
            }

            @Override
            public void onFailed(AdapterInitializationError error, String message) {
                // After a failed initialization the load Runnable never runs; the ad's onFailed
                // gets INITIALIZATION_ERROR with the error and message in the text.
                loadFailed.accept(AdapterLoadError.INITIALIZATION_ERROR, "AppLovin experienced a load error: " + error + " : " + message);
            }
        });
    }

    @Override
    public void initialize(@NonNull Context context, @NonNull IMediationInitializationListener listener, @NonNull MediationAdapterConfiguration configuration) {
        // Builds settings with the same conversion the ads use, so this path and an ad's own
        // initialization both land on the one static adapter.
        adapter.initialize(context, AdapterSettings.fromConfiguration(configuration), listener);
    }

    @Nullable
    @Override
    public String getHeaderBiddingToken(@NonNull Context context) {
        // No header bidding token for AppLovin; callers get null.
        return null;
    }
}
