/*
 * Holds process-wide settings as static Strings, together with the signed-in player's record and
 * account id. load() fills the settings by name from the sign-in JSON through reflection, so each
 * JSON key must match a field name exactly, and any other key is ignored. All of this state is
 * static: every screen shares it, and only a process restart resets it.
 */
package app.core.data;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.Iterator;

/**
 * What the app server hands over at sign-in: the player's record and the settings for the ad networks, messages and
 * limits. Each setting is a String as the server sends it; until sign-in each holds a plain default ("false" turns a
 * network off).
 */
public class AppSettings {

    /**
     * load() matches the fields below by name, so renaming one stops the server's value from
     * reaching it.
     */
    public static String adColonyAppId = "false";
    public static String adColonyZoneId = "";
    public static String startAppId = "false";
    public static String unityEnabled = "false";
    public static String unityGameId = "";
    public static String chartboostEnabled = "false";
    public static String inMobiAccountId = "false";
    public static String inMobiPlacementId = "0";
    public static String maxRewardedEnabled = "false";
    public static String maxInterstitialEnabled = "false";
    public static String maxInterstitialFirst = "false";
    public static String ixtarelEnabled = "false";

    public static String startupMessages = "";
    public static String startupDialogs = "";
    public static String waitMessage = "Play opens again in ";
    public static String privacyUrl = "";
    public static String adBanner1 = "";
    public static String adBanner2 = "";
    public static String adBanner3 = "";
    public static String adBanner4 = "";
    public static String adBanner5 = "";

    /**
     * load() still fills these private fields, because reflection from inside this class may set
     * them; screens read them through the getters.
     */
    private static String claimsEnabled = "false";
    private static String minPoints = "0";
    private static String pointValue = "0";
    private static String claimWaitHours = "0";
    private static String surveyPoints = "0";
    private static String appUrl = "";
    private static String claimStatus = "";

    private static String savedAccountId = "";
    /**
     * Starts as a fresh record, so it is never null before setUser. load() skips it because it
     * isn't a String.
     */
    private static UserData user = new UserData();

    /** The player's record; an empty one (user id 0) before sign-in. */
    public static UserData getInstance() { return user; }

    public static void setUser(UserData data) { user = data; }

    /** The account signed in on this device. */
    public static String getSavedAccountId() { return savedAccountId; }

    public static void setSavedAccountId(String accountId) { savedAccountId = accountId; }

    public static String getClaimsEnabled() { return claimsEnabled; }

    public static String getMinPoints() { return minPoints; }

    public static String getPointValue() { return pointValue; }

    public static String getClaimWaitHours() { return claimWaitHours; }

    public static void setClaimStatus(String status) { claimStatus = status; }

    public static String getSurveyPoints() { return surveyPoints; }

    /** The store link the referral share text carries. */
    public static String getAppUrl() { return appUrl; }

    /** Takes each setting the server sent under its field's name; the others keep their value. */
    public static void load(JSONObject settings) throws Exception {
        // Each key is handled on its own. An unknown key is skipped, but a JSON error or a failed
        // set aborts the remaining keys and leaves the earlier ones applied.
        for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                Field field = AppSettings.class.getDeclaredField(key);
                // This check makes a key named "user" be ignored rather than fail. Every String
                // field, savedAccountId and claimStatus included, can be set this way.
                if (field.getType() == String.class) {
                    field.set(null, settings.getString(key));
                }
            } catch (NoSuchFieldException ex) {

            }
        }
    }
}
