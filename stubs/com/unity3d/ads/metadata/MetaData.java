/*
 * Stand-in for the Unity Ads SDK's metadata, which carries the user's consent to the SDK: values set are kept on the
 * device on commit, in the shared preferences "unityads_metadata".
 */
package com.unity3d.ads.metadata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private final Context context;
    private final Map<String, Boolean> values = new HashMap<>();

    public MetaData(Context context) {
        this.context = context;
    }

    /**
     * Takes only Boolean values here; Unity Ads' MetaData.set takes any Object.
     */
    public boolean set(String key, Boolean value) {
        values.put(key, value);
        return true;
    }

    public void commit() {
        SharedPreferences.Editor editor = context.getSharedPreferences("unityads_metadata", Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, Boolean> value : values.entrySet()) {
            editor.putBoolean(value.getKey(), value.getValue());
        }
        editor.apply();
    }
}
