/*
 * Stand-in for the AdColony SDK's reward (com.adcolony.sdk.AdColonyReward): every zone rewards one "Coin".
 */
package com.adcolony.sdk;

public class AdColonyReward {
    /**
     * The name and amount are fixed here; the SDK reads them from the zone's settings.
     */
    public static final String NAME = "Coin";
    public static final int AMOUNT = 1;

    private final String zoneId;
    private final boolean success;

    AdColonyReward(String zoneId, boolean success) {
        this.zoneId = zoneId;
        this.success = success;
    }

    public boolean success() {
        return success;
    }

    public String getZoneID() {
        return zoneId;
    }

    public int getRewardAmount() {
        return AMOUNT;
    }

    public String getRewardName() {
        return NAME;
    }
}
