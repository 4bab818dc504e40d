/*
 * Runs the ad-watching screen of the game. On creation it reads remote settings from AppSettings,
 * starts whichever ad SDKs those settings enable (AppLovin MAX, Unity Mediation, AdColony, InMobi,
 * StartApp, Chartboost) plus Pollfish surveys, and wires each network's reward or close callback
 * to syncRewardPoints. The continue button checks connectivity and VPN state, then showAvailableAd
 * tries the networks in a fixed priority and loadAds refills the empty ones. A finished ad sets a
 * source label in rewardName and a view counter, and PointsSyncTask uploads them with an encrypted
 * server token, then either moves on to MainActivity or schedules an alarm for the returned wait.
 * onResume refreshes score and level, offers surveys again and sends the user to LogoActivity when
 * the stored account no longer matches.
 */
package eldefen.cryptofast.Activities;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import eldefen.cryptofast.Alarms.OnAlarmReceive;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.eldefen.cryptofast.R;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.pollfish.Pollfish;
import com.pollfish.builder.Params;
import com.pollfish.callback.SurveyInfo;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.VideoListener;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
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

import app.core.network.ApiClient;
import app.core.network.Endpoints;
import app.core.util.AppUtils;
import app.core.data.AppSettings;
import app.core.data.StringCipher;
import app.core.text.Labels;

