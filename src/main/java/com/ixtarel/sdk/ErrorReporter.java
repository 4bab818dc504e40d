/*
 * Routes SDK messages to Android's log under one tag, at debug level for progress and error level
 * for failures.
 */
package com.ixtarel.sdk;

import android.util.Log;

/**
 * <p>Writes the SDK's messages and errors to the log.</p>
 */
public class ErrorReporter {

    private static final String TAG = "IxtarelSdk";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
