/*
 * Stand-in for the AdColony SDK's ad options (com.adcolony.sdk.AdColonyAdOptions): keeps what is set.
 */
package com.adcolony.sdk;

import java.util.HashMap;
import java.util.Map;

public class AdColonyAdOptions {
    boolean confirmationDialog;
    boolean resultsDialog;
    final Map<String, String> options = new HashMap<>();

    public AdColonyAdOptions enableConfirmationDialog(boolean enabled) {
        confirmationDialog = enabled;
        return this;
    }

    public AdColonyAdOptions enableResultsDialog(boolean enabled) {
        resultsDialog = enabled;
        return this;
    }

    public AdColonyAdOptions setOption(String key, String value) {
        options.put(key, value);
        return this;
    }
}
