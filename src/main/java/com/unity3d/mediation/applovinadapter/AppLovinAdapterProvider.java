/*
 * Tells the mediation layer which network these adapters serve and their versions, and returns
 * factories that build AppLovin ads. Each factory turns the configuration into AdapterSettings at
 * the moment an ad is created. All the ads then initialize and load through the one static
 * AppLovinAdapter in AppLovinInitializationAdapter.
 */
package com.unity3d.mediation.applovinadapter;

import androidx.annotation.NonNull;

import com.applovin.sdk.AppLovinSdk;
import com.unity3d.mediation.applovinadapter.network.AdapterSettings;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;

/**
 * AppLovin's adapters for the mediation layer. Each ad reads its zone, SDK key and consent from its own
 * configuration.
 */
public class AppLovinAdapterProvider extends MediationAdaptersProvider {

    @NonNull
    @Override
    public AdNetwork getAdNetwork() {
        return AdNetwork.APPLOVIN;
    }

    @NonNull
    @Override
    public String getAdNetworkSdkVersion() {
        // Read from the AppLovin SDK class itself, unlike the adapter version below, which is a
        // fixed string.
        return AppLovinSdk.VERSION;
    }

    @NonNull
    @Override
    public String getAdapterVersion() {
        return "0.2.1";
    }

    @NonNull
    @Override
    public IMediationInitializationAdapter getInitializationAdapter() {
        // A new instance per call still uses the same static AppLovinAdapter, so nothing is
        // duplicated.
        return new AppLovinInitializationAdapter();
    }

    @NonNull
    @Override
    public IMediationInterstitialAdapter getInterstitialAdAdapter() {
        // The lambda implements createInterstitialAd. The context it receives is the one the ad
        // later uses to initialize and to build its interstitial adapter.
        return (context, configuration) -> new InterstitialAd(context, AdapterSettings.fromConfiguration(configuration));
    }

    @NonNull
    @Override
    public IMediationRewardedAdapter getRewardAdAdapter() {
        // Same pattern as the interstitial factory: settings are derived from the configuration
        // once, when the ad is made.
        return (context, configuration) -> new RewardedAd(context, AdapterSettings.fromConfiguration(configuration));
    }
}
