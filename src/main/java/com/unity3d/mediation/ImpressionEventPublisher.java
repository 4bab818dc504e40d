/*
 * Reports impressions by logging them through Logger at info level.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.logger.Logger;

/**
 * Publishes each impression of an ad with its data (null when the data is not filled).
 */
public class ImpressionEventPublisher {
    public static void publish(String placementId, ImpressionData impressionData) {
        // With null data only the placement is logged, for example Impression for p1.
        Logger.info("Impression for " + placementId + (impressionData == null ? "" : ": " + impressionData.impressionId + " at " + impressionData.timestamp));
    }
}
