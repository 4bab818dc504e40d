/*
 * Stand-in for the AdColony SDK's interstitial (com.adcolony.sdk.AdColonyInterstitial): show opens it, rewards
 * through the reward listener and closes it; a shown interstitial has expired.
 */
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean expired;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public boolean isExpired() {
        return expired;
    }

    public String getZoneID() {
        return zoneId;
    }

    public boolean show() {
        if (expired) {
            return false;
        }
        expired = true;
        // Open, reward and close all fire inside show here; the SDK calls them as the ad plays.
        listener.onOpened(this);
        if (AdColony.rewardListener != null) {
            AdColony.rewardListener.onReward(new AdColonyReward(zoneId, true));
        }
        listener.onClosed(this);
        return true;
    }
}
