/*
 * Bridges the adapter registry's network keys to the service's protobuf enum by constant name.
 */
package com.unity3d.mediation.mediationadapter;

import androidx.annotation.NonNull;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;

/**
 * The ad networks that have an adapter. Each constant has the name of its Enums.AdNetworkName value.
 */
public enum AdNetwork {
    ADCOLONY,
    APPLOVIN,
    UNITY_ADS;

    @NonNull
    public Enums.AdNetworkName asInitializationAdNetworkEnum() {
        // valueOf matches by exact name, so APPLOVIN becomes AdNetworkName.APPLOVIN, and a
        // constant with no twin cannot convert.
        return Enums.AdNetworkName.valueOf(name());
    }
}
