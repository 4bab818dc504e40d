/*
 * Adapts an AdColony reward to the mediation reward type: the amount is turned into a string, so
 * 10 becomes "10", and the reward name serves as the type.
 */
package com.unity3d.mediation.adcolonyadapter.sdk;

import androidx.annotation.NonNull;

import com.adcolony.sdk.AdColonyReward;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;

public class RewardWrapper implements IMediationReward {
    private final AdColonyReward reward;

    public RewardWrapper(@NonNull AdColonyReward reward) {
        this.reward = reward;
    }

    @NonNull
    @Override
    public String getAmount() {
        return String.valueOf(reward.getRewardAmount());
    }

    @NonNull
    @Override
    public String getType() {
        return reward.getRewardName();
    }
}
