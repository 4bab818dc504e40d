/*
 * Consent answers, stored by constant name and restored with valueOf.
 */
package com.unity3d.mediation;

/**
 * The user's consent under one law. The declaration order is mapped by ordinal in the configuration request.
 */
public enum ConsentStatus {
    NOT_DETERMINED,
    GIVEN,
    DENIED
}
