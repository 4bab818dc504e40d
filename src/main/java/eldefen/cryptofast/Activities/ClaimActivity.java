/*
 * Lets the user pick a payout currency, preview what their points are worth, and submit a
 * withdrawal claim, while rewarded ads from several networks are offered along the way. A claim
 * runs as a chain. The claim button's confirmation dialog calls claim(), which checks local state
 * and starts DateCheckTask. Its result starts UserCheckTask, whose success starts
 * ClaimRequestTask, whose "OK" reply ends in finishClaim(). The field selectedCurrency is set by
 * the icon listeners and read by the preview, the dialogs and the claim request headers, and
 * loadingLayout is shown when a network step starts and must be hidden by every branch that ends
 * the chain. onCreate binds every view and ad object the other methods use, so it must run first.
 */
package eldefen.cryptofast.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.startapp.sdk.adsbase.StartAppAd;

import app.core.data.AppSettings;
import app.core.data.StringCipher;
import app.core.data.UserData;
import app.core.network.ApiClient;
import app.core.network.Endpoints;
import app.core.text.Labels;
import app.core.util.AppUtils;

import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class ClaimActivity extends AppCompatActivity {

    /**
     * Holds only the latest error dialog, so showErrorDialog can cancel a visible one before
     * building the next.
     */
    AlertDialog dialog;
    Context context;
    TextView emailText;
    Button requestButton;
    /**
     * These two layouts are static and are bound in onCreate, so they refer to the views of the
     * most recently created instance; every method that toggles them relies on onCreate having
     * already run.
     */
    public static RelativeLayout loadingLayout;
    public static RelativeLayout rateUsLayout;
    RatingBar ratingBar;
    Activity activity;
    StartAppAd startAppAd;
    TextView privacyText;
    ImageView usdcImage;
    ImageView btcImage;
    ImageView ethImage;
    ImageView ltcImage;
    ImageView xrpImage;
    TextView conversionText;
    TextView conversionDetailText;
    /**
     * One client per background task; each task's onPreExecute replaces its client with a fresh
     * one, so headers set for one request never carry over into the next request.
     */
    ApiClient claimClient = new ApiClient();
    ApiClient userClient = new ApiClient();
    ApiClient dateClient = new ApiClient();
    ApiClient rateClient = new ApiClient();
    /**
     * Raw exchange-rate text, written by RateFetchTask on the background thread and parsed later
     * in its onPostExecute on the UI thread.
     */
    private String rateText="";
    /**
     * Set only by the listener's onRequestFilled; null means no AdColony ad has been filled yet,
     * and both ad methods check it first.
     */
    private AdColonyInterstitial interstitial;
    private AdColonyInterstitialListener interstitialListener;
    private AdColonyAdOptions adOptions;
    private final String adColonyAppId = AppSettings.adColonyAppId;
    private final String adColonyZoneId = AppSettings.adColonyZoneId;
    public String logTag = "AdColonyTAG";
    /**
     * An empty string means no currency chosen; the claim button refuses to continue while it is
     * empty, and finishClaim empties it again after a successful claim.
     */
    private String selectedCurrency="";
    /**
     * Requests a new interstitial only when none is held or the held one has expired, so repeated
     * calls do not stack requests for a still-usable ad; any exception thrown by the SDK is
     * swallowed.
     */
    private void loadInterstitial()
    {
        try{
            if(interstitial==null || interstitial.isExpired())
            {
                AdColony.requestInterstitial(adColonyZoneId, interstitialListener, adOptions);
            }
        }catch (Exception e){}
    }
    /**
     * Runs the local gates in a fixed order: claims switched on, account state 1, positive
     * balance, balance at least the minimum, network up, no VPN. Only when all pass does it show
     * the loading overlay and start DateCheckTask, which drives the rest of the server chain. Each
     * failed gate shows its own message and stops here without touching the overlay.
     */
    public void claim()
    {
        // Compared as the literal string "true", so any other value, including a different letter
        // case, counts as claims disabled.
        if(AppSettings.getClaimsEnabled().equals("true"))
        {
            //Validate user lock
            //1 It's ok; 0 User Blocked
            if(AppSettings.getInstance().getAccountState()==1)
            {
                //Validate can claim
                int totalPoints = AppSettings.getInstance().getTotalPoints() + (AppSettings.getInstance().getReferralPoints() - 55);
                if(totalPoints>0)
                {
                    // If the minimum setting cannot be parsed, minPoints stays 0, so only the
                    // positive-balance check above applies; a setting of "abc" lets any balance
                    // above 0 through.
                    int minPoints=0;
                    try{
                        minPoints=Integer.parseInt(AppSettings.getMinPoints());
                    }catch (Exception e){}
                    if(totalPoints >= minPoints){
                        //Validate internet
                        if(AppUtils.isNetworkAvailable(context))
                        {
                            //Validate VPN
                            if(AppUtils.isVpnActive(context))
                            {
                                showVpnDialog();
                            }
                            else{
                                loadingLayout.setVisibility(View.VISIBLE);
                                // The overlay stays visible across all three tasks and is hidden
                                // by whichever task branch ends the chain.
                                new DateCheckTask().execute();
                            }
                        }
                        else{
                            showErrorDialog(1);
                        }
                    }
                    else
                    {
                        AppUtils.showMessage(context, "You must have at least "+minPoints+" Points");
                    }
                }
                else{
                    AppUtils.showMessage(context, "You Have 0 Points");
                }
            }
            else{
                AppUtils.showMessage(context, "Your account has been disabled. Please contact us: support@mail.example");
            }
        }
        else{
            AppUtils.showMessage(context, Labels.claimsDisabledMessage);
        }

    }
    /**
     * Runs after the server accepts a claim. It zeroes the local total, resets the referral
     * counters from the Var1 and Var2 string resources, and clears the selected currency so a
     * second claim needs a fresh choice. It then offers an ad and shows either the success dialog
     * or a toast, depending on the claim count.
     */
    public void finishClaim()
    {
        loadingLayout.setVisibility(View.VISIBLE);
        AppSettings.getInstance().setTotalPoints(0);
        // Integer.parseInt on the resource text throws NumberFormatException if the resource is
        // not a whole number, which would stop this method before the dialogs.
        AppSettings.getInstance().setReferralPoints(Integer.parseInt(context.getString(R.string.Var1)));
        AppSettings.getInstance().setReferralVar2(Integer.parseInt(context.getString(R.string.Var2)));
        selectedCurrency="";
        //Force Ad
        if(isAdReady())
        {
            Toast.makeText(context, "Remember. You must watch the full video to get the reward",Toast.LENGTH_LONG).show();
            showAvailableAd();
        }

        // The claim count is only read here, never incremented. The success dialog, with its Rate
        // Us option, appears for counts 0, 1, 2, 5, 10, 15, 20, 25 and 30; a count of 3, for
        // example, gets the plain toast instead.
        if(AppSettings.getInstance().getClaimCount() == 0 ||
                AppSettings.getInstance().getClaimCount() == 1 ||
                AppSettings.getInstance().getClaimCount() == 2 ||
                AppSettings.getInstance().getClaimCount() == 5 ||
                AppSettings.getInstance().getClaimCount() == 10 ||
                AppSettings.getInstance().getClaimCount() == 15 ||
                AppSettings.getInstance().getClaimCount() == 20 ||
                AppSettings.getInstance().getClaimCount() == 25 ||
                AppSettings.getInstance().getClaimCount() == 30)
        {
            //Show Reviews
            showSuccessDialog();
        }
        else{
            AppUtils.showMessage(context, "Good! Sent correctly, check your account and email");
        }
        // The overlay is hidden synchronously, while any ad or dialog started above stays on
        // screen.
        loadingLayout.setVisibility(View.GONE);
    }
    /**
     * Checks the AdColony interstitial, then the rewarded-video flag on VideoActivity, then
     * StartApp, returning true at the first one that is ready. The order differs from
     * showAvailableAd, so a true result here may lead that method to show a different network.
     * When nothing is ready, it requests an AdColony interstitial as a side effect, so a later
     * call may succeed.
     */
    public boolean isAdReady()
    {
        try{
            if(interstitial!=null){
                if(!interstitial.isExpired())
                {
                    return true;
                }
            }
        }catch (Exception e){}
        try{
            //Rewarded
            if(VideoActivity.rewardedAdLoaded)
            {
                return true;
            }
        }catch (Exception e){}
        //Startapp
        if(!AppSettings.startAppId.equals("false")){
            if(startAppAd.isReady()) {
                return true;
            }
        }
        loadInterstitial();
        return false;
    }
    /**
     * Resets all five currency icons to a fully transparent background, with alpha 00, before a
     * listener highlights the chosen one.
     */
    public void clearIconBackgrounds()
    {
        usdcImage.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        btcImage.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        ethImage.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        ltcImage.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        xrpImage.setBackgroundColor(Color.parseColor("#00FFFFFF"));
    }
    /**
     * Parses both strings with the pattern day/month/year-hour:minute:second and returns cDate
     * minus oDate in milliseconds, positive when cDate is later; two stamps exactly one day apart
     * give 86,400,000. Any parse failure returns 0, which DateCheckTask reads as zero hours
     * elapsed.
     */
    public long timeDifference(String cDate, String oDate) {
        try{
            DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy-HH:mm:ss");
            Date d = sdf.parse(cDate);
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(d);

            Date d2 = sdf.parse(oDate);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(d2);

            long miliseconds2 = cal2.getTimeInMillis();
            long miliseconds1 = cal1.getTimeInMillis();

            return miliseconds1 - miliseconds2;
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * Shows the first ready ad, trying AdColony, then StartApp, then the rewarded video, and
     * returns true once one is shown or false if none is. It does not wait for the ad, so callers
     * carry on immediately while the ad plays.
     */
    public boolean showAvailableAd() {
        //AdColony
        try{
            if(interstitial!=null){
                if (!interstitial.isExpired()){
                    interstitial.show();
                    return true;
                }
            }
        }catch (Exception e){}
        //Startapp
        if(!AppSettings.startAppId.equals("false")) {
            if (startAppAd.isReady()) {
                startAppAd.showAd();
                return true;
            }
        }
        //Rewarded
        try{
            if(VideoActivity.rewardedAdLoaded)
            {
                // rewardedAd2 and its show listener are static members of VideoActivity, so this
                // depends on that activity having created them; any exception falls through to
                // return false.
                VideoActivity.rewardedAd2.show(VideoActivity.staticRewardedShowListener);
                return true;
            }
        }catch (Exception e){}
        return false;
    }

    @Override
    public void onBackPressed() {
        // Marks the app inactive through AppUtils before the default back handling closes the
        // screen.
        AppUtils.setActiveState(this,false);
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait and keeps it on, so a claim in progress is not interrupted
        // by rotation or sleep.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.context=this;
        this.activity=this;
        AppUtils.setupActivity(this);
        selectedCurrency="";
        AppUtils.setActiveState(context,false);
        setContentView(R.layout.activity_claim);

        //Conversion
        conversionText=findViewById(R.id.tvConversion2);
        conversionDetailText=findViewById(R.id.tvConversion);
        conversionDetailText.setVisibility(View.GONE);
        usdcImage=findViewById(R.id.ivUSDC);
        btcImage=findViewById(R.id.ivBTC);
        ethImage=findViewById(R.id.ivETH);
        ltcImage=findViewById(R.id.ivLTC);
        xrpImage=findViewById(R.id.ivXRP);
        clearIconBackgrounds();
        // The USDC preview is computed locally with no network call, as points × point value with
        // no exchange rate. It is shown only when the balance exceeds a third of the minimum: with
        // a minimum of 300 the threshold is 100 by integer division, and 150 points at 0.0001 show
        // "0.01500000 USDC".
        usdcImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                clearIconBackgrounds();
                selectedCurrency="USDC";
                //Get Conversion
                int minPoints=1;
                try{
                    minPoints=Integer.parseInt(AppSettings.getMinPoints());
                }catch (Exception e){}
                // This balance subtracts the Var1 resource rather than a constant. If the minimum
                // setting is unparsable, the default of 1 gives 1/3 = 0, so any positive balance
                // shows a preview.
                if((AppSettings.getInstance().getTotalPoints() + (AppSettings.getInstance().getReferralPoints() -Integer.parseInt(context.getString(R.string.Var1)))) > (minPoints/3)){
                        double total = (AppSettings.getInstance().getTotalPoints() + (AppSettings.getInstance().getReferralPoints() -Integer.parseInt(context.getString(R.string.Var1))))* Double.parseDouble(AppSettings.getPointValue());
                        conversionText.setText("At This Moment\n" + (AppSettings.getInstance().getTotalPoints() + (AppSettings.getInstance().getReferralPoints() -Integer.parseInt(context.getString(R.string.Var1)))) +" Points = "+String.format("%.8f",total)+ " "+selectedCurrency);
                        conversionDetailText.setVisibility(View.VISIBLE);
                }
                usdcImage.setBackgroundColor(Color.parseColor("#994AC528"));
            }
        });
        // BTC and the other non-USDC icons fetch a rate through RateFetchTask, which multiplies it
        // by the same points × point value product.
        btcImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                selectedCurrency="BTC";
                //Get Conversion
                int minPoints=1;
                try{
                    minPoints=Integer.parseInt(AppSettings.getMinPoints());
                }catch (Exception e){}
                if((AppSettings.getInstance().getTotalPoints() + (AppSettings.getInstance().getReferralPoints() -Integer.parseInt(context.getString(R.string.Var1)))) > (minPoints/3)){
                    loadingLayout.setVisibility(View.VISIBLE);
                    // RateFetchTask reads selectedCurrency on its background thread, so the
                    // currency must be set before execute, which the assignment above ensures.
                    new RateFetchTask().execute();
                }
                clearIconBackgrounds();
                btcImage.setBackgroundColor(Color.parseColor("#994AC528"));
            }
        });
        ethImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                clearIconBackgrounds();
                selectedCurrency="ETH";
                //Get Conversion
                int minPoints=1;
                try{
                    minPoints=Integer.parseInt(AppSettings.getMinPoints());
                }catch (Exception e){}
                if((AppSettings.getInstance().getTotalPoints() + (AppSettings.getInstance().getReferralPoints() -Integer.parseInt(context.getString(R.string.Var1)))) > (minPoints/3)){
                    loadingLayout.setVisibility(View.VISIBLE);
                    new RateFetchTask().execute();
                }
                ethImage.setBackgroundColor(Color.parseColor("#994AC528"));
            }
        });
        ltcImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                clearIconBackgrounds();
                selectedCurrency="LTC";
                //Get Conversion
                int minPoints=1;
                try{
                    minPoints=Integer.parseInt(AppSettings.getMinPoints());
                }catch (Exception e){}
                if((AppSettings.getInstance().getTotalPoints() + (AppSettings.getInstance().getReferralPoints() -Integer.parseInt(context.getString(R.string.Var1)))) > (minPoints/3)){
                    loadingLayout.setVisibility(View.VISIBLE);
                    new RateFetchTask().execute();
                }
                ltcImage.setBackgroundColor(Color.parseColor("#994AC528"));
            }
        });
        xrpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                clearIconBackgrounds();
                selectedCurrency="XRP";
                //Get Conversion
                int minPoints=1;
                try{
                    minPoints=Integer.parseInt(AppSettings.getMinPoints());
                }catch (Exception e){}
                if((AppSettings.getInstance().getTotalPoints() + (AppSettings.getInstance().getReferralPoints() -Integer.parseInt(context.getString(R.string.Var1)))) > (minPoints/3)){
                    loadingLayout.setVisibility(View.VISIBLE);
                    new RateFetchTask().execute();
                }
                xrpImage.setBackgroundColor(Color.parseColor("#994AC528"));
            }
        });



        // The rewarded video is preloaded only when unityEnabled is "true", the static ad object
        // exists and it is not already loaded.
        try{
            //Rewarded
            if(AppSettings.unityEnabled.equals("true")){
                if(VideoActivity.rewardedAd2!=null){
                    if(!VideoActivity.rewardedAdLoaded)
                    {
                        // Load the rewarded ad.
                        VideoActivity.rewardedAd2.load(VideoActivity.staticRewardedLoadListener);
                    }
                }
            }
        }catch (Exception e){}
        //Startapp
        startAppAd = new StartAppAd(context);
        // StartApp's rewarded video starts loading now, so isAdReady can find it ready by the time
        // the user claims.
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
        //Adcolony
        try{
            // AdColony is configured with the user's email as its user ID, and the ad options turn
            // off the SDK's confirmation and results dialogs. If configure throws, the rest of
            // this block is skipped, leaving interstitialListener and adOptions null.
            AdColony.configure(this,new AdColonyAppOptions().setUserID(AppSettings.getInstance().getEmail()).setKeepScreenOn(true), adColonyAppId, adColonyZoneId);
            adOptions = new AdColonyAdOptions().enableConfirmationDialog(false).enableResultsDialog(false);

            //Autocargar
            AdColony.setRewardListener(new AdColonyRewardListener() {
                // The reward callback is empty, so watching an ad grants nothing through this
                // listener.
                @Override public void onReward(AdColonyReward reward) { }
            });
            // Keeps an AdColony ad on hand: a filled request is stored in interstitial, and both
            // an expiring ad and a closed ad trigger a new request.
            interstitialListener = new AdColonyInterstitialListener() {
                @Override
                public void onRequestFilled(AdColonyInterstitial ad) {
                    // Ad passed back in request filled callback, ad can now be shown
                    interstitial = ad;
                    Log.d(logTag,"onRequestFilled");
                }
                @Override
                public void onRequestNotFilled(AdColonyZone zone) {
                    // Ad request was not filled
                    Log.d(logTag,"onRequestNotFilled");
                }
                @Override
                public void onExpiring(AdColonyInterstitial ad) {
                    // Request a new ad if ad is expiring
                    try{AdColony.requestInterstitial(adColonyZoneId, interstitialListener, adOptions);}catch (Exception e){}
                }
                @Override
                public void onOpened(AdColonyInterstitial ad) {
                }
                @Override
                public void onClosed(AdColonyInterstitial ad) {
                    // Request a new ad once the ad is closed
                    try{AdColony.requestInterstitial(adColonyZoneId, interstitialListener, adOptions);}catch (Exception e){}
                }
            };
            try{
                // The first request goes out now, so an ad can be ready before the first claim.
                AdColony.requestInterstitial(adColonyZoneId, interstitialListener, adOptions);
            }catch (Exception e){}

        }catch (Exception err){
        }








        //Privacy
        privacyText=findViewById(R.id.tvPolitica2);
        // Opens the privacy URL through a chooser when some app can handle it; otherwise it
        // launches the plain view intent directly.
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.privacyUrl));
                Intent chooser = Intent.createChooser(myIntent, "Choose Your Browser");
                if(myIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(chooser);
                }
                else
                {
                    Intent myIntent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.privacyUrl));
                    startActivity(myIntent2);
                }
            }
        });
        //Loading
        loadingLayout=findViewById(R.id.rlLoadingMain);
        // These layouts are bound only here; the ad code above never touches them, and the methods
        // that toggle them assume this line has run.
        rateUsLayout=findViewById(R.id.rlRateUs);
        //RatingBar
        ratingBar=findViewById(R.id.ratingBar);
        // Any rating shows its value, then a thanks toast, and hides the rate panel. A rating of 3
        // or more also starts the in-app review flow, which finishes the activity.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            // Closes the activity whatever the review task's result, since the flow gives no
            // reliable signal that a review was written.
            private void finishAfterReview(Task<Void> task)
            {
                ClaimActivity.this.finish();
            }
            // On a successful request it launches the in-app review and finishes the activity when
            // that completes. On a failed request it opens the store page through the market:
            // scheme, falls back to the web URL when no app handles that scheme, and then
            // finishes.
            private void launchReviewFlow(ReviewManager manager, String packageName, Task<ReviewInfo> task)
            {
                if (task.isSuccessful())
                {
                    ReviewInfo reviewInfo = task.getResult();
                    manager
                            .launchReviewFlow(activity, reviewInfo)
                            .addOnCompleteListener(reviewTask -> finishAfterReview(reviewTask));
                }
                else
                {
                    //error
                    try
                    {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                        ClaimActivity.this.finish();
                    }
                    catch (ActivityNotFoundException anfe)
                    {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                        ClaimActivity.this.finish();
                    }
                }
            }

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Toast.makeText(context, String.valueOf(rating), Toast.LENGTH_LONG).show();
                // Ratings below 3 only get the toasts and hide the panel; a rating of 2.5 never
                // opens the review flow.
                if(rating>=3)
                {
                    String packageName = getPackageName();
                    // Set only when creating the manager or requesting the flow throws
                    // synchronously; failures of the asynchronous request are handled in
                    // launchReviewFlow instead.
                    boolean error=false;
                    try{
                        ReviewManager manager = ReviewManagerFactory.create(context);
                        Task<ReviewInfo> request = manager.requestReviewFlow();
                        request.addOnCompleteListener(task -> launchReviewFlow(manager, packageName, task));
                    }catch (Exception e){error=true;}
                    if(error)
                    {
                        //error
                        try
                        {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                            ClaimActivity.this.finish();
                        }
                        catch (ActivityNotFoundException anfe)
                        {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                            ClaimActivity.this.finish();
                        }
                    }
                }
                // Runs for every rating, including after the review request has started, so the
                // panel hides at once rather than after the review flow completes.
                Toast.makeText(context, "Thanks", Toast.LENGTH_LONG).show();
                rateUsLayout.setVisibility(View.GONE);
            }

        });
        //Email
        emailText=findViewById(R.id.tvMyEmail);
        emailText.setText(AppSettings.getInstance().getEmail());

        //Claim button
        requestButton=findViewById(R.id.bRequestClaim);
        // Requires a chosen currency, then shows a non-cancelable confirmation with the current
        // balance, the currency and the waiting period in days.
        requestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!selectedCurrency.equals(""))
                {
                    int totalPoints = AppSettings.getInstance().getTotalPoints() + (AppSettings.getInstance().getReferralPoints() - Integer.parseInt(context.getString(R.string.Var1)));
                    // The dialog's balance subtracts Var1, while claim() later checks a balance
                    // that subtracts 55.
                    new AlertDialog.Builder(ClaimActivity.this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("CLAIM in "+selectedCurrency)
                            .setMessage("Are you sure to claim " + totalPoints + " POINTS? in "+ selectedCurrency +" " +
                                    "" +
                                    "\n\nRemember\n" +
                                    " - Points ITS DIFFERENT TO SATOSHI \n\n" +
                                    " - To prevent SPAM, only withdrawals are allowed every " + (Integer.parseInt(AppSettings.getClaimWaitHours())/24)+" days.")
                            .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setPositiveButton("Claim", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if(AppUtils.isNetworkAvailable(context))
                                    {
                                        if(AppUtils.isVpnActive(context))
                                        {
                                            showVpnDialog();
                                        }
                                        else
                                        {
                                            // The ad is offered first, but claim() runs at once
                                            // without waiting for the ad to end; claim() then
                                            // repeats the network and VPN checks itself.
                                            if(isAdReady())
                                            {
                                                Toast.makeText(context, "Remember. You must watch the full video to get the reward",Toast.LENGTH_LONG).show();
                                                showAvailableAd();
                                            }
                                            claim();
                                        }
                                    }
                                    else{
                                        showErrorDialog(1);
                                    }
                                }
                            })
                            .setCancelable(false).show();
                }
                else{
                    AppUtils.showMessage(context, "Please select the currency in which you want to withdraw to Coinbase");
                }
            }
        });
        // The result is ignored; the call runs for its side effect of requesting an AdColony
        // interstitial when no ad is ready.
        isAdReady();

    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Uses the same missing-or-expired condition as loadInterstitial, so returning to the
        // screen refreshes an ad that expired in the background.
        try{if(interstitial==null || interstitial.isExpired()){
                AdColony.requestInterstitial(adColonyZoneId, interstitialListener, adOptions);}}catch (Exception e){}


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
     * Hides the overlay, cancels any visible earlier error dialog, and shows a non-cancelable
     * dialog that includes the code. Retry does not restart a claim: it only rechecks the network
     * and VPN, re-reporting with code 2 or the VPN dialog, and otherwise just closes. Exit
     * finishes the activity.
     */
    public void showErrorDialog(int errCode)
    {
        loadingLayout.setVisibility(View.GONE);

        try{
            if(dialog!=null)
            {
                if(dialog.isShowing())
                {
                    dialog.cancel();
                }
            }
        }catch (Exception e){}
            // The new dialog is stored in the field so the next call can cancel it.
            dialog = new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(Labels.errorTitle)
                    .setMessage(Labels.errorMessage + " (" + errCode + ")")
                    .setNegativeButton(Labels.retryText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //Check Internet
                            if(AppUtils.isNetworkAvailable(context))
                            {
                                if(AppUtils.isVpnActive(context))
                                {
                                    showVpnDialog();
                                }
                            }
                            else{
                               showErrorDialog(2);
                            }
                        }
                    })
                    .setPositiveButton(Labels.exitText, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setCancelable(false).show();

    }
    /**
     * The only button reveals the rate panel; a rating given there may then finish the activity
     * through the review flow.
     */
    public void showSuccessDialog()
    {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Great!!! :D")
                .setMessage("Sent correctly, check your account and email")
                .setPositiveButton("Rate Us", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //Show RateUs
                        rateUsLayout.setVisibility(View.VISIBLE);
                    }
                })
                .setCancelable(false).show();
    }
    /**
     * Hides the overlay and blocks the screen with a non-cancelable dialog. Retry shows this
     * dialog again while a VPN is still active, shows error 3 when the network is gone, and
     * otherwise just closes, so the user must press the claim button again.
     */
    public void showVpnDialog()
    {
        loadingLayout.setVisibility(View.GONE);
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("VPN")
                .setMessage(Labels.vpnMessage)
                .setNegativeButton(Labels.retryText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //Check Internet
                        if(AppUtils.isNetworkAvailable(context))
                        {
                            if(AppUtils.isVpnActive(context))
                            {
                                showVpnDialog();
                            }
                        }
                        else{
                            showErrorDialog(3);
                        }
                    }
                })
                .setPositiveButton(Labels.exitText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false).show();
    }
    /**
     * Second step of the chain: it refreshes the user profile from the server and stores it with
     * AppSettings.setUser before the claim request, so that request's headers use the current user
     * ID and email. It reports EXISTE, NOEXISTE or ERR to onPostExecute.
     */
    public class UserCheckTask extends AsyncTask<Void, Void, String> {
        //Check user
        @Override
        protected String doInBackground(Void... params) {


            try {
                JSONObject obj = userClient.fetchJson(Endpoints.getUserUrl(), context);
                // A null object, or one that serialises to an empty string, gives NOEXISTE and
                // error code 5; any missing key or non-numeric field throws and gives ERR and
                // error code 4.
                if (obj != null && !obj.toString().equals("")) {
                    //Update User Data Existence in APP
                    UserData data = new UserData();
                    data.setReferralCode(obj.getString("code"));
                    data.setUserId(Integer.parseInt(obj.getString("userId")));
                    data.setEmail(obj.getString("email"));
                    data.setLevel(obj.getString("lvl"));
                    try {
                        // A failure to decrypt the level value is ignored, and every other field
                        // is still saved.
                        data.setLevelValue(StringCipher.decrypt(context, obj.getString("lvl"), R.string.k111));
                    } catch (Exception e) {
                    }
                    data.setLanguage(obj.getString("language"));
                    data.setCountry(obj.getString("country"));
                    data.setTotalPoints(Integer.parseInt(obj.getString("allPoints")));
                    data.setAccountState(Integer.parseInt(obj.getString("userStateId")));//blocked
                    data.setGivenPoints(Integer.parseInt(obj.getString("allGivePoints")));
                    data.setReferralPoints(Integer.parseInt(obj.getString("referalVar1")));
                    data.setReferralVar2(Integer.parseInt(obj.getString("referalVar2")));
                    data.setWaitMinutes(Integer.parseInt(obj.getString("wait")));
                    AppSettings.setUser(data);
                    return "EXISTE";
                } else {
                    return "NOEXISTE";
                }
            } catch (Exception e) {
                return "ERR";
            }
        }
        @Override
        protected void onPostExecute(String result) {
            if (result.equals("ERR")) {
                AppUtils.showErrorCode(context, 4);
                loadingLayout.setVisibility(View.GONE);
            } else {
                if (result.equals("NOEXISTE")) {
                    AppUtils.showErrorCode(context, 5);
                    loadingLayout.setVisibility(View.GONE);
                } else {
                    // Only EXISTE continues to the claim request, with the overlay still showing.
                    new ClaimRequestTask().execute();
                }
            }
        }
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the fresh client already carries the
            // email header when the fetch starts.
            userClient = new ApiClient();
            //Send info about user as Header
            userClient.setEmail(AppSettings.getInstance().getEmail());
        }
    }
    /**
     * Final step of the chain: it builds an encrypted token, sends the claim request with user,
     * currency and count headers, and turns the reply into finishClaim or a message.
     */
    public class ClaimRequestTask extends AsyncTask<Void, Void, String> {
        //Check claim
        @Override
        protected String doInBackground(Void... params) {
            //Zona Key Seguro
            try {
                String key = context.getString(R.string.k1);
                String keyAlgorithm = context.getString(R.string.s11);
                String transformation = context.getString(R.string.s22);
                // A fresh token is fetched for every claim and then encrypted with the key,
                // algorithm and transformation held in string resources.
                String token = new ApiClient().fetchText(Endpoints.tokenEndpoint(), context);
                SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), keyAlgorithm);
                //Cifrado
                Cipher cipher = Cipher.getInstance(transformation);
                //Generar IV
                byte[] iv = new byte[cipher.getBlockSize()];
                SecureRandom random = new SecureRandom();
                random.nextBytes(iv);
                IvParameterSpec ivParams = new IvParameterSpec(iv);
                //Firma
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParams);
                byte[] encrypted = cipher.doFinal(AppUtils.prepareForCipher(token).getBytes());
                String encryptedToken = AppUtils.encodeBytes(ivParams.getIV()) + AppUtils.encodeBytes(encrypted);
                claimClient.setEncryptedToken(encryptedToken);
            } catch (Exception e) {
                // The exception text is appended, so the result contains "ERR" and is shown to the
                // user as it stands.
                return "ERR" + e;
            }
            String data;
            try {
                data = claimClient.fetchText(Endpoints.getClaimUrl(), context);
            } catch (Exception e) {
                return "ERR" + e;
            }
            try {
                // A server reply containing "Err" gets the "ERR: " prefix, so onPostExecute takes
                // the error branch.
                if (data.contains("Err")) {
                    data = "ERR: " + data;
                }
            } catch (Exception e) {
            }
            return data;
        }
        @Override
        protected void onPostExecute(String result) {
            //Check response
            if (result.contains("ERR")) {
                AppUtils.showMessage(context, result);
                loadingLayout.setVisibility(View.GONE);
            } else {
                if (result.trim().toUpperCase().equals("OK")) {
                    //Finish claim
                    finishClaim();
                } else {
                    if (result.trim().contains("MSJ")) {
                        //Tell user Dialog
                        if (result.trim().contains("MSJ SM:")) {
                            //Elegible for SM bonus
                            finishClaim();
                        }
                        // When finishClaim ran just before, it has already hidden the overlay; the
                        // server's message then follows its dialog or toast.
                        AppUtils.showMessage(context, result.trim());

                        loadingLayout.setVisibility(View.GONE);
                    } else {
                        //uknow Error
                        AppUtils.showMessage(context, "An error has occurred, try again. ERROR: " + result);
                        loadingLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the fresh client with its headers
            // exists when doInBackground sets the token on it. The count header is the stored
            // count plus one, the number this claim would have; the stored count itself is not
            // changed here.
            claimClient = new ApiClient();
            //Send info about user as Header
            claimClient.setUserId("" + AppSettings.getInstance().getUserId());
            claimClient.setEmail(AppSettings.getInstance().getEmail());
            claimClient.setCurrencyHeader(selectedCurrency);
            claimClient.setClaimCountHeader("" + (AppSettings.getInstance().getClaimCount()+1));
        }
    }
    /**
     * First step of the chain: it sends an encrypted token and fetches the last claim date and the
     * server's current time, returning the milliseconds between them. Otherwise it returns "ERR1:
     * " plus the server message, "ERR" for a local or network failure, or "VACIO" when the object
     * is empty.
     */
    public class DateCheckTask extends AsyncTask<Void, Void, String> {
        //Check date
        @Override
        protected String doInBackground(Void... params) {
            //Zona Key Seguro
            try {
                String key = context.getString(R.string.k1);
                String keyAlgorithm = context.getString(R.string.s11);
                String transformation = context.getString(R.string.s22);
                String token = new ApiClient().fetchText(Endpoints.tokenEndpoint(), context);
                SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), keyAlgorithm);
                //Cifrado
                Cipher cipher = Cipher.getInstance(transformation);
                //Generar IV
                byte[] iv = new byte[cipher.getBlockSize()];
                SecureRandom random = new SecureRandom();
                random.nextBytes(iv);
                IvParameterSpec ivParams = new IvParameterSpec(iv);
                //Firma
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParams);
                byte[] encrypted = cipher.doFinal(AppUtils.prepareForCipher(token).getBytes());
                String encryptedToken = AppUtils.encodeBytes(ivParams.getIV()) + AppUtils.encodeBytes(encrypted);

                dateClient.setEncryptedToken(encryptedToken);
            } catch (Exception e) {
                return "ERR";
            }
            try {
                // The "Err" key is checked first. When present, the task returns "ERR1: " with its
                // text; when absent, getString throws and the catch lets processing continue. A
                // null object fails the same way, reaches the null check and gives VACIO.
                JSONObject obj = dateClient.fetchJson(Endpoints.getLastClaimUrl(), context);
                try {
                    return "ERR1: " + obj.getString("Err");
                } catch (Exception ex) {
                }
                if (obj != null && !obj.toString().equals("")) {
                    String lastClaimDate = obj.getString("fecha");
                    String currentDate = obj.getString("fechaActual");
                    // Both timestamps come from the server response, so the elapsed time does not
                    // depend on the device clock; unparsable timestamps yield "0".
                    return "" + timeDifference(currentDate, lastClaimDate);
                } else {
                    return "VACIO";
                }
            } catch (Exception e) {
                return "ERR";
            }
        }
        @Override
        protected void onPostExecute(String result) {
            // A server-side refusal is shown as it stands, while a plain "ERR" maps to error code
            // 1.
            if (result.contains("ERR1")) {
                AppUtils.showMessage(context, result);
                loadingLayout.setVisibility(View.GONE);
            } else {
                if (result.equals("ERR")) {
                    AppUtils.showErrorCode(context, 1);
                    loadingLayout.setVisibility(View.GONE);
                } else {
                    // VACIO leads to the same path as an expired wait: the claim status is reset
                    // to "0" and the user check starts.
                    if (result.equals("VACIO")) {
                        AppSettings.setClaimStatus("0");
                        new UserCheckTask().execute();
                    } else {
                        try {
                            //Check date
                            int hoursSinceClaim = (int) (Long.parseLong(result) / 3600000);
                            int waitingTime = Integer.parseInt(AppSettings.getClaimWaitHours());
                            if (hoursSinceClaim >= waitingTime) {
                                //Proceed
                                AppSettings.setClaimStatus("0");
                                new UserCheckTask().execute();
                            } else {
                                //Cancel and show time left
                                int hoursLeft = waitingTime - hoursSinceClaim;
                                // Splits the remaining hours into days and leftover hours: 121 /
                                // 24 = 5, and 121 − 120 = 1. With under 24 hours left, only the
                                // hour count is shown.
                                int daysLeft = hoursLeft / 24;
                                int remainingHours = hoursLeft - daysLeft * 24;
                                if (daysLeft >= 1) {
                                    //More than one day left
                                    AppUtils.showMessage(context, "To prevent SPAM. You can only request withdrawals every " + (waitingTime/24)+" days. ( "+ daysLeft + " days and " + remainingHours + " hours to Claim)");
                                } else {
                                    AppUtils.showMessage(context, "To prevent SPAM. You can only request withdrawals every " + (waitingTime/24)+" days. ( "+ hoursLeft + " hours to Claim)");
                                }
                                loadingLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception ex) {
                            // Reached when the result or the wait-hours setting is not numeric;
                            // shows code 2 and ends the chain.
                            AppUtils.showErrorCode(context, 2);
                            loadingLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        @Override
        protected void onPreExecute() {
            // A fresh client gets the email header and a MAC header. When the reported address
            // contains 02:00:00:00:00:00, AppUtils.generateDeviceId() is sent instead. Any failure
            // leaves the MAC header unset, and the request still goes out.
            dateClient = new ApiClient();
            //Send info about user as Header
            dateClient.setEmail(AppSettings.getInstance().getEmail());
            //Get Device Mac Address
            try {
                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wInfo = wifiManager.getConnectionInfo();
                String mac = wInfo.getMacAddress();
                if (mac.contains("02:00:00:00:00:00")) {
                    mac = AppUtils.generateDeviceId();
                }
                dateClient.setMacAddress(mac);
            } catch (Exception e) {

            }
        }
    }
    /**
     * Fetches the exchange-rate text for selectedCurrency from the rates URL plus the currency and
     * ".txt", retrying once on failure, then shows points × point value × rate in the conversion
     * text.
     */
    public class RateFetchTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            try {
                //Obtener tasa de cambio
                    rateText = rateClient.fetchText(Endpoints.getRatesUrl()+selectedCurrency+".txt", context);
                    return "OK";
            } catch (Exception e) {
                //Intentar de nuevo
                try {
                    //Obtener tasa de cambio
                    rateText = rateClient.fetchText(Endpoints.getRatesUrl()+selectedCurrency+".txt", context);
                    return "OK";
                } catch (Exception ex) {
                    return "ERR";
                }
            }
        }
        @Override
        protected void onPostExecute(String result) {
            if(result.equals("OK")) {
                try {
                    // Commas become dots before parsing, so "0,5" reads as 0.5. With that rate,
                    // 200 points and a point value of 0.0001, the text shows 0.01000000. If both
                    // parse attempts fail, the conversion text is cleared.
                    rateText = rateText.replace(",",".");
                    //Update conversion
                    double total = Double.parseDouble(rateText) * ((AppSettings.getInstance().getTotalPoints() + (AppSettings.getInstance().getReferralPoints() -Integer.parseInt(context.getString(R.string.Var1))))* Double.parseDouble(AppSettings.getPointValue()));
                    conversionText.setText("At This Moment\n" + (AppSettings.getInstance().getTotalPoints() + (AppSettings.getInstance().getReferralPoints() -Integer.parseInt(context.getString(R.string.Var1)))) +" Points = "+String.format("%.8f",total)+ " "+selectedCurrency);
                    conversionDetailText.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    try {
                        rateText = rateText.replace(".",",");
                        //Update conversion
                        double total = Double.parseDouble(rateText) * ((AppSettings.getInstance().getTotalPoints() + (AppSettings.getInstance().getReferralPoints() -Integer.parseInt(context.getString(R.string.Var1))))* Double.parseDouble(AppSettings.getPointValue()));
                        conversionText.setText("At This Moment\n" + (AppSettings.getInstance().getTotalPoints() + (AppSettings.getInstance().getReferralPoints() -Integer.parseInt(context.getString(R.string.Var1)))) +" Points = "+String.format("%.8f",total)+ " "+selectedCurrency);
                        conversionDetailText.setVisibility(View.VISIBLE);

                    } catch (Exception ex) {
                        conversionText.setText("");
                    }
                }
            }else
            {
                conversionText.setText("");
            }
            // The overlay is hidden on every outcome, success or failure, so the currency icons
            // never leave it stuck on screen.
            loadingLayout.setVisibility(View.GONE);
        }
        @Override
        protected void onPreExecute() {
            // The click listener has already shown the overlay; this also gives each fetch a fresh
            // client with no leftover headers.
            loadingLayout.setVisibility(View.VISIBLE);
            rateClient = new ApiClient();
        }
    }
}
