/*
 * Handed out per network by MediationAdaptersProvider.getInitializationAdapter. The AppLovin and
 * Unity Ads versions report only through the listener, and both return a null token.
 */
package com.unity3d.mediation.mediationadapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Starts a network's SDK, and gives its header bidding token for configuration requests.
 */
public interface IMediationInitializationAdapter {
    void initialize(@NonNull Context context, @NonNull IMediationInitializationListener listener, @NonNull MediationAdapterConfiguration configuration);

    @Nullable
    String getHeaderBiddingToken(@NonNull Context context);
}
