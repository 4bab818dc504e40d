/*
 * Helpers for tracking events: one builds a protobuf Timestamp for the current time, and one gives
 * a network's id string.
 */
package mediation.bridge.app.instantiation;

import androidx.annotation.NonNull;

import com.google.protobuf.Timestamp;
import com.unity3d.mediation.mediationadapter.AdNetwork;

/**
 * Values the tracking events carry.
 */
public final class MediationUtils {
    private MediationUtils() {
    }

    @NonNull
    public static Timestamp currentTimestamp() {
        long now = System.currentTimeMillis();
        // Splits epoch milliseconds into seconds and nanos. For example, 12345 ms gives seconds 12
        // and nanos 345 × 1 000 000 = 345000000. At most 999000000, which fits in an int.
        return Timestamp.newBuilder().setSeconds(now / 1000).setNanos((int) (now % 1000) * 1_000_000).build();
    }

    /** The network's id in events: its constant's name, as in Enums.AdNetworkName. */
    @NonNull
    public static String adNetworkId(@NonNull AdNetwork adNetwork) {
        return adNetwork.name();
    }
}
