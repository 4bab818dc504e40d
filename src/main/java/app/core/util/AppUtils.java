/*
 * Static helpers the screens call directly: window setup, a saved active flag, and connectivity
 * and VPN checks on the active network. It also covers toast and dialog messages, plus the hex,
 * padding and device-id routines that go with the encrypted values sent to the server. Its only
 * state is the device id, kept in a static field for the life of the process.
 */
package app.core.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.security.SecureRandom;

/** Helpers the screens share: setup, connection checks, messages, and the encoding of encrypted values. */
public class AppUtils {

    private static String deviceId;

    public static void setupActivity(Activity activity) {
        // Keeps the screen on only while this activity's window is shown, so each activity must
        // make this call itself.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** Remembers whether the app is in its active (playing) state. */
    public static void setActiveState(Context context, boolean active) {
        // apply() writes in the background: the preferences object holds the value at once, and it
        // reaches disk later.
        context.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putBoolean("active", active).apply();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Looks only at the active network; when there is none, for example in airplane mode, the
        // result is false.
        return info != null && info.isConnected();
    }

    public static boolean isVpnActive(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // True only when the active network's own type is VPN.
        return info != null && info.getType() == ConnectivityManager.TYPE_VPN;
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showErrorDialog(Activity activity, Context context, String message) {
        new AlertDialog.Builder(activity)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** The request failed; the number tells the player (and support) which step. */
    public static void showErrorCode(Context context, int code) {
        showMessage(context, "An error has occurred, try again. (" + code + ")");
    }

    public static void showServerError(Context context) {
        showMessage(context, "The server could not be reached, try again in a moment.");
    }

    public static void showLinkDialog(Activity activity, Context context, String title, String message, final String url) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Pads the text with spaces to whole cipher blocks (the transformation in R.string.s22 pads nothing). */
    public static String prepareForCipher(String text) {
        StringBuilder padded = new StringBuilder(text);
        // For example, 20 characters become 32, 16 stay 16, and an empty string stays empty.
        while (padded.length() % 16 != 0) {
            padded.append(' ');
        }
        return padded.toString();
    }

    /** Hex, two lower-case digits a byte. */
    public static String encodeBytes(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // %02x formats a byte as unsigned, so -1 gives "ff" and 10 gives "0a".
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** Stands in for the Wi-Fi MAC address that Android no longer gives: random, the same for the whole run. */
    public static synchronized String generateDeviceId() {
        // The synchronized method with this null check ensures every caller in the process gets
        // the same value.
        if (deviceId == null) {
            byte[] bytes = new byte[6];
            new SecureRandom().nextBytes(bytes);
            // Clears the multicast bit and sets the locally administered bit of the first byte, as
            // a randomly made MAC address should have.
            bytes[0] = (byte) ((bytes[0] & 0xfe) | 0x02);
            // The regex adds a colon after each pair except the last, so "02b2c3d4e5f6" becomes
            // "02:b2:c3:d4:e5:f6".
            deviceId = encodeBytes(bytes).replaceAll("(..)(?!$)", "$1:");
        }
        return deviceId;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token, so nothing is hidden.
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
