/*
 * Stand-in for the AdColony SDK's app options (com.adcolony.sdk.AdColonyAppOptions): keeps what is set.
 */
package com.adcolony.sdk;

import java.util.HashMap;
import java.util.Map;

public class AdColonyAppOptions {
    boolean keepScreenOn;
    String userId;
    final Map<String, Boolean> privacyFrameworkRequired = new HashMap<>();
    final Map<String, String> privacyConsent = new HashMap<>();

    public AdColonyAppOptions setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
        return this;
    }

    public AdColonyAppOptions setUserID(String userId) {
        this.userId = userId;
        return this;
    }

    public AdColonyAppOptions setPrivacyFrameworkRequired(String framework, boolean required) {
        privacyFrameworkRequired.put(framework, required);
        return this;
    }

    public AdColonyAppOptions setPrivacyConsentString(String framework, String consent) {
        privacyConsent.put(framework, consent);
        return this;
    }
}
