/*
 * Checks RetryBackoffManager's per-key waits. Recording an attempt starts a wait, a second attempt
 * lengthens it, other keys stay at zero, clearing removes it, and computeBackoffMillis stops
 * growing at 30 000 ms.
 */
package mediation.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RetryBackoffManagerTest {

    @Test
    public void waitGrowsWithAttemptsFromTheLatestAndEndsWhenCleared() throws Exception {
        RetryBackoffManager backoff = new RetryBackoffManager();
        assertEquals(0, backoff.getRemainingBackoffMillis("unit"));

        backoff.recordAttempt("unit");
        long afterOne = backoff.getRemainingBackoffMillis("unit");
        // One attempt gives at most 2000 ms. The lower bound allows for the time spent between
        // recording and reading.
        assertTrue(afterOne > 1500 && afterOne <= 2000);

        Thread.sleep(300);
        backoff.recordAttempt("unit");
        // 300 ms after the first attempt, a second one leaves between 3500 and 4000 ms, twice the
        // first wait.
        long afterTwo = backoff.getRemainingBackoffMillis("unit");
        assertTrue(afterTwo > 3500 && afterTwo <= 4000);
        assertEquals(0, backoff.getRemainingBackoffMillis("other"));

        backoff.clearBackoff("unit");
        assertEquals(0, backoff.getRemainingBackoffMillis("unit"));
    }

    @Test
    public void backoffIsCappedAtThirtySeconds() {
        // At 10 attempts the computed wait has reached the cap, so it is exactly 30 000 ms.
        assertEquals(30_000, new RetryBackoffManager().computeBackoffMillis(10));
    }
}
