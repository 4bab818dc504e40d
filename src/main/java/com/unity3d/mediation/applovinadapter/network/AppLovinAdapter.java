/*
 * Sets up the AppLovin SDK and hands its instance to the rewarded and interstitial adapters it
 * creates. initialize resolves the SDK from the settings key or the manifest, pushes the privacy
 * flags, then starts SDK initialization. The listener's onInitialized fires from the SDK callback,
 * after which isInitialized returns true. The sdk field is shared state: the create methods pass
 * whatever it holds, so they depend on initialize having run first.
 */
package com.unity3d.mediation.applovinadapter.network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

public class AppLovinAdapter implements AdNetworkAdapter {

    private boolean initialized = false;
    private AppLovinSdk sdk;

    private void notifyInitialized(IMediationInitializationListener listener, AppLovinSdkConfiguration config) {
        initialized = true;
        listener.onInitialized();
    }

    /**
     * Each flag is applied only when present, so a null setting leaves the SDK's current value
     * untouched. Any string other than "true" (case-insensitive) parses as false.
     */
    private void applyPrivacySettings(@NonNull Context context, @NonNull AdapterSettings settings) {
        if (settings.getGdprConsent() != null) {
            AppLovinPrivacySettings.setHasUserConsent(Boolean.parseBoolean(settings.getGdprConsent()), context);
        }

        if (settings.getAgeRestriction() != null) {
            AppLovinPrivacySettings.setIsAgeRestrictedUser(Boolean.parseBoolean(settings.getAgeRestriction()), context);
        }

        if (settings.getCcpaConsent() != null) {
            AppLovinPrivacySettings.setDoNotSell(Boolean.parseBoolean(settings.getCcpaConsent()), context);
        }
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void initialize(@NonNull Context context, @NonNull AdapterSettings settings, @NonNull IMediationInitializationListener initListener) {
        // use sdkkey from settings
        sdk = AppLovinSdkProvider.getSdk(context, settings.getSdkKey());

        // apply privacy settings to sdk
        applyPrivacySettings(context, settings);

        // A null SDK means there is no key in either the settings or the manifest, so the listener
        // gets a parameter failure at once instead of waiting for a callback.
        if (sdk != null) {
            sdk.initializeSdk(cfg -> notifyInitialized(initListener, cfg));
        } else {
            initListener.onFailed(AdapterInitializationError.ADAPTER_PARAM_FAILURE, "SDK key not found or is missing in the manifest");
        }
    }

    @Override
    @NonNull
    public RewardedAdapter createRewardedAdapter(@NonNull String zoneId) {
        return new AppLovinRewardedAdapter(sdk, zoneId);
    }

    @Override
    @NonNull
    public InterstitialAdapter createInterstitialAdapter(@NonNull Context context) {
        return new AppLovinInterstitialAdapter(context, sdk);
    }
}
