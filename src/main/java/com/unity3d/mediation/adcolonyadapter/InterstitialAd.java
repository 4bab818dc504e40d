/*
 * Wraps one interstitial slot. load first brings the shared AdColony setup up with the zones it
 * already stores, passing a listener built from this ad and the caller's load listener. show hands
 * off to the handler created with the ad. The settings' zone id, or "" when missing, is reported
 * as the ad source instance.
 */
package com.unity3d.mediation.adcolonyadapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.unity3d.mediation.adcolonyadapter.sdk.AdColonySettings;
import com.unity3d.mediation.adcolonyadapter.sdk.InterstitialAdHandler;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

class InterstitialAd implements IMediationInterstitialAd {
    final Context context;
    final InterstitialAdHandler handler;
    final AdColonySettings settings;
    final InterstitialAdapter adapter;

    InterstitialAd(InterstitialAdapter adapter, Context context, AdColonySettings settings, InterstitialAdHandler handler) {
        this.adapter = adapter;
        this.context = context;
        this.settings = settings;
        this.handler = handler;
    }

    @NonNull
    @Override
    public String getAdSourceInstance() {
        return settings.getZoneId();
    }

    @Override
    public void load(@NonNull IMediationInterstitialLoadListener listener) {
        // Initialization goes through initializeWithStoredZones, so the zone list stays whatever
        // an earlier configure stored rather than this ad's own configured zones; the listener
        // keeps this ad so it can reach the handler and settings.
        adapter.sdk.initializeWithStoredZones(context, settings, new InterstitialLoadInitListener(this, listener));
    }

    @Override
    public void show(@NonNull Context context, @NonNull IMediationInterstitialShowListener listener) {
        // The context passed here is not used; the handler plays whatever ad its last fill stored.
        this.handler.show(listener);
    }
}
