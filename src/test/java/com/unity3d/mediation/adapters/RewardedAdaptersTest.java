/*
 * Drives the public RewardedAd load-and-show flow end to end against a local server. Before each
 * test, the instantiation, tracking and diagnostics base URLs point at that server, the shared
 * services are cleared and the startup initializers run. loadAndShow initializes with game id
 * 4711, loads the given ad unit and shows it. Between steps it waits on the number of events
 * heard, which every callback appends to.
 */
package com.unity3d.mediation.adapters;

import static mediation.Waits.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.startup.InitializationProvider;

import com.unity3d.mediation.IInitializationListener;
import com.unity3d.mediation.IReward;
import com.unity3d.mediation.IRewardedAdLoadListener;
import com.unity3d.mediation.IRewardedAdShowListener;
import com.unity3d.mediation.InitializationConfiguration;
import com.unity3d.mediation.RewardedAd;
import com.unity3d.mediation.UnityMediation;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.SdkInitializationError;
import com.unity3d.mediation.errors.ShowError;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mediation.MediationSettings;
import mediation.bridge.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * A rewarded ad of an ad unit whose waterfall names AppLovin or Unity Ads, as VideoActivity loads and
 * shows it: the network's adapter is started with the service's parameters, then fills and rewards.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdaptersTest {
    private StandInServer server;
    /**
     * Callbacks append to this list while the waits poll its size; a copy-on-write list lets both
     * happen without locking.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws IOException {
        server = StandInServer.start(0);
        MediationSettings.instantiationBaseUrl = server.baseUrl();
        MediationSettings.trackingBaseUrl = server.baseUrl();
        MediationSettings.diagnosticsBaseUrl = server.baseUrl();
        // Cleared so that services built against an earlier test's server do not carry over into
        // this one.
        ServiceLocator.sharedServices = null;
        Robolectric.setupContentProvider(InitializationProvider.class, "com.eldefen.cryptofast.androidx-startup");
    }

    @After
    public void stop() {
        // Runs after every test, including failed ones, so each test's server is stopped.
        server.stop();
    }

    private List<String> loadAndShow(String adUnitId) throws InterruptedException {
        UnityMediation.initialize(InitializationConfiguration.builder().setGameId("4711").setInitializationListener(new IInitializationListener() {
            @Override public void onInitializationComplete() { heard.add("initialized"); }
            @Override public void onInitializationFailed(SdkInitializationError error, String message) { heard.add("init failed " + error); }
        }).build());
        // Each wait counts events, and a failure callback counts as well. A failed initialize or
        // load still lets the next step run, and the final assertion then shows the error string.
        until("initialization", () -> heard.size() == 1);

        RewardedAd ad = new RewardedAd(Robolectric.buildActivity(Activity.class).setup().get(), adUnitId);
        ad.load(new IRewardedAdLoadListener() {
            @Override public void onRewardedLoaded(RewardedAd rewardedAd) { heard.add("loaded"); }
            @Override public void onRewardedFailedLoad(RewardedAd rewardedAd, LoadError error, String message) { heard.add("load failed " + error); }
        });
        until("the load", () -> heard.size() == 2);

        ad.show(new IRewardedAdShowListener() {
            @Override public void onRewardedShowed(RewardedAd rewardedAd) { heard.add("showed"); }
            @Override public void onRewardedFailedShow(RewardedAd rewardedAd, ShowError error, String message) { heard.add("show failed " + error); }
            @Override public void onRewardedClicked(RewardedAd rewardedAd) { heard.add("clicked"); }
            @Override public void onRewardedClosed(RewardedAd rewardedAd) { heard.add("closed"); }
            @Override public void onUserRewarded(RewardedAd rewardedAd, IReward reward) { heard.add("rewarded " + reward.getAmount() + " " + reward.getType()); }
        });
        // Five means three show events beyond initialize and load: showed, a reward and closed. A
        // failed show adds only one event, so this count would not be reached.
        until("the show", () -> heard.size() == 5);
        return heard;
    }

    @Test
    public void appLovinRewarded() throws InterruptedException {
        // The reward must arrive after showed and before closed.
        assertEquals(Arrays.asList("initialized", "loaded", "showed", "rewarded 5 coins", "closed"), loadAndShow("Rewarded_AppLovin"));
    }

    @Test
    public void unityAdsRewarded() throws InterruptedException {
        // Unity Ads tells only that the view completed: one unit, no type.
        assertEquals(Arrays.asList("initialized", "loaded", "showed", "rewarded 1.0 ", "closed"), loadAndShow("Rewarded_UnityAds"));
    }
}
