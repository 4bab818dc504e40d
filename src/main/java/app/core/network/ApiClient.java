/*
 * Builds one request to the app server. The setters collect named values, and openStream sends
 * them as HTTP request headers on a GET to the given URL; fetchText and fetchJson read the whole
 * body on top of that. The values stay in the object, so reusing an instance sends the same
 * headers on every call, and setting a name twice keeps only the latest value.
 */
package app.core.network;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request to the app server: the values set on it travel as request headers; the answer comes back as text, JSON or a stream. */
public class ApiClient {

    /**
     * Insertion order is kept, so the headers go out in the order the setters were first called.
     */
    private final Map<String, String> values = new LinkedHashMap<>();

    public void setUserId(String userId) { values.put("userId", userId); }
    public void setEmail(String email) { values.put("email", email); }
    public void setMacAddress(String macAddress) { values.put("mac", macAddress); }
    /** The server's one-time token (with the points it is for), encrypted with R.string.k1. */
    public void setEncryptedToken(String encryptedToken) { values.put("token", encryptedToken); }
    public void setEarnedPoints(String earnedPoints) { values.put("earnedPoints", earnedPoints); }
    public void setScore(String score) { values.put("score", score); }
    public void setBonus(String bonus) { values.put("bonus", bonus); }
    public void setEncryptedTotal(String encryptedTotal) { values.put("total", encryptedTotal); }
    public void setInterstitialViews(String interstitialViews) { values.put("sessionCount", interstitialViews); }
    public void setRewardedViews(String rewardedViews) { values.put("sessionTime", rewardedViews); }
    /** Where the points come from: R.string.GA for a game, one of the AD* tags for an ad. */
    public void setSource(String source) { values.put("source", source); }
    public void setCurrencyHeader(String currency) { values.put("currency", currency); }
    public void setClaimCountHeader(String claimCount) { values.put("claimCount", claimCount); }
    public void setCode(String code) { values.put("code", code); }
    public void setPoints(String points) { values.put("points", points); }
    public void setReferralCode(String referralCode) { values.put("referralCode", referralCode); }
    public void setAddress(String address) { values.put("address", address); }
    public void setReferrerId(String referrerId) { values.put("referrerId", referrerId); }

    public String fetchText(String url, Context context) throws Exception {
        try (InputStream in = openStream(url, context)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read() returns -1 at the end of the stream, which ends the loop. The body is decoded
            // as UTF-8 only after all bytes are in, so a multi-byte character split across two
            // reads stays whole.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** The answer as JSON, or null when the server answers nothing (nothing found). */
    public JSONObject fetchJson(String url, Context context) throws Exception {
        String text = fetchText(url, context);
        // A blank body such as "  \n" gives null. Any other body must be a JSON object, or
        // JSONException is thrown.
        return text.trim().isEmpty() ? null : new JSONObject(text);
    }

    public InputStream openStream(String url, Context context) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting, and each read, waits at most 15 seconds before a timeout exception.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        for (Map.Entry<String, String> value : values.entrySet()) {
            // A setter given null leaves that header out entirely.
            if (value.getValue() != null) {
                connection.setRequestProperty(value.getKey(), value.getValue());
            }
        }
        int code = connection.getResponseCode();
        // Any 4xx or 5xx status becomes an IOException naming the code and the URL. Other statuses
        // return the body stream, which the caller must close.
        if (code >= 400) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " from " + url);
        }
        return connection.getInputStream();
    }
}
