/*
 * Builds an AppLovin interstitial adapter inside load, only after initialization, and keeps it in
 * a field that show later uses. The field is null until a load's initialization succeeds, which is
 * how show detects an ad that was never loaded. The context stored at construction, not the one
 * given to show, is what the adapter is built with.
 */
package com.unity3d.mediation.applovinadapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.unity3d.mediation.applovinadapter.network.AdapterSettings;
import com.unity3d.mediation.applovinadapter.network.InterstitialAdapter;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

/**
 * Interstitial for one zone, over an AppLovinInterstitialAdapter made once the SDK is initialized.
 */
class InterstitialAd implements IMediationInterstitialAd {
    final Context context;
    final AdapterSettings settings;
    /**
     * Set only inside the load callback. A later load replaces it with a fresh adapter, and it
     * stays set even when that adapter's own load fails.
     */
    InterstitialAdapter interstitialAdapter;

    InterstitialAd(Context context, AdapterSettings settings) {
        this.context = context;
        this.settings = settings;
    }

    @NonNull
    @Override
    public String getAdSourceInstance() {
        // A null zone id is reported as an empty string to keep the non-null return.
        return settings.getZoneId() == null ? "" : settings.getZoneId();
    }

    @Override
    public void load(@NonNull IMediationInterstitialLoadListener listener) {
        AppLovinInitializationAdapter.initializeThenLoad(context, settings, () -> {
            // A new interstitial adapter per load, created with the construction-time context.
            interstitialAdapter = AppLovinInitializationAdapter.adapter.createInterstitialAdapter(context);
            interstitialAdapter.loadAd(settings.getZoneId(), listener);
        }, listener::onFailed);
    }

    @Override
    public void show(@NonNull Context context, @NonNull IMediationInterstitialShowListener listener) {
        // Only a missing adapter is caught here; whether its load actually succeeded is left to
        // showAd.
        if (interstitialAdapter == null) {
            listener.onFailed(ShowError.AD_NOT_LOADED, "AppLovin experienced a show error: Ad is null");
            return;
        }
        interstitialAdapter.showAd(listener);
    }
}
