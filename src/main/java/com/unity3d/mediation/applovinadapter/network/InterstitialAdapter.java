/*
 * Interstitial contract for a network: load an ad for a zone with a load listener, then show it
 * with a show listener.
 */
package com.unity3d.mediation.applovinadapter.network;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

public interface InterstitialAdapter {
    void showAd(@NonNull IMediationInterstitialShowListener showListener);
    void loadAd(@NonNull String zoneId, @NonNull IMediationInterstitialLoadListener loadListener);
}
