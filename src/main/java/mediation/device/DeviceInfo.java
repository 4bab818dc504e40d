/*
 * A plain mutable holder that a DeviceInfoProvider fills in and the configuration request reads.
 * Its fields are public and unchecked.
 */
package mediation.device;

/**
 * The device as the instantiation service is told of it. The enums' declaration order is mapped by
 * ordinal in the configuration request.
 */
public class DeviceInfo {
    /**
     * Because these constants are mapped by ordinal, reordering or inserting one changes the
     * values that are sent.
     */
    public enum NetworkType {
        CELLULAR,
        WIFI,
        UNKNOWN
    }

    public enum DeviceType {
        PHONE,
        TABLET,
        TV,
        UNKNOWN
    }

    public String make;
    public String model;
    public int apiLevel;
    public String osVersion;
    public NetworkType networkType;
    public int displayHeightPx;
    public int displayWidthPx;
    public String userAgent;
    public String language;
    public DeviceType deviceType;
}
