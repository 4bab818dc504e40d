/*
 * Stand-in for the Start.io SDK's ad (com.startapp.sdk.adsbase.Ad): what the display listener gets.
 */
package com.startapp.sdk.adsbase;

public class Ad {
    /** Why the ad did not show; "" when it did. */
    public String getErrorMessage() {
        // Always empty here, even when the ad was not shown.
        return "";
    }
}
