/*
 * Stand-in for the AppLovin SDK's rewarded ad of one zone. It loads through the ad service; a shown ad opens, plays
 * to the end, has its reward verified (the stand-in network gives 5 "coins") and closes, through the listeners the
 * show call is given.
 */
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

public class AppLovinIncentivizedInterstitial {
    private final String zoneId;
    private final AppLovinSdk sdk;

    private AppLovinIncentivizedInterstitial(String zoneId, AppLovinSdk sdk) {
        this.zoneId = zoneId;
        this.sdk = sdk;
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId, sdk);
    }

    public void preload(AppLovinAdLoadListener listener) {
        sdk.getAdService().loadNextAdForZoneId(zoneId, listener);
    }

    public void show(AppLovinAd ad, Context context, AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener playbackListener, AppLovinAdDisplayListener displayListener,
                     AppLovinAdClickListener clickListener) {
        // In this stub all callbacks run inside show, and the click listener and context go
        // unused; the SDK plays a video and calls them as it plays.
        displayListener.adDisplayed(ad);
        playbackListener.videoPlaybackBegan(ad);
        playbackListener.videoPlaybackEnded(ad, 100, true);
        Map<String, String> reward = new HashMap<>();
        reward.put("currency", "coins");
        reward.put("amount", "5");
        rewardListener.userRewardVerified(ad, reward);
        displayListener.adHidden(ad);
    }
}
