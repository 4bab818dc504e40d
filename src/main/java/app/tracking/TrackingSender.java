/*
 * Turns TrackingReporter notifications into protobuf tracking events and posts them with retries.
 * Each override picks an action constant and calls one of four send methods, one per event kind.
 * Each send method fills a builder with the caller's ids plus the session id, SDK version, a
 * random extra id and the current timestamp. It then hands the RetryPolicy a lambda that builds
 * and sends the message through the requester on every attempt. The final callback logs the
 * outcome and forwards failures to the ErrorReporter.
 */
package app.tracking;

import androidx.annotation.NonNull;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.AdNetwork;

import mediation.device.DeviceInfoProvider;
import mediation.bridge.app.instantiation.MediationUtils;
import mediation.instantiation.Session;
import ad.event.proto.ActionEnums.AdUnitAction;
import ad.event.proto.ActionEnums.InitializationAction;
import ad.event.proto.ActionEnums.LineItemAction;
import ad.event.proto.ActionEnums.WaterfallAction;
import ad.event.proto.AdContextEnums.Platform;
import ad.event.proto.AdContextEnums.UsageType;
import ad.event.proto.AdEventsProto.AdUnitEvent;
import ad.event.proto.AdEventsProto.InitializationEvent;
import ad.event.proto.AdEventsProto.LineItemEvent;
import ad.event.proto.AdEventsProto.WaterfallEvent;

import kotlin.Unit;

import java.util.UUID;

import okhttp3.Response;

public class TrackingSender implements TrackingReporter {
    /**
     * The endpoint paths such as /api/v1/adunitevent are appended to this, so it should carry no
     * trailing slash or path.
     */
    public final String baseUrl;
    /**
     * Read at the moment each event is built, so events take whatever session id is current then.
     */
    public final Session session;
    /**
     * Every post casts this to ProtoRequestSender, so any other RequestSender implementation fails
     * with a ClassCastException on the first send.
     */
    public final RequestSender requester;
    /**
     * Receives one report per failed outcome that reaches the final callback, with status 0 for
     * exceptions and the HTTP code otherwise.
     */
    public final ErrorReporter errorReporter;
    public final DeviceInfoProvider deviceInfoProvider;
    public final RetryPolicy retryPolicy;


    /**
     * new RetryPolicy() uses mask 15: 5 retries (6 sends), a 30000 ms cap, and both propagation
     * and logging enabled.
     */
    public TrackingSender(String baseUrl, Session session, RequestSender requester, ErrorReporter errorReporter, DeviceInfoProvider deviceInfoProvider) {
        this(baseUrl, session, requester, errorReporter, deviceInfoProvider, new RetryPolicy());
    }

    public TrackingSender(String baseUrl, Session session, RequestSender requester, ErrorReporter errorReporter, DeviceInfoProvider deviceInfoProvider, RetryPolicy retryPolicy) {
        // A null or empty base URL falls back to a built-in tracking host, so callers may pass
        // either to get the default.
        if (baseUrl == null || baseUrl.isEmpty()) {
            baseUrl = "https://mediation-tracking.prd.mz.internal.unity3d.com";
        }
        this.baseUrl = baseUrl;
        this.session = session;
        this.requester = requester;
        this.errorReporter = errorReporter;
        this.deviceInfoProvider = deviceInfoProvider;
        this.retryPolicy = retryPolicy;
    }

