/*
 * Each network subclasses this once. The AppLovin and Unity Ads Java providers implement the
 * Kotlin properties as getAdNetwork, getAdNetworkSdkVersion and getAdapterVersion getters.
 * MediationAdaptersManager reads the two versions when it logs a network's info.
 */
package com.unity3d.mediation.mediationadapter

import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter

/**
 * One network's adapters and versions, registered with MediationAdaptersManager.
 */
public abstract class MediationAdaptersProvider {
    public abstract val adNetwork: AdNetwork
    public abstract val adNetworkSdkVersion: String
    public abstract val adapterVersion: String

    public abstract fun getInitializationAdapter(): IMediationInitializationAdapter

    public abstract fun getInterstitialAdAdapter(): IMediationInterstitialAdapter

    public abstract fun getRewardAdAdapter(): IMediationRewardedAdapter
}
