/*
 * Tracks, for each string key, how many attempts were recorded and when the latest one happened,
 * and works out how long a caller should still wait. recordAttempt raises the count and resets the
 * timestamp. getRemainingBackoffMillis subtracts the time since the last attempt from an
 * exponential delay. clearBackoff forgets the key, so its next wait is zero.
 */
package mediation.bridge;

import kotlin.Pair;
import kotlin.ranges.RangesKt;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class RetryBackoffManager {
    public final ConcurrentHashMap<String, Pair<Integer, Long>> retryCounts = new ConcurrentHashMap<>();

    // Exponential backoff of 2^attempts seconds, capped at 30 seconds.
    public final long computeBackoffMillis(int attempts) {
        double exp = Math.pow(2d, attempts);
        // Example: 3 attempts give 8 s, or 8000 ms; 5 attempts give 32 s, which is capped to 30 s,
        // or 30000 ms.
        long backoffSeconds = RangesKt.coerceAtMost((long) exp, 30L);
        return TimeUnit.SECONDS.toMillis(backoffSeconds);
    }

    public final synchronized void clearBackoff(String key) {
        retryCounts.remove(key);
    }

    public final synchronized long getRemainingBackoffMillis(String key) {
        Pair<Integer, Long> counter = retryCounts.get(key);
        if (counter != null) {
            long backoff = computeBackoffMillis(counter.getFirst());
            long elapsed = System.currentTimeMillis() - counter.getSecond();
            // Clamped at zero once the full wait has passed, so callers never get a negative
            // delay.
            return Math.max(0L, backoff - elapsed);
        } else {
            return 0;
        }
    }

    public final synchronized void recordAttempt(String key) {
        Pair<Integer, Long> counter = retryCounts.get(key);
        if (counter == null) {
            retryCounts.put(key, new Pair<>(1, System.currentTimeMillis()));
        } else {
            int newCount = counter.getFirst() + 1;
            retryCounts.put(key, new Pair<>(newCount, System.currentTimeMillis()));
        }
    }
}
