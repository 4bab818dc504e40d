/*
 * Reward type and amount, both as strings, reported on rewarding.
 */
package com.unity3d.mediation;

/**
 * The reward a user earned by watching a rewarded ad.
 */
public interface IReward {
    String getType();

    String getAmount();
}
