/*
 * Covers the launcher path to the home screen and what the home screen's buttons do. Every
 * endpoint, the offer-wall SDK and the mediation URLs point at a local server, whose JSON data the
 * tests read and change. home launches LogoActivity for an account named by a system property,
 * waits for the intent it starts and builds VideoActivity from it, keeping the controller. Tests
 * then press buttons, idle the main looper, and check text, toasts, dialogs, started intents and
 * the server's account records. The last test checks the cipher and the single-use token rules.
 */
package eldefen.cryptofast.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import ad.event.proto.ActionEnums.LineItemAction;
import ad.event.proto.AdEventsProto;
import ad.event.proto.EventEnums.EventType;
import ad.event.proto.EventProto;

import com.eldefen.cryptofast.R;
import com.ixtarel.sdk.IxtarelSdk;
import com.ixtarel.sdk.OfferWallActivity;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.core.data.AppSettings;
import app.core.data.StringCipher;
import app.core.network.ApiClient;
import app.core.network.Endpoints;
import app.core.text.Labels;
import app.core.util.AppUtils;
import mediation.MediationSettings;
import mediation.Waits;
import mediation.bridge.ServiceLocator;
import standin.server.AppServerApi;
import standin.server.MediationApi;
import standin.server.StandInServer;

/** The app's start and home screen, from the launcher, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private StandInServer server;
    /**
     * Kept so tests can pause and resume the home screen, which is when its points text and
     * saved-account check are seen to update.
     */
    private ActivityController<VideoActivity> homeController;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        Endpoints.baseUrl = server.baseUrl();
        IxtarelSdk.baseUrl = server.baseUrl();
        MediationSettings.instantiationBaseUrl = MediationSettings.trackingBaseUrl = MediationSettings.diagnosticsBaseUrl = server.baseUrl();
        // A fresh process: no mediation services or loaded ad yet, then the manifest's startup initializers.
        ServiceLocator.sharedServices = null;
        // Static flag the waits read to know that a mediation rewarded ad has loaded; reset so one
        // test's ad cannot satisfy another test's wait.
        VideoActivity.rewardedLoaded = false;
        Robolectric.setupContentProvider(InitializationProvider.class, "com.eldefen.cryptofast.androidx-startup");
    }

    @After
    public void stopServer() {
        // Cleared so the next test starts with no account chosen.
        System.clearProperty("standin.account");
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1000 times, 10 ms apart, for about 10 seconds, idling the main looper each
        // round so posted UI work runs. It idles once more afterwards and returns even on timeout,
        // leaving the caller's assertion to report the failure.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the app signed in as the account and opens the screen the launcher goes to. */
    private VideoActivity home(String account) throws Exception {
        // The signed-in account is chosen through this system property.
        System.setProperty("standin.account", account);
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // A one-element array holds the intent, because the lambda cannot assign a local variable.
        waitFor(() -> (next[0] = shadowOf(logo).getNextStartedActivity()) != null);
        assertEquals(VideoActivity.class.getName(), next[0].getComponent().getClassName());
        // VideoActivity is built from the intent LogoActivity started, so it receives whatever
        // extras that intent carries.
        homeController = Robolectric.buildActivity(VideoActivity.class, next[0]).setup();
        return homeController.get();
    }

    private static String text(VideoActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private JSONObject account(String email) throws Exception {
        // The server's current account record for the email, including changes made by requests.
        return server.data.getJSONObject("app").getJSONObject("accounts").getJSONObject(email);
    }

    private void continueAndWait(VideoActivity home) throws InterruptedException {
        home.findViewById(R.id.bVideoContinue).performClick();
        // Continue counts as finished once the video loading overlay is hidden.
        waitFor(() -> home.findViewById(R.id.rlLoadingVideo).getVisibility() == View.GONE);
    }

    @Test
    public void startShowsHomeToReturningPlayerAndReferralEntryToNewOne() throws Exception {
        VideoActivity home = home("player@example.com");
        // A returning player sees the stored points and next-game text, and no further screen
        // starts. A new player starts at 0, is sent to the referral screen with its input shown,
        // and gets a positive userId on the server.
        assertEquals("480", text(home, R.id.tvTotalScoreV));
        assertEquals("Next Game 2-3", text(home, R.id.yvNextlvlVideo));
        assertNull(shadowOf(home).getNextStartedActivity());

        VideoActivity newHome = home("new.player@example.com");
        assertEquals("0", text(newHome, R.id.tvTotalScoreV));
        Intent referral = shadowOf(newHome).getNextStartedActivity();
        assertEquals(ReferalActivity.class.getName(), referral.getComponent().getClassName());
        assertTrue(referral.getBooleanExtra("SHOWINPUTREFERAL", false));
        assertTrue(account("new.player@example.com").getInt("userId") > 0);
    }

    @Test
    public void continueShowsAnAdWhoseRewardTheServerCredits() throws Exception {
        VideoActivity home = home("player@example.com");
        continueAndWait(home);
        // 480 starting points plus 28 for the ad minus 10 gives 498 on the server; the screen
        // shows the new total only after a pause and resume.
        assertEquals(480 + 28 - 10, account("player@example.com").getInt("allPoints"));

        homeController.pause().resume();
        assertEquals("498", text(home, R.id.tvTotalScoreV));
    }

    @Test
    public void continueShowsTheMediationAdAfterTheMaxAdsWhoseRewardTheServerCredits() throws Exception {
        VideoActivity home = home("player@example.com");
        // Waits for the mediation ad, then turns off the MAX rewarded and interstitial ads so
        // Continue uses the mediation ad instead.
        Waits.until("the mediation ad", () -> VideoActivity.rewardedLoaded);
        AppSettings.maxRewardedEnabled = AppSettings.maxInterstitialEnabled = "false";
        continueAndWait(home);
        assertEquals(480 + 28 - 10, account("player@example.com").getInt("allPoints"));
        homeController.pause().resume();
        assertEquals("498", text(home, R.id.tvTotalScoreV));

        MediationApi api = MediationApi.of(server);
        // Both ad units ask for their waterfall at start, each from its own background request.
        Waits.until("both ad units' waterfalls", () -> api.<Sdk.ConfigurationRequest>received("/waterfall").stream()
                .map(r -> r.getAppId() + " " + r.getAdUnitId()).distinct().sorted().collect(Collectors.toList()).toString()
                .equals("[4711 Android_Rewarded, 4711 Android_Rewarded2]"));
        // The AdColony line item must report shown, impression and complete, in any order and
        // alongside any other actions.
        List<AdEventsProto.LineItemEvent> events = api.received("/api/v1/lineitemevent");
        List<Integer> shown = Arrays.asList(LineItemAction.LINE_ITEM_ACTION_AD_SHOWN.getNumber(),
                LineItemAction.LINE_ITEM_ACTION_IMPRESSION.getNumber(), LineItemAction.LINE_ITEM_ACTION_COMPLETE.getNumber());
        Waits.until("the AdColony line item's show events", () -> events.stream()
                .filter(e -> e.getLineItemId().equals("li-home-ac")).map(e -> e.lineItemAction_).collect(Collectors.toList()).containsAll(shown));
        List<EventProto.Event> diagnostics = api.received("/api/v2/diagnostic");
        // A diagnostic of the rewarded ad unit's user-rewarded type shows that the reward was
        // reported.
        Waits.until("the reward's diagnostic", () -> diagnostics.stream()
                .anyMatch(e -> e.eventType_ == EventType.EVENT_TYPE_REWARDED_ADUNIT_USER_REWARDED.getNumber()));
    }

    @Test
    public void continueWithoutNetworkVpnOrAdGivesTheCodesDialogsAndMessage() throws Exception {
        VideoActivity home = home("player@example.com");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no active network, the dialog gives the error message with code (1); a VPN network
        // gives the VPN message instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        home.findViewById(R.id.bVideoContinue).performClick();
        assertEquals(Labels.errorMessage + " (1)", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));
        home.findViewById(R.id.bVideoContinue).performClick();
        assertEquals(Labels.vpnMessage, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With every ad source set to "false" on Wi-Fi, Continue finds no ad: the player is told
        // there is no energy, and the server keeps 480 points.
        AppSettings.maxRewardedEnabled = AppSettings.maxInterstitialEnabled = AppSettings.startAppId = "false";
        AppSettings.inMobiAccountId = AppSettings.chartboostEnabled = AppSettings.unityEnabled = "false";
        home.findViewById(R.id.bVideoContinue).performClick();
        assertEquals("At this moment you do not have energy, pls try in a moment", ShadowToast.getTextOfLatestToast());
        assertEquals(480, account("player@example.com").getInt("allPoints"));
    }

    @Test
    public void serverWaitSetsTheAlarmWhoseReceiverTellsThePlayer() throws Exception {
        VideoActivity home = home("tired@example.com");
        continueAndWait(home);
        // This account is told to wait 30 minutes: the toast appends that time to
        // AppSettings.waitMessage, and the points stay at 150.
        assertEquals(AppSettings.waitMessage + "30 Minutes", ShadowToast.getTextOfLatestToast());
        assertEquals(150, account("tired@example.com").getInt("allPoints"));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm falls 1800 s from now, give or take 5 s for the time the test has taken.
        assertEquals(30 * 60, Math.round((alarm.getTriggerAtMs() - System.currentTimeMillis()) / 1000.0), 5);
        // Sending the alarm's pending intent and idling runs its receiver, which posts a
        // notification with the play_open_again text.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(app.getString(R.string.play_open_again), shadowOf(shown.get(0)).getContentText());
    }

    @Test
    public void totalOpensTheMenuWhichOpensClaimPromoCodeAndReferrals() throws Exception {
        VideoActivity home = home("player@example.com");
        home.findViewById(R.id.rlTotalScoreV).performClick();
        Intent menuIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), menuIntent.getComponent().getClassName());

        Main2Activity menu = Robolectric.buildActivity(Main2Activity.class, menuIntent).setup().get();
        // Parallel arrays: each menu button must start the screen at the same index.
        int[] buttons = {R.id.bMenuClaim, R.id.bMenuCode, R.id.bMenuReferal};
        Class<?>[] screens = {ClaimActivity.class, PromotionalCodeActivity.class, ReferalActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void surveyTileOpensTheSurveyAndOfferTileTheOfferWall() throws Exception {
        VideoActivity home = home("player@example.com");
        View survey = home.findViewById(R.id.rlSurveyV);
        assertEquals(View.VISIBLE, survey.getVisibility());
        survey.performClick();
        // showedToast matches any toast shown so far, not only the latest, so both of the click's
        // toasts can be checked.
        assertTrue(ShadowToast.showedToast("WIN 50 Points. You must complete the survey to the end to earn the reward"));
        assertTrue(ShadowToast.showedToast("Thank you for completing the survey. If you did everything right and completed the survey satisfactorily in the next 5 minutes you will see your points reflected :D"));

        home.findViewById(R.id.rlWannaV).performClick();
        // The offer wall is started through the application, so its intent is read from the app's
        // shadow, not the activity's.
        Intent offers = shadowOf(app).getNextStartedActivity();
        assertEquals(OfferWallActivity.class.getName(), offers.getComponent().getClassName());
    }

    @Test
    public void homeWhoseSavedAccountDoesNotMatchGoesBackToTheLauncher() throws Exception {
        VideoActivity home = home("player@example.com");
        // Resuming with the saved email unchanged starts nothing. After the email is changed, a
        // resume sends the player back to LogoActivity and finishes the home screen.
        homeController.pause().resume();
        assertNull(shadowOf(home).getNextStartedActivity());

        AppSettings.getInstance().setEmail("someone.else@example.com");
        homeController.pause().resume();
        assertEquals(LogoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void cipherRulesHold() throws Exception {
        // Encryption round-trips, but two encryptions of the same text give different output.
        String stored = StringCipher.encrypt(app, "1", R.string.k111);
        assertEquals("1", StringCipher.decrypt(app, stored, R.string.k111));
        assertTrue(!stored.equals(StringCipher.encrypt(app, "1", R.string.k111)));

        JSONObject state = server.data.getJSONObject("app");
        // A server token sent as token#value, encrypted, returns the value after the #, and only
        // on its first use.
        String token = new ApiClient().fetchText(Endpoints.tokenEndpoint(), app);
        String sent = clientEncrypt(token + "#28");
        assertEquals("28", AppServerApi.takeToken(state, sent));
        assertNull("a token is used once", AppServerApi.takeToken(state, sent));
        assertNull("an unknown token", AppServerApi.takeToken(state, clientEncrypt("0123456789abcdef#28")));
        String other = new ApiClient().fetchText(Endpoints.tokenEndpoint(), app);
        // A token sent with no # part is accepted and gives an empty value.
        assertEquals("", AppServerApi.takeToken(state, clientEncrypt(other)));
        // Replacing the leading two characters of the encrypted text makes the token be rejected.
        assertNull("not encrypted with k1", AppServerApi.takeToken(state, "00" + clientEncrypt(token).substring(2)));
    }

    /** The screens' recipe: k1/s11/s22 over the padded text, the IV's hex, then the data's. */
    private String clientEncrypt(String text) throws Exception {
        // The transformation and key algorithm come from string resources, and the IV is one block
        // of random bytes.
        Cipher cipher = Cipher.getInstance(app.getString(R.string.s22));
        byte[] iv = new byte[cipher.getBlockSize()];
        new SecureRandom().nextBytes(iv);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(app.getString(R.string.k1).getBytes(), app.getString(R.string.s11)), new IvParameterSpec(iv));
        // The text goes through prepareForCipher before encryption, and the IV is sent ahead of
        // the data so the receiver can decrypt it.
        return AppUtils.encodeBytes(iv) + AppUtils.encodeBytes(cipher.doFinal(AppUtils.prepareForCipher(text).getBytes()));
    }
}
