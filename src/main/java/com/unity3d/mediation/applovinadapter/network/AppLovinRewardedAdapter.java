/*
 * Loads and shows one rewarded ad for the zone given at construction, serving as its own AppLovin
 * listener for load, reward, display, click and playback events. loadAd preloads, and adReceived
 * keeps the ad. showAd resets the reward state and plays the stored ad. Playback end and reward
 * verification arrive as two independent callbacks; each records its half and calls
 * dispatchRewardIfGranted, so the reward reaches the show listener whichever one arrives second.
 * Quota, rejection and validation failures are only logged and never reach the listeners.
 */
package com.unity3d.mediation.applovinadapter.network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

import java.util.Map;

public class AppLovinRewardedAdapter implements RewardedAdapter, AppLovinAdLoadListener, AppLovinAdRewardListener, AppLovinAdDisplayListener, AppLovinAdClickListener, AppLovinAdVideoPlaybackListener {

    private final AppLovinIncentivizedInterstitial incentivizedAd;
    private IMediationRewardedLoadListener loadListener;
    private IMediationRewardedShowListener showListener;
    private boolean rewardGranted = false;
    private AppLovinReward reward = null;
    private AppLovinAd loadedAd;

    public AppLovinRewardedAdapter(@NonNull AppLovinSdk sdk, @NonNull String zoneId) {
        incentivizedAd = AppLovinIncentivizedInterstitial.create(zoneId, sdk);
    }

    // The reward is only passed on once playback finished fully and the reward was verified.
    private synchronized void dispatchRewardIfGranted() {
        // Example: if verification arrives first, reward is set but rewardGranted is still false,
        // so nothing is sent. When playback later ends with fullyWatched true, this check passes
        // and the reward goes out.
        if (this.rewardGranted && this.reward != null) {
            this.showListener.onUserRewarded(this.reward);
        }
    }

    @Override
    public void loadAd(@NonNull IMediationRewardedLoadListener loadListener) {
        this.loadListener = loadListener;
        incentivizedAd.preload(this);
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        if (showListener != null) {
            showListener.onClicked();
        }
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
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
        if (this.loadListener != null) {
            this.loadListener.onLoaded();
        }
    }

    @Override
    public void showAd(@NonNull Context context, @NonNull IMediationRewardedShowListener showListener) {
        this.showListener = showListener;
        // Each show needs its own full view and verification.
        this.rewardGranted = false;
        this.reward = null;

        // Without a loaded ad the show fails at once with AD_NOT_LOADED, though the reward reset
        // above has already happened.
        if (loadedAd != null) {
            // This object is passed for every listener role, so each event from this show comes
            // back to the callback methods below.
            this.incentivizedAd.show(loadedAd, context, this, this, this, this);
        } else {
            this.showListener.onFailed(ShowError.AD_NOT_LOADED, "AppLovin experienced a show error: Ad is null");
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        if (this.loadListener != null) {
            this.loadListener.onFailed(AppLovinErrors.toLoadError(errorCode), AppLovinErrors.getErrorMessage(errorCode));
        }
    }

    @Override
    public void userOverQuota(AppLovinAd ad, Map<String, String> response) {
        Logger.warning("Rewarded video request did exceed quota of the day with response " + response);
    }

    /**
     * A rejection leaves reward null, so dispatchRewardIfGranted sends nothing for this show.
     */
    @Override
    public void userRewardRejected(AppLovinAd ad, Map<String, String> response) {
        Logger.warning("Rewarded video request was rejected with response: " + response);
    }

    @Override
    public void userRewardVerified(AppLovinAd ad, Map<String, String> response) {
        reward = new AppLovinReward(response);
        dispatchRewardIfGranted();
    }

    @Override
    public void validationRequestFailed(AppLovinAd ad, int errorCode) {
        Logger.warning("Rewarded video validationRequestFailed with error code(" + errorCode + ") for ad zoneId(" + ad.getZoneId() + ")");
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd ad) { }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
        // A partial view sets rewardGranted to false, which blocks the reward even if verification
        // succeeded.
        rewardGranted = fullyWatched;
        dispatchRewardIfGranted();
    }
}
