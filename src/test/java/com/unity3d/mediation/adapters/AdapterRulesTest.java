/*
 * Checks rules that every ad network adapter shares, under Robolectric. Before each test the
 * manifest's startup initializers run, so the adapter manager can hand out each network's
 * provider. The tests then call adapters directly with a recording AdapterEvents listener and
 * compare the strings it collects. The helpers build configurations from key/value pairs and
 * consent maps. They also read back the shared preferences the adapters write, so a test can see
 * which privacy flags reached each network's SDK.
 */
package com.unity3d.mediation.adapters;

import static com.unity3d.mediation.adapters.AdapterEvents.configuration;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.startup.InitializationProvider;

import com.applovin.sdk.AppLovinSdk;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.applovinadapter.network.AppLovinRewardedAdapter;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/** The rules the network adapters rest on. */
@RunWith(RobolectricTestRunner.class)
public class AdapterRulesTest {
    /**
     * One activity, created, started and resumed, serves each test instance and is passed to every
     * adapter as its activity and context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void registerAdapters() {
        // Runs the startup initializers declared under this authority before each test;
        // getProvider relies on the providers they register.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.eldefen.cryptofast.androidx-startup");
    }

    /**
     * Initializes the network's adapter with the given configuration and returns the listener, so
     * the caller can read what was reported.
     */
    private AdapterEvents initialize(AdNetwork network, MediationAdapterConfiguration configuration) {
        AdapterEvents events = new AdapterEvents();
        MediationAdaptersManager.INSTANCE.getProvider(network).getInitializationAdapter().initialize(activity, events, configuration);
        return events;
    }

