/*
 * Type and amount are both strings, each declared never null.
 */
package com.unity3d.mediation.mediationadapter.rewarded;

import androidx.annotation.NonNull;

/**
 * A network's reward, as its adapter passes it on.
 */
public interface IMediationReward {
    @NonNull
    String getType();

    @NonNull
    String getAmount();
}
