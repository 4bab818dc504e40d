/*
 * Stand-in for AppLovin MAX's interstitial (com.applovin.mediation.ads.MaxInterstitialAd): loads at once; shown, it
 * is displayed and hidden through the listener. Nothing is fetched.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    final MaxAd ad = new MaxAd();
    MaxAdListener listener;
    boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // The ad is ready at once, and onAdLoaded is called before loadAd returns; MAX loads
        // asynchronously and may call onAdLoadFailed.
        ready = true;
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        listener.onAdDisplayed(ad);
        shown();
        listener.onAdHidden(ad);
    }

    void shown() {
    }
}
