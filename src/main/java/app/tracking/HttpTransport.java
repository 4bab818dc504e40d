package app.tracking;

import androidx.annotation.NonNull;

import com.google.protobuf.MessageLite;

import java.io.IOException;

import okhttp3.Response;

/**
 * Posts a protobuf message and waits for the answer.
 */
public interface HttpTransport extends RequestSender {
    /**
     * Tries again up to {@code retries} times when no answer arrives; the caller closes the
     * response.
     */
    @NonNull
    Response sendRequest(@NonNull MessageLite request, @NonNull String url, int retries, long timeoutMillis) throws IOException;
}
