/*
 * Turns show-time events from a mediation rewarded ad into calls on the app's
 * IRewardedAdShowListener and into tracking reports. Each event posts the listener call to the
 * activity's UI thread, then sends a matching report on the calling thread. The report carries
 * identifiers that were fixed at construction. Close and show failure first set the RewardedAd
 * state to UNLOADED. Impressions are also published through ImpressionEventPublisher, with
 * impression data filled in only when fillImpressionData is set.
 */
package mediation.bridge;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.unity3d.mediation.AdState;
import com.unity3d.mediation.IReward;
import com.unity3d.mediation.IRewardedAdShowListener;
import com.unity3d.mediation.ImpressionData;
import com.unity3d.mediation.ImpressionEventPublisher;
import com.unity3d.mediation.RewardedAd;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

import app.tracking.ConfigurationInfo;
import app.tracking.ErrorReporter;
import app.tracking.TrackingReporter;
import ad.event.proto.AdContextEnums;

import java.util.Date;
import java.util.UUID;

public class RewardedShowListenerAdapter implements IMediationRewardedShowListener {
    public final Activity activity;
    public final RewardedAd rewardedAd;
    public final IRewardedAdShowListener listener;
    public final TrackingReporter impressionTracker;
    public final ErrorReporter eventTracker;
    public final String adUnitId;
    public final AdNetwork adNetwork;
    public final String placementId;
    /**
     * Builder shared with the impression path: onImpression writes an id and a timestamp into it,
     * and the builder is then built on the UI thread.
     */
    public final ImpressionData.Builder impressionData;
    public final ConfigurationInfo requestInfo;
    /**
     * When false, impressions are published with null data and impressionData is never written.
     */
    public final boolean fillImpressionData;
    public final String auctionId;
    public final String sessionId;
    public final Enums.UsageType usageType;
    public final String requestId;

    public RewardedShowListenerAdapter(RewardedAd rewardedAd,
                                       IRewardedAdShowListener listener,
                                       TrackingReporter impressionTracker,
                                       ErrorReporter eventTracker,
                                       String adUnitId,
                                       AdNetwork adNetwork,
                                       String placementId,
                                       String auctionId,
                                       ImpressionData.Builder impressionData,
                                       ConfigurationInfo requestInfo,
                                       boolean fillImpressionData,
                                       String sessionId,
                                       Enums.UsageType usageType,
                                       String requestId,
                                       Activity activity) {
        this.rewardedAd = rewardedAd;
        this.listener = listener;
        this.impressionTracker = impressionTracker;
        this.eventTracker = eventTracker;
        this.adUnitId = adUnitId;
        this.adNetwork = adNetwork;
        this.placementId = placementId;
        this.auctionId = auctionId;
        this.impressionData = impressionData;
        this.fillImpressionData = fillImpressionData;
        this.requestInfo = requestInfo;
        this.sessionId = sessionId;
        this.usageType = usageType;
        this.requestId = requestId;
        this.activity = activity;
    }

    @Override
    public void onClicked() {
        // The listener call is queued for the UI thread while tracking runs here immediately, so
        // the report may go out before the app sees the click.
        activity.runOnUiThread(this::notifyClicked);
        impressionTracker.onLineItemClicked(adUnitId, adNetwork, requestInfo, auctionId, placementId, sessionId, usageType, requestId);
    }

    @Override
    public void onShown() {
        activity.runOnUiThread(this::notifyShown);
        // The shown event is reported to the impression tracker, separate from the onImpression
        // report.
        impressionTracker.onLineItemAdShown(adUnitId, adNetwork, requestInfo, auctionId, placementId, sessionId, usageType, requestId);
    }

    @Override
    public void onClosed() {
        // State is set before the listener is notified, so the app already sees the ad as unloaded
        // inside onRewardedClosed and must load again before showing.
        rewardedAd.state.set(AdState.UNLOADED);
        activity.runOnUiThread(this::notifyClosed);
        impressionTracker.onLineItemCompleted(adUnitId, adNetwork, requestInfo, auctionId, placementId, sessionId, usageType, requestId);
    }

    @Override
    public void onFailed(@NonNull ShowError error, @NonNull String message) {
        // As on close, a failed show leaves the ad unloaded. The failure goes to the error
        // reporter rather than the impression tracker, tagged with the rewarded format and the
        // request's instance id.
        rewardedAd.state.set(AdState.UNLOADED);
        activity.runOnUiThread(() -> this.notifyShowFailed(error, message));
        eventTracker.reportShowFailed(auctionId,
                AdContextEnums.AdUnitFormat.AD_UNIT_FORMAT_REWARDED, placementId,
                requestInfo.getInstanceId(), adUnitId,
                adNetwork,
                usageType, error);
    }

    @Override
    public void onUserRewarded(IMediationReward mediationReward) {
        // Wraps the mediation reward in the public IReward type. Its getters read from the
        // mediation reward on every call instead of copying the values.
        final IReward userReward = new IReward() {
            @Override
            public String getType() {
                return mediationReward.getType();
            }

            @Override
            public String getAmount() {
                return mediationReward.getAmount();
            }
        };
        activity.runOnUiThread(() -> notifyRewarded(userReward));
        // The reward type and amount are reported as the mediation reward gives them, together
        // with the auction, placement and instance id.
        eventTracker.reportUserRewarded(auctionId, placementId, requestInfo.getInstanceId(),
                adNetwork,
                mediationReward.getType(), mediationReward.getAmount());
    }

    @Override
    public void onImpression() {
        if (fillImpressionData) {
            // A fresh random id and the current epoch milliseconds are written on each impression,
            // so a repeated impression overwrites the same builder fields.
            impressionData.impressionId = UUID.randomUUID()
                    .toString();
            impressionData.timestamp = String.valueOf(new Date().getTime());
            // build() runs later on the UI thread, after these fields have been set on this
            // thread.
            activity.runOnUiThread(this::publishImpressionWithData);
        } else {
            activity.runOnUiThread(this::publishImpression);
        }
        // Tracked in both branches, whatever the value of fillImpressionData.
        impressionTracker.onLineItemImpression(adUnitId, adNetwork, requestInfo, auctionId, placementId,
                sessionId, usageType, requestId);
    }

    /**
     * Each notify helper passes the same RewardedAd, so the app can tell which ad an event belongs
     * to.
     */
    private void notifyClicked() {
        listener.onRewardedClicked(rewardedAd);
    }

    private void notifyShown() {
        listener.onRewardedShowed(rewardedAd);
    }

    private void notifyClosed() {
        listener.onRewardedClosed(rewardedAd);
    }

    private void notifyShowFailed(ShowError error, String message) {
        listener.onRewardedFailedShow(rewardedAd, error, message);
    }

    private void notifyRewarded(IReward reward) {
        listener.onUserRewarded(rewardedAd, reward);
    }

    private void publishImpressionWithData() {
        // The builder is built at publish time, so it includes the id and timestamp set in
        // onImpression.
        ImpressionEventPublisher.publish(placementId,
                impressionData.build());
    }

    private void publishImpression() {
        ImpressionEventPublisher.publish(placementId, null);
    }
}
