/*
 * Volatile fields make each callback's writes visible to whichever thread reads the result.
 */
package mediation.loading;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;

import java.util.concurrent.CountDownLatch;

/**
 * The outcome of one line item's load, which the waterfall waits for on loadLatch.
 */
public class LoadResult {
    public volatile boolean loaded;
    public volatile IMediationRewardedAd rewardedAd;
    public volatile AdapterLoadError error;
    public volatile String message;
    public final CountDownLatch loadLatch = new CountDownLatch(1);

    /**
     * Error and message are set before counting down, so a thread released from loadLatch.await
     * sees both; the latch opens only once, and later calls just overwrite the fields.
     */
    public void fail(AdapterLoadError error, String message) {
        this.error = error;
        this.message = message;
        loadLatch.countDown();
    }
}