    /**
     * Sets both GDPR and CCPA statuses and takes parameters as alternating key, value arguments.
     * An odd count throws ArrayIndexOutOfBoundsException at the last key, and a repeated key keeps
     * its later value.
     */
    private static MediationAdapterConfiguration consent(ConsentStatus gdpr, ConsentStatus ccpa, String... keyValues) {
        Map<DataPrivacyLaw, ConsentStatus> privacy = new EnumMap<>(DataPrivacyLaw.class);
        privacy.put(DataPrivacyLaw.GDPR, gdpr);
        privacy.put(DataPrivacyLaw.CCPA, ccpa);
        Map<String, String> parameters = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            parameters.put(keyValues[i], keyValues[i + 1]);
        }
        return new MediationAdapterConfiguration(parameters, privacy);
    }

    /**
     * Copies every entry of the named private preferences file into a new map, so assertions
     * compare a snapshot; a file never written gives an empty map.
     */
    private Map<String, ?> stored(String preferences) {
        SharedPreferences stored = activity.getSharedPreferences(preferences, Context.MODE_PRIVATE);
        return new HashMap<>(stored.getAll());
    }

    @Test
    public void initializingWithoutTheRequiredParameterFails() {
        // Every network gets only zoneId and placementId and must report exactly one
        // ADAPTER_PARAM_FAILURE and nothing more; the network's name labels any mismatch.
        for (AdNetwork network : AdNetwork.values()) {
            assertEquals(network.name(), Collections.singletonList("init failed ADAPTER_PARAM_FAILURE"),
                    initialize(network, configuration("zoneId", "zone-a", "placementId", "unity-rewarded-placement")).events);
        }
    }

    @Test
    public void consentReachesEachSdkMapped() {
        // GDPR GIVEN and CCPA DENIED give AppLovin consent true and do_not_sell true, and give
        // Unity Ads gdpr.consent true and privacy.consent false; ageRestriction true also marks
        // the AppLovin user as age-restricted.
        initialize(AdNetwork.APPLOVIN, consent(ConsentStatus.GIVEN, ConsentStatus.DENIED, "sdkKey", "applovin-key", "ageRestriction", "true"));
        initialize(AdNetwork.UNITY_ADS, consent(ConsentStatus.GIVEN, ConsentStatus.DENIED, "gameId", "unity-game"));
        // AppLovin's CCPA flag is "do not sell", the inverse of consent.
        assertEquals(Map.of("has_user_consent", true, "do_not_sell", true, "is_age_restricted_user", true), stored("applovin_privacy"));
        assertEquals(Map.of("gdpr.consent", true, "privacy.consent", false), stored("unityads_metadata"));

        // Both networks write to the same preference files as before, so this round overlays the
        // first: GDPR DENIED turns both consents false, and CCPA GIVEN clears AppLovin's
        // do_not_sell.
        initialize(AdNetwork.APPLOVIN, consent(ConsentStatus.DENIED, ConsentStatus.GIVEN, "sdkKey", "applovin-key"));
        initialize(AdNetwork.UNITY_ADS, consent(ConsentStatus.DENIED, ConsentStatus.NOT_DETERMINED, "gameId", "unity-game"));
        // An unset parameter or an undetermined consent leaves the earlier value alone.
        assertEquals(Map.of("has_user_consent", false, "do_not_sell", false, "is_age_restricted_user", true), stored("applovin_privacy"));
        assertEquals(Map.of("gdpr.consent", false, "privacy.consent", false), stored("unityads_metadata"));
    }

    @Test
    public void appLovinRewardsOnlyAFullyWatchedAndVerifiedView() {
        Map<String, String> verified = Map.of("currency", "coins", "amount", "5");
        // Two adapters share one SDK instance and zone, yet each keeps its own view state, so
        // callbacks to one never reward the other.
        AppLovinRewardedAdapter partial = new AppLovinRewardedAdapter(AppLovinSdk.getInstance(activity), "applovin-rewarded-zone");
        AppLovinRewardedAdapter full = new AppLovinRewardedAdapter(AppLovinSdk.getInstance(activity), "applovin-rewarded-zone");
        AdapterEvents partialEvents = new AdapterEvents();
        AdapterEvents fullEvents = new AdapterEvents();
        // Not loaded, so the show fails, but the listener stays to hear the SDK's callbacks.
        partial.showAd(activity, partialEvents);
        full.showAd(activity, fullEvents);

        // partial is verified first but plays only 60 percent and does not finish; full plays 100
        // percent but is rejected. Neither adds a reward, so both lists hold only the failed show.
        partial.userRewardVerified(null, verified);
        partial.videoPlaybackEnded(null, 60, false);
        full.videoPlaybackEnded(null, 100, true);
        full.userRewardRejected(null, verified);
        assertEquals(Collections.singletonList("show failed AD_NOT_LOADED"), partialEvents.events);
        assertEquals(Collections.singletonList("show failed AD_NOT_LOADED"), fullEvents.events);

        // A verification arriving after the rejection, with the full view already recorded,
        // completes the pair; the reward string gives the amount, then the currency.
        full.userRewardVerified(null, verified);
        assertEquals(Arrays.asList("show failed AD_NOT_LOADED", "rewarded 5 coins"), fullEvents.events);

        // A second show rewards only its own full and verified view, once.
        full.showAd(activity, fullEvents);
        full.videoPlaybackEnded(null, 100, true);
        full.userRewardVerified(null, verified);
        // Each show adds its own AD_NOT_LOADED failure because nothing was loaded, then its single
        // reward, giving four entries in this order.
        assertEquals(Arrays.asList("show failed AD_NOT_LOADED", "rewarded 5 coins", "show failed AD_NOT_LOADED", "rewarded 5 coins"),
                fullEvents.events);
    }

    @Test
    public void adColonyLoadsOnlyAConfiguredZone() {
        // AdColony initializes from appId plus a comma-separated configuredZoneIds list.
        assertEquals(Collections.singletonList("initialized"),
                initialize(AdNetwork.ADCOLONY, configuration("appId", "app-ac-1", "configuredZoneIds", "zone-rw-1,zone-rw-2")).events);
        AdapterEvents events = new AdapterEvents();
        // A listed zone loads, while an unlisted zone and an empty zone both fail with
        // ADAPTER_PARAM_FAILURE; all three report to one listener, so the order is checked as
        // well.
        for (String zone : new String[]{"zone-rw-1", "zone-c", ""}) {
            MediationAdaptersManager.INSTANCE.getRewardedAdAdapterForAdNetwork(AdNetwork.ADCOLONY)
                    .createRewardedAd(activity, configuration("appId", "app-ac-1", "zoneId", zone)).load(events);
        }
        assertEquals(Arrays.asList("loaded", "load failed ADAPTER_PARAM_FAILURE", "load failed ADAPTER_PARAM_FAILURE"),
                events.events);
    }
}
