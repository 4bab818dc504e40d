/*
 * An androidx.startup initializer that, when the app starts, registers a UnityAdsAdapterProvider
 * with the mediation adapters manager under AdNetwork.UNITY_ADS. Its dependencies() makes the
 * startup library run UnityMediationSDKInitializer first, so the mediation SDK is set up before
 * this registration happens.
 */
package com.unity3d.mediation.unityadsadapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.unity3d.mediation.UnityMediationSDKInitializer;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;

import java.util.Collections;
import java.util.List;

/**
 * Registers Unity Ads' adapters at startup, after the mediation SDK's own initializer.
 */
public class UnityAdsInitializer implements Initializer<Void> {
    @NonNull
    @Override
    public Void create(@NonNull Context context) {
        MediationAdaptersManager.INSTANCE.registerAdNetwork(AdNetwork.UNITY_ADS, new UnityAdsAdapterProvider());
        return null;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // Listing the mediation SDK's initializer here is what orders the two. Without it, the
        // startup library could run this create() first.
        return Collections.singletonList(UnityMediationSDKInitializer.class);
    }
}
