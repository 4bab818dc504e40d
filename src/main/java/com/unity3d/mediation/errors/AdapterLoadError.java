/*
 * Passed to load listeners' onFailed; INITIALIZATION_ERROR marks loads stopped by initialization.
 */
package com.unity3d.mediation.errors;

/**
 * Why a network adapter failed to load an ad.
 */
public enum AdapterLoadError {
    NO_FILL,
    ADAPTER_AD_NETWORK_ERROR,
    INITIALIZATION_ERROR,
    ADAPTER_PARAM_FAILURE
}
