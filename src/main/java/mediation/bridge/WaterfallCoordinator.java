/*
 * Implements AuctionRunner for rewarded ads. load checks initialization, marks the ad LOADING and
 * moves to the executor. There it requests the ad unit's configuration, builds the waterfall and
 * tries each line item in turn, waiting up to the line-item timeout for each. The first line item
 * that fills is kept in filledAds and reported on the UI thread; if none fills, the ad goes back
 * to UNLOADED. show takes the kept item out, so each fill can be shown once, and plays it with a
 * listener that tracks the show under the same load-call id.
 */
package mediation.bridge;

import androidx.annotation.NonNull;

import com.unity3d.mediation.AdState;
import com.unity3d.mediation.DataPrivacy;
import com.unity3d.mediation.IRewardedAdLoadListener;
import com.unity3d.mediation.IRewardedAdShowListener;
import com.unity3d.mediation.ImpressionData;
import com.unity3d.mediation.RewardedAd;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;

import app.tracking.ConfigurationInfo;
import app.tracking.ConfigurationResponseInfo;
import app.tracking.ErrorReporter;
import app.tracking.TrackingReporter;
import mediation.instantiation.AdRequesterFactory;
import mediation.instantiation.AdapterConfig;
import mediation.instantiation.InstantiationApi;
import mediation.loading.AdLoader;
import mediation.loading.LineItem;
import mediation.loading.LoadResult;
import mediation.loading.Waterfall;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs an ad unit's waterfall on the shared executor: asks the instantiation service for it, then
 * tries its line items in order until one fills, tracking each step. Keeps what filled for the
 * ad's show.
 */
public class WaterfallCoordinator implements AuctionRunner {
    public final InstantiationApi adRequester;
    public final ConfigProvider configProvider;
    public final TrackingReporter trackingClient;
    public final ErrorReporter diagnosticTracker;
    public final ContextHolder contextHolder;
    public final LoadRetryPolicy loadRetryPolicy;
    public final ExecutorService executor;
    /**
     * Keyed weakly by the public ad, so an entry that is never shown goes away along with its ad.
     * The map is synchronized because load writes to it on the executor while show runs on
     * whichever thread calls it.
     */
    private final Map<RewardedAd, Filled> filledAds = Collections.synchronizedMap(new WeakHashMap<>());

    /** A filled line item, with what its show is tracked under. */
    private static final class Filled {
        final IMediationRewardedAd ad;
        final LineItem lineItem;
        final ConfigurationInfo info;
        final String gameId;
        final String loadCallId;
        final String installationId;

        Filled(IMediationRewardedAd ad, LineItem lineItem, ConfigurationInfo info, String gameId, String loadCallId, String installationId) {
            this.ad = ad;
            this.lineItem = lineItem;
            this.info = info;
            this.gameId = gameId;
            this.loadCallId = loadCallId;
            this.installationId = installationId;
        }
    }

    public WaterfallCoordinator(InstantiationApi adRequester, ConfigProvider configProvider, TrackingReporter trackingClient, ErrorReporter diagnosticTracker,
                                ContextHolder contextHolder, LoadRetryPolicy loadRetryPolicy, ExecutorService executor) {
        this.adRequester = adRequester;
        this.configProvider = configProvider;
        this.trackingClient = trackingClient;
        this.diagnosticTracker = diagnosticTracker;
        this.contextHolder = contextHolder;
        this.loadRetryPolicy = loadRetryPolicy;
        this.executor = executor;
    }

    /** What the configuration request says of each adapter that initialized. */
    private ArrayList<AdapterConfig> adapterConfigs() {
        ArrayList<AdapterConfig> configs = new ArrayList<>();
        for (InitializableAdapter adapter : configProvider.getInitializedAdapters()) {
            AdNetwork adNetwork = AdRequesterFactory.toAdNetwork(adapter.getAdNetworkName());
            MediationAdaptersProvider provider = adNetwork == null ? null : MediationAdaptersManager.INSTANCE.getProvider(adNetwork);
            if (provider != null) {
                configs.add(new AdapterConfig(adapter.getAdNetworkName(), provider.getAdNetworkSdkVersion(), provider.getAdapterVersion(),
                        adapter.getInitParameters(), adapter.getHeaderBiddingToken()));
            }
        }
        return configs;
    }

