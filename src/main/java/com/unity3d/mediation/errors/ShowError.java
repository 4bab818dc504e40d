/*
 * Shared by both show listeners; AppLovin's ads report AD_NOT_LOADED before any load.
 */
package com.unity3d.mediation.errors;

/**
 * Why an ad failed to show.
 */
public enum ShowError {
    AD_NOT_LOADED,
    AD_NETWORK_ERROR
}
