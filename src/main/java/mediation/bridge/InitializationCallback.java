/*
 * A listener for one adapter's initialization, built with the game id, parameters and adapter
 * class the adapter was started with. On success, the adapter is added to the ConfigProvider,
 * where it replaces any earlier adapter for the same network. Later configuration requests then
 * describe it. On failure, the error, its message and the milliseconds elapsed since this object
 * was built are sent to the ErrorReporter.
 */
package mediation.bridge;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

import app.tracking.ErrorReporter;
import mediation.instantiation.AdRequesterFactory;

import java.util.Map;

/**
 * Hears one adapter's initialization: an adapter that initialized is kept for the configuration
 * requests, a failure is reported with the time it took.
 */
public class InitializationCallback implements IMediationInitializationListener {
    public final String gameId;
    public final Map<String, String> params;
    public final InitializableAdapter adapter;
    public final Sdk.InitializationResponse.AdapterClass adapterClass;
    public final ErrorReporter errorReporter;
    public final ConfigProvider configProvider;
    /**
     * Taken when the callback is constructed. The reported duration therefore counts from
     * construction, not from the adapter's own start.
     */
    private final long startMillis = System.currentTimeMillis();

    public InitializationCallback(String gameId, Map<String, String> params, InitializableAdapter adapter, Sdk.InitializationResponse.AdapterClass adapterClass,
                                  ErrorReporter errorReporter, ConfigProvider configProvider) {
        this.gameId = gameId;
        this.params = params;
        this.adapter = adapter;
        this.adapterClass = adapterClass;
        this.errorReporter = errorReporter;
        this.configProvider = configProvider;
    }

    @Override
    public void onInitialized() {
        Logger.info("Adapter initialized: " + adapterClass.getAdnetworkName());
        // Nothing is reported on success other than the log line.
        configProvider.addInitializedAdapter(adapter);
    }

    @Override
    public void onFailed(AdapterInitializationError error, String message) {
        // The network argument is null when the name has no AdNetwork constant. The report is sent
        // anyway.
        errorReporter.reportAdapterInitializationFailed(gameId, "00000000-0000-0000-0000-000000000000",
                AdRequesterFactory.toAdNetwork(adapterClass.getAdnetworkName()), params, System.currentTimeMillis() - startMillis, message, error);
    }
}
