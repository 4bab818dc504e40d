/*
 * Implements ErrorReporter by turning each report into one protobuf Event and posting it to the
 * diagnostics URL through the given transport. Each report method picks the event type, puts its
 * arguments into id fields or into string and int tag maps, and passes them to send. send queues
 * the work on one background thread, which fills in device, SDK version, session and installation
 * id, then posts the event. Events therefore leave one at a time in report order, and a failure is
 * only logged, never retried.
 */
package app.tracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.event.proto.AdContextEnums;
import ad.event.proto.EventEnums.EventType;
import ad.event.proto.EventProto.Event;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.AdNetwork;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mediation.bridge.app.instantiation.MediationUtils;
import mediation.device.DeviceInfo;
import mediation.device.DeviceInfoProvider;
import mediation.instantiation.Session;
import okhttp3.Response;

/**
 * Turns each report into one diagnostic event of the matching type and posts it to the
 * diagnostics service, off the caller's thread. Values without a field of their own go into the
 * event's string and int tags.
 */
public class DiagnosticsClient implements ErrorReporter {
    public final String url;
    public final HttpTransport transport;
    public final Session session;
    public final DeviceInfoProvider deviceInfoProvider;
    /**
     * With a single thread, the report methods return at once and events are sent strictly in the
     * order they were reported.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    public DiagnosticsClient(String url, HttpTransport transport, Session session, DeviceInfoProvider deviceInfoProvider) {
        this.url = url;
        this.transport = transport;
        this.session = session;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    /**
     * Takes alternating key and value arguments, so the count must be even or the loop reads past
     * the end. A null value drops its key, but String.valueOf(null) yields "null", so enum
     * arguments passed that way are always kept.
     */
    private static Map<String, String> tags(String... keysAndValues) {
        Map<String, String> tags = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                tags.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return tags;
    }

    private void send(EventType type, @Nullable String appId, @Nullable String placementId, @Nullable String adUnitId,
                      @Nullable String instanceId, Map<String, String> stringTags, Map<String, Integer> intTags) {
        Logger.fine("Diagnostic event " + type);
        // The lambda captures the arguments, while device info and the installation id are read
        // later on the sender thread, so they reflect the moment of sending.
        sender.execute(() -> {
            try {
                Event.Builder event = Event.DEFAULT_INSTANCE.toBuilder();
                DeviceInfo device = deviceInfoProvider.getDeviceInfo();
                event.setPlatform(AdContextEnums.Platform.PLATFORM_ANDROID);
                // Wi-Fi and cellular carry over to the event's network enum and anything else
                // becomes unknown; the API level is sent as text.
                event.setDeviceInfo(Event.DeviceInfo.DEFAULT_INSTANCE.toBuilder()
                        .setMake(device.make)
                        .setModel(device.model)
                        .setApiLevel(String.valueOf(device.apiLevel))
                        .setOsVersion(device.osVersion)
                        .setNetworkType(device.networkType == DeviceInfo.NetworkType.WIFI ? AdContextEnums.NetworkType.NETWORK_TYPE_WIFI
                                : device.networkType == DeviceInfo.NetworkType.CELLULAR ? AdContextEnums.NetworkType.NETWORK_TYPE_CELLULAR
                                : AdContextEnums.NetworkType.NETWORK_TYPE_UNKNOWN)
                        .build());
                event.setSdkVersion(deviceInfoProvider.getSdkVersion());
                event.setEventType(type);
                event.setTimestamp(MediationUtils.currentTimestamp());
                event.setSessionId(session.sessionId);
                // Null ids are left unset so the event keeps its protobuf default, because
                // protobuf setters reject null.
                if (appId != null) event.setAppId(appId);
                if (placementId != null) event.setPlacementId(placementId);
                if (adUnitId != null) event.setAdUnitId(adUnitId);
                if (instanceId != null) event.setConfigurationResponseInstanceId(instanceId);
                String installationId = deviceInfoProvider.getInstallationId();
                if (installationId != null) event.setInstallationId(installationId);
                event.internalGetMutableStringTags().getMutableMap().putAll(stringTags);
                event.internalGetMutableIntTags().getMutableMap().putAll(intTags);

                // A refused status is logged and then dropped. Only IOException is caught, so any
                // other exception ends this task without a log line here.
                Response response = transport.sendRequest(event.build(), url, 0, 10000L);
                if (!response.isSuccessful()) {
                    Logger.fine("Diagnostic event refused: " + response.code());
                }
                response.close();
            } catch (IOException e) {
                Logger.fine("Diagnostic event not sent: " + e);
            }
        });
    }

