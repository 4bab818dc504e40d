/*
 * Turns a mediation configuration into the five optional string values the network adapter needs:
 * SDK key, zone, age restriction, and the GDPR and CCPA consent flags. fromConfiguration reads
 * three adapter parameters by name. It converts the two privacy-law consent statuses into "true"
 * or "false" strings, leaving null when a status is missing or is neither given nor denied.
 * Instances are immutable, and the getters return the stored values, except the SDK key, which is
 * never null.
 */
package com.unity3d.mediation.applovinadapter.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import java.util.Map;

public class AdapterSettings {

    private final String sdkKey;
    private final String zoneId;
    private final String gdprConsent;
    private final String ageRestriction;
    private final String ccpaConsent;

    public AdapterSettings(@Nullable String sdkKey, @Nullable String zoneId, @Nullable String gdprConsent, @Nullable String ageRestriction, @Nullable String ccpaConsent) {
        this.sdkKey = sdkKey;
        this.zoneId = zoneId;
        this.gdprConsent = gdprConsent;
        this.ageRestriction = ageRestriction;
        this.ccpaConsent = ccpaConsent;
    }

    public static AdapterSettings fromConfiguration(MediationAdapterConfiguration configuration) {
        String sdkKey = configuration.getAdapterParameter("sdkKey");
        String zoneId = configuration.getAdapterParameter("zoneId");
        String ageRestriction = configuration.getAdapterParameter("ageRestriction");

        Map<DataPrivacyLaw, ConsentStatus> privacyLaws = configuration.getPrivacyLawParameters();
        // GDPR maps consent directly: GIVEN becomes "true" and DENIED becomes "false".
        String gdprConsent = gdprToString(privacyLaws.get(DataPrivacyLaw.GDPR));
        // CCPA is inverted because the string later feeds a do-not-sell flag: GIVEN becomes
        // "false" and DENIED becomes "true".
        String ccpaConsent = ccpaToString(privacyLaws.get(DataPrivacyLaw.CCPA));

        return new AdapterSettings(sdkKey, zoneId, gdprConsent, ageRestriction, ccpaConsent);
    }

    @Nullable
    private static String ccpaToString(@Nullable ConsentStatus status) {
        if (status == null) {
            return null;
        }

        switch (status) {
            case GIVEN:
                return "false";
            case DENIED:
                return "true";
            default:
                return null;
        }
    }

    @Nullable
    private static String gdprToString(@Nullable ConsentStatus status) {
        if (status == null) {
            return null;
        }

        switch (status) {
            case GIVEN:
                return "true";
            case DENIED:
                return "false";
            default:
                return null;
        }
    }

    @Nullable
    public String getCcpaConsent() {
        return ccpaConsent;
    }

    @Nullable
    public String getGdprConsent() {
        return gdprConsent;
    }

    @NonNull
    public String getSdkKey() {
        // A missing key is reported as the empty string, which AppLovinSdkProvider treats as the
        // signal to fall back to the manifest key.
        if (sdkKey == null) {
            return "";
        } else {
            return sdkKey;
        }
    }

    @Nullable
    public String getZoneId() {
        return zoneId;
    }

    @Nullable
    public String getAgeRestriction() {
        return ageRestriction;
    }
}
