/*
 * Wraps the caller's callback for one attempt. It remembers the attempt number so that each
 * failure or non-successful response asks the policy to schedule the attempt numbered one higher.
 */
package app.tracking;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function1;
import okhttp3.Response;

public final class RetryingCallback implements RequestSender.Callback
{
    public final RetryPolicy retryPolicy;
    public final Function1 request;
    public final String tag;
    public final RequestSender.Callback callback;
    public final int attempt;

    public RetryingCallback(RetryPolicy retryPolicy, Function1 request, String tag, RequestSender.Callback callback, int attempt) {
        this.retryPolicy = retryPolicy;
        this.request = request;
        this.tag = tag;
        this.callback = callback;
        this.attempt = attempt;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        retryPolicy.scheduleRetry(
                request,
                tag,
                callback,
                attempt + 1,
                e.getMessage() == null ? "" : e.getMessage()
        );

        // Each attempt's exception is forwarded only under propagateFailure; otherwise the caller
        // hears only the policy's final IOException.
        if (retryPolicy.propagateFailure) {
            callback.onFailure(e);
        }
    }

    @Override
    public void onResponse(@NonNull Response response) {
        if (!response.isSuccessful()) {
            // The error text is the status plus the message, for example "503 - Service
            // Unavailable", or just "503" when the message is empty.
            retryPolicy.scheduleRetry(request, tag, callback, attempt + 1, response.code() + ((response.message().length() == 0) ? "" : " - " + response.message()));
        }
        // Successful responses always reach the caller, while unsuccessful ones are passed on only
        // under propagateFailure, possibly once per attempt.
        if (retryPolicy.propagateFailure || response.isSuccessful()) {
            callback.onResponse(response);
        }
    }
}
