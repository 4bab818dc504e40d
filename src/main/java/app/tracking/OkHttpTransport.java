/*
 * Serializes protobuf messages into application/x-protobuf POST requests and runs them on one
 * shared okhttp client. sendRequest blocks the calling thread and retries only on I/O failure.
 * send enqueues a single attempt and reports on okhttp's background thread. Both build a fresh
 * request from the message on every call.
 */
package app.tracking;

import androidx.annotation.NonNull;

import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The mediation layer's one HTTP transport: protobuf bodies posted over okhttp, for the
 * instantiation service (sendRequest), tracking events (send) and diagnostics.
 */
public class OkHttpTransport implements HttpTransport, ProtoRequestSender {
    private static final MediaType PROTOBUF = MediaType.get("application/x-protobuf");

    private final OkHttpClient client = new OkHttpClient();

    private static Request post(MessageLite message, String url) {
        return new Request.Builder().url(url).post(RequestBody.create(PROTOBUF, message.toByteArray())).build();
    }

    @NonNull
    @Override
    public Response sendRequest(@NonNull MessageLite request, @NonNull String url, int retries, long timeoutMillis) throws IOException {
        // A per-call copy carries the timeout and leaves the shared client's settings alone;
        // callTimeout bounds each attempt separately.
        OkHttpClient timed = client.newBuilder().callTimeout(timeoutMillis, TimeUnit.MILLISECONDS).build();
        for (int attempt = 0; ; attempt++) {
            try {
                return timed.newCall(post(request, url)).execute();
            } catch (IOException e) {
                // Only IOException retries: any HTTP answer, even an error status, is returned.
                // With retries 2, attempts 0, 1 and 2 run, and the third failure is rethrown.
                if (attempt >= retries) {
                    throw e;
                }
            }
        }
    }

    @Override
    public void send(@NonNull MessageLite event, @NonNull String url, @NonNull RequestSender.Callback callback) {
        client.newCall(post(event, url)).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                callback.onResponse(response);
            }
        });
    }
}
