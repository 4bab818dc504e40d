/*
 * Defines what the bridge needs from an adapter during initialization: its network name, its init
 * parameters, a start method that takes a listener, and an optional header-bidding token.
 */
package mediation.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

import java.util.Map;

public interface InitializableAdapter {
    @NonNull Enums.AdNetworkName getAdNetworkName();

    @NonNull Map<String, String> getInitParameters();

    void initialize(IMediationInitializationListener listener, Map<String, String> parameters);

    @Nullable
    String getHeaderBiddingToken();
}
