/*
 * Abstraction over the ad network used by both adapters: it creates format handlers, checks zone
 * ids, and runs initialization either with the settings' own zones or with zones kept from earlier
 * setup.
 */
package com.unity3d.mediation.adcolonyadapter.sdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

public interface AdNetworkSdk {
    @NonNull
    RewardedAdHandler createRewardedHandler();

    @NonNull
    InterstitialAdHandler createInterstitialHandler();

    boolean isZoneInvalid(String id);

    void initialize(@NonNull Context context, @NonNull AdColonySettings settings, @Nullable IMediationInitializationListener listener);

    void initializeWithStoredZones(@NonNull Context context, @NonNull AdColonySettings settings, @Nullable IMediationInitializationListener listener);
}
