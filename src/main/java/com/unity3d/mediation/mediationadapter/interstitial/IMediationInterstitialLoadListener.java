/*
 * Gets one load's outcome; failed initialization before loading arrives as onFailed with
 * INITIALIZATION_ERROR.
 */
package com.unity3d.mediation.mediationadapter.interstitial;

import androidx.annotation.NonNull;

import com.unity3d.mediation.errors.AdapterLoadError;

public interface IMediationInterstitialLoadListener {
    void onLoaded();

    void onFailed(@NonNull AdapterLoadError error, @NonNull String message);
}
