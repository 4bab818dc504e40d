/*
 * Gets show progress from the network; an AppLovin show without an adapter goes straight to
 * onFailed.
 */
package com.unity3d.mediation.mediationadapter.interstitial;

import androidx.annotation.NonNull;

import com.unity3d.mediation.errors.ShowError;

public interface IMediationInterstitialShowListener {
    void onShown();

    void onImpression();

    void onClicked();

    void onClosed();

    void onFailed(@NonNull ShowError error, @NonNull String message);
}
