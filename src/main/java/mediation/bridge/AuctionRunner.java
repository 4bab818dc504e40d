/*
 * The contract that RewardedAd's load and show are run through; WaterfallCoordinator implements
 * it. In that implementation, show fails as not loaded unless a load of the same ad has filled
 * first.
 */
package mediation.bridge;

import androidx.annotation.NonNull;

import com.unity3d.mediation.IRewardedAdLoadListener;
import com.unity3d.mediation.IRewardedAdShowListener;
import com.unity3d.mediation.RewardedAd;

/**
 * Loads a public ad through its ad unit's waterfall and shows what filled. Listeners are called on
 * the ad's activity's UI thread.
 */
public interface AuctionRunner {
    /**
     * Returns at once. The result arrives later through the listener.
     */
    void load(@NonNull RewardedAd ad, @NonNull IRewardedAdLoadListener listener);

    void show(@NonNull RewardedAd ad, @NonNull IRewardedAdShowListener listener);
}
