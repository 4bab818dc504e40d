/*
 * Stand-in for the AppLovin SDK's ad service. The stand-in network has two zones, one rewarded and one
 * interstitial: an ad for either loads at once, any other zone gets the SDK's no-fill code, 204. Nothing is fetched.
 */
package com.applovin.sdk;

import java.util.Arrays;
import java.util.List;

public class AppLovinAdService {
    static final List<String> ZONES = Arrays.asList("applovin-rewarded-zone", "applovin-interstitial-zone");
    static final int NO_FILL = 204;

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        if (ZONES.contains(zoneId)) {
            // The listener is called synchronously here; the SDK calls back after a network load.
            listener.adReceived(new AppLovinAd(zoneId));
        } else {
            listener.failedToReceiveAd(NO_FILL);
        }
    }
}
