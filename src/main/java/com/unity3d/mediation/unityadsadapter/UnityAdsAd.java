/*
 * Base for the Unity Ads interstitial and rewarded ads. The ad object is itself the SDK's load and
 * show listener, so each ad receives only its own callbacks. Subclasses supply the loadFailed and
 * showFailed hooks and call loadAd and showAd. The base converts SDK errors before handing them to
 * those hooks. A load first checks the shared client's initialization state and, when needed,
 * initializes it with this ad's configuration.
 */
package com.unity3d.mediation.unityadsadapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.unityadsadapter.ads.UnityAdsClient;
import com.unity3d.mediation.unityadsadapter.ads.UnityAdsClientImpl;
import com.unity3d.mediation.unityadsadapter.ads.UnityAdsErrorMapper;

/**
 * What the rewarded and interstitial ads share: the "placementId" parameter, consent and
 * initialization before a load, and the SDK's errors mapped by UnityAdsErrorMapper.
 */
abstract class UnityAdsAd implements IUnityAdsLoadListener, IUnityAdsShowListener {
    /**
     * Every ad uses the same UnityAdsClientImpl.INSTANCE, so isInitialized is asked of one shared
     * client.
     */
    final UnityAdsClient client = UnityAdsClientImpl.INSTANCE;
    final Context context;
    final MediationAdapterConfiguration configuration;
    final String placementId;

    UnityAdsAd(@NonNull Context context, @NonNull MediationAdapterConfiguration configuration) {
        this.context = context;
        this.configuration = configuration;
        String placement = configuration.getAdapterParameter("placementId");
        // A missing placementId becomes an empty string, so getAdSourceInstance and the SDK calls
        // never get null.
        this.placementId = placement == null ? "" : placement;
    }

    /**
     * Reached both from the SDK's load failure callback and from a failed initialization inside
     * loadAd.
     */
    abstract void loadFailed(AdapterLoadError error, String message);

    abstract void showFailed(ShowError error, String message);

    @NonNull
    public String getAdSourceInstance() {
        return placementId;
    }

    /**
     * Consent is handed to the SDK before every load. An SDK not yet initialized is initialized with
     * this ad's parameters first, as AdColony's ads do.
     */
    void loadAd() {
        // On this path consent is handed over here. When the client is not yet initialized,
        // UnityAdsInitializationAdapter.initialize hands it over before starting the SDK. Either
        // way, consent is set before the load.
        if (client.isInitialized()) {
            client.getMetaData(context, configuration);
            client.load(placementId, new UnityAdsLoadOptions(), this);
            return;
        }
        // A fresh initialization adapter is enough because it holds only the shared client. The
        // gameId comes from this ad's own configuration, so a configuration without one fails the
        // load as INITIALIZATION_ERROR and the SDK is never started.
        new UnityAdsInitializationAdapter().initialize(context, new IMediationInitializationListener() {
            @Override
            public void onInitialized() {
                // UnityAdsAd.this is required because a bare this here would be the anonymous
                // initialization listener.
                client.load(placementId, new UnityAdsLoadOptions(), UnityAdsAd.this);
            }

            @Override
            public void onFailed(AdapterInitializationError error, String message) {
                // The load is skipped entirely; the initialization error and message survive only
                // in the text.
                loadFailed(AdapterLoadError.INITIALIZATION_ERROR, "Unity Ads experienced a load error: " + error + " : " + message);
            }
        }, configuration);
    }

    void showAd(@NonNull Context context) {
        // Uses the show-time context rather than the stored one, and this ad receives the show
        // callbacks.
        client.show(context, placementId, new UnityAdsShowOptions(), this);
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        // The placement id from the callback, not the field, goes into the message.
        loadFailed(UnityAdsErrorMapper.toAdapterLoadError(error), UnityAdsErrorMapper.loadErrorMessage(error, message, placementId));
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        // Only the error and the SDK's message reach the mapper; the placement is not part of a
        // show failure's text.
        showFailed(UnityAdsErrorMapper.toShowError(error), UnityAdsErrorMapper.showErrorMessage(error, message));
    }
}
