/*
 * Stand-in for AppLovin MAX's ad (com.applovin.mediation.MaxAd): the network that served it.
 */
package com.applovin.mediation;

public class MaxAd {
    public String getNetworkName() {
        // The name is fixed here; MAX names the network that served the ad.
        return "AppLovin";
    }
}
