/*
 * Encrypts and decrypts strings with AES in CBC mode, under a key read from a string resource.
 * encrypt writes a fresh random IV in front of the ciphertext, both hex-encoded, and decrypt
 * splits that same layout back apart.
 */
package app.core.data;

import android.content.Context;

import app.core.util.AppUtils;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Values the app keeps encrypted: AES/CBC with the key in the given string resource, hex of the IV and then of the data. */
public class StringCipher {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static String encrypt(Context context, String plain, int keyResId) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // AES has a 16-byte block, so the IV is 16 random bytes, new on each call. For example,
        // "hello" gives 32 hex digits of IV followed by 32 hex digits of padded ciphertext.
        byte[] iv = new byte[cipher.getBlockSize()];
        new SecureRandom().nextBytes(iv);
        cipher.init(Cipher.ENCRYPT_MODE, key(context, keyResId), new IvParameterSpec(iv));
        return AppUtils.encodeBytes(iv) + AppUtils.encodeBytes(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(Context context, String encrypted, int keyResId) throws Exception {
        // Two hex digits make one byte. An odd trailing digit is dropped, and a non-hex digit
        // throws NumberFormatException.
        byte[] bytes = new byte[encrypted.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(encrypted.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        int ivLength = cipher.getBlockSize();
        cipher.init(Cipher.DECRYPT_MODE, key(context, keyResId), new IvParameterSpec(Arrays.copyOf(bytes, ivLength)));
        return new String(cipher.doFinal(bytes, ivLength, bytes.length - ivLength), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec key(Context context, int keyResId) {
        // The resource's UTF-8 bytes are used as the raw key, so they must be 16, 24 or 32 bytes
        // long, or init() throws.
        return new SecretKeySpec(context.getString(keyResId).getBytes(StandardCharsets.UTF_8), "AES");
    }
}
