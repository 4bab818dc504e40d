/*
 * Declares a non-blocking protobuf post whose outcome, success or I/O failure, reaches a
 * RequestSender.Callback rather than the caller.
 */
package app.tracking;

import androidx.annotation.NonNull;

import com.google.protobuf.MessageLite;

/**
 * Posts a protobuf event without waiting; the outcome goes to the callback.
 */
public interface ProtoRequestSender extends RequestSender {
    void send(@NonNull MessageLite event, @NonNull String url, @NonNull RequestSender.Callback callback);
}
