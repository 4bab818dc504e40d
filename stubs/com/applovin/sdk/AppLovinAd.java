/* Stand-in for an ad the AppLovin SDK has loaded: it knows its zone. */
package com.applovin.sdk;

public class AppLovinAd {
    private final String zoneId;

    AppLovinAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneId() {
        return zoneId;
    }
}
