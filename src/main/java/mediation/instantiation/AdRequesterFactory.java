/*
 * Static helpers. create wires an InstantiationServiceClient to the instantiation base URL taken
 * from MediationSettings. toAdNetwork maps the service's protobuf network names onto the adapter
 * SDK's AdNetwork enum by matching constant names.
 */
package mediation.instantiation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;

import app.tracking.ErrorReporter;
import app.tracking.HttpTransport;
import mediation.MediationSettings;
import mediation.bridge.RetryBackoffManager;
import mediation.device.DeviceInfoProvider;

/**
 * Builds the instantiation service client, and converts the service's network names.
 */
public final class AdRequesterFactory {
    private AdRequesterFactory() {
    }

    /**
     * The client talks to the instantiation base URL setting. No advertising id service is
     * available, so requests carry none. testMode has no effect.
     */
    @NonNull
    public static InstantiationApi create(HttpTransport transport, Session session, ErrorReporter errorReporter, boolean testMode,
                                          RetryBackoffManager backoff, DeviceInfoProvider deviceInfoProvider) {
        // The base URL is read once, when create runs. Changing
        // MediationSettings.instantiationBaseUrl later affects only clients created afterwards.
        // The lambda () -> null is the AdvertisingIdProvider.
        return new InstantiationServiceClient(MediationSettings.instantiationBaseUrl, transport, session, errorReporter, () -> null,
                deviceInfoProvider, backoff);
    }

    /** Null for a name with no AdNetwork. */
    @Nullable
    public static AdNetwork toAdNetwork(Enums.AdNetworkName name) {
        // A linear scan comparing names. A service name spelled UNITY_ADS would map to
        // AdNetwork.UNITY_ADS. A null name throws NullPointerException.
        for (AdNetwork adNetwork : AdNetwork.values()) {
            if (adNetwork.name().equals(name.name())) {
                return adNetwork;
            }
        }
        return null;
    }
}
