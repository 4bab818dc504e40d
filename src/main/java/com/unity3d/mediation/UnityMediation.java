package com.unity3d.mediation;

import android.content.Context;

/**
 * The mediation layer's entry point.
 */
public class UnityMediation {
    static volatile Context context;

    static void setContext(Context applicationContext) {
        context = applicationContext;
    }

    public static void initialize(InitializationConfiguration configuration) {
    }
}
