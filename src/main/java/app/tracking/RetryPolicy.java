/*
 * Retries one request until it succeeds or the attempt limit is reached. The request is a function
 * that takes a callback and performs the send, so the same function can be invoked again for each
 * retry. executeWithRetry sends attempt 0 with a RetryingCallback. On failure, that callback calls
 * scheduleRetry, which either reissues the request after a capped exponential delay or gives up.
 * propagateFailure decides whether the caller hears every failed attempt or one final IOException.
 */
package app.tracking;

import com.unity3d.mediation.logger.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.RangesKt;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class RetryPolicy
{
    public static final String TAG = Reflection.getOrCreateKotlinClass(RetryPolicy.class).getSimpleName();
    public static final long DEFAULT_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(30);

    public final boolean loggingEnabled;
    public final boolean propagateFailure;
    public final int maxAttempts;
    public final long delayMillis;

    /**
     * Mask 15 sets all four bits, so every argument is replaced: 5 retries, a 30000 ms cap, and
     * both flags true. The zero and false arguments passed here are ignored.
     */
    public RetryPolicy() {
        this(0, 0, false, false, 15);
    }

    public RetryPolicy(int maxAttempts, long delayMillis, boolean propagateFailure, boolean loggingEnabled) {
        this.maxAttempts = maxAttempts;
        this.delayMillis = delayMillis;
        this.propagateFailure = propagateFailure;
        this.loggingEnabled = loggingEnabled;
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public RetryPolicy(int maxAttempts, long delayMillis, boolean propagateFailure, boolean loggingEnabled, int defaultsMask) {
        // Example: mask 3 with (1, 500, false, false) yields 5 retries and a 30000 ms cap but
        // keeps both flags false.
        this((defaultsMask & 1) != 0 ? 5 : maxAttempts,
                (defaultsMask & 2) != 0 ? DEFAULT_DELAY_MILLIS : delayMillis,
                (defaultsMask & 4) != 0 ? true : propagateFailure,
                (defaultsMask & 8) != 0 ? true : loggingEnabled);
    }

    public final void log(String message) {
        if (loggingEnabled) {
            Logger.warning(TAG + ": " + message);
        }
    }

    public final void executeWithRetry(Function1<? super RequestSender.Callback, Unit> request, String tag, RequestSender.Callback callback) {
        request.invoke(new RetryingCallback(this, request, tag, callback, 0));
    }

    /**
     * attempt is the number of the send about to happen. Sends 0 through maxAttempts are allowed,
     * so maxAttempts 5 means up to 6 sends in all, which is why the messages print maxAttempts +
     * 1.
     */
    public final void scheduleRetry(Function1<? super RequestSender.Callback, Unit> request, String tag, RequestSender.Callback callback, int attempt, String error) {
        if (attempt > maxAttempts) {
            log("Request failed - attempt[" + (maxAttempts + 1) + "] tag[" + tag + "] error[" + error + "]");
            // With propagateFailure the caller already got each failure from RetryingCallback, so
            // this closing IOException is sent only when failures were not forwarded.
            if (!propagateFailure) {
                callback.onFailure(new IOException("Request failed after " + (maxAttempts + 1) + " attempts: " + tag));
            }
        } else {
            // Exponential backoff in seconds, limited by delayMillis.
            long millis = RangesKt.coerceAtMost(TimeUnit.SECONDS.toMillis((long)Math.pow(2.0D, attempt)), this.delayMillis);
            // Example with the default cap: attempts 1 to 4 wait 2000, 4000, 8000 and 16000 ms,
            // and attempt 5 would wait 32000 ms but is cut to 30000.
            log("Request failed - attempt[" + attempt + "] tag[" + tag + "] error[" + error + "] retryingIn[" + millis + " millis]");
            // Each retry gets its own scheduler thread, so the retried request is issued from that
            // thread, not the original caller's. The thread ends once the retry has run.
            ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.schedule(new Runnable() {
                @Override
                public final void run() {
                    // The new callback carries this attempt number, so its own failure schedules
                    // attempt + 1.
                    request.invoke(new RetryingCallback(RetryPolicy.this, request, tag, callback, attempt));
                }
            }, millis, TimeUnit.MILLISECONDS);
            // Shutdown stops new submissions but, under the executor's default policy, the delayed
            // task already scheduled still runs.
            scheduler.shutdown();
        }
    }
}
