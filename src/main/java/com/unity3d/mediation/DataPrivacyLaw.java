/*
 * Laws whose names serve as DataPrivacy preference keys.
 */
package com.unity3d.mediation;

/**
 * The privacy laws whose consent is passed to the networks.
 */
public enum DataPrivacyLaw {
    GDPR,
    CCPA
}
