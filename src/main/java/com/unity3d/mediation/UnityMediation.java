/*
 * Starts mediation for a game. It builds the shared ServiceLocator on first use and records the
 * game and installation ids in the config provider. On the services' executor it then asks the
 * instantiation service for the adapter list. Each listed network with a registered provider is
 * wrapped and handed to an AdapterInitializer with a copy of its init parameters, while tracking
 * hears of the start, failure or success. The listener's result is posted through a main-thread
 * Handler.
 */
package com.unity3d.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.mediation.errors.SdkInitializationError;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider;

import java.io.IOException;
import java.util.HashMap;

import mediation.bridge.AdapterInitializer;
import mediation.bridge.InitializationAdapterWrapper;
import mediation.bridge.ServiceLocator;
import mediation.instantiation.AdRequesterFactory;

/**
 * The mediation layer's entry point. initialize asks the instantiation service which networks to
 * start for the game and starts each registered adapter with its parameters; the listener hears the
 * outcome on the main thread.
 */
public class UnityMediation {
    /**
     * Must be set before services() first runs, since the ServiceLocator is built with it;
     * volatile so a value set on one thread is seen by others.
     */
    static volatile Context context;

    static void setContext(Context applicationContext) {
        context = applicationContext;
    }

    /** The shared services, created on first use. */
    private static synchronized ServiceLocator services() {
        // synchronized keeps two concurrent first calls from building two locators.
        if (ServiceLocator.sharedServices == null) {
            ServiceLocator.sharedServices = new ServiceLocator(context);
        }
        return (ServiceLocator) ServiceLocator.sharedServices;
    }

    public static void initialize(InitializationConfiguration configuration) {
        ServiceLocator services = services();
        String gameId = configuration.gameId;
        IInitializationListener listener = configuration.initializationListener;
        String installationId = services.storage.getInstallationId();
        // The ids are stored on the calling thread before the background job starts.
        services.configProvider.setGameId(gameId);
        services.configProvider.setInstallationId(installationId);
        Handler main = new Handler(Looper.getMainLooper());
        services.executor.execute(() -> {
            services.trackingClient.onInitializeCalled(gameId, installationId);
            Sdk.InitializationResponse response;
            try {
                response = services.adRequester.requestInitialization(gameId, installationId);
            } catch (IOException e) {
                services.trackingClient.onInitializeFailed(gameId, installationId);
                // Only an I/O failure of the request ends early; the listener gets NETWORK_ERROR
                // with the exception message.
                main.post(() -> listener.onInitializationFailed(SdkInitializationError.NETWORK_ERROR, e.getMessage()));
                return;
            }
            AdapterInitializer initializer = new AdapterInitializer(gameId, services.diagnosticTracker, services.configProvider);
            for (Sdk.InitializationResponse.AdapterClass adapterClass : response.getAdapterClassesList()) {
                AdNetwork adNetwork = AdRequesterFactory.toAdNetwork(adapterClass.getAdnetworkName());
                // A name with no AdNetwork, or no registered provider, yields a null wrapper that
                // is passed on to the initializer.
                MediationAdaptersProvider provider = adNetwork == null ? null : MediationAdaptersManager.INSTANCE.getProvider(adNetwork);
                initializer.initializeAdapter(adapterClass,
                        provider == null ? null : new InitializationAdapterWrapper(services.contextHolder, provider.getInitializationAdapter(), adNetwork),
                        new HashMap<>(adapterClass.getInitParametersMap()));
            }
            // Marked initialized only after every listed adapter has been handed to the
            // initializer.
            services.configProvider.setInitialized(true);
            services.trackingClient.onInitializeSucceeded(gameId, installationId);
            main.post(listener::onInitializationComplete);
        });
    }
}
