/*
 * Same load-then-show contract as the interstitial; AppLovin's rewarded ad shows with the context
 * passed to show.
 */
package com.unity3d.mediation.mediationadapter.rewarded;

import android.content.Context;

import androidx.annotation.NonNull;

public interface IMediationRewardedAd {
    @NonNull
    String getAdSourceInstance();

    void load(@NonNull IMediationRewardedLoadListener listener);

    void show(@NonNull Context context, @NonNull IMediationRewardedShowListener listener);
}
