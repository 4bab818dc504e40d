/* Stand-in for the AppLovin SDK's settings object: only the constructor the AppLovin adapter calls. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {
    }
}