    public final void sendAdUnitEvent(String appId, String adUnitId, AdUnitAction action, String loadCallId, String installationId) {
        String url = baseUrl + "/api/v1/adunitevent";
        // Starting from the default instance gives an empty message, and each call owns its
        // builder, so separate events never share fields.
        AdUnitEvent.Builder adUnitEvent = AdUnitEvent.DEFAULT_INSTANCE.toBuilder();
        adUnitEvent.setAppId(appId);
        adUnitEvent.setPlatform(Platform.PLATFORM_ANDROID);
        adUnitEvent.setAdUnitId(adUnitId);
        adUnitEvent.setAdUnitAction(action);
        // The random extra id and timestamp are fixed here, once per event. Because the lambda
        // reuses this builder, every retry resends the same values.
        adUnitEvent.setExtraId(UUID.randomUUID().toString());
        adUnitEvent.setTimestamp(MediationUtils.currentTimestamp());
        adUnitEvent.setSessionId(session.sessionId);
        adUnitEvent.setSdkVersion(deviceInfoProvider.getSdkVersion());
        adUnitEvent.setLoadCallId(loadCallId);
        // Left unset when null, since generated protobuf setters reject null. The field then keeps
        // its default.
        if (installationId != null) {
            adUnitEvent.setInstallationId(installationId);
        }

        // The tag is the action name, " - " and the URL, for example "AD_UNIT_ACTION_LOAD_CALLED -
        // " followed by the ad unit endpoint, and it appears in the retry log lines.
        retryPolicy.executeWithRetry(callback -> postAdUnitEvent(adUnitEvent, url, callback),
            action.name() + " - " + url, new RequestSender.Callback() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Logger.fine("Failed to send Ad Unit Tracking Event with adUnitId: " + adUnitId + ", eventType: " + action.name());
                    // With the default policy this runs once per failed attempt, because failures
                    // are propagated. Ad unit events have no configuration, so the instance id
                    // argument is the fixed placeholder.
                    reportFailure(TrackingSender.this, appId, adUnitId, "00000000-0000-0000-0000-000000000000", url, e);
                }

                @Override
                public void onResponse(@NonNull Response response) {
                    Logger.fine("Ad Unit Tracking Event with adUnitId: " + adUnitId + ", eventType: " + action.name());
                    // Under propagateFailure an unsuccessful response arrives once per attempt and
                    // is reported each time, while successful ones only log.
                    if (!response.isSuccessful()) {
                        reportHttpFailure(TrackingSender.this, appId, adUnitId, "00000000-0000-0000-0000-000000000000", url, response);
                    }
                    // Every response is closed, successful or not, so OkHttp can release the
                    // connection and its body.
                    response.close();
                }
            });
    }

    public final void sendLineItemEvent(String lineItemId, String adNetworkId, LineItemAction action, ConfigurationInfo configurationInfo,
        String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId) {

        String url = baseUrl + "/api/v1/lineitemevent";
        // Read once for the event and the log lines; the failure reporters below read it again
        // from configurationInfo.
        String instanceId = configurationInfo.getInstanceId();
        // Stays USAGE_TYPE_UNKNOWN for ordinal 0 or any ordinal above 2. usageType must not be
        // null, since ordinal() is called on it.
        UsageType eventUsageType = UsageType.USAGE_TYPE_UNKNOWN;

        // Maps the configured usage type to the event's usage type by ordinal.
        switch (usageType.ordinal()) {
            // Ordinal 1 maps to traditional and ordinal 2 to header bidder, so reordering the
            // constants of Enums.UsageType would change this mapping.
            case 1:
                eventUsageType = UsageType.USAGE_TYPE_TRADITIONAL;
                break;
            case 2:
                eventUsageType = UsageType.USAGE_TYPE_HEADER_BIDDER;
                break;
        }

        LineItemEvent.Builder lineItemEvent = LineItemEvent.DEFAULT_INSTANCE.toBuilder();
        lineItemEvent.setPlatform(Platform.PLATFORM_ANDROID);
        lineItemEvent.setTimestamp(MediationUtils.currentTimestamp());
        lineItemEvent.setExtraId(UUID.randomUUID().toString());
        lineItemEvent.setSessionId(session.sessionId);
        lineItemEvent.setAppId(appId);
        lineItemEvent.setAdUnitId(adUnitId);
        lineItemEvent.setLineItemId(lineItemId);
        lineItemEvent.setAdNetworkId(adNetworkId);
        lineItemEvent.setLineItemAction(action);
        // The config version field carries the med config id, and the configuration instance and
        // waterfall ids follow.
        lineItemEvent.setConfigVersion(configurationInfo.getMedConfigId());
        lineItemEvent.setConfigurationResponseInstanceId(instanceId);
        lineItemEvent.setWaterfallId(configurationInfo.getWaterfallId());
        lineItemEvent.setSdkVersion(deviceInfoProvider.getSdkVersion());
        lineItemEvent.setLoadCallId(loadCallId);
        lineItemEvent.setUsageType(eventUsageType);
        if (installationId != null) {
            lineItemEvent.setInstallationId(installationId);
        }

        // Same retry and reporting pattern as the ad unit event; only the message type, endpoint
        // and log text differ.
        retryPolicy.executeWithRetry(callback -> postLineItemEvent(lineItemEvent, url, callback),
            action.name() + " - " + url, new RequestSender.Callback() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Logger.fine("Failed to send Line Item Tracking Event: " + instanceId + " adUnitId: " + adUnitId + " adNetworkId: " + adNetworkId + " eventType: " + action.name());
                    // Unlike ad unit events, the configuration's real instance id is reported
                    // here.
                    reportFailure(TrackingSender.this, appId, adUnitId, configurationInfo.getInstanceId(), url, e);
                }

                @Override
                public void onResponse(@NonNull Response response) {
                    Logger.fine("Line Item Tracking Event: " + instanceId + " adUnitId: " + adUnitId + " adNetworkId: " + adNetworkId + " eventType: " + action.name());
                    if (!response.isSuccessful()) {
                        reportHttpFailure(TrackingSender.this, appId, adUnitId, configurationInfo.getInstanceId(), url, response);
                    }
                    response.close();
                }
            });

    }

    /**
     * Initialization events carry no ad unit, load call or configuration, only app, action and
     * installation.
     */
    public final void sendInitializationEvent(String appId, InitializationAction action, String installationId) {
        String url = baseUrl + "/api/v1/initializationevent";
        InitializationEvent.Builder initializationEvent = InitializationEvent.DEFAULT_INSTANCE.toBuilder();
        initializationEvent.setAppId(appId);
        initializationEvent.setPlatform(Platform.PLATFORM_ANDROID);
        initializationEvent.setInitializationAction(action);
        initializationEvent.setExtraId(UUID.randomUUID().toString());
        initializationEvent.setTimestamp(MediationUtils.currentTimestamp());
        initializationEvent.setSessionId(session.sessionId);
        initializationEvent.setSdkVersion(deviceInfoProvider.getSdkVersion());
        if (installationId != null) {
            initializationEvent.setInstallationId(installationId);
        }

        retryPolicy.executeWithRetry(callback -> postInitializationEvent(initializationEvent, url, callback),
            action.name() + " - " + url, new RequestSender.Callback() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Logger.fine("Failed to send App Tracking Event with appId: " + appId + ", eventType: " + action.name());
                    // With neither an ad unit nor a configuration, both id arguments get the fixed
                    // placeholder.
                    reportFailure(TrackingSender.this, appId, "00000000-0000-0000-0000-000000000000", "00000000-0000-0000-0000-000000000000", url, e);
                }

                @Override
                public void onResponse(@NonNull Response response) {
                    Logger.fine("App Tracking Event with appId: " + appId + ", eventType: " + action.name());
                    if (!response.isSuccessful()) {
                        // The same placeholders are used for HTTP failures, so reports from this
                        // event kind share one shape.
                        reportHttpFailure(TrackingSender.this, appId, "00000000-0000-0000-0000-000000000000", "00000000-0000-0000-0000-000000000000", url, response);
                    }
                    response.close();
                }
            });
    }

    /**
     * Waterfall events carry the same configuration ids as line item events but no line item,
     * network or usage type.
     */
    public final void sendWaterfallEvent(WaterfallAction action, ConfigurationInfo configurationInfo, String appId, String adUnitId, String loadCallId, String installationId) {
        String url = baseUrl + "/api/v1/waterfallevent";
        String instanceId = configurationInfo.getInstanceId();
        WaterfallEvent.Builder waterfallEvent = WaterfallEvent.DEFAULT_INSTANCE.toBuilder();
        waterfallEvent.setPlatform(Platform.PLATFORM_ANDROID);
        waterfallEvent.setTimestamp(MediationUtils.currentTimestamp());
        waterfallEvent.setExtraId(UUID.randomUUID().toString());
        waterfallEvent.setSessionId(session.sessionId);
        waterfallEvent.setAppId(appId);
        waterfallEvent.setAdUnitId(adUnitId);
        waterfallEvent.setWaterfallAction(action);
        waterfallEvent.setConfigVersion(configurationInfo.getMedConfigId());
        waterfallEvent.setConfigurationResponseInstanceId(instanceId);
        waterfallEvent.setWaterfallId(configurationInfo.getWaterfallId());
        waterfallEvent.setSdkVersion(deviceInfoProvider.getSdkVersion());
        waterfallEvent.setLoadCallId(loadCallId);
        if (installationId != null) {
            waterfallEvent.setInstallationId(installationId);
        }

        // Same retry and reporting pattern as the other sends, posting to the waterfall endpoint.
        retryPolicy.executeWithRetry(callback -> postWaterfallEvent(waterfallEvent, url, callback),
            action.name() + " - " + url, new RequestSender.Callback() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Logger.fine("Failed to send Waterfall Tracking Event: " + instanceId + " adUnitId: " + adUnitId + " eventType: " + action.name());
                    reportFailure(TrackingSender.this, appId, adUnitId, configurationInfo.getInstanceId(), url, e);
                }

                @Override
                public void onResponse(@NonNull Response response) {
                    Logger.fine("Waterfall Tracking Event: " + instanceId + " adUnitId: " + adUnitId + " eventType: " + action.name());
                    if (!response.isSuccessful()) {
                        reportHttpFailure(TrackingSender.this, appId, adUnitId, configurationInfo.getInstanceId(), url, response);
                    }
                    response.close();
                }
            });
    }

    /**
     * build() runs on every attempt, so each retry sends a fresh message with the same builder
     * contents. Unit.INSTANCE is returned because the retry policy takes a Kotlin Function1.
     */
    private Unit postAdUnitEvent(AdUnitEvent.Builder adUnitEvent, String url, RequestSender.Callback callback) {
        ((ProtoRequestSender) requester).send(adUnitEvent.build(), url, callback);
        return Unit.INSTANCE;
    }

    /**
     * Same as the ad unit post, for initialization events.
     */
    private Unit postInitializationEvent(InitializationEvent.Builder initializationEvent, String url, RequestSender.Callback callback) {
        ((ProtoRequestSender) requester).send(initializationEvent.build(), url, callback);
        return Unit.INSTANCE;
    }

    /**
     * Same as the ad unit post, for line item events.
     */
    private Unit postLineItemEvent(LineItemEvent.Builder lineItemEvent, String url, RequestSender.Callback callback) {
        ((ProtoRequestSender) requester).send(lineItemEvent.build(), url, callback);
        return Unit.INSTANCE;
    }

    /**
     * Same as the ad unit post, for waterfall events.
     */
    private Unit postWaterfallEvent(WaterfallEvent.Builder waterfallEvent, String url, RequestSender.Callback callback) {
        ((ProtoRequestSender) requester).send(waterfallEvent.build(), url, callback);
        return Unit.INSTANCE;
    }

    /**
     * Static, so it takes the sender explicitly. The error text is the exception's toString(), its
     * class name plus message, and code 0 marks a failure without an HTTP status.
     */
    public static void reportFailure(TrackingSender sender, String appId, String adUnitId, String instanceId, String url, Exception e) {
        sender.errorReporter.reportError(appId, adUnitId, instanceId, url, e.toString(), 0);
    }

    /**
     * Passes the HTTP reason phrase and status, for example "Internal Server Error" and 500, to
     * the error reporter.
     */
    public static void reportHttpFailure(TrackingSender sender, String appId, String adUnitId, String instanceId, String url, Response response) {
        sender.errorReporter.reportError(appId, adUnitId, instanceId, url, response.message(), response.code());
    }


    //<editor-fold defaultstate="collapsed" desc="TrackingReporter">
    @Override
    public void onInitializeCalled(String appId, String installationId) {
        // Each override below sends exactly one event with a fixed action constant. The overrides
        // are not in the interface's order.
        sendInitializationEvent(appId, InitializationAction.INITIALIZATION_ACTION_INITIALIZE_CALLED, installationId);
    }

    @Override
    public void onAdUnitConfigurationRequested(String appId, String adUnitId, String loadCallId, String installationId) {
        // Ad unit overrides pass their arguments through in the same order, adding only the
        // action.
        sendAdUnitEvent(appId, adUnitId, AdUnitAction.AD_UNIT_ACTION_CONFIGURATION_REQUESTED, loadCallId, installationId);
    }

    @Override
    public void onInitializeSucceeded(String appId, String installationId) {
        sendInitializationEvent(appId, InitializationAction.INITIALIZATION_ACTION_INITIALIZE_SUCCESS, installationId);
    }

    @Override
    public void onLineItemImpression(String lineItemId, AdNetwork adNetwork, ConfigurationInfo configurationInfo, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId) {
        // Line item overrides convert the AdNetwork to its id string with
        // MediationUtils.adNetworkId before sending.
        sendLineItemEvent(lineItemId, MediationUtils.adNetworkId(adNetwork), LineItemAction.LINE_ITEM_ACTION_IMPRESSION, configurationInfo, appId, adUnitId, loadCallId, usageType, installationId);
    }

    @Override
    public void onLineItemAdShown(String lineItemId, AdNetwork adNetwork, ConfigurationInfo configurationInfo, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId) {
        sendLineItemEvent(lineItemId, MediationUtils.adNetworkId(adNetwork), LineItemAction.LINE_ITEM_ACTION_AD_SHOWN, configurationInfo, appId, adUnitId, loadCallId, usageType, installationId);
    }

    @Override
    public void onAdUnitConfigurationRequestSucceeded(String appId, String adUnitId, String loadCallId, String installationId) {
        sendAdUnitEvent(appId, adUnitId, AdUnitAction.AD_UNIT_ACTION_CONFIGURATION_REQUEST_SUCCESS, loadCallId, installationId);
    }

    @Override
    public void onLineItemClicked(String lineItemId, AdNetwork adNetwork, ConfigurationInfo configurationInfo, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId) {
        sendLineItemEvent(lineItemId, MediationUtils.adNetworkId(adNetwork), LineItemAction.LINE_ITEM_ACTION_CLICK, configurationInfo, appId, adUnitId, loadCallId, usageType, installationId);
    }

    @Override
    public void onWaterfallAdRequestFailed(ConfigurationInfo configurationInfo, String appId, String adUnitId, String loadCallId, String installationId) {
        // Both waterfall overrides send to the waterfall endpoint, differing only in the action.
        sendWaterfallEvent(WaterfallAction.WATERFALL_ACTION_AD_REQUEST_FAILED, configurationInfo, appId, adUnitId, loadCallId, installationId);
    }

    @Override
    public void onAdUnitConfigurationRequestFailed(String appId, String adUnitId, String loadCallId, String installationId) {
        sendAdUnitEvent(appId, adUnitId, AdUnitAction.AD_UNIT_ACTION_CONFIGURATION_REQUEST_FAILED, loadCallId, installationId);
    }

    @Override
    public void onWaterfallAdRequested(ConfigurationInfo configurationInfo, String appId, String adUnitId, String loadCallId, String installationId) {
        sendWaterfallEvent(WaterfallAction.WATERFALL_ACTION_AD_REQUESTED, configurationInfo, appId, adUnitId, loadCallId, installationId);
    }

    @Override
    public void onLineItemAdReceived(String lineItemId, AdNetwork adNetwork, ConfigurationInfo configurationInfo, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId) {
        sendLineItemEvent(lineItemId, MediationUtils.adNetworkId(adNetwork), LineItemAction.LINE_ITEM_ACTION_AD_RECEIVED, configurationInfo, appId, adUnitId, loadCallId, usageType, installationId);
    }

    @Override
    public void onLineItemAdRequestFailed(String lineItemId, AdNetwork adNetwork, ConfigurationInfo configurationInfo, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId) {
        sendLineItemEvent(lineItemId, MediationUtils.adNetworkId(adNetwork), LineItemAction.LINE_ITEM_ACTION_AD_REQUEST_FAILED, configurationInfo, appId, adUnitId, loadCallId, usageType, installationId);
    }

    @Override
    public void onAdUnitShowCalled(String appId, String adUnitId, String loadCallId, String installationId) {
        // Show and load calls use the same ad unit endpoint as the configuration notifications.
        sendAdUnitEvent(appId, adUnitId, AdUnitAction.AD_UNIT_ACTION_SHOW_CALLED, loadCallId, installationId);
    }

    @Override
    public void onInitializeFailed(String appId, String installationId) {
        // Init failure is tracked with the same retries as success; a failed send is reported, not
        // thrown.
        sendInitializationEvent(appId, InitializationAction.INITIALIZATION_ACTION_INITIALIZE_FAILED, installationId);
    }

    @Override
    public void onAdUnitLoadCalled(String appId, String adUnitId, String loadCallId, String installationId) {
        sendAdUnitEvent(appId, adUnitId, AdUnitAction.AD_UNIT_ACTION_LOAD_CALLED, loadCallId, installationId);
    }

    @Override
    public void onLineItemAdRequested(String lineItemId, AdNetwork adNetwork, ConfigurationInfo configurationInfo, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId) {
        sendLineItemEvent(lineItemId, MediationUtils.adNetworkId(adNetwork), LineItemAction.LINE_ITEM_ACTION_AD_REQUESTED, configurationInfo, appId, adUnitId, loadCallId, usageType, installationId);
    }

    @Override
    public void onLineItemCompleted(String lineItemId, AdNetwork adNetwork, ConfigurationInfo configurationInfo, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId) {
        // Completion is the last line item action handled, sent like the others with the usage
        // type mapped by ordinal.
        sendLineItemEvent(lineItemId, MediationUtils.adNetworkId(adNetwork), LineItemAction.LINE_ITEM_ACTION_COMPLETE, configurationInfo, appId, adUnitId, loadCallId, usageType, installationId);
    }
    //</editor-fold>
}
