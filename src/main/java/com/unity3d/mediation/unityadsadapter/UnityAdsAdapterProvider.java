/*
 * Describes Unity Ads to the mediation layer and returns factories whose ads read everything they
 * need from the configuration when they are constructed. The initialization adapter and the ads
 * all work through the same UnityAdsClientImpl.INSTANCE, so initialization by either is seen by
 * both.
 */
package com.unity3d.mediation.unityadsadapter;

import androidx.annotation.NonNull;

import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;

/**
 * Unity Ads' adapters for the mediation layer. Each ad reads its placement, game id and consent from
 * its own configuration.
 */
public class UnityAdsAdapterProvider extends MediationAdaptersProvider {

    @NonNull
    @Override
    public AdNetwork getAdNetwork() {
        return AdNetwork.UNITY_ADS;
    }

    @NonNull
    @Override
    public String getAdNetworkSdkVersion() {
        // Read from the Unity Ads SDK on each call, while the adapter version is a fixed string.
        return UnityAds.getVersion();
    }

    @NonNull
    @Override
    public String getAdapterVersion() {
        return "0.2.1";
    }

    @NonNull
    @Override
    public IMediationInitializationAdapter getInitializationAdapter() {
        return new UnityAdsInitializationAdapter();
    }

    @NonNull
    @Override
    public IMediationInterstitialAdapter getInterstitialAdAdapter() {
        // The constructor reference matches createInterstitialAd's (context, configuration)
        // signature, so every call builds a new ad.
        return UnityAdsInterstitialAd::new;
    }

    @NonNull
    @Override
    public IMediationRewardedAdapter getRewardAdAdapter() {
        // Same as the interstitial factory: one new rewarded ad per configuration.
        return UnityAdsRewardedAd::new;
    }
}
