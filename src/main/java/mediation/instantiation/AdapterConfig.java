/*
 * An immutable value that WaterfallCoordinator.adapterConfigs builds for each initialized adapter
 * that has a registered provider. It carries the adapter's network, SDK and adapter versions, init
 * parameters and header-bidding token.
 */
package mediation.instantiation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;

import java.util.Map;

/**
 * One network adapter as the configuration request describes it.
 */
public class AdapterConfig {
    public final Enums.AdNetworkName adNetwork;
    public final String adNetworkSdkVersion;
    public final String adapterVersion;
    public final Map<String, String> extras;
    /**
     * token is null when the adapter has no header-bidding token. extras is stored as the
     * reference passed in.
     */
    @Nullable
    public final String token;

    public AdapterConfig(@NonNull Enums.AdNetworkName adNetwork, @NonNull String adNetworkSdkVersion, @NonNull String adapterVersion,
                         @NonNull Map<String, String> extras, @Nullable String token) {
        this.adNetwork = adNetwork;
        this.adNetworkSdkVersion = adNetworkSdkVersion;
        this.adapterVersion = adapterVersion;
        this.extras = extras;
        this.token = token;
    }
}
