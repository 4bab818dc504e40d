/*
 * Builds rewarded ads from a mediation configuration. Base settings come from
 * AdColonySettings.fromConfiguration and are extended with two dialog flags. Each ad gets a new
 * rewarded handler and a reference back to this adapter, whose sdk field is later used for
 * initialization and zone checks.
 */
package com.unity3d.mediation.adcolonyadapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.unity3d.mediation.adcolonyadapter.sdk.AdColonyRewardedSettings;
import com.unity3d.mediation.adcolonyadapter.sdk.AdColonySettings;
import com.unity3d.mediation.adcolonyadapter.sdk.AdNetworkSdk;
import com.unity3d.mediation.adcolonyadapter.sdk.AdColonyNetwork;
import com.unity3d.mediation.adcolonyadapter.sdk.RewardedAdHandler;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;

public class RewardedAdapter implements IMediationRewardedAdapter {
    final AdNetworkSdk sdk = new AdColonyNetwork();

    private AdColonyRewardedSettings createRewardSettings(@NonNull MediationAdapterConfiguration configuration) {
        String confirmationDialogEnabledValue = configuration.getAdapterParameter("confirmationDialogEnabled");
        String resultDialogEnabledValue = configuration.getAdapterParameter("resultDialogEnabled");

        // Missing parameters default to false; present ones go through Boolean.parseBoolean, which
        // gives true only for "true" in any letter case, so "yes" or "1" also give false.
        boolean confirmationDialogEnabled = confirmationDialogEnabledValue != null ? Boolean.parseBoolean(confirmationDialogEnabledValue) : false;
        boolean resultDialogEnabled = resultDialogEnabledValue != null ? Boolean.parseBoolean(resultDialogEnabledValue) : false;

        AdColonySettings baseSettings = AdColonySettings.fromConfiguration(configuration);
        // The base settings' values are copied into the rewarded subclass, so the result holds app
        // id, zones, consent strings and markup plus the two flags.
        return new AdColonyRewardedSettings(baseSettings, confirmationDialogEnabled, resultDialogEnabled);
    }

    @NonNull
    @Override
    public IMediationRewardedAd createRewardedAd(@NonNull Context context, @NonNull MediationAdapterConfiguration configuration) {
        RewardedAdHandler adHandler = sdk.createRewardedHandler();
        AdColonyRewardedSettings rewardSettings = createRewardSettings(configuration);
        return new RewardedAd(this, context, rewardSettings, adHandler);
    }
}
