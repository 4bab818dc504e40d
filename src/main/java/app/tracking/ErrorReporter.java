/*
 * Declares the reports the mediation layer files about adapter setup, ad showing, rewards, bidding
 * tokens and server calls. An implementation such as DiagnosticsClient decides how each one is
 * recorded.
 */
package app.tracking;

import ad.event.proto.AdContextEnums;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;

import java.util.Map;

/**
 * Diagnostics: what went wrong, or what is worth counting, in the mediation layer. httpCode 0 means
 * no response arrived.
 */
public interface ErrorReporter {
    void reportAdapterInitializationStarted(String gameId, String auctionId, AdNetwork adNetwork, Map<String, String> params, Enums.UsageType usageType);

    /**
     * params must not be null for DiagnosticsClient, which merges it into its string tags.
     */
    void reportAdapterInitializationFailed(String gameId, String auctionId, AdNetwork adNetwork, Map<String, String> params, long durationMillis, String message, AdapterInitializationError error);

    void reportShowFailed(String auctionId, AdContextEnums.AdUnitFormat adUnitFormat, String placementId, String instanceId, String adUnitId, AdNetwork adNetwork, Enums.UsageType usageType, ShowError error);

    void reportUserRewarded(String auctionId, String placementId, String instanceId, AdNetwork adNetwork, String rewardType, String rewardAmount);

    void reportMissingBiddingToken(String gameId, String adUnitId, AdNetwork adNetwork);

    void reportInvalidResponse(String gameId, String adUnitId);

    /**
     * DiagnosticsClient files this as an instantiation-service HTTP error and reportError as a
     * tracking-service one, with httpCode kept as an int tag in both.
     */
    void reportRequestFailure(String gameId, String adUnitId, String url, int httpCode);

    void reportError(String appId, String adUnitId, String instanceId, String url, String message, int httpCode);
}
