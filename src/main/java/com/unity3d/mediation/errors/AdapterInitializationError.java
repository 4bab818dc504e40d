/*
 * Passed to IMediationInitializationListener.onFailed; Unity Ads uses the param and network
 * values.
 */
package com.unity3d.mediation.errors;

/**
 * Why a network adapter failed to initialize.
 */
public enum AdapterInitializationError {
    ADAPTER_NOT_FOUND,
    ADAPTER_PARAM_FAILURE,
    ADAPTER_AD_NETWORK_ERROR
}
