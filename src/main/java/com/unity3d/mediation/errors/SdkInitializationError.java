/*
 * Mediation-level only; one adapter's failure uses AdapterInitializationError instead.
 */
package com.unity3d.mediation.errors;

/**
 * Why mediation failed to initialize.
 */
public enum SdkInitializationError {
    NETWORK_ERROR
}
