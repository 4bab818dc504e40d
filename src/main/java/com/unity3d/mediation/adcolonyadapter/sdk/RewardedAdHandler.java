/*
 * Contract for a rewarded handler: load takes rewarded settings carrying zone and dialog flags
 * plus a load listener; show plays the ad and reports to a show listener.
 */
package com.unity3d.mediation.adcolonyadapter.sdk;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

public interface RewardedAdHandler {
    void load(@NonNull AdColonyRewardedSettings settings, @NonNull IMediationRewardedLoadListener loadListener);
    void show(@NonNull IMediationRewardedShowListener showListener);
}
