/*
 * Builds and holds the shared services of the mediation layer for one Android context, and exposes
 * them through the Services getters. The constructor creates them in dependency order. First come
 * a fixed-size thread pool, an HTTP transport, a session and device storage. Next come a
 * diagnostics client and a tracking sender that reuse those, and a backoff manager that is passed
 * to the ad requester. Last is the waterfall coordinator, which receives the requester, config
 * provider, reporters, context holder, a load retry policy and the pool.
 */
package mediation.bridge;

import android.content.Context;

import androidx.annotation.NonNull;

import app.tracking.DiagnosticsClient;
import app.tracking.ErrorReporter;
import app.tracking.HttpTransport;
import app.tracking.OkHttpTransport;
import app.tracking.TrackingReporter;
import app.tracking.TrackingSender;
import mediation.device.DeviceInfoProvider;
import app.storage.SharedPrefsStorage;
import mediation.instantiation.InstantiationApi;
import mediation.instantiation.AdRequesterFactory;
import mediation.instantiation.Session;
import mediation.MediationSettings;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ServiceLocator implements Services {
    public static Services sharedServices = null;
    /**
     * Computed once per process in the static block below and used as the size of every instance's
     * thread pool.
     */
    public static int poolSize;
    static {
        int available = Runtime.getRuntime()
                .availableProcessors();
        // Half the processors when there are at least two, otherwise all of them: 8 cores give 4
        // threads, 3 give 1 through integer division, and 1 gives 1.
        poolSize = available >= 2 ? (available / 2) : available;
    }
    public final InstantiationApi adRequester;
    public final ConfigProvider configProvider;
    public final HttpTransport transport;
    public final AuctionRunner auctionRunner;
    public final ExecutorService executor;
    public final Session session;
    public final RetryBackoffManager backoffPolicy;
    public final TrackingReporter trackingClient;
    public final ErrorReporter diagnosticTracker;

    public final DeviceInfoProvider storage;
    public final ContextHolder contextHolder;

    @NonNull
    public ConfigProvider getConfigProvider() {
        return configProvider;
    }

    @NonNull
    public RetryBackoffManager getBackoffPolicy() {
        return backoffPolicy;
    }

    @NonNull
    public InstantiationApi getAdRequester() {
        return adRequester;
    }

    @NonNull
    public DeviceInfoProvider getStorage() {
        return storage;
    }

    @NonNull
    public ErrorReporter getDiagnosticTracker() {
        return diagnosticTracker;
    }

    @NonNull
    public ExecutorService getExecutor() {
        return executor;
    }

    @NonNull
    public AuctionRunner getAuctionRunner() {
        return auctionRunner;
    }

    @NonNull
    public TrackingReporter getTrackingClient() {
        return trackingClient;
    }

    public ServiceLocator(Context context) {
        // Fixed-size pool shared with the waterfall coordinator; a pool of this size never grows
        // under load.
        executor = Executors.newFixedThreadPool(poolSize);
        transport = new OkHttpTransport();
        session = new Session();
        this.storage = new SharedPrefsStorage(context);
        // The diagnostics client is created before the tracking sender because the sender takes it
        // as a dependency.
        diagnosticTracker = new DiagnosticsClient(MediationSettings.at(MediationSettings.diagnosticsBaseUrl, "https://mediation-tracking.prd.mz.internal.unity3d.com/api/v2/diagnostic"), this.transport, this.session, this.storage);
        trackingClient = new TrackingSender(MediationSettings.at(MediationSettings.trackingBaseUrl, "https://mediation-tracking.prd.mz.internal.unity3d.com"), this.session, this.transport, this.diagnosticTracker, this.storage);

        // Created before the ad requester, which receives it, so the requester and
        // getBackoffPolicy share one instance.
        backoffPolicy = new RetryBackoffManager();
        adRequester = AdRequesterFactory.create(this.transport, this.session, this.diagnosticTracker,
                false, this.backoffPolicy, this.storage);
        configProvider = new DefaultConfigProvider();
        // Wraps the same context that was given to storage, for components that take a
        // ContextHolder.
        contextHolder = new ContextHolder(context);
        // Built last because it depends on almost every service above; it also runs on the same
        // executor.
        auctionRunner = new WaterfallCoordinator(adRequester, configProvider, trackingClient, diagnosticTracker, contextHolder, new LoadRetryPolicy(), executor);
    }
}
