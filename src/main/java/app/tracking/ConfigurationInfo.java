/*
 * Declares the three non-null identifiers that tracking events read from a configuration.
 */
package app.tracking;

import androidx.annotation.NonNull;

public interface ConfigurationInfo {
    @NonNull
    String getInstanceId();

    @NonNull
    String getMedConfigId();

    @NonNull
    String getWaterfallId();
}