    /**
     * Casts to int, so values above Integer.MAX_VALUE wrap; for example, 2147483648 becomes
     * -2147483648.
     */
    private static Map<String, Integer> code(String key, long value) {
        Map<String, Integer> tags = new HashMap<>();
        tags.put(key, (int) value);
        return tags;
    }

    @Override
    public void reportAdapterInitializationStarted(String gameId, String auctionId, AdNetwork adNetwork, Map<String, String> params, Enums.UsageType usageType) {
        // Fixed tags go in first and params after them, so a param named auctionId, adNetwork or
        // usageType replaces the fixed value. params must not be null.
        Map<String, String> tags = tags("auctionId", auctionId, "adNetwork", String.valueOf(adNetwork), "usageType", String.valueOf(usageType));
        tags.putAll(params);
        send(EventType.EVENT_TYPE_ADAPTER_INIT_CALLED, gameId, null, null, null, tags, new HashMap<>());
    }

    @Override
    public void reportAdapterInitializationFailed(String gameId, String auctionId, AdNetwork adNetwork, Map<String, String> params, long durationMillis, String message, AdapterInitializationError error) {
        Map<String, String> tags = tags("auctionId", auctionId, "adNetwork", String.valueOf(adNetwork), "message", message, "error", String.valueOf(error));
        tags.putAll(params);
        // A missing adapter gets its own event type and every other error counts as an init
        // failure; both carry durationMillis as an int tag.
        send(error == AdapterInitializationError.ADAPTER_NOT_FOUND ? EventType.EVENT_TYPE_FAILED_TO_FIND_ADAPTER : EventType.EVENT_TYPE_ADAPTER_INIT_FAILED,
                gameId, null, null, null, tags, code("durationMillis", durationMillis));
    }

    @Override
    public void reportShowFailed(String auctionId, AdContextEnums.AdUnitFormat adUnitFormat, String placementId, String instanceId, String adUnitId, AdNetwork adNetwork, Enums.UsageType usageType, ShowError error) {
        // Only the interstitial format maps to the interstitial event; every other format is
        // reported as a rewarded show failure, with no app id.
        send(adUnitFormat == AdContextEnums.AdUnitFormat.AD_UNIT_FORMAT_INTERSTITIAL ? EventType.EVENT_TYPE_INTERSTITIAL_ADUNIT_SHOW_FAILED : EventType.EVENT_TYPE_REWARDED_ADUNIT_SHOW_FAILED,
                null, placementId, adUnitId, instanceId,
                tags("auctionId", auctionId, "adNetwork", String.valueOf(adNetwork), "usageType", String.valueOf(usageType), "error", String.valueOf(error)), new HashMap<>());
    }

    @Override
    public void reportUserRewarded(String auctionId, String placementId, String instanceId, AdNetwork adNetwork, String rewardType, String rewardAmount) {
        // Reward type and amount travel as string tags, and a null one is left out.
        send(EventType.EVENT_TYPE_REWARDED_ADUNIT_USER_REWARDED, null, placementId, null, instanceId,
                tags("auctionId", auctionId, "adNetwork", String.valueOf(adNetwork), "rewardType", rewardType, "rewardAmount", rewardAmount), new HashMap<>());
    }

    @Override
    public void reportMissingBiddingToken(String gameId, String adUnitId, AdNetwork adNetwork) {
        send(EventType.EVENT_TYPE_GET_HB_TOKEN_FAILED, gameId, null, adUnitId, null, tags("adNetwork", String.valueOf(adNetwork)), new HashMap<>());
    }

    @Override
    public void reportInvalidResponse(String gameId, String adUnitId) {
        send(EventType.EVENT_TYPE_INSTANTIATION_SERVICE_PROTO_FAILED_TO_PARSE, gameId, null, adUnitId, null, new HashMap<>(), new HashMap<>());
    }

    @Override
    public void reportRequestFailure(String gameId, String adUnitId, String url, int httpCode) {
        // The URL goes in as a string tag and the HTTP code as an int tag.
        send(EventType.EVENT_TYPE_INSTANTIATION_SERVICE_HTTP_ERROR, gameId, null, adUnitId, null, tags("url", url), code("httpCode", httpCode));
    }

    @Override
    public void reportError(String appId, String adUnitId, String instanceId, String url, String message, int httpCode) {
        // Same layout as a request failure, but with the tracking-service event type and with the
        // app and instance ids set when given.
        send(EventType.EVENT_TYPE_TRACKING_SERVICE_HTTP_ERROR, appId, null, adUnitId, instanceId, tags("url", url, "message", message), code("httpCode", httpCode));
    }
}
