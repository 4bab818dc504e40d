package com.unity3d.mediation.errors;

/**
 * Why a public ad failed to load: the service failed, or no line item of the waterfall filled.
 */
public enum LoadError {
    NETWORK_ERROR,
    NO_FILL
}
