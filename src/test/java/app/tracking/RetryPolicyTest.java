/*
 * Checks RetryPolicy.executeWithRetry with requests written as Kotlin Function1 lambdas that
 * answer the callback at once and count their tries. A Recorder plays the caller and counts down a
 * latch per callback, so each test waits for the number of answers it expects, then sleeps briefly
 * so any extra try or callback would show in the counts. The cases cover failures that use up
 * every retry, unsuccessful responses passed on each try until a success, and unsuccessful
 * responses withheld until the last try.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetryPolicyTest {

    /**
     * Response.Builder needs a request, protocol, code and message; the loopback URL is never
     * contacted, only carried on the response.
     */
    private static Response response(int code) {
        return new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(code).message(code == 200 ? "OK" : "Unavailable").build();
    }

    /** Records what reaches the caller and counts down once per call. */
    private static final class Recorder implements RequestSender.Callback {
        /**
         * Copy-on-write because callbacks can arrive on retry threads while the test thread reads.
         */
        final List<Object> heard = new CopyOnWriteArrayList<>();
        final CountDownLatch latch;

        Recorder(int expected) {
            latch = new CountDownLatch(expected);
        }

        @Override
        public void onFailure(@NonNull Exception e) {
            heard.add(e);
            latch.countDown();
        }

        @Override
        public void onResponse(@NonNull Response response) {
            heard.add(response.code());
            latch.countDown();
        }
    }

    @Test
    public void failuresAreRetriedWithCappedBackoffAndTheCallerHearsOneIOException() throws Exception {
        AtomicInteger tries = new AtomicInteger();
        List<Thread> retryThreads = new CopyOnWriteArrayList<>();
        Function1<RequestSender.Callback, Unit> request = cb -> {
            // Only tries after the first are recorded, since those are the ones the test expects
            // on retry threads and later joins.
            if (tries.incrementAndGet() > 1) {
                retryThreads.add(Thread.currentThread());
            }
            cb.onFailure(new IOException("down"));
            return Unit.INSTANCE;
        };
        Recorder caller = new Recorder(1);
        long start = System.currentTimeMillis();

        new RetryPolicy(2, 50, false, true).executeWithRetry(request, "tag", caller);

        assertTrue(caller.latch.await(5, TimeUnit.SECONDS));
        // Leaves time for any try beyond the expected three to happen before counting.
        Thread.sleep(200);
        // Two retries plus the first try make three.
        assertEquals(3, tries.get());
        assertEquals(1, caller.heard.size());
        assertTrue(caller.heard.get(0) instanceof IOException);
        // 2 s and 4 s of backoff, each capped at 50 ms
        assertTrue(System.currentTimeMillis() - start < 1500);
        // No retry leaves its scheduler thread behind.
        for (Thread retryThread : retryThreads) {
            retryThread.join(2000);
            assertFalse(retryThread.isAlive());
        }
    }

    @Test
    public void propagatedFailuresReachTheCallerOnEveryTryAndASuccessEndsTheRetries() throws Exception {
        AtomicInteger tries = new AtomicInteger();
        Function1<RequestSender.Callback, Unit> request = cb -> {
            // Tries 1 and 2 answer 503, try 3 answers 200.
            cb.onResponse(response(tries.incrementAndGet() < 3 ? 503 : 200));
            return Unit.INSTANCE;
        };
        Recorder caller = new Recorder(3);

        // Up to five retries are allowed, but the 200 on the third try has to stop them, so tries
        // stays at 3 after the sleep.
        new RetryPolicy(5, 20, true, false).executeWithRetry(request, "tag", caller);

        assertTrue(caller.latch.await(5, TimeUnit.SECONDS));
        Thread.sleep(200);
        assertEquals(3, tries.get());
        assertEquals(List.of(503, 503, 200), caller.heard);
    }

    @Test
    public void withoutPropagationAnUnsuccessfulResponseIsWithheldUntilTheLastTry() throws Exception {
        AtomicInteger tries = new AtomicInteger();
        Function1<RequestSender.Callback, Unit> request = cb -> {
            tries.incrementAndGet();
            cb.onResponse(response(500));
            return Unit.INSTANCE;
        };
        Recorder caller = new Recorder(1);

        new RetryPolicy(1, 20, false, false).executeWithRetry(request, "tag", caller);

        assertTrue(caller.latch.await(5, TimeUnit.SECONDS));
        Thread.sleep(200);
        // One retry means two tries, both 500; the caller gets a single IOException instead of
        // either response.
        assertEquals(2, tries.get());
        assertEquals(1, caller.heard.size());
        assertTrue(caller.heard.get(0) instanceof IOException);
    }
}
