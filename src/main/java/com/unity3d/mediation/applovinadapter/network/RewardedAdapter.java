/*
 * Rewarded contract for a network: the zone is fixed when the adapter is created, so loading takes
 * only a listener, while showing needs a context.
 */
package com.unity3d.mediation.applovinadapter.network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

public interface RewardedAdapter {
    void loadAd(@NonNull IMediationRewardedLoadListener loadListener);
    void showAd(@NonNull Context context, @NonNull IMediationRewardedShowListener showListener);
}
