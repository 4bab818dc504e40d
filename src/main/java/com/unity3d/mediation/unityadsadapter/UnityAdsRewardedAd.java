/*
 * Bridges one Unity Ads rewarded placement to the mediation rewarded listeners. It follows the
 * same pattern as the interstitial: load and show store their listener and call UnityAdsAd's
 * loadAd and showAd, and the Unity Ads callbacks are forwarded to the stored listener. The
 * difference is on completion, where the shared REWARD object is reported before the close.
 * Because of that ordering, a listener has already seen the reward by the time it hears the ad
 * closed.
 */
package com.unity3d.mediation.unityadsadapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

/**
 * Rewarded ad for one placement. A view played to its end earns the reward.
 */
class UnityAdsRewardedAd extends UnityAdsAd implements IMediationRewardedAd {
    /**
     * Unity Ads reports only that the view completed, so the reward counts as one unit with an empty
     * type, as AppLovinReward does for a response without them.
     */
    private static final IMediationReward REWARD = new IMediationReward() {
        @NonNull
        @Override
        public String getType() {
            return "";
        }

        @NonNull
        @Override
        public String getAmount() {
            // The amount is a decimal string, "1.0" rather than "1", so it must be parsed as a
            // number if it is used as one.
            return "1.0";
        }
    };

    /**
     * Set by load and show respectively, and overwritten on every call. The callbacks below use
     * whichever listener was set last.
     */
    private IMediationRewardedLoadListener loadListener;
    private IMediationRewardedShowListener showListener;

    UnityAdsRewardedAd(@NonNull Context context, @NonNull MediationAdapterConfiguration configuration) {
        super(context, configuration);
    }

    @Override
    public void load(@NonNull IMediationRewardedLoadListener listener) {
        loadListener = listener;
        loadAd();
    }

    @Override
    public void show(@NonNull Context context, @NonNull IMediationRewardedShowListener listener) {
        showListener = listener;
        showAd(context);
    }

    @Override
    void loadFailed(AdapterLoadError error, String message) {
        loadListener.onFailed(error, message);
    }

    @Override
    void showFailed(ShowError error, String message) {
        showListener.onFailed(error, message);
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        loadListener.onLoaded();
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        showListener.onShown();
        showListener.onImpression();
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
        showListener.onClicked();
    }

    /**
     * The callback carries only the placement id, so every completion pays the same single reward.
     * onUserRewarded runs before onClosed.
     */
    @Override
    public void onUnityAdsShowComplete(String placementId) {
        showListener.onUserRewarded(REWARD);
        showListener.onClosed();
    }
}
