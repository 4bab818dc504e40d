/*
 * Builds protobuf requests for the instantiation service's waterfall and initialize endpoints,
 * sends them through the shared transport, and parses the replies into response messages. The
 * configuration path collects consent per privacy law, the advertising id, device and platform
 * details and adapter versions with bidding tokens. Before sending, it waits out any backoff
 * recorded for the same base url, game and ad unit. Both request methods close the HTTP response
 * in a finally block, report failures to the error reporter, and signal a failed request by
 * throwing an IOException that names the url and the cause. Three helpers map enum ordinals onto
 * the protobuf enums.
 */
package mediation.instantiation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.Logger;

import app.tracking.ErrorReporter;
import app.tracking.HttpTransport;
import app.tracking.RequestSender;

import mediation.device.DeviceInfo;
import mediation.device.DeviceInfoProvider;
import mediation.identity.AdvertisingIdProvider;

import mediation.bridge.RetryBackoffManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Client for InstantiationService.
 * <p>
 * See {@link InstantiationApi}
 */
public class InstantiationServiceClient implements InstantiationApi {

    private static final String SDK_VERSION = "0.2.1";

    public final String baseUrl;
    public final RequestSender transport;
    public final Session session;
    public final ErrorReporter metricsReporter;
    public final AdvertisingIdProvider advertisingIdProvider;
    public final DeviceInfoProvider deviceInfoProvider;
    /**
     * Holds per-key backoff state: read before each configuration request, cleared after a
     * successful HTTP status, and extended only after a 404.
     */
    public final RetryBackoffManager requestThrottle;

    /**
     * Constructs instantiation service client.
     *
     * @param baseUrl                 Base url.
     * @param transport               HTTP transport.
     * @param session                 SDK session info.
     * @param metricsReporter         Metrics reporter.
     * @param androidAdvertisingIdentifierProvider Provider that retrieves Android advertising identifier
     * @param deviceInfoProvider           Provider of user's device information
     * @param retryBackoffManager     Delays repeated requests for the same ad unit
     */
    public InstantiationServiceClient(String baseUrl, RequestSender transport, Session session, ErrorReporter metricsReporter, @NonNull AdvertisingIdProvider androidAdvertisingIdentifierProvider, @NonNull DeviceInfoProvider deviceInfoProvider, @NonNull RetryBackoffManager retryBackoffManager) {
        this.baseUrl = baseUrl;
        this.transport = transport;
        this.session = session;
        this.metricsReporter = metricsReporter;
        this.advertisingIdProvider = androidAdvertisingIdentifierProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.requestThrottle = retryBackoffManager;
    }

