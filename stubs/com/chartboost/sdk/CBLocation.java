/* Stand-in for the Chartboost SDK (com.chartboost.sdk): the named ad locations. */
package com.chartboost.sdk;

public class CBLocation {
    public static final String LOCATION_DEFAULT = "Default";
    public static final String LOCATION_HOME_SCREEN = "Home Screen";
}
