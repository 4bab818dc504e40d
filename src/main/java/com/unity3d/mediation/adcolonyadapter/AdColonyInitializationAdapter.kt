/*
 * Checks the AdColony settings built from the mediation configuration, starts the SDK through a
 * wrapper, and relays the result to the caller's listener. Once initialize gets past its checks,
 * it stores those settings in a companion field shared by every instance. getHeaderBiddingToken
 * reuses the stored settings to initialize with the stored zones before collecting signals. Before
 * any such initialize, it works with empty settings.
 */
package com.unity3d.mediation.adcolonyadapter

import android.content.Context
import com.adcolony.sdk.AdColony
import com.unity3d.mediation.adcolonyadapter.sdk.AdColonyNetwork
import com.unity3d.mediation.adcolonyadapter.sdk.AdColonySettings
import com.unity3d.mediation.adcolonyadapter.sdk.AdNetworkSdk
import com.unity3d.mediation.errors.AdapterInitializationError
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration

public class AdColonyInitializationAdapter : IMediationInitializationAdapter {
    private val tag: String? = AdColonyInitializationAdapter::class.simpleName
    private val sdkWrapper: AdNetworkSdk = AdColonyNetwork()

    override fun getHeaderBiddingToken(context: Context): String? {
        // Uses the settings stored by the last initialize that passed its checks, or the empty
        // default if none has.
        sdkWrapper.initializeWithStoredZones(context, requestData, null)
        return AdColony.collectSignals()
    }

    override fun initialize(
        context: Context,
        listener: IMediationInitializationListener,
        parameters: MediationAdapterConfiguration,
    ) {
        val initializationRequestData = AdColonySettings.fromConfiguration(parameters)

        val appId = initializationRequestData.appId
        // Both checks report ADAPTER_PARAM_FAILURE and return before the SDK is touched, so the
        // stored settings keep their previous value.
        if (appId.isEmpty()) {
            listener.onFailed(
                AdapterInitializationError.ADAPTER_PARAM_FAILURE,
                "$tag AdColony's initialization not started. Ensure adColony's applicationId is populated on the dashboard.",
            )
            return
        }

        val zoneIds = initializationRequestData.zoneIds
        if (zoneIds.isEmpty()) {
            listener.onFailed(
                AdapterInitializationError.ADAPTER_PARAM_FAILURE,
                "$tag AdColony's initialization not started. zoneID list is empty.",
            )
            return
        }

        sdkWrapper.initialize(
            context,
            initializationRequestData,
            object : IMediationInitializationListener {
                override fun onFailed(
                    error: AdapterInitializationError,
                    msg: String,
                ) {
                    // The SDK's error code and message are dropped, and the caller gets
                    // ADAPTER_AD_NETWORK_ERROR with a generic message.
                    listener.onFailed(
                        AdapterInitializationError.ADAPTER_AD_NETWORK_ERROR,
                        "$tag Initialization Failed.",
                    )
                }

                override fun onInitialized() {
                    listener.onInitialized()
                }
            },
        )
        // Assigned as soon as the wrapper call returns, whichever callback is invoked, so failed
        // attempts are stored too.
        requestData = initializationRequestData
    }
    companion object {
        private var requestData: AdColonySettings = AdColonySettings.empty()
    }
}
