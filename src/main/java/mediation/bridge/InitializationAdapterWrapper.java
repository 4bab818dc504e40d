/*
 * Adapts an IMediationInitializationAdapter to InitializableAdapter by supplying the held Android
 * context and the current consent state. initialize stores the parameters it receives, combines
 * them with DataPrivacy consent into a MediationAdapterConfiguration, and forwards that
 * configuration with the listener. getInitParameters returns the stored parameters, or an empty
 * map if initialize has not run yet. The network name comes from the AdNetwork, and the
 * header-bidding token comes from the wrapped adapter.
 */
package mediation.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.DataPrivacy;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import java.util.HashMap;
import java.util.Map;

public class InitializationAdapterWrapper implements InitializableAdapter {
    public final AdNetwork adNetwork;
    public Map<String, String> initParameters;
    public final IMediationInitializationAdapter initializationAdapter;
    public final ContextHolder contextHolder;

    public InitializationAdapterWrapper(ContextHolder contextHolder, IMediationInitializationAdapter initializationAdapter, AdNetwork adNetwork) {
        this.contextHolder = contextHolder;
        this.initializationAdapter = initializationAdapter;
        this.adNetwork = adNetwork;
        initParameters = new HashMap<>();
    }

    @Override
    public void initialize(IMediationInitializationListener listener, Map<String, String> parameters) {
        // Stored before the call is forwarded, so getInitParameters reflects this call even if the
        // wrapped initialize throws.
        this.initParameters = parameters;
        // Consent is read on each initialize call, not at construction, so it uses the consent
        // state current at that moment.
        MediationAdapterConfiguration configuration = new MediationAdapterConfiguration(parameters, DataPrivacy.getConsent(contextHolder.context));
        initializationAdapter.initialize(contextHolder.context, listener, configuration);
    }

    @NonNull
    @Override
    public Enums.AdNetworkName getAdNetworkName() {
        return adNetwork.asInitializationAdNetworkEnum();
    }

    @NonNull @Override
    public Map<String, String> getInitParameters() {
        return initParameters;
    }

    @Nullable
    @Override
    public String getHeaderBiddingToken() {
        return initializationAdapter.getHeaderBiddingToken(contextHolder.context);
    }
}
