package com.unity3d.mediation;

import android.app.Activity;

/**
 * A rewarded ad for one placement (the ad unit id), loaded through the ad unit's waterfall.
 */
public class RewardedAd {
    public final AdStateHolder o = new AdStateHolder();
    public final Activity activity;
    public final String adUnitId;

    public RewardedAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void load(IRewardedAdLoadListener listener) {
    }

    public void show(IRewardedAdShowListener listener) {
    }
}
