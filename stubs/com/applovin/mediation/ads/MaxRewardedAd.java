/*
 * Stand-in for AppLovin MAX's rewarded ad (com.applovin.mediation.ads.MaxRewardedAd): one per ad unit, loads at
 * once; shown, it is displayed, plays to the end, rewards and is hidden through the listener. Nothing is fetched.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.MaxReward;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends MaxInterstitialAd {
    private static final Map<String, MaxRewardedAd> AD_UNITS = new HashMap<>();

    private MaxRewardedAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd rewardedAd = AD_UNITS.get(adUnitId);
        if (rewardedAd == null) {
            rewardedAd = new MaxRewardedAd(adUnitId, activity);
            AD_UNITS.put(adUnitId, rewardedAd);
        }
        return rewardedAd;
    }

    public void setListener(MaxRewardedAdListener listener) {
        super.setListener(listener);
    }

    @Override
    void shown() {
        MaxRewardedAdListener rewardedListener = (MaxRewardedAdListener) listener;
        // Started, completed and rewarded all fire synchronously inside showAd here, between
        // displayed and hidden; MAX calls them as the video plays.
        rewardedListener.onRewardedVideoStarted(ad);
        rewardedListener.onRewardedVideoCompleted(ad);
        rewardedListener.onUserRewarded(ad, new MaxReward());
    }
}
