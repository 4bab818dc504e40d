/*
 * Static helpers that map four levels onto Log.d, Log.i, Log.w and Log.e under one tag, plus an
 * error variant that also logs a throwable. The private constructor keeps the class from being
 * instantiated.
 */
package com.unity3d.mediation.logger;

import android.util.Log;

/**
 * The mediation layer's log, written to the Android log under one tag.
 */
public final class Logger {
    private static final String TAG = "UnityMediation";

    private Logger() {
    }

    public static void fine(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warning(String message) {
        Log.w(TAG, message);
    }

    public static void severe(String message) {
        Log.e(TAG, message);
    }

    public static void severe(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
