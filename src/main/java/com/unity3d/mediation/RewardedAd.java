/*
 * Public handle for one rewarded placement. It forwards load and show to the shared auction
 * runner, or fails at once when mediation has not been initialized.
 */
package com.unity3d.mediation;

import android.app.Activity;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;

import mediation.bridge.ServiceLocator;

/**
 * A rewarded ad for one placement (the ad unit id), loaded through the ad unit's waterfall.
 * Listeners are called on the activity's UI thread.
 */
public class RewardedAd {
    /**
     * Updated by the waterfall and the show bridge as the ad moves between states.
     */
    public final AdStateHolder state = new AdStateHolder();
    public final Activity activity;
    public final String adUnitId;

    public RewardedAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void load(IRewardedAdLoadListener listener) {
        if (ServiceLocator.sharedServices == null) {
            // The failure goes through runOnUiThread, so even this early failure reaches the
            // listener on the UI thread.
            activity.runOnUiThread(() -> listener.onRewardedFailedLoad(this, LoadError.SDK_NOT_INITIALIZED, "Mediation is not initialized"));
            return;
        }
        ServiceLocator.sharedServices.getAuctionRunner().load(this, listener);
    }

    public void show(IRewardedAdShowListener listener) {
        if (ServiceLocator.sharedServices == null) {
            // Reported as AD_NOT_LOADED, matching load's refusal in the same state.
            activity.runOnUiThread(() -> listener.onRewardedFailedShow(this, ShowError.AD_NOT_LOADED, "The ad is not loaded"));
            return;
        }
        ServiceLocator.sharedServices.getAuctionRunner().show(this, listener);
    }
}
