/*
 * Supplies the mediation layer's DeviceInfoProvider from Android itself. The installation id lives
 * in its own preferences file and is created only once. The cleartext policy and the DeviceInfo
 * snapshot are read fresh on each call, so every snapshot reflects the current network, screen and
 * locale.
 */
package app.storage;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.security.NetworkSecurityPolicy;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import java.util.Locale;
import java.util.UUID;

import mediation.device.DeviceInfo;
import mediation.device.DeviceInfoProvider;

/**
 * Reads the device from Android and keeps the installation id in the app's preferences.
 */
public class SharedPrefsStorage implements DeviceInfoProvider {
    private static final String PREFERENCES = "unity_mediation_storage";
    private static final String INSTALLATION_ID = "installation_id";

    private final Context context;

    public SharedPrefsStorage(Context context) {
        // Keeps only the application context, so holding this provider never keeps an activity
        // alive.
        this.context = context.getApplicationContext();
    }

    @NonNull
    @Override
    public String getSdkVersion() {
        return "0.2.1";
    }

    @Override
    public boolean usesClearTextTraffic() {
        // Reads the platform's network security policy, so the answer follows the app's manifest
        // and network security config.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
    }

    @NonNull
    @Override
    public synchronized String getInstallationId() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String id = preferences.getString(INSTALLATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply() stores asynchronously, but the preferences object already returns the new id
            // to later calls.
            preferences.edit().putString(INSTALLATION_ID, id).apply();
        }
        return id;
    }

    @NonNull
    @Override
    public DeviceInfo getDeviceInfo() {
        DeviceInfo info = new DeviceInfo();
        info.make = Build.MANUFACTURER;
        info.model = Build.MODEL;
        info.apiLevel = Build.VERSION.SDK_INT;
        info.osVersion = Build.VERSION.RELEASE;
        info.networkType = networkType();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        info.displayHeightPx = metrics.heightPixels;
        info.displayWidthPx = metrics.widthPixels;
        String agent = System.getProperty("http.agent");
        // The http.agent property can be unset, and an empty string is sent in that case.
        info.userAgent = agent == null ? "" : agent;
        // A BCP 47 tag, such as "en-US".
        info.language = Locale.getDefault().toLanguageTag();
        info.deviceType = deviceType();
        return info;
    }

    private DeviceInfo.NetworkType networkType() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        if (network == null) {
            return DeviceInfo.NetworkType.UNKNOWN;
        }
        // Only mobile and Wi-Fi are told apart; Ethernet, VPN and other types count as unknown,
        // the same as having no network.
        switch (network.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                return DeviceInfo.NetworkType.CELLULAR;
            case ConnectivityManager.TYPE_WIFI:
                return DeviceInfo.NetworkType.WIFI;
            default:
                return DeviceInfo.NetworkType.UNKNOWN;
        }
    }

    private DeviceInfo.DeviceType deviceType() {
        UiModeManager uiMode = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // TV mode is checked first, so a large-screen TV reports TV rather than tablet.
        if (uiMode != null && uiMode.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return DeviceInfo.DeviceType.TV;
        }
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Large and extra-large size classes count as tablet; normal and small count as phone.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? DeviceInfo.DeviceType.TABLET : DeviceInfo.DeviceType.PHONE;
    }
}
