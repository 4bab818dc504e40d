/*
 * Bridges SDK initialization to a rewarded load. An initialization failure becomes an
 * INITIALIZATION_ERROR load failure; success checks the ad's zone against the SDK's stored zone
 * list before the handler requests the ad with the caller's listener.
 */
package com.unity3d.mediation.adcolonyadapter;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;

class RewardedLoadInitListener implements IMediationInitializationListener {
    final RewardedAd rewardedAd;
    final IMediationRewardedLoadListener listener;

    RewardedLoadInitListener(RewardedAd rewardedAd, IMediationRewardedLoadListener listener) {
        this.rewardedAd = rewardedAd;
        this.listener = listener;
    }

    @Override
    public void onFailed(AdapterInitializationError error, String errorMessage) {
        listener.onFailed(AdapterLoadError.INITIALIZATION_ERROR, "AdColony experienced a load error: " + error + " : " + errorMessage);
    }

    @Override
    public void onInitialized() {
        // getZoneId gives "" for a missing zone, which isZoneInvalid rejects, as it does any zone
        // not in the list stored by the last configure.
        if (rewardedAd.adapter.sdk.isZoneInvalid(rewardedAd.settings.getZoneId())) {
            listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE, "AdColony experienced a load error: zoneId is null or invalid");
            return;
        }  
        rewardedAd.handler.load(rewardedAd.settings, this.listener);
    }
}
