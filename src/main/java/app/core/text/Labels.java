/*
 * Holds user-facing strings as mutable statics that screens read when they build a dialog or
 * message, so assigning a new value changes every later display.
 */
package app.core.text;

/** Texts of the connection dialogs and messages several screens show. */
public class Labels {
    public static String errorTitle = "Connection error";
    public static String errorMessage = "Check your internet connection and try again";
    public static String retryText = "Retry";
    public static String exitText = "Exit";
    public static String vpnMessage = "Turn off your VPN or proxy to continue";
    public static String claimsDisabledMessage = "Claims are closed at the moment, please try again later";
}
