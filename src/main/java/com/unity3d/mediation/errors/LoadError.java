/*
 * Separate from AdapterLoadError, which describes one network adapter's failure, not the public
 * ad's.
 */
package com.unity3d.mediation.errors;

/**
 * Why a public ad failed to load: mediation is not initialized, the service failed, or no line item of the
 * waterfall filled.
 */
public enum LoadError {
    SDK_NOT_INITIALIZED,
    NETWORK_ERROR,
    NO_FILL
}
