/*
 * Keeps one AdColony interstitial per handler and relays its events to the mediation listeners.
 * load stores the load listener and requests an ad; the shared SDK listener saves the filled ad
 * and reports loaded or no-fill; show stores the show listener and plays the saved ad if it is
 * still valid. Click, open and close events reach only the most recent show listener, and events
 * arriving before any show are dropped.
 */
package com.unity3d.mediation.adcolonyadapter.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

public class AdColonyInterstitialHandler implements InterstitialAdHandler {
    private IMediationInterstitialLoadListener loadListener;
    private IMediationInterstitialShowListener showListener;
    private AdColonyInterstitial interstitial;
    /**
     * One listener object is reused for every request and reads the handler's fields when a
     * callback fires, so a second load replaces the listener that receives fill results.
     */
    private final AdColonyInterstitialListener interstitialListener = new AdColonyInterstitialListener() {
        @Override
        public void onClicked(AdColonyInterstitial ad) {
            if (showListener != null) {
                showListener.onClicked();
            }
        }
        @Override
        public void onClosed(AdColonyInterstitial ad) {
            if (showListener != null) {
                showListener.onClosed();
            }
        }
        @Override
        public void onOpened(AdColonyInterstitial ad) {
            if (showListener != null) {
                // Opening counts as both shown and an impression, so each open fires onShown then
                // onImpression.
                showListener.onShown();
                showListener.onImpression();
            }
        }
        @Override
        public void onRequestFilled(AdColonyInterstitial ad) {
            // The filled ad is kept so show can play it; a later fill replaces the previous one.
            AdColonyInterstitialHandler.this.interstitial = ad;

            if (loadListener != null) {
                loadListener.onLoaded();
            }
        }
        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            if (loadListener != null) {
                String errorMessage = "AdColony experienced a load error : Request not filled for zone " + zone.getZoneID();
                loadListener.onFailed(AdapterLoadError.NO_FILL, errorMessage);
            }
        }
    };

    /**
     * An ad is playable only after a fill and until AdColony marks it expired.
     */
    private boolean isReady() {
        return interstitial != null && !interstitial.isExpired();
    }

    @Override
    public void show(@NonNull IMediationInterstitialShowListener showListener) {
        // The listener is stored before the readiness check so callbacks from the played ad reach
        // it.
        this.showListener = showListener;

        if (isReady()) {
            interstitial.show();
        } else {
            String error = "AdColony Ad is null or has expired";
            showListener.onFailed(ShowError.AD_NOT_LOADED , error);
        }
    }

    @Override
    public void load(@NonNull String zoneId, @NonNull IMediationInterstitialLoadListener loadListener, @Nullable AdColonySettings settings) {
        this.loadListener = loadListener;

        AdColonyAdOptions opts = new AdColonyAdOptions();
        // Markup is passed under the "adm" option only when non-empty; null settings or empty
        // markup send a plain zone request.
        if (settings != null && settings.getAdMarkup() != null && !settings.getAdMarkup().isEmpty()) {
            opts.setOption("adm", settings.getAdMarkup());
        }
        AdColony.requestInterstitial(zoneId, interstitialListener, opts);
    }
}
