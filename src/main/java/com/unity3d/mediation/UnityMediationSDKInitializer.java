/*
 * Passes the application context, not the context androidx.startup hands in, to UnityMediation,
 * and depends on no other initializer.
 */
package com.unity3d.mediation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

/**
 * Run by androidx.startup at launch, before the adapters' initializers: gives the mediation layer
 * the application context.
 */
public class UnityMediationSDKInitializer implements Initializer<Void> {
    @NonNull
    @Override
    public Void create(@NonNull Context context) {
        // The application context lives as long as the process, so keeping it does not hold on to
        // a short-lived activity.
        UnityMediation.setContext(context.getApplicationContext());
        return null;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
