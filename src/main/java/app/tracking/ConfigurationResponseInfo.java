/*
 * Adapts a configuration response message to ConfigurationInfo. Each getter walks the wrapped
 * message on every call without caching: the instance id sits at the top level, the med config id
 * under the source versions, and the waterfall id under the ad unit's waterfall.
 */
package app.tracking;

import androidx.annotation.NonNull;

import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

public class ConfigurationResponseInfo implements ConfigurationInfo
{
    public final Sdk.ConfigurationResponse configuration;

    public ConfigurationResponseInfo(Sdk.ConfigurationResponse configuration) {
        this.configuration = configuration;
    }

    @NonNull
    @Override
    public String getInstanceId() {
        return configuration.getInstanceId();
    }

    @NonNull
    @Override
    public String getMedConfigId() {
        return configuration.getSourceVersions().getMedConfigId();
    }

    @NonNull
    @Override
    public String getWaterfallId() {
        return configuration.getAdUnit().getWaterfall().getWaterfallId();
    }
}
