/*
 * Translates AppLovin numeric load error codes into the mediation layer's load error categories,
 * plus a descriptive message that embeds the code.
 */
package com.unity3d.mediation.applovinadapter.network;

import com.unity3d.mediation.errors.AdapterLoadError;

public class AppLovinErrors {
    public static String getErrorMessage(int errorCode) {
        return "AppLovin error with code ("
                + errorCode
                +") and message (" +
                "Information on AppLovin error codes can be found here: " +
                "https://monetization-support.applovin.com/hc/en-us/articles/115000420408-What-are-the-Android-error-codes-and-what-do-they-mean-" +
                ")";
    }

    public static AdapterLoadError toLoadError(int errorCode) {
        switch (errorCode) {
            // Only 204 maps to NO_FILL; every other code, including unknown ones, becomes a
            // generic ad network error.
            case 204:
                return AdapterLoadError.NO_FILL;
            default:
                return AdapterLoadError.ADAPTER_AD_NETWORK_ERROR;
        }
    }
}
