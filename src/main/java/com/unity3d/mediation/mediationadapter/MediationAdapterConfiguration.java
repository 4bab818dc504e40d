/*
 * Wraps the service's string parameters and the consent map by reference, with no copy, so later
 * changes to either map show through. Adapters read their keys, such as "gameId" and
 * "placementId", one at a time.
 */
package com.unity3d.mediation.mediationadapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;

import java.util.Map;

/**
 * What an adapter is given: the parameters the service sent for it, and the user's consent.
 */
public class MediationAdapterConfiguration {
    private final Map<String, String> adapterParameters;
    private final Map<DataPrivacyLaw, ConsentStatus> privacyLawParameters;

    public MediationAdapterConfiguration(@NonNull Map<String, String> adapterParameters, @NonNull Map<DataPrivacyLaw, ConsentStatus> privacyLawParameters) {
        this.adapterParameters = adapterParameters;
        this.privacyLawParameters = privacyLawParameters;
    }

    @Nullable
    public String getAdapterParameter(@NonNull String key) {
        // A missing key gives null. UnityAdsInitializationAdapter refuses to start on a null
        // "gameId", and UnityAdsAd turns a null "placementId" into an empty string.
        return adapterParameters.get(key);
    }

    @NonNull
    public Map<DataPrivacyLaw, ConsentStatus> getPrivacyLawParameters() {
        // Returns the stored map itself, not a copy.
        return privacyLawParameters;
    }
}
