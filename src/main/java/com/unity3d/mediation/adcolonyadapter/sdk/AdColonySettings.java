/*
 * Immutable AdColony settings parsed from a mediation configuration: app id, the zone for this ad,
 * the comma-separated zones to configure, GDPR and CCPA consent strings and optional ad markup.
 * Getters for app id, zone id and zone list never return null, substituting "" or an empty array,
 * while consent and markup may be null.
 */
package com.unity3d.mediation.adcolonyadapter.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import java.util.Map;

public class AdColonySettings {
    private final String zoneId;
    private final String appId;
    private final String[] zoneIds;
    private final String gdprConsent;
    private final String ccpaConsent;
    private final String adMarkup;

    public AdColonySettings(@Nullable String appId, @Nullable String[] zoneIds, @Nullable String zoneId,
                            @Nullable String gdprConsent, @Nullable String ccpaConsent, @Nullable String adMarkup) {
        this.appId = appId;
        this.zoneId = zoneId;
        this.zoneIds = zoneIds;
        this.gdprConsent = gdprConsent;
        this.ccpaConsent = ccpaConsent;
        this.adMarkup = adMarkup;
    }

    /**
     * Maps consent to the strings passed to AdColony: GIVEN becomes "1", DENIED "0", and null or
     * any other status gives null, which leaves that privacy framework unset in buildAppOptions.
     */
    @Nullable
    private static String consentString(@Nullable ConsentStatus status) {
        if (status == null) return null;

        switch (status) {
            case GIVEN:
                return "1";
            case DENIED:
                return "0";
            default:
                return null;
        }
    }

    @NonNull
    public static AdColonySettings fromConfiguration(MediationAdapterConfiguration configuration) {
        Map<DataPrivacyLaw, ConsentStatus> privacyLawParameters = configuration.getPrivacyLawParameters();

        String appId = configuration.getAdapterParameter("appId");
        String zoneId = configuration.getAdapterParameter("zoneId");
        String configuredZoneIds = configuration.getAdapterParameter("configuredZoneIds");

        // Split on commas, so "z1,z2" gives two zones; String.split drops trailing empty parts, so
        // "z1,z2," gives the same two, and a missing or empty parameter gives an empty array.
        String[] zoneIds = configuredZoneIds != null && !configuredZoneIds.isEmpty() ? configuredZoneIds.split(",") : new String[]{};
        // A law absent from the privacy map yields null from get, hence no consent string.
        String gdprConsent = consentString(privacyLawParameters.get(DataPrivacyLaw.GDPR));
        String ccpaConsent = consentString(privacyLawParameters.get(DataPrivacyLaw.CCPA));
        String adMarkup = configuration.getAdapterParameter("adm");

        return new AdColonySettings(appId, zoneIds, zoneId, gdprConsent, ccpaConsent, adMarkup);
    }

    @NonNull
    public static AdColonySettings empty() {
        // All fields are null; the getters then yield "" for ids and an empty zone array.
        return new AdColonySettings(null, null, null, null, null, null);
    }

    @Nullable
    public String getAdMarkup() {
        return adMarkup;
    }

    @NonNull
    public String[] getZoneIds() {
        return zoneIds == null ? new String[]{} : zoneIds;
    }

    @NonNull
    public String getAppId() {
        return appId == null ? "" : appId;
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
    public String getZoneId() {
        return zoneId == null ? "" : zoneId;
    }
}
