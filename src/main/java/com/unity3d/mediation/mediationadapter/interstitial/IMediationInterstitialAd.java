/*
 * Load, then show: AppLovin's implementation fails show with AD_NOT_LOADED until a load has
 * initialized.
 */
package com.unity3d.mediation.mediationadapter.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;

public interface IMediationInterstitialAd {
    @NonNull
    String getAdSourceInstance();

    void load(@NonNull IMediationInterstitialLoadListener listener);

    void show(@NonNull Context context, @NonNull IMediationInterstitialShowListener listener);
}
