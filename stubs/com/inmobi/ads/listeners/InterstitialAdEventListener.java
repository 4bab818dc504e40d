/*
 * Stand-in for the InMobi SDK's interstitial listener (com.inmobi.ads.listeners.InterstitialAdEventListener).
 */
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiInterstitial;

import java.util.Map;

public abstract class InterstitialAdEventListener {
    public void onAdLoadSucceeded(InMobiInterstitial ad) {
    }

    public void onRewardsUnlocked(InMobiInterstitial ad, Map<Object, Object> rewards) {
    }
}
