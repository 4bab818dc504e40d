/*
 * Contract for an interstitial handler: load requests an ad for a zone and reports to the load
 * listener; show plays the loaded ad or reports failure to the show listener.
 */
package com.unity3d.mediation.adcolonyadapter.sdk;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

public interface InterstitialAdHandler {
    void show(@NonNull IMediationInterstitialShowListener showListener);

    void load(@NonNull String zoneId, @NonNull IMediationInterstitialLoadListener loadListener, @NonNull AdColonySettings settings);
}
