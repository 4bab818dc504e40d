/*
 * Adds onUserRewarded to the interstitial show callbacks, carrying the network's reward as an
 * IMediationReward.
 */
package com.unity3d.mediation.mediationadapter.rewarded;

import androidx.annotation.NonNull;

import com.unity3d.mediation.errors.ShowError;

public interface IMediationRewardedShowListener {
    void onShown();

    void onImpression();

    void onClicked();

    void onClosed();

    void onFailed(@NonNull ShowError error, @NonNull String message);

    void onUserRewarded(@NonNull IMediationReward reward);
}
