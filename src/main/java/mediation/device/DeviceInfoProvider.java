/*
 * The source of the device facts, SDK version and installation id that the mediation services
 * send. Only the installation id may be null.
 */
package mediation.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * What the mediation services are told about this device and SDK.
 */
public interface DeviceInfoProvider {
    @NonNull
    String getSdkVersion();

    boolean usesClearTextTraffic();

    @NonNull
    DeviceInfo getDeviceInfo();

    /** The id of this installation of the app, kept across launches. */
    @Nullable
    String getInstallationId();
}
