/*
 * Stand-in for the AppLovin SDK's interstitial dialog: showing an ad opens it (the impression) and closes it, through
 * the display listener.
 */
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener displayListener;

    AppLovinInterstitialAdDialog() {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    /** No one taps the stand-in's ads, so the click listener is never called. */
    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void showAndRender(AppLovinAd ad) {
        // This throws if no display listener was set; the SDK shows the ad without one.
        displayListener.adDisplayed(ad);
        displayListener.adHidden(ad);
    }
}
