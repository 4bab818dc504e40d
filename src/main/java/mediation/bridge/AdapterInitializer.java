/*
 * Starts initialization of one mediation adapter and reports the outcome to the error reporter.
 * initializeAdapter maps the adapter's network name to an AdNetwork. If no initializable adapter
 * was supplied, it logs and reports an ADAPTER_NOT_FOUND failure. Otherwise it reports that
 * initialization started and hands the adapter an InitializationCallback that carries the game id,
 * parameters, reporter and config provider.
 */
package mediation.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.AdNetwork;

import app.tracking.ErrorReporter;
import mediation.instantiation.AdRequesterFactory;

import java.util.Map;

public class AdapterInitializer {
    public final ConfigProvider configProvider;
    public final ErrorReporter errorReporter;
    public final String gameId;

    public AdapterInitializer(@NonNull String gameId, @NonNull ErrorReporter errorReporter, @NonNull ConfigProvider configProvider) {
        this.errorReporter = errorReporter;
        this.gameId = gameId;
        this.configProvider = configProvider;
    }

    public void initializeAdapter(@NonNull Sdk.InitializationResponse.AdapterClass adapter, @Nullable InitializableAdapter initializationAdapter, @NonNull Map<String, String> mediationInitParams) {
        // The same fixed auction id goes with both the failure report and the started report.
        String auctionId = "00000000-0000-0000-0000-000000000000";
        AdNetwork adNetwork = AdRequesterFactory.toAdNetwork(adapter.getAdnetworkName());
        // A missing adapter does not throw to the caller: it is logged and reported, and
        // initialize is never reached.
        if (initializationAdapter == null) {
            String message = "Initialization adapter for the following SDK does not exist: " + adapter.getAdnetworkName()
                    .name() + ".";
            Logger.info(message);
            errorReporter.reportAdapterInitializationFailed(gameId, auctionId, adNetwork, mediationInitParams, 0L, message, AdapterInitializationError.ADAPTER_NOT_FOUND);
        } else {
            // The started report is sent before initialize runs, so it comes before anything the
            // callback reports.
            errorReporter.reportAdapterInitializationStarted(gameId, auctionId, adNetwork, mediationInitParams, adapter.getUsageType());
            initializationAdapter.initialize(new InitializationCallback(gameId, mediationInitParams, initializationAdapter,
                    adapter, errorReporter, configProvider), mediationInitParams);
        }
    }
}