    @Override
    public void load(@NonNull RewardedAd ad, @NonNull IRewardedAdLoadListener listener) {
        // Read on the calling thread, before the task is queued. The whole task uses this value
        // even if the game id is set again later.
        String gameId = configProvider.getGameId();
        if (!configProvider.isInitialized()) {
            // This early failure leaves ad.state unchanged and sends no tracking event.
            ad.activity.runOnUiThread(() -> listener.onRewardedFailedLoad(ad, LoadError.SDK_NOT_INITIALIZED, "Mediation is not initialized"));
            return;
        }
        // Set before the task is queued, so the ad already reads LOADING when load returns.
        ad.state.set(AdState.LOADING);
        executor.execute(() -> {
            String adUnitId = ad.adUnitId;
            // A new id for each load. It ties together every event of this load and, through
            // Filled, every event of its show.
            String loadCallId = UUID.randomUUID().toString();
            String installationId = configProvider.getInstallationId();
            trackingClient.onAdUnitLoadCalled(gameId, adUnitId, loadCallId, installationId);
            trackingClient.onAdUnitConfigurationRequested(gameId, adUnitId, loadCallId, installationId);
            Sdk.ConfigurationResponse response;
            try {
                // A blocking network call on the executor thread. It sends the package name, the
                // consent read from DataPrivacy and the list built by adapterConfigs().
                response = adRequester.requestConfiguration(gameId, adUnitId, contextHolder.context.getPackageName(), adapterConfigs(),
                        DataPrivacy.getConsent(contextHolder.context), installationId);
            } catch (IOException e) {
                trackingClient.onAdUnitConfigurationRequestFailed(gameId, adUnitId, loadCallId, installationId);
                // The exception's message becomes the error text. failLoad resets the ad to
                // UNLOADED before notifying.
                failLoad(ad, listener, LoadError.NETWORK_ERROR, e.getMessage());
                return;
            }
            trackingClient.onAdUnitConfigurationRequestSucceeded(gameId, adUnitId, loadCallId, installationId);

            Waterfall waterfall = new WaterfallBuilder(response).buildWaterfall();
            ConfigurationInfo info = new ConfigurationResponseInfo(response);
            trackingClient.onWaterfallAdRequested(info, gameId, adUnitId, loadCallId, installationId);
            // One factory serves the whole waterfall and is bound to the ad's activity.
            RewardedAdFactory factory = new RewardedAdFactory(ad.activity);
            for (LineItem lineItem : waterfall.lineItems) {
                trackingClient.onLineItemAdRequested(lineItem.lineItemId, lineItem.adNetwork, info, gameId, adUnitId, loadCallId, lineItem.lineItemUsageType, installationId);
                // A new LoadResult for each line item. A late callback from an earlier item
                // therefore lands in that item's own result and cannot mark this one as loaded.
                LoadResult result = new LoadResult();
                try {
                    AdLoader<IMediationRewardedAd> loader = factory.createLoader(lineItem.adNetwork);
                    loader.load(result, lineItem.itemParameters);
                    // Waits until the loader counts down the latch or the 30 seconds run out. The
                    // return value is ignored, so after a timeout result.loaded is simply read as
                    // it stands.
                    result.loadLatch.await(loadRetryPolicy.lineItemTimeoutMillis, TimeUnit.MILLISECONDS);
                } catch (IllegalArgumentException e) {
                    // An IllegalArgumentException from createLoader or load counts as this item
                    // failing, and the loop moves on to the next item.
                    result.fail(null, e.getMessage());
                } catch (InterruptedException e) {
                    // Restores the interrupt flag. For each remaining item, load is still called,
                    // but await then throws at once, so none of them is waited for.
                    Thread.currentThread().interrupt();
                }
                // The first fill wins. return skips the rest of the waterfall and the
                // waterfall-failure events.
                if (result.loaded) {
                    trackingClient.onLineItemAdReceived(lineItem.lineItemId, lineItem.adNetwork, info, gameId, adUnitId, loadCallId, lineItem.lineItemUsageType, installationId);
                    // Stored before the state change and the callback, so a show started from
                    // onRewardedLoaded finds it.
                    filledAds.put(ad, new Filled(result.rewardedAd, lineItem, info, gameId, loadCallId, installationId));
                    ad.state.set(AdState.LOADED);
                    ad.activity.runOnUiThread(() -> listener.onRewardedLoaded(ad));
                    return;
                }
                trackingClient.onLineItemAdRequestFailed(lineItem.lineItemId, lineItem.adNetwork, info, gameId, adUnitId, loadCallId, lineItem.lineItemUsageType, installationId);
            }
            trackingClient.onWaterfallAdRequestFailed(info, gameId, adUnitId, loadCallId, installationId);
            // Also reached for an empty waterfall. With no line items, only the request and
            // failure events for the waterfall are tracked, and the error is NO_FILL.
            failLoad(ad, listener, LoadError.NO_FILL, "No line item of waterfall " + waterfall.waterfallId + " filled");
        });
    }

    /**
     * The state is reset on the calling thread before the listener is posted, so the listener
     * already sees UNLOADED.
     */
    private static void failLoad(RewardedAd ad, IRewardedAdLoadListener listener, LoadError error, String message) {
        ad.state.set(AdState.UNLOADED);
        ad.activity.runOnUiThread(() -> listener.onRewardedFailedLoad(ad, error, message));
    }

    @Override
    public void show(@NonNull RewardedAd ad, @NonNull IRewardedAdShowListener listener) {
        // Uses remove rather than get, so a second show without a new load finds nothing and fails
        // with AD_NOT_LOADED.
        Filled filled = filledAds.remove(ad);
        // A found entry is still discarded if the ad is not LOADED, for example while a new load
        // has set it to LOADING. That load will store its own entry.
        if (filled == null || ad.state.get() != AdState.LOADED) {
            ad.activity.runOnUiThread(() -> listener.onRewardedFailedShow(ad, ShowError.AD_NOT_LOADED, "The ad is not loaded"));
            return;
        }
        trackingClient.onAdUnitShowCalled(filled.gameId, ad.adUnitId, filled.loadCallId, filled.installationId);
        // Set before the network's show is called, so the state has already changed when its
        // callbacks arrive.
        ad.state.set(AdState.SHOWING);
        // The show bridge passes its values on to the tracking calls in this order: line item,
        // network, configuration, game, ad unit, load call, usage type, installation.
        filled.ad.show(ad.activity, new RewardedShowListenerAdapter(ad, listener, trackingClient, diagnosticTracker,
                filled.lineItem.lineItemId, filled.lineItem.adNetwork, ad.adUnitId, filled.gameId, new ImpressionData.Builder(), filled.info, true,
                filled.loadCallId, filled.lineItem.lineItemUsageType, filled.installationId, ad.activity));
    }
}
