/*
 * Validates the gameId, hands consent to the shared client and starts the SDK. The SDK's
 * completion or failure is turned into the mediation listener's callbacks. UnityAdsAd also calls
 * this on demand before a load, so any failure here reaches that ad as INITIALIZATION_ERROR.
 */
package com.unity3d.mediation.unityadsadapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.unityadsadapter.ads.UnityAdsClient;
import com.unity3d.mediation.unityadsadapter.ads.UnityAdsClientImpl;

/**
 * Starts Unity Ads with the "gameId" parameter, after handing it the user's consent.
 */
public class UnityAdsInitializationAdapter implements IMediationInitializationAdapter {
    /**
     * The same client UnityAdsAd checks with isInitialized before loading.
     */
    final UnityAdsClient client = UnityAdsClientImpl.INSTANCE;

    @Override
    public void initialize(@NonNull Context context, @NonNull IMediationInitializationListener listener, @NonNull MediationAdapterConfiguration configuration) {
        String gameId = configuration.getAdapterParameter("gameId");
        // A missing or empty gameId ends here with ADAPTER_PARAM_FAILURE, before consent is set or
        // the SDK is called.
        if (gameId == null || gameId.isEmpty()) {
            listener.onFailed(AdapterInitializationError.ADAPTER_PARAM_FAILURE, "Unity Ads' initialization not started: the gameId parameter is missing.");
            return;
        }

        // Consent is set before the SDK starts. UnityAdsAd's not-yet-initialized load path makes
        // no getMetaData call of its own and relies on this one.
        client.getMetaData(context, configuration);
        // Per-placement load, because ads are loaded one placement at a time.
        client.initialize(context, gameId, false, true, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                // Only the SDK's completion callback reports success; nothing here reports it at
                // once.
                listener.onInitialized();
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                // Every SDK initialization error becomes ADAPTER_AD_NETWORK_ERROR, with the SDK's
                // own error and message kept only in the text.
                listener.onFailed(AdapterInitializationError.ADAPTER_AD_NETWORK_ERROR, "Unity Ads' initialization failed with code (" + error + ") and message (" + message + ")");
            }
        });
    }

    @Nullable
    @Override
    public String getHeaderBiddingToken(@NonNull Context context) {
        // No header bidding token, as with AppLovin; callers get null.
        return null;
    }
}
