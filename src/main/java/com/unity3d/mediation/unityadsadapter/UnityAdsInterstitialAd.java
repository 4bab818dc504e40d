/*
 * Bridges one Unity Ads interstitial placement to the mediation interstitial listeners. load and
 * show store the listener they are given and then hand off to UnityAdsAd's loadAd and showAd. The
 * Unity Ads callbacks and the loadFailed/showFailed hooks forward to whichever listener was
 * stored. A load callback therefore needs load to have run first, and a show callback needs show
 * to have run first.
 */
package com.unity3d.mediation.unityadsadapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

/**
 * Interstitial for one placement.
 */
class UnityAdsInterstitialAd extends UnityAdsAd implements IMediationInterstitialAd {
    /**
     * Each field is overwritten by every load or show call, so callbacks always go to the most
     * recent listener of their kind.
     */
    private IMediationInterstitialLoadListener loadListener;
    private IMediationInterstitialShowListener showListener;

    UnityAdsInterstitialAd(@NonNull Context context, @NonNull MediationAdapterConfiguration configuration) {
        super(context, configuration);
    }

    @Override
    public void load(@NonNull IMediationInterstitialLoadListener listener) {
        loadListener = listener;
        loadAd();
    }

    @Override
    public void show(@NonNull Context context, @NonNull IMediationInterstitialShowListener listener) {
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

    /**
     * One show start is reported as two events: shown first, then impression.
     */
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
     * The end of the view closes the ad. In this class nothing is reported as earned.
     */
    @Override
    public void onUnityAdsShowComplete(String placementId) {
        showListener.onClosed();
    }
}
