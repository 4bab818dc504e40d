/*
 * The adapters here also use it internally to continue a pending load when initialization ends.
 */
package com.unity3d.mediation.mediationadapter;

import com.unity3d.mediation.errors.AdapterInitializationError;

public interface IMediationInitializationListener {
    void onInitialized();

    void onFailed(AdapterInitializationError error, String message);
}
