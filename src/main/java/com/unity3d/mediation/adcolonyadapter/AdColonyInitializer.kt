/*
 * Registers the AdColony provider with the mediation adapter manager through the AndroidX Startup
 * library, ordered after the Unity mediation SDK initializer.
 */
package com.unity3d.mediation.adcolonyadapter

import android.content.Context
import androidx.startup.Initializer
import com.unity3d.mediation.UnityMediationSDKInitializer
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager

public class AdColonyInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        registerAdapter(context)
    }

    /**
     * Startup runs the initializers listed here before this one's create.
     */
    override fun dependencies(): List<Class<out Initializer<*>?>> {
        return listOf(UnityMediationSDKInitializer::class.java)
    }

    public fun registerAdapter(context: Context) {
        MediationAdaptersManager.registerAdNetwork(
            AdColonyAdapterProvider.getSharedAdNetwork(),
            AdColonyAdapterProvider(),
        )
    }
}
