/*
 * Lifecycle states of a public ad, stored in its AdStateHolder.
 */
package com.unity3d.mediation;

/**
 * A public ad's state: UNLOADED until a load starts and again after a close or a failed show.
 */
public enum AdState {
    UNLOADED,
    LOADING,
    LOADED,
    SHOWING
}
