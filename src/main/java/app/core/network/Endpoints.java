/*
 * Builds every app-server URL by appending a fixed path to baseUrl at call time, so assigning
 * baseUrl redirects all later requests. Only the rates URL is a prefix: for the currency "USD",
 * the caller's URL ends in "/app/rates/USD.txt".
 */
package app.core.network;

/** The app server's URLs, all under one base URL. */
public class Endpoints {

    /** The app server; by default the stand-in server on this machine. */
    public static String baseUrl = "http://127.0.0.1:" + 8765;

    /** A fresh one-time token, sent back encrypted with the request it is for. */
    public static String tokenEndpoint() { return baseUrl + "/app/token"; }
    /** Sign-in: the player's account, loaded or created, and the app's settings. */
    public static String getLoginUrl() { return baseUrl + "/app/login"; }
    /** Points earned by a game level or an ad. */
    public static String submitEndpoint() { return baseUrl + "/app/submit"; }
    /**
     * None of these paths ends in a slash, so each one is used exactly as returned.
     */
    public static String getUserUrl() { return baseUrl + "/app/user"; }
    public static String getClaimUrl() { return baseUrl + "/app/claim"; }
    public static String getLastClaimUrl() { return baseUrl + "/app/lastclaim"; }
    /** A prefix: the caller appends the currency and ".txt". */
    public static String getRatesUrl() { return baseUrl + "/app/rates/"; }
    public static String getPromoCodeUrl() { return baseUrl + "/app/promo"; }
    public static String getRedeemUrl() { return baseUrl + "/app/redeem"; }
    /**
     * The referral requests share the "/app/referral/" prefix and differ only in the last segment.
     */
    public static String getCheckReferralUrl() { return baseUrl + "/app/referral/check"; }
    public static String getSubmitReferralUrl() { return baseUrl + "/app/referral/submit"; }
    public static String getReferralListUrl() { return baseUrl + "/app/referral/list"; }
}
