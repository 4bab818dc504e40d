/* Stand-in for the configuration the AppLovin SDK hands to its initialization callback; nothing reads it. */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
