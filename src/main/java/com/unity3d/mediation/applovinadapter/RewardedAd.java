/*
 * Builds an AppLovin rewarded adapter inside load, only after initialization, and keeps it for
 * show. Unlike the interstitial, the adapter is created from the zone id and is given the
 * show-time context when it shows. The field stays null until a load's initialization succeeds,
 * and show uses that to report AD_NOT_LOADED.
 */
package com.unity3d.mediation.applovinadapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.unity3d.mediation.applovinadapter.network.AdapterSettings;
import com.unity3d.mediation.applovinadapter.network.RewardedAdapter;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

/**
 * Rewarded ad for one zone, over an AppLovinRewardedAdapter made once the SDK is initialized.
 */
class RewardedAd implements IMediationRewardedAd {
    final Context context;
    final AdapterSettings settings;
    /**
     * Replaced on every successful initialization path of load, and left set even if that load
     * later fails.
     */
    RewardedAdapter rewardedAdapter;

    RewardedAd(Context context, AdapterSettings settings) {
        this.context = context;
        this.settings = settings;
    }

    @NonNull
    @Override
    public String getAdSourceInstance() {
        // A null zone id is reported as an empty string to keep the non-null return.
        return settings.getZoneId() == null ? "" : settings.getZoneId();
    }

    @Override
    public void load(@NonNull IMediationRewardedLoadListener listener) {
        AppLovinInitializationAdapter.initializeThenLoad(context, settings, () -> {
            // The zone id goes in at creation, so loadAd takes only the listener.
            rewardedAdapter = AppLovinInitializationAdapter.adapter.createRewardedAdapter(settings.getZoneId());
            rewardedAdapter.loadAd(listener);
        }, listener::onFailed);
    }

    @Override
    public void show(@NonNull Context context, @NonNull IMediationRewardedShowListener listener) {
        if (rewardedAdapter == null) {
            listener.onFailed(ShowError.AD_NOT_LOADED, "AppLovin experienced a show error: Ad is null");
            return;
        }
        // The show-time context is passed on here, not the one stored at construction.
        rewardedAdapter.showAd(context, listener);
    }
}
