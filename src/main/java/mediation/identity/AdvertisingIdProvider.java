/*
 * A single-method interface. AdRequesterFactory supplies it as a lambda that returns null.
 */
package mediation.identity;

import androidx.annotation.Nullable;

/**
 * The device's advertising id, or null when there is none.
 */
public interface AdvertisingIdProvider {
    @Nullable
    String getAdvertisingId();
}
