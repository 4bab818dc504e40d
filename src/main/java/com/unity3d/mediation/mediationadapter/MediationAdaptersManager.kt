/*
 * Process-wide registry from network to provider. Adapter initializers write to it at startup, and
 * mediation code reads back providers, rewarded adapters and version info by network. A
 * ConcurrentHashMap lets registration and lookup run on different threads.
 */
package com.unity3d.mediation.mediationadapter

import com.unity3d.mediation.logger.Logger
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter
import java.util.concurrent.ConcurrentHashMap

/**
 * The adapters registered for each network, at startup by each adapter's Initializer.
 */
public object MediationAdaptersManager {
    private val providers = ConcurrentHashMap<AdNetwork, MediationAdaptersProvider>()

    public fun registerAdNetwork(adNetwork: AdNetwork, provider: MediationAdaptersProvider) {
        // One provider per network; a second registration for the same network replaces the first.
        providers[adNetwork] = provider
    }

    /** Null when no adapter is registered for the network. */
    public fun getProvider(adNetwork: AdNetwork): MediationAdaptersProvider? = providers[adNetwork]

    /** @throws IllegalArgumentException when no adapter is registered for the network */
    public fun getRewardedAdAdapterForAdNetwork(adNetwork: AdNetwork): IMediationRewardedAdapter {
        val provider = providers[adNetwork] ?: throw IllegalArgumentException("No adapter registered for $adNetwork")
        return provider.getRewardAdAdapter()
    }

    public fun logAdapterInfo(adNetwork: AdNetwork) {
        // An unregistered network is skipped without logging anything.
        val provider = providers[adNetwork] ?: return
        Logger.info("$adNetwork initialized: SDK ${provider.adNetworkSdkVersion}, adapter ${provider.adapterVersion}")
    }
}
