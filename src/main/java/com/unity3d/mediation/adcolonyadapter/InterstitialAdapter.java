/*
 * Factory for interstitial ads. Each call makes a fresh SDK handler and parses settings from the
 * mediation configuration, then bundles both with this adapter so the ad can later reach the
 * adapter's sdk field.
 */
package com.unity3d.mediation.adcolonyadapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.unity3d.mediation.adcolonyadapter.sdk.AdColonyNetwork;
import com.unity3d.mediation.adcolonyadapter.sdk.AdColonySettings;
import com.unity3d.mediation.adcolonyadapter.sdk.AdNetworkSdk;
import com.unity3d.mediation.adcolonyadapter.sdk.InterstitialAdHandler;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;

public class InterstitialAdapter implements IMediationInterstitialAdapter {
    /**
     * Each adapter holds its own AdColonyNetwork, but that class keeps its configured flag, app id
     * and zones in static fields, so all instances share one SDK setup.
     */
    final AdNetworkSdk sdk = new AdColonyNetwork();

    @NonNull
    @Override
    public IMediationInterstitialAd createInterstitialAd(@NonNull Context context, @NonNull MediationAdapterConfiguration configuration) {
        InterstitialAdHandler adHandler = sdk.createInterstitialHandler();
        AdColonySettings settings = AdColonySettings.fromConfiguration(configuration);
        return new InterstitialAd(this, context, settings, adHandler);
    }
}
