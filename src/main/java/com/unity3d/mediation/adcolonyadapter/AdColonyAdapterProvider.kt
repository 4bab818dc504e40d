/*
 * Supplies the mediation framework with AdColony-specific adapters and metadata: the network
 * identity, the SDK version reported by AdColony at runtime, a fixed adapter version string, and a
 * new adapter object from each factory method.
 */
package com.unity3d.mediation.adcolonyadapter

import com.adcolony.sdk.AdColony
import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter

public class AdColonyAdapterProvider : MediationAdaptersProvider() {
    public companion object {
        /**
         * Kept in the companion so it can be read without a provider instance, as the registration
         * in AdColonyInitializer does before constructing one.
         */
        private val adNetwork = AdNetwork.ADCOLONY

        public fun getSharedAdNetwork(): AdNetwork = adNetwork
    }

    override val adNetwork: AdNetwork
        get() = AdColonyAdapterProvider.adNetwork

    override val adNetworkSdkVersion: String
        get() = AdColony.getSDKVersion()

    override val adapterVersion: String
        get() = "0.2.1"

    /**
     * Each call builds a new adapter, and nothing is cached here.
     */
    override fun getInitializationAdapter(): IMediationInitializationAdapter {
        return AdColonyInitializationAdapter()
    }

    override fun getInterstitialAdAdapter(): IMediationInterstitialAdapter {
        return InterstitialAdapter()
    }

    override fun getRewardAdAdapter(): IMediationRewardedAdapter {
        return RewardedAdapter()
    }
}
