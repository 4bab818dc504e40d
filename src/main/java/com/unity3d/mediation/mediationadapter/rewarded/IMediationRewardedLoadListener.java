/*
 * Mirrors the interstitial load listener; a failed initialization reaches onFailed as
 * INITIALIZATION_ERROR.
 */
package com.unity3d.mediation.mediationadapter.rewarded;

import androidx.annotation.NonNull;

import com.unity3d.mediation.errors.AdapterLoadError;

public interface IMediationRewardedLoadListener {
    void onLoaded();

    void onFailed(@NonNull AdapterLoadError error, @NonNull String message);
}
