/*
 * Lets the user type a promotional code, checks it against the server and, if this user may claim
 * it, redeems it for points. It also keeps rewarded and interstitial ads from several networks
 * loaded and shows one when the user taps send. Tapping send stores the trimmed, upper-cased input
 * in enteredCode and starts VerifyCodeTask, which fetches the code record and fills codeId, points
 * and specificUserIds. On success, RedeemCodeTask builds an encrypted token and calls the redeem
 * endpoint. Both tasks share the activity's fields and replace apiClient in onPreExecute, so
 * verification must finish before redemption reads codeId and points.
 */
package eldefen.cryptofast.Activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.eldefen.cryptofast.R;
import com.chartboost.sdk.CBLocation;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.startapp.sdk.adsbase.StartAppAd;

import app.core.network.ApiClient;
import app.core.network.Endpoints;
import app.core.data.AppSettings;
import app.core.util.AppUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class PromotionalCodeActivity extends AppCompatActivity {

    //Intestitial Ad
    private AdColonyInterstitial interstitialAd;
    private AdColonyInterstitialListener interstitialListener;
    private AdColonyAdOptions adOptions;

    //Start App
    StartAppAd startAppAd;

    /**
     * promoCode and expirationDate are filled from the verify response; enteredCode holds the
     * normalised input that VerifyCodeTask sends.
     */
    private String promoCode = "";
    private String expirationDate = "";
    private String enteredCode = "";

    EditText codeEditText;
    Button sendButton;
    RelativeLayout loadingLayout;
    private Context activityContext;

    /**
     * Shared by both tasks. Each task's onPreExecute replaces it with a fresh client carrying that
     * task's parameters, so doInBackground always uses the client prepared just before it.
     */
    private ApiClient apiClient = new ApiClient();

    /**
     * Filled by VerifyCodeTask and read by RedeemCodeTask. points is reset to empty at the start
     * of every verification.
     */
    private String codeId = "";
    private String points = "";
    private String specificUserIds = "";

    private final String adColonyAppId = AppSettings.adColonyAppId;
    private final String adColonyZoneId = AppSettings.adColonyZoneId;
    public String adColonyTag = "AdColonyTAG";

    /**
     * After an interstitial closes or a rewarded video completes, the home-screen location is
     * recached so the next ad is ready. preloadAds uses the default location instead.
     */
    public ChartboostDelegate chartboostDelegate = new ChartboostDelegate() {
        @Override
        public void didCloseInterstitial(String location) {
            Chartboost.cacheInterstitial(CBLocation.LOCATION_HOME_SCREEN);
        }

        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            Chartboost.cacheRewardedVideo(CBLocation.LOCATION_HOME_SCREEN);
        }
    };

    /**
     * Requests only what is missing: a Chartboost rewarded video when none is cached for the
     * default location, and an AdColony interstitial when none is held or the held one has
     * expired. The interstitial arrives later through interstitialListener.
     */
    private void preloadAds() {
        if(!Chartboost.hasRewardedVideo(CBLocation.LOCATION_DEFAULT))
        {
            Chartboost.cacheRewardedVideo(CBLocation.LOCATION_DEFAULT);
        }

        if (interstitialAd==null || interstitialAd.isExpired())
        {
            AdColony.requestInterstitial(adColonyZoneId, interstitialListener, adOptions);
        }
    }


    @Override
    public void onBackPressed(){
        // Sets the shared active state to false before the default back handling finishes the
        // activity.
        AppUtils.setActiveState(activityContext, false);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppUtils.setupActivity(this);

        activityContext = this;

        AppUtils.setActiveState(activityContext, false);

        setContentView(R.layout.activity_code);

        try
        {
            // Loads VideoActivity's shared rewarded ad only when that network is enabled, the ad
            // object exists and it isn't loaded yet. Any exception is swallowed so the screen
            // still opens.
            if (AppSettings.unityEnabled.equals("true") && VideoActivity.rewardedAd2 != null && !VideoActivity.rewardedAdLoaded)
            {
                VideoActivity.rewardedAd2.load(VideoActivity.staticRewardedLoadListener);
            }
        }
        catch (Exception ex)
        {
        }

        startAppAd = new StartAppAd(activityContext);
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);

        //CARGAMOS EL ANUNCIO CHARTBOOST
        if (AppSettings.chartboostEnabled.equals("true")) {
            Chartboost.startWithAppId(activityContext, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
            // The delegate is set before the first caching calls, so later close and reward
            // callbacks recache the home-screen ads.
            Chartboost.setDelegate(chartboostDelegate);
            Chartboost.cacheInterstitial(CBLocation.LOCATION_HOME_SCREEN);
            Chartboost.cacheRewardedVideo(CBLocation.LOCATION_HOME_SCREEN);
        }




        // AdColony is configured only when its app id isn't the literal "false". The user's email
        // is passed as the AdColony user id.
        if (!AppSettings.adColonyAppId.equals("false")) {
            AdColonyAppOptions appOptions = new AdColonyAppOptions()
                    .setUserID(AppSettings.getInstance().getEmail())
                    .setKeepScreenOn(true);
            AdColony.configure(this, appOptions, adColonyAppId, adColonyZoneId);
        }

        // Disabling both dialogs lets the interstitial play without extra prompts before or after
        // it.
        adOptions = new AdColonyAdOptions()
                .enableConfirmationDialog(false)
                .enableResultsDialog(false);

        // The reward listener is empty, so finishing an AdColony ad grants nothing here.
        AdColony.setRewardListener(new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward reward) {
            }
        });

        // onClosed and onExpiring both request a new interstitial so one stays queued, and their
        // exceptions are swallowed. onRequestFilled stores the ad for the show and availability
        // checks.
        interstitialListener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                interstitialAd = ad;
                Log.d(adColonyTag, "onRequestFilled");
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                Log.d(adColonyTag, "onRequestNotFilled");
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                try
                {
                    AdColony.requestInterstitial(adColonyZoneId, interstitialListener, adOptions);
                }
                catch (Exception ex)
                {
                }
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                try
                {
                    AdColony.requestInterstitial(adColonyZoneId, interstitialListener, adOptions);
                }
                catch (Exception ex)
                {
                }
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
            }
        };

        try
        {
            // First interstitial request. It must come after interstitialListener is assigned,
            // because the fill result is delivered to that listener.
            AdColony.requestInterstitial(adColonyZoneId, interstitialListener, adOptions);
        }
        catch (Exception ex)
        {
        }

        loadingLayout = findViewById(R.id.rlLoadingCode);
        codeEditText = findViewById(R.id.etPromotionalCode);
        sendButton = findViewById(R.id.bPromotionalCodeSend);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
             public void onClick(View v) {
                // If any network has an ad ready, one is shown first; the code is checked either
                // way, whether or not an ad played.
                if (isRewardAvailable()) {
                    Toast.makeText(activityContext, "Remember. You must watch the full video to get the reward", Toast.LENGTH_LONG).show();
                    showRewardAd();
                }

                loadingLayout.setVisibility(View.VISIBLE);
                // For example, "  abc12 " becomes "ABC12". Empty input only hides the spinner and
                // starts no request.
                enteredCode = codeEditText.getText().toString().trim().toUpperCase();
                if (enteredCode.equals("") || enteredCode.equals(" ")) {
                    loadingLayout.setVisibility(View.GONE);
                } else {
                    loadingLayout.setVisibility(View.VISIBLE);
                    new VerifyCodeTask().execute();
                }
            }
        });

        // Called for its side effect: when no network is ready, it triggers preloadAds.
        isRewardAvailable();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Checks the networks in the order Chartboost, AdColony, VideoActivity, StartApp and returns
     * true at the first one that is ready. StartApp counts only when its id isn't "false". Only
     * when all four fail does it call preloadAds and return false.
     */
    public boolean isRewardAvailable() {
            if (Chartboost.hasRewardedVideo(CBLocation.LOCATION_DEFAULT))
            {
                return true;
            }
            else if (interstitialAd != null && !interstitialAd.isExpired())
            {
                return true;
            }
            else if (VideoActivity.rewardedAdLoaded)
            {
                return true;
            }
            else if (!AppSettings.startAppId.equals("false") && startAppAd.isReady())
            {
                return true;
            }

            preloadAds();

            return false;
    }

    /**
     * Uses a different order from isRewardAvailable: AdColony, VideoActivity, StartApp, then
     * Chartboost. It shows exactly one ad and returns false only when none is ready. The
     * Chartboost delegate is set again just before showing.
     */
    public boolean showRewardAd() {
            if (interstitialAd != null && !interstitialAd.isExpired())
            {
                interstitialAd.show();
            }
            else if (VideoActivity.rewardedAdLoaded)
            {
                VideoActivity.rewardedAd2.show(VideoActivity.staticRewardedShowListener);
            }
            else if (!AppSettings.startAppId.equals("false") && startAppAd.isReady())
            {
                startAppAd.showAd();
            }
            else if (Chartboost.hasRewardedVideo(CBLocation.LOCATION_DEFAULT))
            {
                Chartboost.setDelegate(chartboostDelegate);
                Chartboost.showRewardedVideo(CBLocation.LOCATION_DEFAULT);
            }
            else
            {
                return  false;
            }

            return true;
    }

    /**
     * onPreExecute runs first on the UI thread and gives the task a fresh client carrying
     * enteredCode. doInBackground then fetches the code record with it.
     */
    public class VerifyCodeTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            try
            {
                JSONObject json = apiClient.fetchJson(Endpoints.getPromoCodeUrl(), activityContext);
                // A null or empty response yields "NOEXISTE". A missing key throws from getString
                // and yields "ERR", the same result as a network failure.
                if (json == null || json.toString().equals(""))return "NOEXISTE";
                codeId = json.getString("codeId");
                promoCode = json.getString("code");
                points = json.getString("points");
                specificUserIds = json.getString("specificUserIds");
                // If a later key is missing, the fields assigned before it keep their new values,
                // but the result is still "ERR".
                expirationDate = json.getString("expirationDate");
                return "OK";
            }
            catch (Exception ex)
            {
                return "ERR";
            }
        }

        @Override
        protected void onPostExecute (String result)
        {
            if (result.equals("ERR"))
            {
                AppUtils.showServerError(activityContext);
                loadingLayout.setVisibility(View.GONE);
            }
            else if (result.trim().toUpperCase().equals("OK"))
            {
                // A specificUserIds value of "false" or empty lets any user redeem. Otherwise it
                // is a comma-separated list compared exactly with the user id as text. For
                // example, "12,45,7" matches user 45 at the second entry, but "12, 45" would not,
                // because entries are not trimmed.
                if (specificUserIds.equals("false") || specificUserIds.equals(""))
                {
                    new RedeemCodeTask().execute();
                }
                else
                {
                    String[] usersId = specificUserIds.split(",");
                    Boolean flagWinner = false;
                    for(int i=0; i<usersId.length; i++)
                    {
                        if (usersId[i].equals(AppSettings.getInstance().getUserId() + ""))
                        {
                            flagWinner = true;
                            break;
                        }
                    }

                    if (flagWinner)
                    {
                        new RedeemCodeTask().execute();
                    }
                    else
                    {
                        AppUtils.showMessage(activityContext,"This code exists but you have not won it. It is for specific users who have won the code in a contest or raffle.");
                        loadingLayout.setVisibility(View.GONE);
                    }
                }
            }
            else if (result.equals("NOEXISTE"))
            {
                AppUtils.showMessage(activityContext,"The code entered does not exist");
                loadingLayout.setVisibility(View.GONE);
            }
            else
            {
                AppUtils.showServerError(activityContext);
                loadingLayout.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPreExecute() {
            points = "";
            apiClient = new ApiClient();
            apiClient.setCode(enteredCode);
        }
    }


    /**
     * Builds an encrypted token, then calls the redeem endpoint with the client prepared in
     * onPreExecute.
     */
    public class RedeemCodeTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {

            try {
                String currentPoints = "0";

                String token = new ApiClient().fetchText(Endpoints.tokenEndpoint(), activityContext);
                token = token.trim();
                String separator = "#";

                // The plain token is the trimmed server token, then "#", then "0". For example,
                // "abc" becomes "abc#0".
                token += separator + currentPoints;

                // The key bytes and algorithm names come from string resources. The IV is random
                // on every call and sized to the cipher's block size.
                SecretKeySpec skeySpec = new SecretKeySpec(activityContext.getString(R.string.k1).getBytes(), activityContext.getString(R.string.s11));
                Cipher cipher = Cipher.getInstance(activityContext.getString(R.string.s22));

                byte[] iv = new byte[cipher.getBlockSize()];
                SecureRandom random = new SecureRandom();
                random.nextBytes(iv);
                IvParameterSpec ivParams = new IvParameterSpec(iv);

                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParams);
                byte[] encrypted = cipher.doFinal(AppUtils.prepareForCipher(token).getBytes());

                // The encoded IV is placed before the encoded ciphertext in one string, so each
                // request carries its own IV.
                token = AppUtils.encodeBytes(ivParams.getIV()) + AppUtils.encodeBytes(encrypted);

                apiClient.setEncryptedToken(token);
            } catch (Exception ex) {
                // Any failure while building the token, including fetching it, returns "ERR"
                // before the redeem call is made.
                return "ERR";
            }

            try
            {
                // The server's text reply is returned unchanged. onPostExecute treats a trimmed,
                // upper-cased "OK" as success and shows any other text as a message.
                return apiClient.fetchText(Endpoints.getRedeemUrl(), activityContext);
            }
            catch (Exception ex)
            {
                return "ERR";
            }
        }

        @Override
        protected void onPostExecute (String result)
        {
            if (result.equals("ERR"))
            {
                AppUtils.showMessage(activityContext,result);
                loadingLayout.setVisibility(View.GONE);
            }
            else if (result.trim().toUpperCase().equals("OK"))
            {
                try
                {
                    // Adds the verified points to the local total; for example, a total of 100 and
                    // points "50" gives 150. Non-numeric points throw NumberFormatException, which
                    // is swallowed, so the total stays unchanged but the success message still
                    // appears.
                    AppSettings.getInstance().setTotalPoints(AppSettings.getInstance().getTotalPoints() + Integer.parseInt(points));
                }
                catch (Exception ex){}


                AppUtils.showMessage(activityContext,"Congratulations. You have successfully redeemed " + points + " Points. :D");
            }
            else
            {
                AppUtils.showMessage(activityContext,result);
                loadingLayout.setVisibility(View.GONE);
            }
            // Hides the spinner in every branch, including the success branch, which does not hide
            // it itself.
            loadingLayout.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            apiClient = new ApiClient();
            // Redemption sends the server's codeId, not the typed text, together with the user id
            // as a string, the email and the points from verification.
            apiClient.setCode(codeId);
            apiClient.setUserId(AppSettings.getInstance().getUserId() + "");
            apiClient.setEmail(AppSettings.getInstance().getEmail());
            apiClient.setPoints(points);

            try {
                //We use WifiManager to get a MAC Address
                WifiManager wifiMan = (WifiManager) getApplicationContext().getSystemService(
                        Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiMan.getConnectionInfo();
                String macAddr = wifiInfo.getMacAddress();
                // When the reported address contains that fixed value, a generated device id is
                // sent instead. Any exception here skips setting the MAC address, and redemption
                // still goes ahead.
                if (macAddr.contains("02:00:00:00:00:00"))
                {
                    macAddr = AppUtils.generateDeviceId();
                }
                apiClient.setMacAddress(macAddr);

            }catch (Exception ex){}
        }
    }

}
