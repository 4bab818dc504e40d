/*
 * Factory handed out by MediationAdaptersManager.getRewardedAdAdapterForAdNetwork; Unity Ads
 * implements it with a constructor reference.
 */
package com.unity3d.mediation.mediationadapter.rewarded;

import android.content.Context;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

public interface IMediationRewardedAdapter {
    @NonNull
    IMediationRewardedAd createRewardedAd(@NonNull Context context, @NonNull MediationAdapterConfiguration configuration);
}
