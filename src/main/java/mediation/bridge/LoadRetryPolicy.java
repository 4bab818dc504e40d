/*
 * Holds the fixed 30-second wait that WaterfallCoordinator gives each line item's load.
 */
package mediation.bridge;

/**
 * How long the waterfall waits for one line item's load before it tries the next.
 */
public class LoadRetryPolicy {
    public final long lineItemTimeoutMillis = 30_000L;
}
