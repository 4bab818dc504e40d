/*
 * A single-method factory that providers implement with a lambda or constructor reference,
 * building one ad per call.
 */
package com.unity3d.mediation.mediationadapter.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

public interface IMediationInterstitialAdapter {
    @NonNull
    IMediationInterstitialAd createInterstitialAd(@NonNull Context context, @NonNull MediationAdapterConfiguration configuration);
}