import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class VideoActivity extends AppCompatActivity {

    /**
     * Set in onPause and cleared in onResume. PointsSyncTask reads it so that it never starts
     * MainActivity while this screen is in the background; it sets goToMainOnResume instead.
     */
    private boolean paused = false;

    /**
     * Deferred navigation flag. It is set when a successful sync finishes while the screen is
     * paused, and the next onResume consumes it once by opening MainActivity.
     */
    private boolean goToMainOnResume = false;
    /**
     * Label of the ad source that earned the current reward. Each network callback sets it just
     * before syncRewardPoints, and the upload sends it as the source field. It is cleared after a
     * finished sync with no wait.
     */
    private String rewardName = "";

    /**
     * Consecutive load failures of the MAX rewarded ad. It drives that ad's retry delay and resets
     * to zero on a successful load.
     */
    private int maxAdFailCount;
    /**
     * The same backoff counter for the MAX interstitial ad.
     */
    private int interstitialFailCount;

    AlarmManager alarmManager;

    private FirebaseAuth firebaseAuth;

    private RewardedAd rewardedAd;
    private MaxRewardedAd maxRewardedAd;
    private MaxInterstitialAd maxInterstitialAd;
    private MaxAdListener maxAdListener;
    StartAppAd startAppAd;
    InMobiInterstitial inMobiInterstitial;
    AdDisplayListener startAppDisplayListener;
    RelativeLayout questionLayout;
    RelativeLayout questionBigLayout;
    ImageView continueImage;
    TextView nextLevelText;
    TextView levelText;

    public View adBannerView;

    RelativeLayout loadingLayout;
    TextView totalScoreText;

    RelativeLayout totalScoreLayout;

    RelativeLayout surveyLayout;

    RelativeLayout wannaLayout;

    Button continueButton;

    AlertDialog alertDialog;

    Context context;

    Activity activity;

    private AdColonyAdViewListener adViewListener;

    ImageView adImage1;
    ImageView adImage2;
    ImageView adImage3;
    ImageView adImage4;
    ImageView adImage5;

    /**
     * Zone id used both to configure AdColony and to request the banner in onCreate and onResume.
     */
    private final String adColonyBannerZone = AppSettings.adColonyZoneId;
    /**
     * True while the instance Unity rewarded ad (rewardedAd) holds a loaded ad. It is static, so a
     * new instance of this screen sees the last value set by any instance; showAvailableAd and
     * loadAds read it.
     */
    public static boolean rewardedLoaded;
    public static boolean rewardedAdLoaded;

    /**
     * Second Unity rewarded placement, held statically so the static listeners below can reload it
     * without an activity reference.
     */
    public static RewardedAd rewardedAd2;

    /**
     * Static failure count for rewardedAd2, shared across instances and used for its retry
     * backoff.
     */
    private static int rewardedFailCount;

    /**
     * Failure count for rewardedAd; a successful load resets it to zero.
     */
    private int rewardedRetryCount = 0;

    /**
     * Load listener for rewardedAd. Success marks the ad ready. Failure retries after 2^min(6,
     * attempts) seconds, so the first failure waits 2 s, the third 8 s, and the sixth or any later
     * one 64 s.
     */
    final IRewardedAdLoadListener rewardedLoadListener = new IRewardedAdLoadListener() {
        @Override
        public void onRewardedLoaded(RewardedAd ad) {
            Log.e("EDERCMF3", "onRewardedLoaded");
            rewardedLoaded = true;
            rewardedRetryCount = 0;
        }

        @Override
        public void onRewardedFailedLoad(RewardedAd ad, LoadError loadError, String errorMessage) {
            Log.e("EDERCMF3", "onRewardedFailedLoad: " + errorMessage);
            rewardedLoaded = false;
            rewardedRetryCount++;
            // Example: rewardedRetryCount 4 gives Math.pow(2, 4) = 16, which is 16000 ms.
            long retryDelayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, rewardedRetryCount)));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rewardedAd.load(rewardedLoadListener);
                }
            }, retryDelayMillis);

        }
    };

    /**
     * Static twin of the listener above for rewardedAd2. It keeps its readiness in
     * rewardedAdLoaded and its backoff in the static rewardedFailCount, so every instance of the
     * screen shares the same retry state.
     */
    public static final IRewardedAdLoadListener staticRewardedLoadListener = new IRewardedAdLoadListener() {
        @Override
        public void onRewardedLoaded(RewardedAd rewardedAd) {
            Log.e("EDERCMF3", "onRewardedLoaded2");
            rewardedAdLoaded = true;
            rewardedFailCount = 0;
        }

        @Override
        public void onRewardedFailedLoad(RewardedAd rewardedAd, LoadError loadError, String errorMessage) {
            Log.e("EDERCMF3", "onRewardedFailedLoad2: " + errorMessage);
            rewardedAdLoaded = false;
            rewardedFailCount++;
            long retryDelayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, rewardedFailCount)));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rewardedAd2.load(staticRewardedLoadListener);
                }
            }, retryDelayMillis);
        }
    };

    /**
     * Show listener for rewardedAd. A show, a failed show or a close each starts a fresh load so
     * the next tap can find an ad. Only onUserRewarded records a view and syncs points.
     */
    final IRewardedAdShowListener rewardedShowListener = new IRewardedAdShowListener() {
        @Override
        public void onRewardedShowed(RewardedAd ad) {
            Log.e("EDERCMF3", "onRewardedShowed");
            rewardedLoaded = false;
            // A shown ad is used up, so readiness is dropped before reloading.
            rewardedAd.load(rewardedLoadListener);
        }

        @Override
        public void onRewardedFailedShow(RewardedAd ad, ShowError showError, String failureMessage) {
            Log.e("EDERCMF3", "onRewardedFailedShow");
            rewardedLoaded = false;
            rewardedAd.load(rewardedLoadListener);
        }

        @Override
        public void onRewardedClicked(RewardedAd ad) {
            Log.e("EDERCMF3", "onRewardedClicked");
        }

        @Override
        public void onRewardedClosed(RewardedAd ad) {
            Log.e("EDERCMF3", "onRewardedClosed");
            rewardedAd.load(rewardedLoadListener);
        }

        @Override
        public void onUserRewarded(RewardedAd ad, IReward reward) {
            Log.e("EDERCMF3", "onUserRewarded");
            // One rewarded view is recorded for the next sync, which sends the counter and then
            // zeroes it.
            AppSettings.getInstance().setRewardedViews(1);
            rewardName = context.getString(R.string.ADU);
            syncRewardPoints();
        }
    };

    /**
     * Static show listener for rewardedAd2. It reloads after each show, failed show or close. Its
     * onUserRewarded only logs, so it records no view and calls no sync.
     */
    public static final IRewardedAdShowListener staticRewardedShowListener = new IRewardedAdShowListener() {
        @Override
        public void onRewardedShowed(RewardedAd rewardedAd) {
            Log.e("EDERCMF3", "onRewardedShowed");
            rewardedAdLoaded = false;
            rewardedAd2.load(staticRewardedLoadListener);
        }

        @Override
        public void onRewardedFailedShow(RewardedAd rewardedAd, ShowError showError, String failureMessage) {
            Log.e("EDERCMF3", "onRewardedFailedShow");
            rewardedAdLoaded = false;
            rewardedAd2.load(staticRewardedLoadListener);
        }

        @Override
        public void onRewardedClicked(RewardedAd rewardedAd) {
            Log.e("EDERCMF3", "onRewardedClicked");
        }

        @Override
        public void onRewardedClosed(RewardedAd rewardedAd) {
            Log.e("EDERCMF3", "onRewardedClosed");
            rewardedAd2.load(staticRewardedLoadListener);
        }

        @Override
        public void onUserRewarded(RewardedAd rewardedAd, IReward reward) {
            Log.e("EDERCMF3", "onUserRewarded2");
        }
    };

    /**
     * Unity placement ids for the two rewarded ads created in onCreate.
     */
    private String rewardedPlacementId = "Android_Rewarded";
    private String rewardedPlacementId2 = "Android_Rewarded2";

    /**
     * Pollfish configuration built in onCreate and reused by every later initWith call.
     */
    public Params pollfishParams;

    /**
     * Set when the InMobi interstitial reports a load, and cleared when it is shown or grants
     * rewards. showAvailableAd needs both this flag and the SDK's own isReady to be true.
     */
    boolean inMobiReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppUtils.setupActivity(this);
        context = this;
        activity = this;

        // Topic subscription failures are ignored so they cannot stop the screen from starting.
        try {
            FirebaseMessaging.getInstance().subscribeToTopic("all");
        } catch (Exception ex) {

        }

        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        firebaseAuth = FirebaseAuth.getInstance();
        // If the stored activation state, decrypted with key resource k111, is not "1" or cannot
        // be decrypted at all, AppUtils.setActiveState(context, true) is called. Exceptions from
        // that fallback are swallowed too.
        try {
            if (!StringCipher.decrypt(context, AppSettings.getInstance().getActivationState(), R.string.k111).equals("1")) {
                AppUtils.setActiveState(context, true);
            }
        } catch (Exception ex) {
            try {
                AppUtils.setActiveState(context, true);
            } catch (Exception exe) {

            }
        }

        this.setContentView(R.layout.activity_video);

        adImage1 = findViewById(R.id.ivAds1);
        adImage2 = findViewById(R.id.ivAds2);
        adImage3 = findViewById(R.id.ivAds3);
        adImage4 = findViewById(R.id.ivAds4);
        adImage5 = findViewById(R.id.ivAds5);

        // Banners are fetched in the background. The ImageView fields must be bound first because
        // BitmapLoadTask writes into them.
        loadAdImages();

        boolean goToReferal = false;

        // startupMessages is a "#"-separated list, and each non-empty entry is shown as a message;
        // "a#b" shows two. A failure in one entry does not stop the rest.
        try {
            String[] messages = AppSettings.startupMessages.split("#");
            if (messages != null && messages.length > 0) {
                for (int i = 0; i < messages.length; i++) {
                    try {
                        if (messages[i] != null && !messages[i].equals("")) {
                            AppUtils.showMessage(context, messages[i]);
                        }
                    } catch (Exception ex) {

                    }

                }
            }
        } catch (Exception ex) {

        }

        try {
            String[] dialogs = AppSettings.startupDialogs.split("#");
            if (dialogs != null && dialogs.length > 0) {
                for (int i = 0; i < dialogs.length; i++) {
                    try {
                        if (dialogs[i] != null && !dialogs[i].equals("")) {
                            String title = dialogs[i].split("-", 3)[0];
                            String message = dialogs[i].split("-", 3)[1];
                            String url = dialogs[i].split("-", 3)[2];
                            AppUtils.showLinkDialog(VideoActivity.this, context, title, message, url);
                        }
                    } catch (Exception ex) {

                    }

                }
            }
        } catch (Exception ex) {

        }

        loadingLayout = findViewById(R.id.rlLoadingVideo);

        continueButton = findViewById(R.id.bVideoContinue);
        // A tap first shows the loading overlay. It stops with error dialog code 1 when offline,
        // or with the VPN dialog when a VPN is active; otherwise it tries to show an ad. The
        // overlay is hidden on every path that shows nothing. A shown ad leaves it visible, and
        // PointsSyncTask.onPostExecute hides it.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.setVisibility(View.VISIBLE);
                if (!AppUtils.isNetworkAvailable(context)) {
                    showErrorDialog(1);
                    loadingLayout.setVisibility(View.GONE);
                } else if (AppUtils.isVpnActive(context)) {
                    showVpnDialog();
                    loadingLayout.setVisibility(View.GONE);
                } else {
                    // When no network has an ad ready, loads are started again so a later tap may
                    // succeed.
                    if (!showAvailableAd()) {
                        loadAds();
                        AppUtils.showMessage(context, "At this moment you do not have energy, pls try in a moment");
                        loadingLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

        nextLevelText = findViewById(R.id.yvNextlvlVideo);
        levelText = findViewById(R.id.tvLvlV);
        // The level is an integer whose hundreds give the first number and whose remainder gives
        // the second: 1205 gives 12 and 5, shown as "12-5". A non-numeric level blanks both texts.
        try {
            int nextLevel = Integer.parseInt(AppSettings.getInstance().getLevel());
            int primerNumero = nextLevel / 100;
            int segundoNumero = nextLevel - (primerNumero * 100);
            nextLevelText.setText("Next Game " + primerNumero + "-" + segundoNumero);
            levelText.setText("" + primerNumero + "-" + segundoNumero);

        } catch (Exception ex) {
            nextLevelText.setText("");
            levelText.setText("");
        }

        totalScoreText = findViewById(R.id.tvTotalScoreV);
        totalScoreText.setText("" + AppSettings.getInstance().getTotalPoints());

        totalScoreLayout = findViewById(R.id.rlTotalScoreV);
        // Tapping the score opens Main2Activity.
        totalScoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent main2Intent = new Intent(VideoActivity.this, Main2Activity.class);
                startActivity(main2Intent);
            }
        });

        questionLayout = findViewById(R.id.rlQuestion);
        questionBigLayout = findViewById(R.id.rlQuestionBig);
        questionBigLayout.setVisibility(View.GONE);
        continueImage = findViewById(R.id.ivContinue);

        // The question button expands the large help panel; continueImage and the back key
        // collapse it.
        questionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionBigLayout.setVisibility(View.VISIBLE);
            }
        });

        continueImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionBigLayout.setVisibility(View.GONE);
            }
        });

        surveyLayout = findViewById(R.id.rlSurveyV);
        wannaLayout = findViewById(R.id.rlWannaV);

        // The survey entry stays hidden until Pollfish reports a received survey or a resume finds
        // one present.
        surveyLayout.setVisibility(View.GONE);

        // The ixtarel offer wall is set up with the user id only when its flag is the string
        // "true"; otherwise its entry is hidden. The click handler below is attached either way,
        // and any exception from opening the wall is swallowed.
        if(AppSettings.ixtarelEnabled.equals("true")){
            com.ixtarel.sdk.IxtarelSdk.getInstance().initialize(getApplicationContext(), "", "", AppSettings.getInstance().getUserId() + "");
            com.ixtarel.sdk.IxtarelSdk.getInstance().setUserId(AppSettings.getInstance().getUserId() + "");
        }else{
            wannaLayout.setVisibility(View.GONE);
        }

        wannaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    com.ixtarel.sdk.IxtarelSdk.getInstance().openOfferWall();
                }catch (Exception ex){

                }
            }
        });

        // Tapping the survey entry hides it. If Pollfish holds a survey, it is shown with
        // surveyPoints minus 30 announced as the prize ("50" becomes "WIN 20 Points"). Otherwise
        // Pollfish is initialized again to request a new survey.
        surveyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                surveyLayout.setVisibility(View.GONE);
                if (Pollfish.isPollfishPresent()) {
                    AppUtils.showMessage(context, "WIN " + (Integer.parseInt(AppSettings.getSurveyPoints()) - 30) + " Points. You must complete the survey to the end to earn the reward");
                    Pollfish.show(activity);
                } else {
                    Pollfish.initWith(activity, pollfishParams);
                }

            }
        });

        // Each Pollfish callback is routed to the private handlers below, and the user id is
        // passed as the request UUID. Pollfish is initialized right away and then hidden, so a
        // survey is only shown through the survey entry's click handler.
        pollfishParams = new Params.Builder("")
                .pollfishSurveyCompletedListener(surveyInfo -> onSurveyCompleted(surveyInfo))
                .pollfishSurveyReceivedListener(surveyInfo -> onSurveyReceived(surveyInfo))
                .pollfishClosedListener(() -> onPollfishClosed())
                .pollfishUserNotEligibleListener(() -> onUserNotEligible())
                .rewardMode(true)
                .requestUUID(AppSettings.getInstance().getUserId() + "")
                .releaseMode(true)
                .build();
        Pollfish.initWith(activity, pollfishParams);
        Pollfish.hide();

        // AdColony is configured only when its app id is not the string "false". Rewards from any
        // AdColony ad are tagged with source ADA and synced.
        if (!AppSettings.adColonyAppId.equals("false")) {

            // Optional user metadata
            final AdColonyAppOptions appOptions = new AdColonyAppOptions()
                    .setUserID(AppSettings.getInstance().getEmail())
                    .setKeepScreenOn(true);

            AdColony.configure(VideoActivity.this, appOptions, AppSettings.adColonyAppId, adColonyBannerZone);

            final AdColonyAdOptions adOptions = new AdColonyAdOptions()
                    .enableConfirmationDialog(false)
                    .enableResultsDialog(false);

            AdColony.setRewardListener(new AdColonyRewardListener() {
                @Override
                public void onReward(AdColonyReward adColonyReward) {
                    AppSettings.getInstance().setRewardedViews(1);
                    rewardName = context.getString(R.string.ADA);
                    syncRewardPoints();
                }
            });
        }

        // Banner listener. A filled request stores the view in adBannerView and adds it to
        // container adView1. An unfilled one clears the field, so the next onCreate or onResume
        // requests a banner again.
        adViewListener = new AdColonyAdViewListener() {

            @Override
            public void onRequestFilled(AdColonyAdView ad) {
                try {
                    adBannerView = ad;
                } catch (Exception ex) {

                }

                try {
                    ViewGroup adContainer = findViewById(R.id.adView1);
                    adContainer.addView(ad);
                } catch (Exception ex) {

                }
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                adBannerView = null;
            }
        };
        // Both MAX formats are created only when maxRewardedEnabled is "true";
        // maxInterstitialEnabled is checked later, at show time.
        if (AppSettings.maxRewardedEnabled.equals("true")) {
            maxRewardedAd = MaxRewardedAd.getInstance("", activity);
            maxRewardedAd.loadAd();
            MaxRewardedAdListener rewardedListener = new MaxRewardedAdListener() {
                @Override
                public void onRewardedVideoStarted(MaxAd ad) {
                    Log.e("EDERCMF", "onRewardedVideoStarted - " + ad.getNetworkName());
                }

                @Override
                public void onRewardedVideoCompleted(MaxAd ad) {
                    Log.e("EDERCMF", "onRewardedVideoCompleted");
                }

                // The mediated network name picks the source label, matched by substring on the
                // lower-cased name. Names containing facebook, adcolony, unity or inmobi map to
                // their own resources, and any other network falls back to ADPL.
                @Override
                public void onUserRewarded(MaxAd ad, MaxReward reward) {
                    Log.e("EDERCMF", "onUserRewarded");
                    AppSettings.getInstance().setRewardedViews(1);
                    String networkName = ad.getNetworkName().toLowerCase();
                    if (networkName.contains("facebook")) {
                        rewardName = context.getString(R.string.ADFB);
                    } else if (networkName.contains("adcolony")) {
                        rewardName = context.getString(R.string.ADA);
                    } else if (networkName.contains("unity")) {
                        rewardName = context.getString(R.string.ADU);
                    } else if (networkName.contains("inmobi")) {
                        rewardName = context.getString(R.string.ADIN);
                    } else {
                        rewardName = context.getString(R.string.ADPL);
                    }
                    syncRewardPoints();
                }

                @Override
                public void onAdLoaded(MaxAd ad) {
                    maxAdFailCount = 0;
                    Log.e("EDERCMF", "onAdLoaded - " + ad.getNetworkName());
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    Log.e("EDERCMF", "onAdDisplayed");
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    Log.e("EDERCMF", "onAdClicked");
                }

                // After a rewarded ad is hidden or fails to display, a new one is loaded so the
                // next tap has one ready.
                @Override
                public void onAdHidden(MaxAd ad) {
                    Log.e("EDERCMF", "onAdHidden");
                    maxRewardedAd.loadAd();
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    Log.e("EDERCMF", "onAdDisplayFailed");
                    maxRewardedAd.loadAd();
                }

                @Override
                public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                    Log.e("EDERCMF", "onAdLoadFailed");
                    // Rewarded ad failed to load; retry with a growing delay
                    maxAdFailCount++;
                    // Same backoff as the Unity listeners: 2 s after the first failure, doubling
                    // up to a 64 s cap from the sixth failure on.
                    long retryDelayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, maxAdFailCount)));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            maxRewardedAd.loadAd();
                        }
                    }, retryDelayMillis);
                }
            };
            maxRewardedAd.setListener(rewardedListener);

            // Interstitial Ad
            try {
                // An exception from the constructor leaves maxInterstitialAd null, which
                // showAvailableAd treats as not ready.
                maxInterstitialAd = new MaxInterstitialAd("", activity);
                maxAdListener = new MaxAdListener() {
                    @Override
                    public void onAdLoaded(final MaxAd ad) {
                        interstitialFailCount = 0;
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {

                    }

                    // The interstitial grants points when it is closed rather than on a reward
                    // callback. It counts one interstitial view and tags facebook as ADF, adcolony
                    // as ADA1 and everything else as ADPLI. Then it syncs and preloads the next
                    // interstitial.
                    @Override
                    public void onAdHidden(MaxAd ad) {
                        AppSettings.getInstance().setInterstitialViews(1);
                        String networkName = ad.getNetworkName().toLowerCase();
                        if (networkName.contains("facebook")) {
                            rewardName = context.getString(R.string.ADF);
                        } else if (networkName.contains("adcolony")) {
                            rewardName = context.getString(R.string.ADA1);
                        } else {
                            rewardName = context.getString(R.string.ADPLI);
                        }
                        syncRewardPoints();
                        maxInterstitialAd.loadAd();
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                        // Interstitial ad failed to load
                        // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)

                        interstitialFailCount++;
                        long retryDelayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, interstitialFailCount)));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                maxInterstitialAd.loadAd();
                            }
                        }, retryDelayMillis);
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        maxInterstitialAd.loadAd();
                    }
                };
                maxInterstitialAd.setListener(maxAdListener);
                maxInterstitialAd.loadAd();
            } catch (Exception ex) {

            }
        }

        // Unity Mediation is initialized asynchronously. Both RewardedAd objects are created right
        // after the initialize call, and onInitializationComplete loads them for the first time.
        if (AppSettings.unityEnabled.equals("true")) {
            UnityMediation.initialize(InitializationConfiguration.builder()
                    .setGameId(AppSettings.unityGameId)
                    .setInitializationListener(new IInitializationListener() {
                        @Override
                        public void onInitializationComplete() {
                            rewardedAd.load(rewardedLoadListener);
                            rewardedAd2.load(staticRewardedLoadListener);
                        }

                        @Override
                        public void onInitializationFailed(SdkInitializationError error, String message) {
                            // Unity Mediation initialization failed
                        }
                    })
                    .build());

            rewardedAd = new RewardedAd(VideoActivity.this, rewardedPlacementId);
            rewardedAd2 = new RewardedAd(VideoActivity.this, rewardedPlacementId2);
        }

        // A banner is requested on every creation unless a previous fill is still held.
        if (adBannerView == null) {
            AdColony.requestAdView(adColonyBannerZone, adViewListener, AdColonyAdSize.BANNER);
        }

        // InMobi is set up only when its account id is not "false". A placement id that is not a
        // valid long throws before init and skips InMobi entirely, leaving inMobiInterstitial
        // null.
        if (!AppSettings.inMobiAccountId.equals("false")) {

            try {
                long placementId = Long.parseLong(AppSettings.inMobiPlacementId);
                InMobiSdk.init(context, AppSettings.inMobiAccountId);

                InterstitialAdEventListener mInterstitialAdEventListener = new InterstitialAdEventListener() {
                    @Override
                    public void onAdLoadSucceeded(InMobiInterstitial ad) {
                        super.onAdLoadSucceeded(ad);
                        Log.d("InMobi", "InMobi mInterstitialAdEventListener");
                        inMobiReady = true;
                    }

                    // InMobi rewards come through onRewardsUnlocked and are tagged ADIN. Readiness
                    // is cleared because the ad has been used.
                    @Override
                    public void onRewardsUnlocked(InMobiInterstitial ad, Map<Object, Object> rewards) {
                        super.onRewardsUnlocked(ad, rewards);
                        inMobiReady = false;
                        AppSettings.getInstance().setRewardedViews(1);
                        rewardName = context.getString(R.string.ADIN);
                        syncRewardPoints();
                        Log.d("InMobi", "InMobi onRewardsUnlocked");
                    }
                };

                inMobiInterstitial = new InMobiInterstitial(this, placementId, mInterstitialAdEventListener);

                inMobiInterstitial.load();
            } catch (Exception ex) {

            }
        }


        // StartApp rewarded video is loaded at start, and its splash is disabled in both branches.
        // Completing a video loads the next one, records one rewarded view with source ADS, and
        // syncs.
        if (!AppSettings.startAppId.equals("false")) {
            try {
                StartAppSDK.init(this, AppSettings.startAppId, false);
                StartAppSDK.setTestAdsEnabled(false);
                StartAppAd.disableSplash();
                StartAppSDK.setUserConsent(this, "", System.currentTimeMillis(), true);

                startAppAd = new StartAppAd(context);
                startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);

                startAppDisplayListener = new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) { }

                    @Override
                    public void adDisplayed(Ad ad) {
                        Log.i("EDERCMF", "adDisplayed" + ad.getErrorMessage());
                    }

                    @Override
                    public void adClicked(Ad ad) { }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        Log.i("EDERCMF", "adNotDisplayed" + ad.getErrorMessage());
                    }
                };

                startAppAd.setVideoListener(new VideoListener() {
                    @Override
                    public void onVideoCompleted() {
                        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
                        AppSettings.getInstance().setRewardedViews(1);
                        rewardName = context.getString(R.string.ADS);
                        syncRewardPoints();
                    }
                });
            } catch (Exception e) {

            }
        } else {
            StartAppAd.disableSplash();
        }

        // Chartboost caches at location "Home Screen" here, while loadAds and showAvailableAd use
        // location "Default".
        if (AppSettings.chartboostEnabled.equals("true")) {
            Chartboost.startWithAppId(context, "", "");
            Chartboost.setDelegate(chartboostDelegate);
            Chartboost.cacheInterstitial("Home Screen");
            Chartboost.cacheRewardedVideo("Home Screen");
        }

        // Every enabled, idle network is refilled after all SDKs are set up.
        loadAds();

        // A "GoToReferal" extra opens ReferalActivity with the referral input shown. Otherwise, if
        // the activation state decrypts to "1", MainActivity is opened and returnToMain tells
        // onResume to re-activate on return. Decrypt errors are swallowed and nothing is opened.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                goToReferal = bundle.getBoolean("GoToReferal");
            }
        } catch (Exception ex) {

        }

        try {
            if (goToReferal) {
                Intent referralIntent = new Intent(VideoActivity.this, ReferalActivity.class);
                referralIntent.putExtra("SHOWINPUTREFERAL", true);
                startActivity(referralIntent);
            } else if (StringCipher.decrypt(context, AppSettings.getInstance().getActivationState(), R.string.k111).equals("1")) {
                Intent gameIntent = new Intent(VideoActivity.this, MainActivity.class);
                startActivity(gameIntent);
                returnToMain = true;
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Pollfish found a survey for this user, so its entry becomes visible.
     */
    private void onSurveyReceived(SurveyInfo surveyInfo) {
        //Survey received
        surveyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * After the survey panel closes, Pollfish is re-initialized if it holds no survey. The entry
     * is shown again only if it is hidden and surveyPoints minus 30 is positive: "30" keeps it
     * hidden, "45" shows it.
     */
    private void onPollfishClosed() {
        AppUtils.showMessage(context, "Remember that you must complete the survey to earn the points.");
        if (!Pollfish.isPollfishPresent()) {
            Pollfish.initWith(activity, pollfishParams);
        }
        if (Pollfish.isPollfishPresent()) {
            // Offer the survey again
            if (surveyLayout.getVisibility() == View.GONE) {
                if ((Integer.parseInt(AppSettings.getSurveyPoints()) - 30) > 0) {
                    surveyLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void onUserNotEligible() {
        //User not eligible
        AppUtils.showMessage(context, "You are not eligible to answer this survey or you have not answered sincerely.");
    }

    /**
     * Completion only shows a notice, and no points are synced here. The entry is then offered
     * again under the same rule as in onPollfishClosed.
     */
    private void onSurveyCompleted(SurveyInfo surveyInfo) {
        AppUtils.showMessage(context, "Thank you for completing the survey. If you did everything right and completed the survey satisfactorily in the next 5 minutes you will see your points reflected :D");
        if (!Pollfish.isPollfishPresent()) {
            Pollfish.initWith(activity, pollfishParams);
        }
        if (Pollfish.isPollfishPresent()) {
            // Offer the survey again
            if (surveyLayout.getVisibility() == View.GONE) {
                if ((Integer.parseInt(AppSettings.getSurveyPoints()) - 30) > 0) {
                    surveyLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Sets a wake-up alarm that fires OnAlarmReceive rewardSeconds from now. With request code 0
     * and FLAG_UPDATE_CURRENT the same PendingIntent is reused, so a new call replaces an earlier
     * pending alarm. A 5-minute wait gives 300 seconds, firing 300000 ms after the current time.
     */
    private void scheduleRewardAlarm(int rewardSeconds) {
        try {
            Intent intent = new Intent(context, OnAlarmReceive.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(VideoActivity.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long timeInMillis = System.currentTimeMillis() + (rewardSeconds * 1000);
            // Uses the most exact API the device supports: an exact alarm allowed while idle on M
            // and later, an exact alarm on KitKat, and a plain set below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Starts loads only for networks that are enabled, created and not already holding an ad, so
     * repeated calls from onCreate, onResume and empty taps skip ready ads. MAX ads are not
     * touched here; their own listeners reload them after each show, failure or hide.
     */
    private void loadAds() {
        if (AppSettings.chartboostEnabled.equals("true")) {
            if (!Chartboost.hasRewardedVideo("Default")) {
                Chartboost.cacheRewardedVideo("Default");
            }
        }

        try {
            if (!AppSettings.startAppId.equals("false")) {
                if (startAppAd != null) {
                    if (!startAppAd.isReady()) {
                        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
                    }
                }
            }
        } catch (Exception ex) {

        }

        try {
            if (!AppSettings.inMobiAccountId.equals("false")) {
                // inMobiReady is checked first so a held ad is not reloaded; the SDK's isReady is
                // the second guard.
                if (!inMobiReady) {
                    if (inMobiInterstitial != null) {
                        if (!inMobiInterstitial.isReady()) {
                            inMobiInterstitial.load();
                        }
                    }
                }
            }
        } catch (Exception ex) {

        }

        try {
            if (rewardedAd != null) {
                if (!rewardedLoaded) {
                    rewardedAd.load(rewardedLoadListener);
                }
            }

        } catch (Exception ex) {

        }
    }

    /**
     * Shows the first ready ad and returns true, or returns false if none is ready. The two MAX
     * formats come first, in the order set by maxInterstitialFirst, followed by Unity, InMobi,
     * StartApp and Chartboost. maxInterstitialEnabled counts as on for any value other than
     * "false".
     */
    public boolean showAvailableAd() {

        if (AppSettings.maxInterstitialFirst.equals("true")) {
            if (!AppSettings.maxInterstitialEnabled.equals("false")) {
                if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
                    maxInterstitialAd.showAd();
                    return true;
                }
            }

            if (AppSettings.maxRewardedEnabled.equals("true")) {
                if (maxRewardedAd != null && maxRewardedAd.isReady()) {
                    Log.e("EDERCMF", "maxRewardedAd.showAd();");
                    maxRewardedAd.showAd();
                    return true;
                }
            }
        } else {
            if (AppSettings.maxRewardedEnabled.equals("true")) {
                if (maxRewardedAd != null && maxRewardedAd.isReady()) {
                    Log.e("EDERCMF", "maxRewardedAd.showAd();");
                    maxRewardedAd.showAd();
                    return true;
                }
            }
            if (!AppSettings.maxInterstitialEnabled.equals("false")) {
                if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
                    maxInterstitialAd.showAd();
                    return true;
                }
            }
        }

        // Unity readiness comes from the rewardedLoaded flag, which its load listener sets and its
        // show listener clears.
        if (AppSettings.unityEnabled.equals("true")) {
            if (rewardedLoaded) {
                Log.e("EDERCMF", "UnityAds.show(activity,rewardedPlacementId);");
                rewardedAd.show(rewardedShowListener);
                return true;
            }
        }

        if (!AppSettings.inMobiAccountId.equals("false")) {
            if (inMobiReady) {
                if (inMobiInterstitial.isReady()) {
                    Log.e("EDERCMF", "InMobiinterstitialAd.show();");
                    // Readiness is cleared before showing, so later taps skip InMobi until the
                    // next load succeeds.
                    inMobiReady = false;
                    inMobiInterstitial.show();
                    return true;
                }
            }
        }

        if (!AppSettings.startAppId.equals("false")) {
            if (startAppAd != null) {
                if (startAppAd.isReady()) {
                    Log.e("EDERCMF", "startAppAd.showAd();");
                    startAppAd.showAd(startAppDisplayListener);
                    return true;
                }
            }
        }

        if (AppSettings.chartboostEnabled.equals("true")) {
            if (Chartboost.hasRewardedVideo("Default")) {
                Log.e("EDERCMF", "Chartboost.showRewardedVideo");
                // The delegate is set again before showing so Chartboost callbacks reach this
                // instance's chartboostDelegate.
                Chartboost.setDelegate(chartboostDelegate);
                Chartboost.showRewardedVideo("Default");
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    /**
     * Back never leaves this screen, because super.onBackPressed is not called. It hides the
     * loading overlay and, unless Chartboost consumes the press, collapses the help panel.
     */
    @Override
    public void onBackPressed() {
        loadingLayout.setVisibility(View.GONE);
        if (!Chartboost.onBackPressed())
            try {
                if (questionBigLayout.getVisibility() == View.VISIBLE) {
                    questionBigLayout.setVisibility(View.GONE);
                }
            } catch (Exception ex) {

            }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on every return to the screen. It retries the banner if none is held, refills ads,
     * redraws score and level with the same split as onCreate, handles surveys and pending
     * navigation, and finally checks the stored session.
     */
    @Override
    public void onResume() {
        paused = false;
        super.onResume();

        if (adBannerView == null) {
            AdColony.requestAdView(adColonyBannerZone, adViewListener, AdColonyAdSize.BANNER);
        }
        loadAds();
        try {
            totalScoreText.setText(AppSettings.getInstance().getTotalPoints() + "");
            int nextLevel = Integer.parseInt(AppSettings.getInstance().getLevel());
            int primerNumero = nextLevel / 100;
            int segundoNumero = nextLevel - (primerNumero * 100);
            levelText.setText(primerNumero + "-" + segundoNumero);
            nextLevelText.setText("Next Game " + primerNumero + "-" + segundoNumero);
        } catch (Exception ex) {

        }

        try {

            // returnToMain is set whenever MainActivity is started from here. Coming back
            // re-activates the state, hides the survey entry and reinitializes Pollfish, then
            // clears the flag so this happens once.
            if (returnToMain) {
                AppUtils.setActiveState(context, true);
                surveyLayout.setVisibility(View.GONE);
                Pollfish.initWith(activity, pollfishParams);
                returnToMain = false;
            }

            if (!Pollfish.isPollfishPresent()) {
                Pollfish.initWith(activity, pollfishParams);
            }

            if (Pollfish.isPollfishPresent()) {
                // Offer the survey again
                if (surveyLayout.getVisibility() == View.GONE) {
                    if ((Integer.parseInt(AppSettings.getSurveyPoints()) - 30) > 0) {
                        surveyLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception ex) {

        }

        // A sync that succeeded while the screen was paused opens MainActivity now.
        if (goToMainOnResume) {
            goToMainOnResume = false;
            Intent mainIntent = new Intent(this, MainActivity.class);
            startActivity(mainIntent);
            returnToMain = true;
        }

        // The session counts as invalid when there is no settings instance, the user id is 0, the
        // email is empty, or the saved account id differs from the current email. In that case
        // this screen finishes and LogoActivity starts in a new, cleared task.
        try {
            if (AppSettings.getInstance() == null || AppSettings.getInstance().getUserId() == 0 || AppSettings.getInstance().getEmail().equals("") || !AppSettings.getSavedAccountId().equals(AppSettings.getInstance().getEmail())) {
                Intent logoIntent = new Intent(VideoActivity.this, LogoActivity.class);
                logoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                logoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                finish();
                startActivity(logoIntent);
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Blocking dialog that cannot be cancelled. Retry checks again, showing error code 3 if
     * offline or this dialog again if a VPN is still on; online without a VPN it just closes. Exit
     * finishes the activity.
     */
    public void showVpnDialog() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("")
                .setMessage(Labels.vpnMessage)
                .setNegativeButton(Labels.retryText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (!AppUtils.isNetworkAvailable(context)) {
                            showErrorDialog(3);
                        } else if (AppUtils.isVpnActive(context)) {
                            showVpnDialog();
                        }
                    }
                })
                .setPositiveButton(Labels.exitText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        finish();
                    }

                }).setCancelable(false).show();
    }

    /**
     * Cancels any error dialog still showing, so at most one is tracked, then shows one that
     * cannot be cancelled with errCode in parentheses. Code 1 comes from the continue button, 2
     * from this dialog's retry and 3 from the VPN dialog's retry.
     */
    public void showErrorDialog(int errCode) {
        try {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.cancel();
            }
        } catch (Exception ex) {

        }
        alertDialog = new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(Labels.errorTitle)
                .setMessage(Labels.errorMessage + " (" + errCode + ")")
                .setNegativeButton(Labels.retryText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (!AppUtils.isNetworkAvailable(context)) {
                            showErrorDialog(2);
                        } else if (AppUtils.isVpnActive(context)) {
                            showVpnDialog();

                        }
                    }
                })
                .setPositiveButton(Labels.exitText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }

                }).setCancelable(false).show();

    }

    /**
     * Each adBannerN setting is "imageUrl##linkUrl". The first part is loaded into the matching
     * ImageView, and the second is opened with ACTION_VIEW when tapped. An empty setting leaves
     * its image untouched, and the link part is read again from the setting at each tap.
     */
    public void loadAdImages() {
        try {
            if (!AppSettings.adBanner1.equals("")) {
                new BitmapLoadTask(AppSettings.adBanner1.split("##")[0], adImage1).execute();
                adImage1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(AppSettings.adBanner1.split("##")[1])));
                    }
                });
            }
        } catch (Exception ex) {

            Log.e("EDERCMF", ex.getMessage() + "");
        }

        try {
            if (!AppSettings.adBanner2.equals("")) {
                new BitmapLoadTask(AppSettings.adBanner2.split("##")[0], adImage2).execute();
                adImage2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(AppSettings.adBanner2.split("##")[1])));
                    }
                });
            }
        } catch (Exception ex) {

            Log.e("EDERCMF", ex.getMessage() + "");
        }


        try {
            if (!AppSettings.adBanner3.equals("")) {
                new BitmapLoadTask(AppSettings.adBanner3.split("##")[0], adImage3).execute();
                adImage3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(AppSettings.adBanner3.split("##")[1])));
                    }
                });
            }
        } catch (Exception ex) {

            Log.e("EDERCMF", ex.getMessage() + "");
        }

        try {
            if (!AppSettings.adBanner4.equals("")) {
                new BitmapLoadTask(AppSettings.adBanner4.split("##")[0], adImage4).execute();
                adImage4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(AppSettings.adBanner4.split("##")[1])));
                    }
                });
            }
        } catch (Exception ex) {

            Log.e("EDERCMF", ex.getMessage() + "");
        }

        try {
            if (!AppSettings.adBanner5.equals("")) {
                new BitmapLoadTask(AppSettings.adBanner5.split("##")[0], adImage5).execute();
                adImage5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(AppSettings.adBanner5.split("##")[1])));
                    }
                });
            }
        } catch (Exception ex) {

            Log.e("EDERCMF", ex.getMessage() + "");
        }
    }

    /**
     * Shows the loading overlay and starts the upload; onPostExecute hides the overlay.
     */
    public void syncRewardPoints() {
        loadingLayout.setVisibility(View.VISIBLE);
        new PointsSyncTask().execute();
    }

    /**
     * Replaced by a fresh client in every PointsSyncTask.onPreExecute, which fills in the request
     * fields that doInBackground then sends.
     */
    ApiClient apiClient = new ApiClient();
    /**
     * Device identifier set on the most recent upload request.
     */
    String macAddress = "";
    /**
     * Set whenever MainActivity is started from this screen; onResume consumes it.
     */
    boolean returnToMain = false;

    /**
     * One reward upload. onPreExecute runs on the UI thread, fills apiClient from settings and
     * resets the view counters. doInBackground fetches and encrypts a token and submits the
     * request. onPostExecute reports the result or schedules a wait alarm.
     */
    public class PointsSyncTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            try {
                // The fetched token is trimmed and suffixed with "#28" before encryption.
                String tokenWithPoints = new ApiClient().fetchText(Endpoints.tokenEndpoint(), context).trim() + "#28";
                String keyText = context.getString(R.string.k1);
                String keyAlgorithm = context.getString(R.string.s11);
                String transformation = context.getString(R.string.s22);
                // Encrypt with a random IV and send the IV in front of the cipher text
                SecretKeySpec key = new SecretKeySpec(keyText.getBytes(), keyAlgorithm);
                Cipher cipher = Cipher.getInstance(transformation);
                // The IV is one cipher block long and freshly random for each upload. Its encoding
                // is placed before the encoded cipher text with no separator.
                byte[] ivBytes = new byte[cipher.getBlockSize()];
                new SecureRandom().nextBytes(ivBytes);
                IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
                cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
                byte[] encrypted = cipher.doFinal(AppUtils.prepareForCipher(tokenWithPoints).getBytes());
                String encryptedToken = AppUtils.encodeBytes(ivSpec.getIV()) + AppUtils.encodeBytes(encrypted);
                apiClient.setEncryptedToken(encryptedToken);
            } catch (Exception ex) {
                // Any failure while building the token ends the task with an "ERR: " message, and
                // nothing is submitted.
                return "ERR: " + ex;
            }

            try {
                // Returns the server error, or an empty string on success
                JSONObject jObject = apiClient.fetchJson(Endpoints.submitEndpoint(), context);
                // A response with an "Err" key returns that text. Without the key getString
                // throws, and the success path parses allPoints and wait. An allPoints of 0 leaves
                // the stored total unchanged, and a non-numeric value falls to the outer catch as
                // "ERR: ".
                try {
                    return "" + jObject.getString("Err");
                } catch (Exception ex) {
                    int totalPoints = Integer.parseInt(jObject.getString("allPoints"));
                    if (totalPoints != 0) {
                        AppSettings.getInstance().setTotalPoints(totalPoints);
                    }
                    AppSettings.getInstance().setWaitMinutes(Integer.parseInt(jObject.getString("wait")));
                    return "";
                }
            } catch (Exception ex) {
                return "ERR: " + ex;
            }
        }

        @Override
        protected void onPostExecute(final String error) {
            // A non-zero wait from the server replaces the result handling: the user is told the
            // minutes left and an alarm is set for minutes × 60 seconds, so 5 gives 300 s.
            if (AppSettings.getInstance().getWaitMinutes() == 0) {
                if (error.contains("")) {
                    AppUtils.showMessage(context, error);
                } else if (error.contains("ERR:")) {
                    AppUtils.showMessage(context, error);
                } else if (error.trim().toUpperCase().equals("")) {
                    Log.e("EDERCMF", "OK REDIRECT IF NO PAUSE");
                    // Navigation is held for onResume while the screen is paused.
                    if (!paused) {
                        Intent mainIntent = new Intent(VideoActivity.this, MainActivity.class);
                        startActivity(mainIntent);
                        returnToMain = true;
                    } else {
                        goToMainOnResume = true;
                    }
                } else {
                    AppUtils.showMessage(context, error);
                }
                rewardName = "";
            } else {
                AppUtils.showMessage(context, AppSettings.waitMessage + AppSettings.getInstance().getWaitMinutes() + " Minutes");
                scheduleRewardAlarm(AppSettings.getInstance().getWaitMinutes() * 60);
            }
            loadingLayout.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            // A new client for each sync, so fields from an earlier upload do not carry over.
            apiClient = new ApiClient();
            apiClient.setUserId(AppSettings.getInstance().getUserId() + "");
            FirebaseUser user = firebaseAuth.getCurrentUser();
            String mail = "";
            if (user != null) {
                try {
                    mail = user.getEmail();
                } catch (Exception ex) {
                    mail = "";
                }
            }
            // An empty Firebase email means no signed-in account, so the screen finishes and
            // LogoActivity opens in a cleared task.
            if (mail.equals("")) {

                Intent logoIntent = new Intent(VideoActivity.this, LogoActivity.class);
                logoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                logoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                finish();
                startActivity(logoIntent);
            }
            apiClient.setEmail(mail);
            // Earned points are sent as the negated integer resource Win and the bonus as the
            // integer resource Win1; score is always "0".
            apiClient.setEarnedPoints("" + (0 - (Integer.parseInt(context.getString(R.string.Win)))));
            apiClient.setScore("" + "0");
            apiClient.setBonus("" + (0 + (Integer.parseInt(context.getString(R.string.Win1)))));

            try {
                apiClient.setEncryptedTotal(StringCipher.encrypt(context, "", R.string.k111));
            } catch (Exception ex) {

            }
            // The current view counters are copied into the request and then reset to 0, so each
            // recorded view goes into one upload only.
            apiClient.setInterstitialViews(AppSettings.getInstance().getInterstitialViews() + "");
            apiClient.setRewardedViews(AppSettings.getInstance().getRewardedViews() + "");
            apiClient.setSource(rewardName);
            AppSettings.getInstance().setInterstitialViews(0);
            AppSettings.getInstance().setRewardedViews(0);

            try {
                // The device identifier starts from the Wi-Fi connection's MAC address. Any
                // exception here skips setting it on the request.
                WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = manager.getConnectionInfo();
                macAddress = info.getMacAddress();

                if (macAddress.contains("")) {
                    macAddress = AppUtils.generateDeviceId();
                }
                apiClient.setMacAddress(macAddress);
            } catch (Exception ex) {

            }

        }
    }

    /**
     * Downloads one image through ApiClient.openStream and decodes it off the UI thread, then sets
     * it on the given ImageView. Any download or decode error yields null, which leaves the image
     * as it was.
     */
    public class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {

        private String url = "";
        private ImageView imageView;

        public BitmapLoadTask(String pUrl, ImageView iv) {
            url = pUrl;
            imageView = iv;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            try {
                ApiClient apiClient = new ApiClient();
                InputStream inputStream = apiClient.openStream(url, context);
                Bitmap bmp = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                return bmp;
            } catch (Exception ex) {

                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    imageView.setImageBitmap(result);
                } catch (Exception ex) {
                    Log.e("EDERCMF", ex.getMessage() + "");
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Chartboost callbacks. A closed interstitial counts one interstitial view with source ADC1,
     * and a completed rewarded video counts one rewarded view with source ADC. Both cache again at
     * "Home Screen" and sync.
     */
    public ChartboostDelegate chartboostDelegate = new ChartboostDelegate() {
        @Override
        public void didCloseInterstitial(String location) {
            Chartboost.cacheInterstitial("Home Screen");
            AppSettings.getInstance().setInterstitialViews(1);
            rewardName = context.getString(R.string.ADC1);
            syncRewardPoints();
        }

        @Override
        public void didCompleteRewardedVideo(final String location, final int reward) {
            Chartboost.cacheRewardedVideo("Home Screen");
            AppSettings.getInstance().setRewardedViews(1);
            rewardName = context.getString(R.string.ADC);
            syncRewardPoints();
        }
    };
}