    /**
     * Assembles the request in layers (platform, base fields, privacy, device, bundle, adapters,
     * installation), then sends it. It returns only on a parsed response; every handled failure
     * reaches the final throw.
     */
    @Override
    public Sdk.ConfigurationResponse requestConfiguration(@NonNull String gameId, @NonNull String adUnitId, @Nullable String gameBundleId, @Nullable ArrayList<AdapterConfig> adapterConfigurations, @NonNull Map<DataPrivacyLaw, ConsentStatus> consentStatuses, @Nullable String installationId) throws IOException {
        String url = baseUrl + "/waterfall";
        Response response = null;
        String logMessage = "Request to " + url + " failed due to ";

        // The platform information carries only the cleartext-traffic flag from the device info
        // provider.
        Sdk.ConfigurationRequest.PlatformInformation platformInformation = Sdk.ConfigurationRequest.PlatformInformation.newBuilder()
                .setAndroidInformation(Sdk.ConfigurationRequest.PlatformInformation.AndroidInformation
                        .newBuilder()
                        .setUsesClearTextTraffic(deviceInfoProvider.usesClearTextTraffic())
                        .build())
                .build();

        Sdk.ConfigurationRequest.Builder builder = Sdk.ConfigurationRequest
                .newBuilder()
                .setAppId(gameId)
                .setPlatform(Enums.Platform.ANDROID)
                .setSessionId(session.sessionId)
                .setSdkVersion(SDK_VERSION);

        // A law missing from the map yields null from get, which toPermissionStatus turns into
        // PERMISSION_STATUS_UNKNOWN, so an empty map is accepted.
        Sdk.ConfigurationRequest.PrivacyInformation.LawConsent lawConsent = Sdk.ConfigurationRequest.PrivacyInformation
                .LawConsent
                .newBuilder()
                .setCcpa(this.toPermissionStatus(consentStatuses.get(DataPrivacyLaw.CCPA)))
                .setGdpr(this.toPermissionStatus(consentStatuses.get(DataPrivacyLaw.GDPR)))
                .build();

        Sdk.ConfigurationRequest.PrivacyInformation.Builder privacyInfoBuilder = Sdk.ConfigurationRequest
                .PrivacyInformation
                .newBuilder()
                .setLawConsent(lawConsent);

        // Protobuf builder setters throw on null, so the advertising id is set only when the
        // provider returns one; otherwise the field keeps its default.
        String ifa = advertisingIdProvider.getAdvertisingId();
        if (ifa != null) {
            privacyInfoBuilder.setIfa(ifa);
        }

        builder.setPrivacyInformation(privacyInfoBuilder.build());

        builder.setAdUnitId(adUnitId);

        DeviceInfo deviceInfo = deviceInfoProvider.getDeviceInfo();
        // Network and device types are passed by ordinal, so their meaning depends on the
        // declaration order of the device info enums; reordering those enums changes what is sent.
        Sdk.ConfigurationRequest.DeviceInformation deviceInformation = Sdk.ConfigurationRequest.DeviceInformation.newBuilder()
                .setMake(deviceInfo.make)
                .setModel(deviceInfo.model)
                .setApiLevel(String.valueOf(deviceInfo.apiLevel))
                .setOsVersion(deviceInfo.osVersion)
                .setNetworkType(toProtoNetworkType(deviceInfo.networkType.ordinal()))
                .setDisplayHeightPx(deviceInfo.displayHeightPx)
                .setDisplayWidthPx(deviceInfo.displayWidthPx)
                .setUserAgent(deviceInfo.userAgent)
                .setLanguage(deviceInfo.language)
                .setDeviceType(toProtoDeviceType(deviceInfo.deviceType.ordinal()))
                .build();
        builder.setDeviceInformation(deviceInformation);

        builder.setPlatformInformation(platformInformation);

        // A null or empty bundle id leaves the field unset rather than sending an empty string.
        if (gameBundleId != null && !gameBundleId.isEmpty()) {
            builder.setBundleId(gameBundleId);
        }
        // A null adapter list omits adapter configs entirely, while an empty list adds none; both
        // produce a request with no adapter entries.
        if (null != adapterConfigurations) {
            List<Sdk.ConfigurationRequest.AdapterConfiguration> adapterConfigurationsList = new ArrayList<>();
            for(AdapterConfig config : adapterConfigurations) {
                Sdk.ConfigurationRequest.AdapterConfiguration.Builder adapterConfigurationBuilder = Sdk.ConfigurationRequest.AdapterConfiguration.newBuilder()
                    .setAdnetworkName(config.adNetwork)
                    .setAdNetworkSdkVersion(config.adNetworkSdkVersion)
                    .setAdNetworkAdapterVersion(config.adapterVersion)
                    .putAllExtra(config.extras);

                String token = config.token;
                // A missing or empty token is reported and logged, but the adapter entry is still
                // added without a token, so the request continues.
                if (token != null && !token.isEmpty()) {
                    adapterConfigurationBuilder.setToken(token);
                } else {
                    metricsReporter.reportMissingBiddingToken(gameId, adUnitId, AdRequesterFactory.toAdNetwork(config.adNetwork));
                    Logger.severe("Unable to retrieve header bidding token for ad network: " + config.adNetwork.name() + " " + config.adNetworkSdkVersion);
                }
                adapterConfigurationsList.add(adapterConfigurationBuilder.build());
            }

            builder.addAllAdapterConfigs(adapterConfigurationsList);
        }
        if (installationId != null) {
            builder.setInstallationId(installationId);
        }

        // The key is the plain concatenation of the three strings; for example, game g1 and ad
        // unit a1 give the base url followed by g1a1.
        Sdk.ConfigurationRequest request = builder.build();

        // Backoff is tracked per base url, game and ad unit
        String backoffKey = baseUrl + gameId + adUnitId;
        long sleepForMs = requestThrottle.getRemainingBackoffMillis(backoffKey);
        try {
            if (sleepForMs > 0) {
                Logger.info("Load for " + adUnitId + " has been queued with a " + sleepForMs + " ms delay.");
            }
            // Blocks the calling thread for the remaining backoff; a zero delay returns at once,
            // and only a positive delay is logged.
            Thread.sleep(sleepForMs);
            response = ((HttpTransport) this.transport).sendRequest(request, url, 3, 10000L);
            if (response == null) {
                // This exception is caught below with response still null, so it is reported with
                // status code 0.
                throw new IOException("Configuration http response was null.");
            }
            // A failed status with a body throws here, and the IOException handler then reports
            // that status code.
            if (!response.isSuccessful() && response.body() != null) {
                throw new IOException("Instantiation Service configuration request failed with http status code " + response.code() + " and server response: " + response.body().string());
            }

            // Backoff is cleared once the status check passes, before parsing, so a later parse
            // failure does not restore it.
            requestThrottle.clearBackoff(backoffKey);

            byte[] bytes = response.body().bytes();
            return Sdk.ConfigurationResponse.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            // InvalidProtocolBufferException is a subclass of IOException, so this handler must
            // stay before the IOException handler to catch malformed bodies separately.
            logMessage += e;
            metricsReporter.reportInvalidResponse(gameId, adUnitId);
        } catch (IOException e) {
            logMessage += e;
            if (response != null) {
                metricsReporter.reportRequestFailure(gameId, adUnitId, url, response.code());
                // Only a 404 extends the backoff for this key; other failing codes are reported
                // without delaying the next load.
                if (response.code() == 404) {
                    requestThrottle.recordAttempt(backoffKey);
                }
            } else {
                metricsReporter.reportRequestFailure(gameId, adUnitId, url, 0);
            }
        } catch (InterruptedException e) {
            // Restoring the interrupt flag lets callers see the interruption; control then reaches
            // the final throw with the message prefix and no cause appended.
            Logger.severe("Instantiation Service thread was interrupted ", e);
            Thread.currentThread().interrupt();
        } finally {
            // Closing here also runs after a successful return, because the body bytes were
            // already read and parsed.
            if (response != null) {
                response.close();
            }
        }
        // Reached from every caught case, so callers see all failures as an IOException.
        throw new IOException(logMessage);
    }

