/*
 * Holds one AdColony rewarded ad's adapter, context, settings and handler. Load goes through the
 * adapter's SDK and then the load-init listener, while show goes straight to the handler. Every
 * field here is final, so whatever the handler keeps after a load decides what show does.
 */
package com.unity3d.mediation.adcolonyadapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.unity3d.mediation.adcolonyadapter.sdk.AdColonyRewardedSettings;
import com.unity3d.mediation.adcolonyadapter.sdk.RewardedAdHandler;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

/**
 * Rewarded ad for one zone. Load runs through SDK initialization with the stored zones, then the
 * zone check in RewardedLoadInitListener, then the handler's load.
 */
class RewardedAd implements IMediationRewardedAd {
    /**
     * Load reaches the SDK through this adapter's sdk field rather than holding an SDK of its own.
     */
    final RewardedAdapter adapter;
    final Context context;
    /**
     * This handler is the one object that both load, through the init listener, and show end up
     * calling.
     */
    final RewardedAdHandler handler;
    final AdColonyRewardedSettings settings;

    RewardedAd(RewardedAdapter adapter, Context context, AdColonyRewardedSettings settings, RewardedAdHandler handler) {
        this.adapter = adapter;
        this.context = context;
        this.settings = settings;
        this.handler = handler;
    }

    /**
     * Gives the configured zone id, or "" when none was set.
     */
    @NonNull
    @Override
    public String getAdSourceInstance() {
        return settings.getZoneId();
    }

    @Override
    public void load(@NonNull IMediationRewardedLoadListener listener) {
        // Initialization comes before every load so that an unconfigured SDK gets configured
        // before any request is made.
        adapter.sdk.initializeWithStoredZones(context, settings, new RewardedLoadInitListener(this, listener));
    }

    @Override
    public void show(@NonNull Context context, @NonNull IMediationRewardedShowListener listener) {
        // The context given to show goes unused here; only the listener reaches the handler.
        this.handler.show(listener);
    }
}
