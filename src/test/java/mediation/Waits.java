/*
 * Polls a condition for up to 15 seconds, idling the main looper between checks so that callbacks
 * posted from background threads are delivered. logged counts the ShadowLog lines whose message
 * contains a text.
 */
package mediation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLog;

/** Waits for background work while the main looper runs. */
public final class Waits {
    private Waits() {
    }

    public static void until(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            // The assert runs before each round, so a condition that never holds fails with the
            // description once 15 s have passed.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle after success delivers anything that was posted while the last check ran.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many log lines contain the text. */
    public static long logged(String text) {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.contains(text)).count();
    }
}