    /**
     * Sends a smaller request with no backoff. Failures follow the same reporting and throwing
     * path as configuration requests.
     */
    @Override
    public Sdk.InitializationResponse requestInitialization(@NonNull String gameId, @Nullable String installationId) throws IOException {
        String url = this.baseUrl + "/initialize";
        Response response = null;
        String logMessage = "Request to " + url + " failed due to ";

        Sdk.InitializationRequest.Builder builder = Sdk.InitializationRequest
                .newBuilder()
                .setAppId(gameId)
                .setPlatform(Enums.Platform.ANDROID)
                .setSessionId(session.sessionId)
                .setSdkVersion(SDK_VERSION);

        // Installation id is optional and is left unset when null, because builder setters reject
        // null.
        if (installationId != null) {
            builder.setInstallationId(installationId);
        }

        try {
            response = ((HttpTransport) this.transport).sendRequest(builder.build(), url, 3, 10000L);
            if (response == null) {
                // Thrown with response still null, this is reported below with status code 0.
                throw new IOException("Configuration http response was null.");
            }
            if (!response.isSuccessful() && response.body() != null) {
                throw new IOException("Instantiation Service initialization request failed with http status code " + response.code() + " and server response: " + response.body().string());
            }

            byte[] bytes = response.body().bytes();
            return Sdk.InitializationResponse.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            logMessage += e;
            metricsReporter.reportInvalidResponse(gameId, "00000000-0000-0000-0000-000000000000");
        } catch (IOException e) {
            logMessage += e;
            // Reports the HTTP status when a response arrived; otherwise it reports 0.
            if (response != null) {
                metricsReporter.reportRequestFailure(gameId, "00000000-0000-0000-0000-000000000000", url, response.code());
            } else {
                metricsReporter.reportRequestFailure(gameId, "00000000-0000-0000-0000-000000000000", url, 0);
            }
        } finally {
            if (response != null) {
                response.close();
            }
        }
        // Reached from any caught failure, including parse errors, so a failed initialization
        // always surfaces as an IOException.
        throw new IOException(logMessage);
    }

    @NonNull
    public final Enums.PermissionStatus toPermissionStatus(@Nullable ConsentStatus consentStatus) {
        if (consentStatus == null) {
            return Enums.PermissionStatus.PERMISSION_STATUS_UNKNOWN;
        }
        switch (consentStatus.ordinal()) {
            case 1:
                return Enums.PermissionStatus.PERMISSION_STATUS_GIVEN;
            case 2:
                return Enums.PermissionStatus.PERMISSION_STATUS_REFUSED;
            default:
                return Enums.PermissionStatus.PERMISSION_STATUS_UNKNOWN;
        }
    }

    @NonNull
    private Enums.NetworkType toProtoNetworkType(int networkTypeOrdinal) {
        switch (networkTypeOrdinal) {
            case 0:
                return Enums.NetworkType.NETWORK_TYPE_CELLULAR;
            case 1:
                return Enums.NetworkType.NETWORK_TYPE_WIFI;
            default:
                return Enums.NetworkType.NETWORK_TYPE_UNKNOWN;
        }
    }

    @NonNull
    private Enums.DeviceType toProtoDeviceType(int deviceTypeOrdinal)
    {
        switch (deviceTypeOrdinal)
        {
            case 0:
                return Enums.DeviceType.DEVICE_TYPE_PHONE;
            case 1:
                return Enums.DeviceType.DEVICE_TYPE_TABLET;
            case 2:
                return Enums.DeviceType.DEVICE_TYPE_TV;
            default:
                return Enums.DeviceType.DEVICE_TYPE_UNKNOWN;
        }
    }
}
