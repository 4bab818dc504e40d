/*
 * Runs UnityMediation's initialize and RewardedAd's load and show end to end under Robolectric,
 * with every base URL pointed at a local server that records what the SDK sends. Listeners append
 * short strings to one shared list, and each step waits on that list's size, so the entries keep
 * the order the callbacks arrived in. Event uploads are not tied to those callbacks, so the tests
 * wait on the server's received lists before asserting on them. The three tests cover a repeated
 * initialize, a full load and show through the waterfall, and the failure paths.
 */
package com.unity3d.mediation;

import static mediation.Waits.logged;
import static mediation.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.startup.InitializationProvider;

import ad.event.proto.ActionEnums.InitializationAction;
import ad.event.proto.ActionEnums.LineItemAction;
import ad.event.proto.ActionEnums.WaterfallAction;
import ad.event.proto.AdEventsProto;
import ad.event.proto.EventEnums.EventType;
import ad.event.proto.EventProto;

import com.adcolony.sdk.AdColonyReward;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.SdkInitializationError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import mediation.MediationSettings;
import mediation.bridge.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.MediationApi;
import standin.server.StandInServer;

/** Initialize, load and show as VideoActivity calls them, through AdColony and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdTest {
    private StandInServer server;
    private MediationApi api;
    private Activity activity;
    private final List<String> heard = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws IOException {
        server = StandInServer.start(0);
        api = MediationApi.of(server);
        MediationSettings.instantiationBaseUrl = server.baseUrl();
        MediationSettings.trackingBaseUrl = server.baseUrl();
        MediationSettings.diagnosticsBaseUrl = server.baseUrl();
        // Cleared so that services built in an earlier test are not reused by this one.
        ServiceLocator.sharedServices = null;
        // As Android does at launch: the startup initializers named in the manifest.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.eldefen.cryptofast.androidx-startup");
        // A plain Activity serves as the host each RewardedAd is built with.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void initialize() throws InterruptedException {
        UnityMediation.initialize(InitializationConfiguration.builder().setGameId("4711").setInitializationListener(new IInitializationListener() {
            @Override
            public void onInitializationComplete() {
                heard.add("complete");
            }

            @Override
            public void onInitializationFailed(SdkInitializationError error, String message) {
                heard.add("failed " + error);
            }
        }).build());
        // Returns on the first callback of either kind, so callers clear heard before initializing
        // again.
        until("initialization", () -> !heard.isEmpty());
    }

    private final IRewardedAdLoadListener loadListener = new IRewardedAdLoadListener() {
        @Override
        public void onRewardedLoaded(RewardedAd ad) {
            heard.add("loaded " + ad.adUnitId);
        }

        @Override
        public void onRewardedFailedLoad(RewardedAd ad, LoadError error, String message) {
            heard.add("load failed " + error);
        }
    };

    private final IRewardedAdShowListener showListener = new IRewardedAdShowListener() {
        @Override
        public void onRewardedShowed(RewardedAd ad) {
            heard.add("showed");
        }

        @Override
        public void onRewardedFailedShow(RewardedAd ad, ShowError error, String message) {
            heard.add("show failed " + error);
        }

        @Override
        public void onRewardedClicked(RewardedAd ad) {
            heard.add("clicked");
        }

        @Override
        public void onRewardedClosed(RewardedAd ad) {
            // Records the ad's state at close, which the load-and-show test expects to be
            // UNLOADED.
            heard.add("closed " + ad.state.get());
        }

        @Override
        public void onUserRewarded(RewardedAd ad, IReward reward) {
            heard.add("rewarded " + reward.getAmount() + " " + reward.getType());
        }
    };

    /**
     * Maps a raw enum number back to LineItemAction by linear search; an unknown number gives
     * null, which prints as null in the event strings.
     */
    private static LineItemAction action(int number) {
        for (LineItemAction action : LineItemAction.values()) {
            if (action.value == number) {
                return action;
            }
        }
        return null;
    }

    /** The line-item events that arrived (sent concurrently, so sorted). */
    private List<String> lineItemEvents(int count) throws InterruptedException {
        // The returned list keeps filling as events arrive, which is why the wait can poll its
        // size.
        List<AdEventsProto.LineItemEvent> events = api.received("/api/v1/lineitemevent");
        until(count + " line-item events", () -> events.size() == count);
        // Sorting the id-action strings fixes their order, e.g. li-ac-1 AD_RECEIVED before li-ac-1
        // AD_REQUESTED, whatever order they were sent in.
        return events.stream().map(e -> e.getLineItemId() + " " + action(e.lineItemAction_)).sorted().collect(Collectors.toList());
    }

    @Test
    public void initializeStartsTheRegisteredAdaptersTheServiceNames() throws Exception {
        initialize();
        assertEquals("[complete]", heard.toString());
        List<AdEventsProto.InitializationEvent> events = api.received("/api/v1/initializationevent");
        until("initialization events", () -> events.size() == 2);
        assertTrue(events.stream().anyMatch(e -> e.initializationAction_ == InitializationAction.INITIALIZATION_ACTION_INITIALIZE_SUCCESS.getNumber()));
        List<EventProto.Event> diagnostics = api.received("/api/v2/diagnostic");
        // One registered network has no adapter, and the SDK reports it as a diagnostic carrying
        // the game id and an error tag.
        until("the missing adapter's diagnostic", () -> diagnostics.stream().anyMatch(e -> e.eventType_ == EventType.EVENT_TYPE_FAILED_TO_FIND_ADAPTER.getNumber()));
        EventProto.Event notFound = diagnostics.stream().filter(e -> e.eventType_ == EventType.EVENT_TYPE_FAILED_TO_FIND_ADAPTER.getNumber()).findFirst().get();
        assertEquals("4711", notFound.getAppId());
        assertEquals("ADAPTER_NOT_FOUND", notFound.internalGetStringTags().getMap().get("error"));

        // The home screen initializes on every start: a second initialize keeps one adapter per network.
        heard.clear();
        initialize();
        new RewardedAd(activity, "Rewarded_Android").load(loadListener);
        // Two entries: the second initialize's complete and the load's result.
        until("the load", () -> heard.size() == 2);
        // Sorted because the order of adapter configs isn't asserted; three names mean one
        // configuration per network after two initializations.
        assertEquals("[ADCOLONY, APPLOVIN, UNITY_ADS]", api.<Sdk.ConfigurationRequest>received("/waterfall").get(0).getAdapterConfigsList().stream()
                .map(Sdk.ConfigurationRequest.AdapterConfiguration::getAdnetworkName).sorted().collect(Collectors.toList()).toString());
    }

    @Test
    public void loadTriesTheWaterfallInOrderAndShowRewardsThroughAdColony() throws Exception {
        initialize();
        RewardedAd ad = new RewardedAd(activity, "Rewarded_Android");
        ad.load(loadListener);
        // heard[0] is complete, so the load's result is at index 1.
        until("the load", () -> heard.size() == 2);
        assertEquals("loaded Rewarded_Android", heard.get(1));
        Sdk.ConfigurationRequest request = api.<Sdk.ConfigurationRequest>received("/waterfall").get(0);
        assertEquals(Enums.AdNetworkName.ADCOLONY, request.getAdapterConfigs(0).getAdnetworkName());
        assertEquals("zone-rw-1,zone-rw-2", request.getAdapterConfigs(0).getExtraMap().get("configuredZoneIds"));
        // Four events in all: li-ac-stale is requested and fails, and li-ac-1 is requested and
        // received.
        assertEquals("[li-ac-1 LINE_ITEM_ACTION_AD_RECEIVED, li-ac-1 LINE_ITEM_ACTION_AD_REQUESTED, "
                + "li-ac-stale LINE_ITEM_ACTION_AD_REQUESTED, li-ac-stale LINE_ITEM_ACTION_AD_REQUEST_FAILED]", lineItemEvents(4).toString());

        ad.show(showListener);
        // Five entries: complete, loaded, then showed, rewarded and closed.
        until("the show", () -> heard.size() == 5);
        assertEquals("[showed, rewarded " + AdColonyReward.AMOUNT + " " + AdColonyReward.NAME + ", closed UNLOADED]", heard.subList(2, 5).toString());
        // Seven line-item events: the four from the load plus shown, impression and complete.
        assertTrue(lineItemEvents(7).containsAll(Arrays.asList("li-ac-1 LINE_ITEM_ACTION_AD_SHOWN", "li-ac-1 LINE_ITEM_ACTION_IMPRESSION",
                "li-ac-1 LINE_ITEM_ACTION_COMPLETE")));
        // logged counts matching log lines; exactly one impression line is expected.
        assertEquals(1, logged("Impression for Rewarded_Android"));
        until("the reward diagnostics", () -> logged("EVENT_TYPE_REWARDED_ADUNIT_USER_REWARDED") == 1);

        // Closing left the ad UNLOADED, so a second show fails without a new load.
        ad.show(showListener);
        until("the second show", () -> heard.size() == 6);
        assertEquals("show failed AD_NOT_LOADED", heard.get(5));
    }

    @Test
    public void errorPaths() throws Exception {
        RewardedAd ad = new RewardedAd(activity, "Rewarded_Empty");
        // No initialize or load has run in this test, so the ad has nothing to show.
        ad.show(showListener);
        until("show before load", () -> heard.size() == 1);
        assertEquals("show failed AD_NOT_LOADED", heard.get(0));
        heard.clear();

        // From here until heal, /initialize fails on the server, and the listener reports
        // NETWORK_ERROR.
        server.fail("/initialize");
        initialize();
        assertEquals("[failed NETWORK_ERROR]", heard.toString());
        List<AdEventsProto.InitializationEvent> events = api.received("/api/v1/initializationevent");
        until("the failed initialization event", () -> events.stream()
                .anyMatch(e -> e.initializationAction_ == InitializationAction.INITIALIZATION_ACTION_INITIALIZE_FAILED.getNumber()));

        server.heal("/initialize");
        heard.clear();
        // heard was cleared, so this waits for the new complete.
        initialize();
        ad.load(loadListener);
        until("the load", () -> heard.size() == 2);
        // Rewarded_Empty gets no fill from the waterfall, reported as NO_FILL and as a failed
        // waterfall event.
        assertEquals("load failed NO_FILL", heard.get(1));
        List<AdEventsProto.WaterfallEvent> waterfalls = api.received("/api/v1/waterfallevent");
        until("the waterfall failure", () -> waterfalls.stream()
                .anyMatch(e -> e.waterfallAction_ == WaterfallAction.WATERFALL_ACTION_AD_REQUEST_FAILED.getNumber()));
    }
}
