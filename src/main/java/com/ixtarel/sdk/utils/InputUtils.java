/*
 * Static helpers that validate a typed email and encode a picked image for a claim.
 */
package com.ixtarel.sdk.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;

import java.io.ByteArrayOutputStream;

/**
 * <p>Checks and encodes what the user enters in the SDK's forms.</p>
 */
public class InputUtils {

    public static boolean isValidEmail(String email) {
        // Null or empty input returns false before the pattern runs.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Encodes a picked image as Base64 JPEG, the form in which claims carry their attachments.
     */
    public static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // NO_WRAP yields one line without breaks, fit for a JSON string value; the JPEG is
        // compressed at quality 80.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
