/*
 * A single access point for the objects the mediation layer shares. Every getter returns a
 * non-null instance. Several getter names differ from their types: for example, getStorage returns
 * the DeviceInfoProvider and getAdRequester returns the InstantiationApi.
 */
package mediation.bridge;

import androidx.annotation.NonNull;

import app.tracking.ErrorReporter;
import app.tracking.TrackingReporter;
import mediation.device.DeviceInfoProvider;
import mediation.instantiation.InstantiationApi;

import java.util.concurrent.ExecutorService;

/**
 * The services the mediation layer shares, created once.
 */
public interface Services {
    @NonNull ConfigProvider getConfigProvider();

    @NonNull RetryBackoffManager getBackoffPolicy();

    @NonNull InstantiationApi getAdRequester();

    @NonNull DeviceInfoProvider getStorage();

    @NonNull ErrorReporter getDiagnosticTracker();

    @NonNull ExecutorService getExecutor();

    @NonNull AuctionRunner getAuctionRunner();

    @NonNull TrackingReporter getTrackingClient();
}
