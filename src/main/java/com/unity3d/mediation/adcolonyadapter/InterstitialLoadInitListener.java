/*
 * Continues an AdColony interstitial load once SDK initialization reports back. On failure it
 * fails the waiting load listener. On success it checks the ad's zone and then passes the load to
 * the ad's handler. It reaches the zone, the SDK and the handler through the InterstitialAd it
 * holds, so that ad's fields are read only when initialization finishes.
 */
package com.unity3d.mediation.adcolonyadapter;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;

/**
 * Continues an interstitial load once SDK initialization reports back.
 */
class InterstitialLoadInitListener implements IMediationInitializationListener {
    final InterstitialAd interstitialAd;
    final IMediationInterstitialLoadListener listener;

    InterstitialLoadInitListener(InterstitialAd interstitialAd, IMediationInterstitialLoadListener listener) {
        this.interstitialAd = interstitialAd;
        this.listener = listener;
    }

    @Override
    public void onFailed(AdapterInitializationError error, String errorMessage) {
        // A failed initialization always ends the load as INITIALIZATION_ERROR. The initialization
        // error and its message are kept only in the text.
        listener.onFailed(AdapterLoadError.INITIALIZATION_ERROR, "AdColony experienced a load error: " + error + " : " + errorMessage);
    }

    @Override
    public void onInitialized() {
        String zoneId = interstitialAd.settings.getZoneId();
        // The zone is checked only after initialization. An invalid zone stops the load before the
        // handler is reached.
        if (interstitialAd.adapter.sdk.isZoneInvalid(zoneId)) {
            listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE, "AdColony experienced a load error: zoneId is null or invalid");
            return;
        }
        interstitialAd.handler.load(zoneId, listener, interstitialAd.settings);
    }
}
