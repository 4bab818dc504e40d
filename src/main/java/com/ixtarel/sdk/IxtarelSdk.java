package com.ixtarel.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.ixtarel.sdk.api.ResponseCallback;
import com.ixtarel.sdk.entities.ClaimForm;
import com.ixtarel.sdk.entities.ClaimResponse;
import com.ixtarel.sdk.entities.IxtarelClaim;
import com.ixtarel.sdk.entities.IxtarelClick;
import com.ixtarel.sdk.entities.IxtarelOffer;
import com.ixtarel.sdk.entities.IxtarelPendingClaim;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Array;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * <p>Entry point of the offer wall. The app initializes it with its context, keys and user id, then opens the
 * offer wall; the offer-wall screens fetch offers, clicks and claims and send claims through it.</p>
 */
public class IxtarelSdk {

    /**
     * Base URL of the offer-wall API.
     */
    public static String baseUrl = "http://127.0.0.1:" + 8765;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static IxtarelSdk instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private String appKey;
    private String appSecret;
    private String userId;

    public static synchronized IxtarelSdk getInstance() {
        if (instance == null) {
            instance = new IxtarelSdk();
        }
        return instance;
    }

    /**
     * Keeps the application context, the app's keys and the user id for the next calls.
     */
    public void initialize(Context context, String appKey, String appSecret, String userId) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.userId = userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Opens the offer wall from the context given to initialize.
     */
    public void openOfferWall() {
        OfferWallActivity.start(context);
    }

    public int getPrimaryColor() {
        return ContextCompat.getColor(context, R.color.ixtarel_primary);
    }

    public int getAccentColor() {
        return ContextCompat.getColor(context, R.color.ixtarel_accent);
    }

    /**
     * Reports that the user opened a screen of the offer wall.
     */
    public void trackScreen(String screenName) {
        try {
            send(post("screens", new JSONObject().put("screen", screenName)), null);
        } catch (JSONException e) {
            ErrorReporter.logError("trackScreen: " + e);
        }
    }

    /**
     * Fetches the offers of the given categories (comma separated).
     */
    public void getOffers(String filter, ResponseCallback<IxtarelOffer[]> callback) {
        fetchList("offers?categories=" + Uri.encode(filter) + "&", IxtarelOffer.class, callback);
    }

    public void getClicks(ResponseCallback<IxtarelClick[]> callback) {
        fetchList("clicks?", IxtarelClick.class, callback);
    }

    public void getPendingClaims(ResponseCallback<IxtarelPendingClaim[]> callback) {
        fetchList("claims?status=pending&", IxtarelPendingClaim.class, callback);
    }

    public void getClaims(ResponseCallback<IxtarelClaim[]> callback) {
        fetchList("claims?status=answered&", IxtarelClaim.class, callback);
    }

    /**
     * Sends a claim; the callback gets the new claim's id, or null when the API refuses it or cannot be reached.
     */
    public void sendClaim(ClaimForm form, final ResponseCallback<ClaimResponse> callback) {
        try {
            send(post("claims", form.toJson()), new ResponseCallback<String>() {
                @Override
                public void onResponse(String body) {
                    ClaimResponse response = null;
                    try {
                        response = new ClaimResponse(new JSONObject(body));
                    } catch (Exception e) {
                        ErrorReporter.logError("sendClaim: " + e);
                    }
                    callback.onResponse(response);
                }
            });
        } catch (JSONException e) {
            ErrorReporter.logError("sendClaim: " + e);
            callback.onResponse(null);
        }
    }

    /**
     * Fetches a JSON array and hands on its items as entities; a failed call hands on an empty array.
     */
    @SuppressWarnings("unchecked")
    private <T> void fetchList(String pathAndQuery, final Class<T> type, final ResponseCallback<T[]> callback) {
        Request request = authorized(new Request.Builder().url(baseUrl + "/offerwall/" + pathAndQuery + "sub_id=" + Uri.encode(userId))).build();
        send(request, new ResponseCallback<String>() {
            @Override
            public void onResponse(String body) {
                T[] items = (T[]) Array.newInstance(type, 0);
                try {
                    JSONArray array = new JSONArray(body);
                    T[] parsed = (T[]) Array.newInstance(type, array.length());
                    for (int i = 0; i < parsed.length; i++) {
                        parsed[i] = type.getConstructor(JSONObject.class).newInstance(array.getJSONObject(i));
                    }
                    items = parsed;
                } catch (Exception e) {
                    ErrorReporter.logError("fetchList " + pathAndQuery + ": " + e);
                }
                callback.onResponse(items);
            }
        });
    }

    private Request post(String path, JSONObject body) throws JSONException {
        body.put("sub_id", userId);
        return authorized(new Request.Builder().url(baseUrl + "/offerwall/" + path).post(RequestBody.create(JSON, body.toString()))).build();
    }

    private Request.Builder authorized(Request.Builder builder) {
        return builder.header("App-Key", appKey).header("App-Secret", appSecret);
    }

    /**
     * Runs the request in the background and hands the body of a successful answer, or null, to the callback (if
     * any) on the UI thread.
     */
    private void send(Request request, final ResponseCallback<String> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ErrorReporter.logError(call.request().url() + ": " + e);
                deliver(callback, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.isSuccessful() ? response.body().string() : null;
                response.close();
                deliver(callback, body);
            }
        });
    }

    private void deliver(final ResponseCallback<String> callback, final String body) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(body);
            }
        });
    }
}
