/*
 * Declares the callback through which a send reports either an exception or an HTTP response.
 */
package app.tracking;

import androidx.annotation.NonNull;

import okhttp3.Response;

public interface RequestSender {

    interface Callback {
        void onFailure(@NonNull Exception e);
        void onResponse(@NonNull Response response);
    }
}
