/*
 * Rewarded counterpart of the interstitial handler: one stored AdColony ad and one SDK listener
 * relaying fill, no-fill, click, open and close to the latest mediation listeners. load applies
 * the two dialog flags and optional markup from rewarded settings before requesting the settings'
 * zone. show registers a reward listener on AdColony, then plays the saved ad if still valid; only
 * successful rewards reach the show listener, wrapped in RewardWrapper.
 */
package com.unity3d.mediation.adcolonyadapter.sdk;

import androidx.annotation.NonNull;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyZone;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

public class AdColonyRewardedHandler implements RewardedAdHandler {
    private IMediationRewardedLoadListener loadListener;
    private IMediationRewardedShowListener showListener;
    private AdColonyInterstitial interstitial;
    /**
     * Callbacks read loadListener and showListener when they fire, so they reach whichever
     * listeners the latest load and show stored.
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
                showListener.onShown();
                showListener.onImpression();
            }
        }
        @Override
        public void onRequestFilled(AdColonyInterstitial ad) {
            // Keeping the filled ad is what lets isReady and show succeed later.
            AdColonyRewardedHandler.this.interstitial = ad;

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

    private boolean isReady() {
        return interstitial != null && !interstitial.isExpired();
    }

    /**
     * Called from the reward listener set in show, so showListener is already set; a reward whose
     * success is false is ignored.
     */
    private void onReward(AdColonyReward reward) {
        if (reward.success()) {
            showListener.onUserRewarded(new RewardWrapper(reward));
        }
    }

    @Override
    public void load(@NonNull AdColonyRewardedSettings settings, @NonNull IMediationRewardedLoadListener loadListener) {
        this.loadListener = loadListener;

        AdColonyAdOptions opts = new AdColonyAdOptions();
        // Both flags come from adapter parameters that default to false, so dialogs stay off
        // unless configured.
        opts.enableConfirmationDialog(settings.isConfirmationDialogEnabled());
        opts.enableResultsDialog(settings.isResultDialogEnabled());

        if (settings.getAdMarkup() != null && !settings.getAdMarkup().isEmpty()) {
            opts.setOption("adm", settings.getAdMarkup());
        }
        AdColony.requestInterstitial(settings.getZoneId(), interstitialListener, opts);
    }

    @Override
    public void show(@NonNull IMediationRewardedShowListener showListener) {
        this.showListener = showListener;

        // The reward listener is set on the AdColony class rather than on this ad, and it is set
        // before playing so the reward from this show reaches this handler.
        AdColony.setRewardListener(reward -> {
            onReward(reward);
        });

        if (isReady()) {
            interstitial.show();
        } else {
            String error = "AdColony Ad is null or has expired";
            showListener.onFailed(ShowError.AD_NOT_LOADED , error);
        }
    }
}
