/*
 * Extends the base AdColony settings with the confirmation and results dialog flags used by
 * rewarded requests.
 */
package com.unity3d.mediation.adcolonyadapter.sdk;

import androidx.annotation.NonNull;

public class AdColonyRewardedSettings extends AdColonySettings {
    private final boolean confirmationDialogEnabled;
    private final boolean resultDialogEnabled;

    public AdColonyRewardedSettings(@NonNull AdColonySettings baseSettings, boolean confirmationDialogEnabled, boolean resultDialogEnabled) {
        // Values pass through the base getters, so a null app id or zone id is stored as "" and
        // null zones as an empty array; consent and markup stay as they were, null included.
        super(baseSettings.getAppId(),
                baseSettings.getZoneIds(),
                baseSettings.getZoneId(),
                baseSettings.getGdprConsent(),
                baseSettings.getCcpaConsent(),
                baseSettings.getAdMarkup());

        this.confirmationDialogEnabled = confirmationDialogEnabled;
        this.resultDialogEnabled = resultDialogEnabled;
    }

    public boolean isConfirmationDialogEnabled() {
        return confirmationDialogEnabled;
    }

    public boolean isResultDialogEnabled() {
        return resultDialogEnabled;
    }
}
