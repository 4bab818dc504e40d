/*
 * Runs each network's interstitial through one fixed script and compares the recorded events with
 * a shared expected list. The networks differ only in how they reject a zone they do not serve.
 * All steps report to a single listener, so the assertion checks both the events and their order.
 */
package com.unity3d.mediation.adapters;

import static com.unity3d.mediation.adapters.AdapterEvents.configuration;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.startup.InitializationProvider;

import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Each network's interstitial, through the adapter its startup initializer registers: initialized,
 * shown before a load, loaded and shown, then a load for a zone the network does not serve.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private List<String> run(AdNetwork network, MediationAdapterConfiguration configuration, MediationAdapterConfiguration unknownZone) {
        // The startup initializers run inside run, so every test registers the providers before it
        // asks the manager for one.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.eldefen.cryptofast.androidx-startup");
        MediationAdaptersProvider provider = MediationAdaptersManager.INSTANCE.getProvider(network);
        AdapterEvents events = new AdapterEvents();
        provider.getInitializationAdapter().initialize(activity, events, configuration);

        IMediationInterstitialAdapter adapter = provider.getInterstitialAdAdapter();
        IMediationInterstitialAd ad = adapter.createInterstitialAd(activity, configuration);
        // Showing before any load must fail with AD_NOT_LOADED without blocking the load and show
        // that follow.
        ad.show(activity, events);
        ad.load(events);
        ad.show(activity, events);
        // A new ad from the same adapter, built with the unknown zone; its load failure is the
        // last event.
        adapter.createInterstitialAd(activity, unknownZone).load(events);
        return events.events;
    }

    /**
     * A successful show reports shown, impression and closed in that order; only the final load
     * error depends on the network.
     */
    private static List<String> expected(String unknownZoneError) {
        return Arrays.asList("initialized", "show failed AD_NOT_LOADED", "loaded", "shown", "impression", "closed",
                "load failed " + unknownZoneError);
    }

    @Test
    public void adColonyInterstitial() {
        // AdColony checks the zone against the configured ones before it asks for an ad.
        assertEquals(expected("ADAPTER_PARAM_FAILURE"), run(AdNetwork.ADCOLONY,
                configuration("appId", "app-ac-1", "configuredZoneIds", "zone-rw-1,zone-rw-2", "zoneId", "zone-rw-2"),
                configuration("appId", "app-ac-1", "configuredZoneIds", "zone-rw-1,zone-rw-2", "zoneId", "zone-c")));
    }

    @Test
    public void appLovinInterstitial() {
        // AppLovin and Unity Ads let the unknown zone through to the request and report NO_FILL,
        // unlike AdColony's parameter check.
        assertEquals(expected("NO_FILL"), run(AdNetwork.APPLOVIN,
                configuration("sdkKey", "applovin-key", "zoneId", "applovin-interstitial-zone"),
                configuration("sdkKey", "applovin-key", "zoneId", "applovin-unknown-zone")));
    }

    @Test
    public void unityAdsInterstitial() {
        assertEquals(expected("NO_FILL"), run(AdNetwork.UNITY_ADS,
                configuration("gameId", "unity-game", "placementId", "unity-interstitial-placement"),
                configuration("gameId", "unity-game", "placementId", "unity-unknown-placement")));
    }
}
