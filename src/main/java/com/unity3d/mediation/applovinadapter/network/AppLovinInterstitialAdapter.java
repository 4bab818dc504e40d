/*
 * Loads and shows one interstitial for a zone, acting as its own AppLovin load, display and click
 * listener. loadAd records the load listener and asks the ad service for the next ad. adReceived
 * stores that ad and reports it as loaded, while failedToReceiveAd reports a mapped error. showAd
 * records the show listener and renders the stored ad in a dialog built once in the constructor,
 * which relays its display and click events to that listener.
 */
package com.unity3d.mediation.applovinadapter.network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

public class AppLovinInterstitialAdapter implements InterstitialAdapter, AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener {

    private final AppLovinSdk sdk;
    private final AppLovinInterstitialAdDialog dialog;
    private IMediationInterstitialLoadListener loadListener;
    private IMediationInterstitialShowListener showListener;
    private AppLovinAd loadedAd;

    public AppLovinInterstitialAdapter(@NonNull Context context, @NonNull AppLovinSdk sdk) {
        this.sdk = sdk;
        dialog = AppLovinInterstitialAd.create(sdk, context);
        // The dialog reports to this object, so display and click callbacks reach only the most
        // recent show listener. Before any showAd call they are dropped.
        dialog.setAdDisplayListener(this);
        dialog.setAdClickListener(this);
    }

    @Override
    public void showAd(@NonNull IMediationInterstitialShowListener showListener) {
        this.showListener = showListener;
        // Showing before a successful load fails immediately with AD_NOT_LOADED and never touches
        // the dialog.
        if (loadedAd != null ) {
            dialog.showAndRender(loadedAd);
        } else {
            showListener.onFailed(ShowError.AD_NOT_LOADED, "AppLovin experienced a show error: Ad is null");
        }
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        if (showListener != null) {
            showListener.onClicked();
        }
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        // A single display event is reported both as shown and as an impression.
        if (showListener != null) {
            showListener.onShown();
            showListener.onImpression();
        }
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        if (showListener != null) {
            showListener.onClosed();
        }
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        this.loadedAd = ad;
        if (loadListener != null) {
            loadListener.onLoaded();
        }
    }

    @Override
    public void loadAd(@NonNull String zoneId, @NonNull IMediationInterstitialLoadListener loadListener) {
        this.loadListener = loadListener;
        sdk.getAdService().loadNextAdForZoneId(zoneId, this);
    }

    @Override
    public void failedToReceiveAd(int error) {
        if (loadListener != null) {
            loadListener.onFailed(AppLovinErrors.toLoadError(error), AppLovinErrors.getErrorMessage(error));
        }
    }
}
