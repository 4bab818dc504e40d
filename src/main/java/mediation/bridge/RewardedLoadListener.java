/*
 * Records the result of one rewarded-ad load in a shared LoadResult. On success it marks the
 * result as loaded, stores the ad, and releases loadLatch so a waiting thread can continue. On
 * failure it delegates to LoadResult.fail.
 */
package mediation.bridge;

import androidx.annotation.NonNull;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;

import mediation.loading.LoadResult;

public class RewardedLoadListener implements IMediationRewardedLoadListener {
    public final LoadResult loadResult;
    public final IMediationRewardedAd rewardedAd;

    public RewardedLoadListener(RewardedAdFactory factory, LoadResult loadResult, IMediationRewardedAd rewardedAd) {
        this.loadResult = loadResult;
        this.rewardedAd = rewardedAd;
    }

    @Override
    public void onLoaded() {
        loadResult.loaded = true;
        loadResult.rewardedAd = rewardedAd;
        // Counted down last, so a thread released by the latch already sees loaded and rewardedAd
        // set.
        loadResult.loadLatch.countDown();
    }

    @Override
    public void onFailed(@NonNull AdapterLoadError error, @NonNull String message) {
        loadResult.fail(error, message);
    }
}
