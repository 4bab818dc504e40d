/*
 * Show-phase callbacks for a RewardedAd; RewardedAd itself reports a failed show when mediation is
 * not initialized.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.errors.ShowError;

public interface IRewardedAdShowListener {
    void onRewardedShowed(RewardedAd ad);

    void onRewardedFailedShow(RewardedAd ad, ShowError error, String message);

    void onRewardedClicked(RewardedAd ad);

    void onRewardedClosed(RewardedAd ad);

    void onUserRewarded(RewardedAd ad, IReward reward);
}
