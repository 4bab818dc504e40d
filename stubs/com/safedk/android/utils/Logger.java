/*
 * Stand-in for the SafeDK SDK's Logger (an ad-SDK monitor that logs the calls it watches): the called member only,
 * writing to android.util.Log.
 */
package com.safedk.android.utils;

import android.util.Log;

public class Logger {

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
