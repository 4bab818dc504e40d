/*
 * Stand-in for the Chartboost SDK's delegate (com.chartboost.sdk.ChartboostDelegate): the calls it gets when an ad
 * closes or a rewarded video completes.
 */
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
    public void didCloseInterstitial(String location) {
    }

    public void didCompleteRewardedVideo(String location, int reward) {
    }
}
