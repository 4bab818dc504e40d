/*
 * Stand-in for the InMobi SDK's interstitial (com.inmobi.ads.InMobiInterstitial): once the SDK has an account it
 * loads at once; shown, it unlocks its reward through the listener. Nothing is fetched.
 */
package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;
import java.util.Map;

public class InMobiInterstitial {
    private final InterstitialAdEventListener listener;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        // Without init nothing is reported here, while InMobi tells the listener that the load
        // failed.
        if (InMobiSdk.accountId != null) {
            ready = true;
            listener.onAdLoadSucceeded(this);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (ready) {
            ready = false;
            Map<Object, Object> rewards = new HashMap<>();
            rewards.put("points", 1);
            listener.onRewardsUnlocked(this, rewards);
        }
    }
}
