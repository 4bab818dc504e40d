/*
 * Abstracts one ad network behind the mediation layer: callers initialize it with a context and
 * settings, check readiness, then ask it for rewarded and interstitial adapters.
 */
package com.unity3d.mediation.applovinadapter.network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

public interface AdNetworkAdapter {
    boolean isInitialized();
    void initialize(@NonNull Context context, @NonNull AdapterSettings settings, @NonNull IMediationInitializationListener initListener);

    @NonNull
    RewardedAdapter createRewardedAdapter(@NonNull String zoneId);

    @NonNull
    InterstitialAdapter createInterstitialAdapter(@NonNull Context context);
}
