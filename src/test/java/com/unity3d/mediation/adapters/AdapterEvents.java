/*
 * Records every adapter callback as a short string in one list, so adapter tests can compare the
 * exact sequence an adapter produced. It implements the initialization, load and show listeners
 * for interstitial and rewarded ads at once, so one instance can be passed to every step of a
 * test, and callbacks the two kinds share, such as onLoaded, record the same string. The three
 * onFailed overloads differ only by error type and write init failed, load failed or show failed,
 * which keeps the phases apart in the list.
 */
package com.unity3d.mediation.adapters;

import androidx.annotation.NonNull;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the mediation layer hears from an adapter, in order. */
class AdapterEvents implements IMediationInitializationListener, IMediationInterstitialLoadListener,
        IMediationInterstitialShowListener, IMediationRewardedLoadListener, IMediationRewardedShowListener {
    final List<String> events = new ArrayList<>();

    /** A configuration with the given key/value parameters and no consent. */
    static MediationAdapterConfiguration configuration(String... keyValues) {
        Map<String, String> parameters = new HashMap<>();
        // Reads the arguments as key, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps its later
        // value.
        for (int i = 0; i < keyValues.length; i += 2) {
            parameters.put(keyValues[i], keyValues[i + 1]);
        }
        return new MediationAdapterConfiguration(parameters, new HashMap<>());
    }

    @Override public void onInitialized() { events.add("initialized"); }
    @Override public void onFailed(AdapterInitializationError error, String message) { events.add("init failed " + error); }
    @Override public void onLoaded() { events.add("loaded"); }
    @Override public void onFailed(@NonNull AdapterLoadError error, @NonNull String message) { events.add("load failed " + error); }
    @Override public void onShown() { events.add("shown"); }
    @Override public void onImpression() { events.add("impression"); }
    @Override public void onClicked() { events.add("clicked"); }
    @Override public void onClosed() { events.add("closed"); }
    @Override public void onFailed(@NonNull ShowError error, @NonNull String message) { events.add("show failed " + error); }
    /**
     * Records amount then type, so a test can check both in one string.
     */
    @Override public void onUserRewarded(@NonNull IMediationReward reward) { events.add("rewarded " + reward.getAmount() + " " + reward.getType()); }
}
