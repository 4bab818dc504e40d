/*
 * Thin static helpers around AdColony setup: one forwards to AdColony.configure, the other turns
 * settings into app options.
 */
package com.unity3d.mediation.adcolonyadapter.sdk;

import android.app.Application;

import androidx.annotation.NonNull;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;

public class AdColonyConfigurator {
    public static boolean configure(@NonNull Application application, @NonNull AdColonyAppOptions options, @NonNull String appId, @NonNull String[] zoneIds) {
        return AdColony.configure(application, options, appId, zoneIds);
    }

    public static AdColonyAppOptions buildAppOptions(@NonNull AdColonySettings settings) {
        AdColonyAppOptions options = new AdColonyAppOptions();
        options.setKeepScreenOn(true);

        // A privacy framework is marked required only when its consent string is non-null;
        // fromConfiguration sets "1" for given, "0" for denied and null otherwise, so unknown
        // consent leaves that framework unset.
        if (settings.getGdprConsent() != null) {
            options.setPrivacyFrameworkRequired("GDPR", true);
            options.setPrivacyConsentString("GDPR", settings.getGdprConsent());
        }

        if (settings.getCcpaConsent() != null) {
            options.setPrivacyFrameworkRequired("CCPA", true);
            options.setPrivacyConsentString("CCPA", settings.getCcpaConsent());
        }
        return options;
    }
}
