/*
 * Exercises a ServiceLocator whose instantiation, tracking and diagnostics URLs all point at a
 * StandInServer through the static MediationSettings fields. Requests go out through adRequester
 * and trackingClient. MediationApi then reads back the protobuf messages the server received on
 * each path, so each test checks both the answer and what was sent. The error paths rebuild the
 * locator with another instantiation URL, and reports sent in the background are awaited with
 * Waits.until.
 */
package mediation.instantiation;

import static mediation.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Build;

import ad.event.proto.ActionEnums;
import ad.event.proto.AdContextEnums;
import ad.event.proto.AdEventsProto;
import ad.event.proto.EventEnums.EventType;
import ad.event.proto.EventProto;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.mediationadapter.AdNetwork;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.tracking.ConfigurationResponseInfo;
import app.tracking.TrackingReporter;
import mediation.MediationSettings;
import mediation.bridge.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.MediationApi;
import standin.server.StandInServer;

/** The instantiation and tracking services as ServiceLocator joins them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MediationServicesTest {
    private StandInServer server;
    private MediationApi api;
    private ServiceLocator services;

    @Before
    public void start() throws IOException {
        server = StandInServer.start(0);
        // api reads, by path, the messages this server received.
        api = MediationApi.of(server);
        services = servicesAt(server.baseUrl());
    }

    private ServiceLocator servicesAt(String instantiationBaseUrl) {
        // Set before the constructor runs, because the locator is built from these static fields.
        // Only the instantiation URL varies, so error tests can move it while tracking and
        // diagnostics still reach this server.
        MediationSettings.instantiationBaseUrl = instantiationBaseUrl;
        MediationSettings.trackingBaseUrl = server.baseUrl();
        MediationSettings.diagnosticsBaseUrl = server.baseUrl();
        return new ServiceLocator(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop();
    }

    private Sdk.ConfigurationResponse requestWaterfall(String adUnitId) throws IOException {
        ArrayList<AdapterConfig> adapters = new ArrayList<>();
        // One ADCOLONY adapter carrying an app id and a token. Tests expect both to reappear in
        // the sent request's adapterConfigs.
        adapters.add(new AdapterConfig(Enums.AdNetworkName.ADCOLONY, "4.8", "0.2.1", Collections.singletonMap("appId", "app-ac-1"), "token-ac"));
        Map<DataPrivacyLaw, ConsentStatus> consent = new EnumMap<>(DataPrivacyLaw.class);
        // Only GDPR is given, as GIVEN. The sent request then reports CCPA as
        // PERMISSION_STATUS_UNKNOWN.
        consent.put(DataPrivacyLaw.GDPR, ConsentStatus.GIVEN);
        return services.adRequester.requestConfiguration("4711", adUnitId, "com.eldefen.cryptofast", adapters, consent, "install-1");
    }

    /** The diagnostic events of the type that arrived at the server. */
    private List<EventProto.Event> diagnostics(EventType type) {
        // Compares each event's raw eventType_ field with the enum's number.
        return api.<EventProto.Event>received("/api/v2/diagnostic").stream().filter(e -> e.eventType_ == type.getNumber()).collect(Collectors.toList());
    }

    @Test
    public void initializationAndWaterfallAnswerWhatTheDataFileSaysForTheRequestSent() throws IOException {
        // For app 4711 the answer lists ADCOLONY first, with its zone ids, and APPLOVIN second.
        // The first initialize request sent carries the app, installation and session ids.
        Sdk.InitializationResponse init = services.adRequester.requestInitialization("4711", "install-1");
        assertEquals(Enums.AdNetworkName.ADCOLONY, init.getAdapterClasses(0).getAdnetworkName());
        assertEquals("zone-rw-1,zone-rw-2", init.getAdapterClasses(0).getInitParametersMap().get("configuredZoneIds"));
        assertEquals(Enums.AdNetworkName.APPLOVIN, init.getAdapterClasses(1).getAdnetworkName());
        Sdk.InitializationRequest sentInit = api.<Sdk.InitializationRequest>received("/initialize").get(0);
        assertEquals("4711", sentInit.getAppId());
        assertEquals("install-1", sentInit.getInstallationId());
        assertEquals(services.session.sessionId, sentInit.getSessionId());

        // The rewarded ad unit gets the wf-rewarded waterfall of three line items. Index 1 is
        // li-ac-1, with zone-rw-1.
        Sdk.ConfigurationResponse waterfall = requestWaterfall("Rewarded_Android");
        assertEquals("wf-rewarded", waterfall.getAdUnit().getWaterfall().getWaterfallId());
        List<Sdk.ConfigurationResponse.LineItem> items = waterfall.getAdUnit().getWaterfall().getLineItemsList();
        assertEquals(3, items.size());
        assertEquals("li-ac-1", items.get(1).getLineItemId());
        assertEquals("zone-rw-1", items.get(1).getItemParametersMap().get("zoneId"));
        Sdk.ConfigurationRequest sent = api.<Sdk.ConfigurationRequest>received("/waterfall").get(0);
        assertEquals("Rewarded_Android", sent.getAdUnitId());
        // The device model is taken from Build.MODEL of the running platform.
        assertEquals(Build.MODEL, sent.getDeviceInformation().getModel());
        assertEquals(Enums.PermissionStatus.PERMISSION_STATUS_GIVEN, sent.getPrivacyInformation().getLawConsent().getGdpr());
        assertEquals(Enums.PermissionStatus.PERMISSION_STATUS_UNKNOWN, sent.getPrivacyInformation().getLawConsent().getCcpa());
        assertEquals("token-ac", sent.getAdapterConfigs(0).getToken());
        assertEquals("app-ac-1", sent.getAdapterConfigs(0).getExtraMap().get("appId"));
    }

    @Test
    public void instantiationErrorPaths() throws Exception {
        // 404: the backoff is recorded and the next request for the ad unit waits for it.
        try {
            requestWaterfall("Interstitial_Unknown");
            fail();
        } catch (IOException expected) {
        }
        // The backoff key joins the instantiation base URL, the app id and the ad unit id with no
        // separator. It has to be built the same way as the requester's key for the lookup to find
        // the recorded attempt.
        String key = server.baseUrl() + "4711" + "Interstitial_Unknown";
        assertTrue(services.backoffPolicy.getRemainingBackoffMillis(key) > 1000);
        // The repeat request first waits out the recorded backoff, so at least 1500 ms pass before
        // it fails again.
        long start = System.currentTimeMillis();
        try {
            requestWaterfall("Interstitial_Unknown");
            fail();
        } catch (IOException expected) {
        }
        assertTrue(System.currentTimeMillis() - start >= 1500);
        // Each of the two failures sends one HTTP-error diagnostic in the background. The first
        // carries the app, the ad unit and httpCode 404 in its int tags.
        until("the request-failure reports", () -> diagnostics(EventType.EVENT_TYPE_INSTANTIATION_SERVICE_HTTP_ERROR).size() == 2);
        EventProto.Event notFound = diagnostics(EventType.EVENT_TYPE_INSTANTIATION_SERVICE_HTTP_ERROR).get(0);
        assertEquals("4711", notFound.getAppId());
        assertEquals("Interstitial_Unknown", notFound.getAdUnitId());
        assertEquals(404, (int) notFound.internalGetIntTags().getMap().get("httpCode"));

        // An unparsable answer.
        server.route("/garbled/initialize", exchange -> StandInServer.reply(exchange, 200, "application/x-protobuf", new byte[] {10, 5, 'a'}));
        services = servicesAt(server.baseUrl() + "/garbled");
        try {
            services.adRequester.requestInitialization("4711", null);
            fail();
        } catch (IOException expected) {
        }
        until("the invalid-response report", () -> diagnostics(EventType.EVENT_TYPE_INSTANTIATION_SERVICE_PROTO_FAILED_TO_PARSE).size() == 1);

        // The instantiation server down.
        StandInServer down = StandInServer.start(0);
        String downUrl = down.baseUrl();
        down.stop();
        services = servicesAt(downUrl);
        try {
            services.adRequester.requestInitialization("4711", null);
            fail();
        } catch (IOException expected) {
        }
        until("the report without a response", () -> diagnostics(EventType.EVENT_TYPE_INSTANTIATION_SERVICE_HTTP_ERROR).size() == 3);
        // With no response at all, the third HTTP-error report carries httpCode 0.
        assertEquals(0, (int) diagnostics(EventType.EVENT_TYPE_INSTANTIATION_SERVICE_HTTP_ERROR).get(2).internalGetIntTags().getMap().get("httpCode"));
    }

    @Test
    public void eachTrackingCallSendsItsEventWithTheValuesSent() throws Exception {
        TrackingReporter tracking = services.trackingClient;
        // info wraps a real waterfall answer, so the waterfall and line-item events can carry its
        // ids, config version and instance id.
        ConfigurationResponseInfo info = new ConfigurationResponseInfo(requestWaterfall("Rewarded_Android"));
        tracking.onInitializeCalled("4711", "install-1");
        tracking.onInitializeSucceeded("4711", "install-1");
        tracking.onInitializeFailed("4711", null);
        tracking.onAdUnitLoadCalled("4711", "Rewarded_Android", "load-1", "install-1");
        tracking.onAdUnitShowCalled("4711", "Rewarded_Android", "load-1", "install-1");
        tracking.onAdUnitConfigurationRequested("4711", "Rewarded_Android", "load-1", "install-1");
        tracking.onAdUnitConfigurationRequestSucceeded("4711", "Rewarded_Android", "load-1", "install-1");
        tracking.onAdUnitConfigurationRequestFailed("4711", "Rewarded_Android", "load-1", "install-1");
        tracking.onWaterfallAdRequested(info, "4711", "Rewarded_Android", "load-1", "install-1");
        tracking.onWaterfallAdRequestFailed(info, "4711", "Rewarded_Android", "load-1", "install-1");
        Enums.UsageType usage = Enums.UsageType.USAGE_TYPE_HEADER_BIDDER;
        tracking.onLineItemAdRequested("li-ac-1", AdNetwork.ADCOLONY, info, "4711", "Rewarded_Android", "load-1", usage, "install-1");
        tracking.onLineItemAdReceived("li-ac-1", AdNetwork.ADCOLONY, info, "4711", "Rewarded_Android", "load-1", usage, "install-1");
        tracking.onLineItemAdRequestFailed("li-ac-1", AdNetwork.ADCOLONY, info, "4711", "Rewarded_Android", "load-1", usage, "install-1");
        tracking.onLineItemAdShown("li-ac-1", AdNetwork.ADCOLONY, info, "4711", "Rewarded_Android", "load-1", usage, "install-1");
        tracking.onLineItemImpression("li-ac-1", AdNetwork.ADCOLONY, info, "4711", "Rewarded_Android", "load-1", usage, "install-1");
        tracking.onLineItemClicked("li-ac-1", AdNetwork.ADCOLONY, info, "4711", "Rewarded_Android", "load-1", usage, "install-1");
        tracking.onLineItemCompleted("li-ac-1", AdNetwork.ADCOLONY, info, "4711", "Rewarded_Android", "load-1", usage, "install-1");
        // These lists are read once and then polled by size in until. Seventeen calls should give
        // 3 initialization, 5 ad-unit, 2 waterfall and 7 line-item events.
        List<AdEventsProto.InitializationEvent> inits = api.received("/api/v1/initializationevent");
        List<AdEventsProto.AdUnitEvent> adUnits = api.received("/api/v1/adunitevent");
        List<AdEventsProto.WaterfallEvent> waterfalls = api.received("/api/v1/waterfallevent");
        List<AdEventsProto.LineItemEvent> lineItems = api.received("/api/v1/lineitemevent");
        until("17 events", () -> inits.size() + adUnits.size() + waterfalls.size() + lineItems.size() == 17);

        // Each path's count of distinct actions equals its number of calls, so every call sent its
        // own action.
        assertEquals(3, inits.stream().map(e -> e.initializationAction_).distinct().count());
        assertEquals(5, adUnits.stream().map(e -> e.adUnitAction_).distinct().count());
        assertEquals(2, waterfalls.stream().map(e -> e.waterfallAction_).distinct().count());
        assertEquals(7, lineItems.stream().map(e -> e.lineItemAction_).distinct().count());
        AdEventsProto.AdUnitEvent adUnit = adUnits.get(0);
        assertEquals("Rewarded_Android", adUnit.getAdUnitId());
        assertEquals("load-1", adUnit.getLoadCallId());
        assertEquals("install-1", adUnit.getInstallationId());
        assertEquals(services.session.sessionId, adUnit.getSessionId());
        AdEventsProto.WaterfallEvent waterfall = waterfalls.get(0);
        assertEquals("wf-rewarded", waterfall.getWaterfallId());
        assertEquals("config-7", waterfall.getConfigVersion());
        assertEquals(info.getInstanceId(), waterfall.getConfigurationResponseInstanceId());
        AdEventsProto.LineItemEvent lineItem = lineItems.get(0);
        assertEquals("li-ac-1", lineItem.getLineItemId());
        // AdNetwork.ADCOLONY is sent as its name string.
        assertEquals("ADCOLONY", lineItem.getAdNetworkId());
        // The header-bidder usage type from the instantiation enums arrives as the same number in
        // the AdContextEnums field.
        assertEquals(AdContextEnums.UsageType.USAGE_TYPE_HEADER_BIDDER.getNumber(), lineItem.usageType_);
        assertEquals("4711", lineItem.getAppId());
    }

    @Test
    public void aFailingTrackingServerGetsTheRetryAndEachFailureIsReported() throws Exception {
        // While the path fails, the ad-unit event produces a tracking HTTP-error diagnostic. After
        // heal the same event is retried and arrives once, with its load-call id and the
        // LOAD_CALLED action.
        server.fail("/api/v1/adunitevent");
        services.trackingClient.onAdUnitLoadCalled("4711", "Rewarded_Android", "load-2", null);
        until("the failure report", () -> !diagnostics(EventType.EVENT_TYPE_TRACKING_SERVICE_HTTP_ERROR).isEmpty());
        server.heal("/api/v1/adunitevent");
        List<AdEventsProto.AdUnitEvent> arrived = api.received("/api/v1/adunitevent");
        until("the retried event", () -> arrived.size() == 1);
        assertEquals(ActionEnums.AdUnitAction.AD_UNIT_ACTION_LOAD_CALLED.getNumber(), arrived.get(0).adUnitAction_);
        assertEquals("load-2", arrived.get(0).getLoadCallId());
    }
}
