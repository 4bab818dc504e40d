/*
 * Reads each law's stored consent from a private preferences file into an EnumMap keyed by law.
 */
package com.unity3d.mediation;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.EnumMap;
import java.util.Map;

/**
 * The user's consent under each privacy law, kept in the app's preferences; a law with no stored
 * consent is left out.
 */
public class DataPrivacy {
    static final String PREFERENCES = "unity_mediation_data_privacy";

    public static Map<DataPrivacyLaw, ConsentStatus> getConsent(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        Map<DataPrivacyLaw, ConsentStatus> consent = new EnumMap<>(DataPrivacyLaw.class);
        for (DataPrivacyLaw law : DataPrivacyLaw.values()) {
            // The key is the law's constant name, and the value must equal a ConsentStatus name;
            // any other string makes valueOf throw IllegalArgumentException.
            String status = preferences.getString(law.name(), null);
            if (status != null) {
                consent.put(law, ConsentStatus.valueOf(status));
            }
        }
        return consent;
    }
}
