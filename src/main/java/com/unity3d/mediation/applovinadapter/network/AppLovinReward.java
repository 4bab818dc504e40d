/*
 * Wraps the response map from AppLovin reward verification as a mediation reward, reading its
 * "amount" and "currency" entries.
 */
package com.unity3d.mediation.applovinadapter.network;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;

import java.util.Map;

public class AppLovinReward implements IMediationReward {

    private final Map<String, String> params;

    public AppLovinReward(@NonNull Map<String, String> params) {
        this.params = params;
    }

    @NonNull
    @Override
    public String getAmount() {
        String amount = params.get("amount");
        // Absent entries fall back to defaults, an amount of "1.0" and an empty type, so neither
        // getter returns null.
        if (amount == null) {
            return "1.0";
        } else {
            return amount;
        }
    }

    @NonNull
    @Override
    public String getType() {
        String currency = params.get("currency");
        if (currency == null) {
            return "";
        } else {
            return currency;
        }
    }
}
