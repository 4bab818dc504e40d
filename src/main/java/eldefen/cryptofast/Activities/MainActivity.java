/*
 * Runs a timed tile-tapping round: each world shows four tiles, some drawn from a "correct" image
 * set and the rest from a "wrong" set, and the player taps the correct ones before the time bar
 * drains. Three Handler-driven Runnables drive the round: timerTicker counts down and decides when
 * a world ends, worldTicker advances to the next world and redraws the tiles, and textTicker
 * animates the displayed total toward the stored total. Each correct tap adds world-dependent
 * points to several static counters kept in parallel, and checkAnswers requires them to agree
 * before SubmitScoreTask encrypts a server token with the points and posts the result. The reply
 * either shows a completion modal and advances the saved level, or schedules an alarm when the
 * server asks for a wait, while banners from two ad networks share the screen.
 */
package eldefen.cryptofast.Activities;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import eldefen.cryptofast.Alarms.OnAlarmReceive;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyZone;
import com.eldefen.cryptofast.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.core.network.ApiClient;
import app.core.network.Endpoints;
import app.core.util.AppUtils;
import app.core.data.StringCipher;
import app.core.data.AppSettings;

import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * Both fields point at this activity once onCreate runs; the inner task, tickers and listeners
     * use them for resources, toasts and dialogs.
     */
    Context appContext;
    Activity activity;

    /**
     * Static, so the banner reference is shared by every instance of this activity; onDestroy
     * destroys it and sets it back to null.
     */
    public static AdColonyAdView adColonyBanner;
    private AdColonyAdViewListener adViewListener;
    private AdView bannerView;

    RelativeLayout loadingLayout;

    /**
     * Fetched in onCreate and used only by scheduleAlarm.
     */
    AlarmManager alarmManager;

    private FirebaseAuth auth;

    /**
     * Read from the SHOWHOWTOPLAY intent extra; when true, the help overlay is open at start and
     * the clock stays paused until Continue is tapped.
     */
    boolean showHowToPlay = false;
    /**
     * While true, timerTicker skips its countdown and end checks but keeps reposting itself, so
     * the clock pauses while the help overlay is visible and resumes from the same remaining time.
     */
    private static boolean questionOpen = false;

    private final String adZoneId = AppSettings.adColonyZoneId;


    /**
     * progressPercent is the bar value from 0 to 100 and remainingTime is in milliseconds.
     * tickDelay is both the repost interval and the amount subtracted per tick, so a 3000 ms world
     * lasts about 150 ticks.
     */
    ProgressBar timeProgress;
    int progressPercent = 100;
    int remainingTime = 0;
    int tickDelay = 20;
    TextView totalScoreView;
    TextView levelText;

    /**
     * Time budget in milliseconds for each world, indexed by worldNumber - 1; its length, 20, is
     * also the last world, after which the round ends.
     */
    int [] levelTimes = { 3000, 3000, 3000, 3000, 3000, 3000, 3000, 3000, 3000, 3000, 3000, 3000, 3000, 3000, 3000, 3000, 3000, 3000, 3000, 3000 };

    /**
     * One-based world counter; onCreate sets it to 1 and only worldTicker increments it.
     */
    int worldNumber = 1;


    ImageView leftImage, rightImage, leftImage2, rightImage2;
    ImageView nextLevelButton;
    TextView worldText;
    TextView winText;
    ImageView badImage1, badImage2, badImage3, badImage4;
    TextView bonusText;
    RelativeLayout questionLayout;
    RelativeLayout questionBigLayout;
    ImageView continueButton;
    RelativeLayout topLeftLayout;
    RelativeLayout topRightLayout;
    RelativeLayout bottomLeftLayout;
    RelativeLayout bottomRightLayout;
    RelativeLayout finishLevelLayout;
    TextView finishCompleteText;
    TextView modalWinText;

    /**
     * Each flag is true when its tile currently shows a correct image; refreshTiles sets them for
     * every new world.
     */
    boolean topLeftCorrect = false;
    boolean bottomLeftCorrect = false;
    boolean bottomRightCorrect = false;
    boolean topRightCorrect = false;

    /**
     * Per-tile tap state: 0 untapped, 1 tapped correctly, 2 tapped wrongly. The tap handlers act
     * only at 0, so each tile scores or costs a mistake at most once per world.
     */
    int topLeftState = 0; //0 NO PRESIONADO
    int topRightState = 0;
    int bottomLeftState = 0;
    int bottomRightState = 0;

    /**
     * correctTilesShown and correctClicks are per world and reset by resetTiles; a world ends
     * early once they are equal. mistakes counts across the whole round and is never reset here,
     * and four of them end the round.
     */
    int correctTilesShown = 0;
    int correctClicks = 0;
    int mistakes = 0;

    /**
     * fadeInAnim chains into fadeOutAnim through their listeners, so each bonus popup appears and
     * then vanishes; textSizeAnimator grows the same text at the same time.
     */
    Animation fadeInAnim, fadeOutAnim;
    ValueAnimator textSizeAnimator;

    /**
     * Replaced with a fresh client at the start of each submission in
     * SubmitScoreTask.onPreExecute.
     */
    ApiClient serverClient = new ApiClient();
    /**
     * After checkAnswers, winPoints and bonusWin hold the round total plus offsets read from
     * R.string.Win and R.string.Win1; onPostExecute resets them to those offsets.
     */
    private int winPoints = 0, bonusWin = 0;
    private int win2Value;
    private static String macAddress;
    private String pointsSource = "";
    /**
     * Keeps checkAnswers from starting a second SubmitScoreTask; this class only ever sets it to
     * true.
     */
    private boolean submitting = false;
    /**
     * Set when the round ends; from then on all four tap handlers ignore taps.
     */
    private boolean levelFinished = false;

    /**
     * Parallel forms of one round total that checkAnswers compares. For a hit worth p = 3, score
     * and scoreA rise by 3, negativeScore and scoreB fall by 3, doubleScore rises by 6, and the
     * decimal values held in answerDigits and in the decrypted encryptedTotal rise by 3.
     */
    private static String encryptedTotal;
    private static int score;
    private static int negativeScore;
    private static int scoreA;
    private static int scoreB;
    private static int doubleScore;
    private static String answerDigits;


    /**
     * The three stages run in order: onPreExecute fills serverClient on the UI thread,
     * doInBackground fetches a token and posts the submission off the UI thread, and onPostExecute
     * applies the returned error text or success on the UI thread.
     */
    public class SubmitScoreTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {

            // A new client per submission, so no field set by an earlier submission is carried
            // into this one.
            serverClient = new ApiClient();
            serverClient.setUserId(AppSettings.getInstance().getUserId() + "");


            // Without a readable account email the activity finishes and opens LogoActivity in a
            // new, cleared task, so this screen cannot be returned to with Back.
            FirebaseUser user=auth.getCurrentUser();
            String email = "";

            if(user != null)
            {
                try {
                    email = user.getEmail();
                }catch (Exception ex) { }
            }
            if(email.equals(""))
            {
                Intent logoIntent = new Intent(MainActivity.this,LogoActivity.class);
                logoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                logoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                finish();
                startActivity(logoIntent);
            }

            serverClient.setEmail(email);
            // The points sent are winPoints minus the same Win offset checkAnswers added, which is
            // the round total: a score of 13 gives a total of 12, winPoints of 12 + Win, and 12
            // sent.
            serverClient.setEarnedPoints(winPoints - Integer.parseInt(appContext.getString(R.string.Win)) + "");
            serverClient.setScore(winPoints - Integer.parseInt(appContext.getString(R.string.Win)) + "");
            serverClient.setBonus("" + bonusWin);
            try {
                String keyText = appContext.getString(R.string.k1);
                String keyAlgorithm = appContext.getString(R.string.s11);
                String transformation = appContext.getString(R.string.s22);
                // Builds the cipher from key text, algorithm and transformation read from string
                // resources. A fresh random IV the size of the cipher block is encoded and placed
                // before the encoded ciphertext, so the receiver can take the IV from the front.
                // Any failure is swallowed and leaves the encrypted total unset.
                SecretKeySpec key = new SecretKeySpec(keyText.getBytes(), keyAlgorithm);
                Cipher cipher = Cipher.getInstance(transformation);
                byte[] iv = new byte[cipher.getBlockSize()];
                SecureRandom random = new SecureRandom();
                random.nextBytes(iv);
                IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
                cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);
                byte[] encrypted = cipher.doFinal(AppUtils.prepareForCipher(StringCipher.decrypt(appContext, encryptedTotal, R.string.k111)).getBytes());
                String encryptedText = AppUtils.encodeBytes(ivParameterSpec.getIV());
                encryptedText += AppUtils.encodeBytes(encrypted);
                serverClient.setEncryptedTotal(encryptedText);
            } catch (Exception e) {
            }
            // The ad-view counters are copied into the request and then zeroed at once, before the
            // request is sent.
            serverClient.setInterstitialViews(AppSettings.getInstance().getInterstitialViews() + "");
            serverClient.setRewardedViews(AppSettings.getInstance().getRewardedViews() + "");
            serverClient.setSource(pointsSource);
            AppSettings.getInstance().setInterstitialViews(0);
            AppSettings.getInstance().setRewardedViews(0);
            try {
                // Sets the device identifier on the client, read from the Wi-Fi connection info or
                // replaced by AppUtils.generateDeviceId; any exception leaves it unset.
                WifiManager manager = (WifiManager) getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                macAddress = manager.getConnectionInfo().getMacAddress();
                if (macAddress.contains("")) {
                    macAddress = AppUtils.generateDeviceId();
                }
                serverClient.setMacAddress(macAddress);
            } catch (Exception ex) {
            }
        }

        @Override
        protected String doInBackground(Void... voids) {
            try{
                // The token comes from a separate request. "#" and winPoints, which here still
                // includes the Win offset, are appended, and the string is encrypted with the same
                // IV-prefixed scheme as the total.
                String result = new ApiClient().fetchText(Endpoints.tokenEndpoint(), appContext);
                String tokenWithPoints = result.trim();
                tokenWithPoints = tokenWithPoints + "#" + winPoints;

                String keyText = appContext.getString(R.string.k1);
                String keyAlgorithm = appContext.getString(R.string.s11);
                String transformation = appContext.getString(R.string.s22);
                SecretKeySpec key = new SecretKeySpec(keyText.getBytes(), keyAlgorithm);
                Cipher cipher = Cipher.getInstance(transformation);
                byte[] iv = new byte[cipher.getBlockSize()];
                SecureRandom random = new SecureRandom();
                random.nextBytes(iv);
                IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
                cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);
                byte[] encrypted = cipher.doFinal(AppUtils.prepareForCipher(tokenWithPoints).getBytes());
                String encryptedText = AppUtils.encodeBytes(ivParameterSpec.getIV());
                encryptedText += AppUtils.encodeBytes(encrypted);

                serverClient.setEncryptedToken(encryptedText);

            } catch (Exception e) {
                // Errors become text starting with "ERR: " for onPostExecute to show.
                return "ERR: " + e;
            }

            try {
                // A reply holding an "Err" field returns that value. When the field is absent,
                // org.json's getString throws, and the catch branch is the success path: it stores
                // allPoints unless it is 0, stores the wait minutes and returns an empty string.
                JSONObject jsonObject = serverClient.fetchJson(Endpoints.submitEndpoint(), appContext);
                try {
                    return "" + jsonObject.getString("Err");
                } catch (Exception e) {
                    int allPoints = Integer.parseInt(jsonObject.getString("allPoints"));
                    if (allPoints != 0) {
                        AppSettings.getInstance().setTotalPoints(allPoints);
                    }
                    AppSettings.getInstance().setWaitMinutes(Integer.parseInt(jsonObject.getString("wait")));
                    return "";
                }
            } catch (Exception e) {
                return "ERR: " + e;
            }
        }

        @Override
        protected void onPostExecute(String error) {

            // A nonzero wait from the server skips the result handling and instead shows the wait
            // message and schedules an alarm; otherwise the returned text selects the branch.
            if(AppSettings.getInstance().getWaitMinutes() == 0 ){
                if(error.contains("")) {
                    AppUtils.showErrorDialog(activity, appContext, error);
                }else if(error.contains("ERR:")){
                    AppUtils.showErrorDialog(activity, appContext, error);
                }else if(error.trim().toUpperCase().equals("")){

                    //FINALIZAR JUEGO

                    int lvlNumber = Integer.parseInt(AppSettings.getInstance().getLevel());

                    // The level number packs two parts as hundreds and remainder: level 203 gives
                    // subFirst 2 and subSecond 3, shown as "Game 2-3 Completed".
                    int subFirst = lvlNumber/100;
                    int subSecond = lvlNumber - subFirst*100;
                    finishCompleteText.setText("Game "+ subFirst + "-" + subSecond +" Completed");



                    modalWinText.setText("You have earned\n" + ((winPoints-Integer.parseInt(appContext.getString(R.string.Win))) + "\nPoints") );
                    // The earned points are added to the local total and the saved level rises by
                    // one, for example from 203 to 204, which onCreate later shows as 2-4.
                    AppSettings.getInstance().setTotalPoints(AppSettings.getInstance().getTotalPoints() + (winPoints-Integer.parseInt(appContext.getString(R.string.Win))));
                    finishLevelLayout.setVisibility(View.VISIBLE);

                    int newLvlNumber = Integer.parseInt(AppSettings.getInstance().getLevel()) + 1;
                    AppSettings.getInstance().setLevel(newLvlNumber + "");

                }else {
                    //MOSTRAR ERROR
                    AppUtils.showErrorDialog(activity, appContext, error);
                }

                // The source is cleared so it is set again by the next successful checkAnswers.
                pointsSource = "";
            }
            else{


                AppUtils.showMessage(appContext,AppSettings.waitMessage + AppSettings.getInstance().getWaitMinutes() + " Minutes");
                // Minutes are converted to seconds here, and scheduleAlarm converts them to
                // milliseconds.
                scheduleAlarm(AppSettings.getInstance().getWaitMinutes() * 60);

            }

            // Whatever the result, the win fields go back to their base offsets and the loading
            // overlay from the round's end is hidden.
            winPoints = Integer.parseInt(appContext.getString(R.string.Win));
            bonusWin = Integer.parseInt(appContext.getString(R.string.Win1));
            win2Value = Integer.parseInt(appContext.getString(R.string.Win2));

            loadingLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Posted by timerTicker 200 ms after a world ends. It moves to the next world, loads that
     * world's time budget, redraws the tiles and restarts timerTicker, which stopped itself. The
     * index worldNumber - 1 stays in range because timerTicker posts this only while worldNumber
     * is below levelTimes.length.
     */
    Handler worldHandler = new Handler();
    Runnable worldTicker = new Runnable()
    {
        @Override
        public void run() {

            worldNumber++;
            remainingTime = levelTimes[worldNumber-1];
            worldText.setText("World: ".concat(worldNumber + ""));



            refreshTiles();

            timerHandler.removeCallbacks(timerTicker);
            timerHandler.postDelayed(timerTicker, 1);

        }
    };


    Handler timerHandler = new Handler();
    Runnable timerTicker = new Runnable()
    {
        @Override
        public void run() {

            // Runs every tickDelay ms and stops itself when a world ends.
            boolean repeat = true;

            if(!questionOpen)
            {
                // World 1 never drains, since the bar and remaining time only change from world 2
                // on, so world 1 ends only when every correct tile is tapped or at four mistakes.
                // In later worlds 1500 ms left of 3000 gives a bar of 50.
                if (worldNumber != 1) {
                    progressPercent = remainingTime * 100 / levelTimes[worldNumber - 1];
                    timeProgress.setProgress(progressPercent);
                    remainingTime -= tickDelay;

                }

                // A world ends on timeout, on the fourth mistake, or once every correct tile has
                // been tapped.
                if(progressPercent <= 0 || remainingTime <= 0 || mistakes >= 4 || correctTilesShown == correctClicks) {
                    // The next world restarts this ticker itself
                    repeat = false;
                    // A timeout with correct tiles still untapped costs one mistake, except in
                    // world 20.
                    if((progressPercent <= 0 || remainingTime <= 0) && correctClicks < correctTilesShown && worldNumber != 20){
                        showMistake();
                    }
                    progressPercent = 100;
                    // After world 20 or at four mistakes the round ends: taps are locked, the
                    // loading overlay is shown, the total display starts animating, and
                    // checkAnswers validates and submits. Otherwise the next world starts after
                    // 200 ms.
                    if(worldNumber >= levelTimes.length || mistakes >= 4){
                        levelFinished = true;
                        loadingLayout.setVisibility(View.VISIBLE);

                        textHandler.removeCallbacks(textTicker);
                        textHandler.postDelayed(textTicker, 1);

                        checkAnswers();
                    }
                    else{
                        worldHandler.removeCallbacks(worldTicker);
                        worldHandler.postDelayed(worldTicker, 200);
                    }

                }
            }

            // Removing before posting keeps at most one pending tick, even when another path has
            // already posted this Runnable.
            if(repeat){
                timerHandler.removeCallbacks(timerTicker);
                timerHandler.postDelayed(timerTicker, tickDelay);
            }
            else{
                timerHandler.removeCallbacks(timerTicker);
            }

        }
    };

    Handler textHandler = new Handler();
    /**
     * The step grows with the gap to the stored total: a gap of 600 adds 100, 30 adds 3, 8 adds 2
     * and 5 adds 1. It steps every 100 ms while below, then polls every 500 ms so later rises in
     * the total animate too, until onDestroy removes it.
     */
    Runnable textTicker = new Runnable()
    {
        @Override
        public void run() {

            boolean repeat = true;

            int totalScore = Integer.parseInt(totalScoreView.getText().toString());
            int userTotal = AppSettings.getInstance().getTotalPoints();
            // A display of zero or less jumps straight to the stored total.
            if(totalScore <= 0){
                totalScoreView.setText(userTotal + "");
            }

            if(totalScore < userTotal){

                int dif = userTotal - totalScore;

                if(dif > 500){
                    totalScoreView.setText((totalScore + 100) + "");
                }
                else if(dif > 40){
                    totalScoreView.setText((totalScore + 20) + "");
                }
                else if(dif > 10){
                    totalScoreView.setText((totalScore + 3) + "");
                }
                else if(dif > 6){
                    totalScoreView.setText((totalScore + 2) + "");
                }
                else{
                    totalScoreView.setText((totalScore + 1) + "");}

                if(totalScore > userTotal){
                    totalScoreView.setText(userTotal + "");
                }

            }
            else{
                repeat = false;
            }

            if(repeat){
                textHandler.removeCallbacks(textTicker);
                textHandler.postDelayed(textTicker, 100);
            }
            else{
                textHandler.removeCallbacks(textTicker);
                textHandler.postDelayed(textTicker, 500);
            }

        }
    };

    /**
     * Method to set Alarm seconds
     *
     * @param seconds Alarm time as seconds
     */
    private void scheduleAlarm(int seconds) {
        // The broadcast targets OnAlarmReceive with request code 0 and FLAG_UPDATE_CURRENT, so a
        // new call replaces an earlier pending alarm for the same intent. API 23 and up fire
        // exactly even in idle mode, API 19 and up fire exactly, and older versions use plain set.
        // Exceptions are swallowed.
        try {
            Intent intentAlarm = new Intent(appContext, OnAlarmReceive.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(MainActivity.this, 0,
                    intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);

            // A 5 minute wait gives 300 seconds and so fires 300000 ms from now.
            long timeInMilliSeconds = System.currentTimeMillis() + (seconds * 1000);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMilliSeconds, pendingIntent);
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMilliSeconds, pendingIntent);
            }
            else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMilliSeconds, pendingIntent);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Each case repaints every indicator up to the current count, so the row always shows the full
     * total; counts above four change nothing.
     */
    public void showMistake () {
        mistakes++;
        switch (mistakes){
            case 1: {
                badImage1.setImageResource(R.drawable.boton_2);
                break;
            }
            case 2:{
                badImage1.setImageResource(R.drawable.boton_2);
                badImage2.setImageResource(R.drawable.boton_2);
                break;
            }
            case 3: {
                badImage1.setImageResource(R.drawable.boton_2);
                badImage2.setImageResource(R.drawable.boton_2);
                badImage3.setImageResource(R.drawable.boton_2);
                break;
            }
            case 4:{
                badImage1.setImageResource(R.drawable.boton_2);
                badImage2.setImageResource(R.drawable.boton_2);
                badImage3.setImageResource(R.drawable.boton_2);
                badImage4.setImageResource(R.drawable.boton_2);
                break;
            }
        }
    }

    /**
     * Only when every parallel form equals score - 1 does it store the total plus the Win and Win1
     * offsets, record the source from a string resource and start one submission. A mismatch shows
     * "ERR 108", and a parse or decrypt failure shows the exception as a message.
     */
    public void checkAnswers(){
        String resultDigits = answerDigits.replace("","");
        int resultDigitsValue = Integer.parseInt(resultDigits);
        try{
            // The score is kept in several redundant forms; all of them must agree
            if((score -1) == (negativeScore * -1) && (score -1) == (scoreA - Integer.parseInt(appContext.getString(R.string.S2))) && (score -1) == (scoreB - Integer.parseInt(appContext.getString(R.string.S3))) *-1
                    && (score -1) == (doubleScore / 2) && (score -1) == resultDigitsValue && (score -1) == Integer.parseInt(StringCipher.decrypt(appContext, encryptedTotal, R.string.k111))) {
                winPoints = (score-1) + Integer.parseInt(appContext.getString(R.string.Win));
                bonusWin = (score-1) + Integer.parseInt(appContext.getString(R.string.Win1));
                Integer.parseInt(appContext.getString(R.string.Win2));

                pointsSource = appContext.getString(R.string.GA);

                if (!submitting) {
                    submitting = true;
                    new SubmitScoreTask().execute();
                }
            }
            else{
                AppUtils.showErrorDialog(activity, appContext, "ERR 108");
            }
        }catch (Exception e){
            AppUtils.showMessage(appContext, "ERROR: " + e);
        }

    }

    /**
     * The first three tiles are each correct when randomBinary returns 1, about half the time.
     */
    public void refreshTiles(){
        resetTiles();
        int topLeftValue = randomBinary();
        int topRightValue = randomBinary();
        int bottomLeftValue = randomBinary();
        int bottomRightValue = randomBinary();

        if(topLeftValue == 1){
            correctTilesShown++;
            leftImage.setImageResource(getRandomCorrectImage());
            topLeftCorrect = true;
        }
        else{
            leftImage.setImageResource(getRandomWrongImage());
            topLeftCorrect = false; }

        if(topRightValue == 1){
            correctTilesShown++;
            rightImage.setImageResource(getRandomCorrectImage());
            topRightCorrect = true;
        }
        else{
            rightImage.setImageResource(getRandomWrongImage());
            topRightCorrect = false; }

        if(bottomLeftValue == 1){
            correctTilesShown++;
            leftImage2.setImageResource(getRandomCorrectImage());
            bottomLeftCorrect = true;
        }
        else{
            leftImage2.setImageResource(getRandomWrongImage());
            bottomLeftCorrect = false; }

        // The bottom-right tile is forced correct when none is so far and forced wrong when three
        // already are, so every world shows between one and three correct tiles.
        if((bottomRightValue == 1 || correctTilesShown == 0) && correctTilesShown <= 2){
            correctTilesShown++;
            rightImage2.setImageResource(getRandomCorrectImage());
            bottomRightCorrect = true;
        }
        else{
            rightImage2.setImageResource(getRandomWrongImage());
            bottomRightCorrect = false; }

    }

    /**
     * Points per correct tap in the current world. The table is indexed by worldNumber itself, not
     * worldNumber - 1: world 1 reads index 1 and gets 2, world 7 gets 3 and world 20 gets 5. An
     * index out of range keeps the default of 2.
     */
    public int getPointsForWorld()
    {
        int points = 2;

        try{
            int[] worldPoints = {2,2,2,2,2,2,3,3,3,3,3,4,4,4,4,4,5,4,5,5,5,5,6,6,6,7,7,8,9,10};
            points = worldPoints[worldNumber];
        }catch (Exception ex) { }


        return points;
    }

    /**
     * Picks one of five correct-set images with equal chance; the final return is never reached
     * because nextInt(5) + 1 is always 1 to 5.
     */
    public int getRandomCorrectImage()
    {
        int imageValue;
        Random rand = new Random();
        imageValue = rand.nextInt(5) + 1; // 1 - 5
        switch(imageValue){
            case 1: return R.drawable.buttons_btc;
            case 2: return R.drawable.buttons_eth;
            case 3: return R.drawable.buttons_usdc;
            case 4: return R.drawable.buttons_ltc;
            case 5: return R.drawable.buttons_xrp;
        }

        return R.drawable.buttons_btc;
    }

    /**
     * Returns 1 or 2 with equal chance; refreshTiles treats 1 as a correct tile.
     */
    public int randomBinary()
    {
        Random rand = new Random();
        return rand.nextInt(2) + 1; // 1 - 2
    }

    /**
     * Picks one of five wrong-set images with equal chance, in the same way as
     * getRandomCorrectImage.
     */
    public int getRandomWrongImage()
    {
        Random rand = new Random();
        int imageValue = rand.nextInt(5) + 1; // 1 -5
        switch (imageValue){
            case 1: return R.drawable.mbtc;
            case 2: return R.drawable.meth;
            case 3: return R.drawable.musdc;
            case 4: return R.drawable.mltc;
            case 5: return R.drawable.mxrp;
        }
        return R.drawable.buttons_btc;
    }

    /**
     * Clears the per-world state before new tiles are drawn: borders, correctness flags, tap
     * states and both per-world counters. mistakes is left as it is, so it carries across worlds.
     */
    public void resetTiles(){
        topLeftLayout.setBackgroundResource(R.drawable.border_relative);
        topRightLayout.setBackgroundResource(R.drawable.border_relative);
        bottomLeftLayout.setBackgroundResource(R.drawable.border_relative);
        bottomRightLayout.setBackgroundResource(R.drawable.border_relative);

        topLeftCorrect = false;
        topRightCorrect = false;
        bottomLeftCorrect = false;
        bottomRightCorrect = false;

        topLeftState = 0;
        topRightState = 0;
        bottomLeftState = 0;
        bottomRightState = 0;

        correctTilesShown = 0;
        correctClicks = 0;
    }


    /**
     * Views are looked up before refreshTiles runs and timerTicker starts, because both write to
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        AppUtils.setupActivity(this);

        appContext = this;
        activity = this;

        loadingLayout = findViewById(R.id.rlLoadingMain);

        alarmManager = (AlarmManager) appContext.getSystemService(ALARM_SERVICE);

        auth = FirebaseAuth.getInstance();

        totalScoreView = findViewById(R.id.tvTotalScore);
        // The display starts equal to the stored total, so textTicker only animates later rises.
        totalScoreView.setText(AppSettings.getInstance().getTotalPoints() + "");

        timeProgress = findViewById(R.id.progressBarTime);
        leftImage = findViewById(R.id.ivLeft);
        leftImage2 = findViewById(R.id.ivLeft2);

        rightImage = findViewById(R.id.ivRight);
        rightImage2 = findViewById(R.id.ivRight2);
        worldText = findViewById(R.id.tvWorld);
        winText = findViewById(R.id.tvWin);

        badImage1 = findViewById(R.id.ivBad1);
        badImage2 = findViewById(R.id.ivBad2);
        badImage3 = findViewById(R.id.ivBad3);
        badImage4 = findViewById(R.id.ivBad4);

        topLeftLayout = findViewById(R.id.rlTopLeft);
        topRightLayout = findViewById(R.id.rlTopRight);
        bottomLeftLayout = findViewById(R.id.rlBottomLeft);
        bottomRightLayout = findViewById(R.id.rlBottomRight);

        finishLevelLayout = findViewById(R.id.rlFinishLvl);
        modalWinText = findViewById(R.id.tvModalWin);
        finishCompleteText = findViewById(R.id.tvFinishLvlComplete);
        nextLevelButton = findViewById(R.id.ivNextlvl);
        nextLevelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bonusText = findViewById(R.id.tvBonus);
        bonusText.setVisibility(View.GONE);
        bonusText.setText("");
        // Each fade lasts 300 ms. The fade-in makes the bonus text visible and its end starts the
        // fade-out, whose end hides and clears the text again.
        fadeInAnim = new AlphaAnimation(0, 1);
        fadeInAnim.setDuration(300);

        fadeOutAnim = new AlphaAnimation(1, 0);
        fadeOutAnim.setDuration(300);
        fadeInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { bonusText.setVisibility(View.VISIBLE); }

            @Override
            public void onAnimationEnd(Animation animation) { bonusText.startAnimation(fadeOutAnim); }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) { bonusText.setVisibility(View.GONE); bonusText.setText("");

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Animates the bonus text size to 50 over 300 ms through the TextView's setTextSize
        // property.
        textSizeAnimator = ObjectAnimator.ofFloat(bonusText, "textSize", 50f);
        textSizeAnimator.setDuration(300);


        worldNumber = 1;
        worldText.setText("World: ".concat(worldNumber + ""));
        // Loads world 1's time budget before the first tick.
        remainingTime = levelTimes[worldNumber-1];

        // Resets the static score forms at the start of each round, overwriting any values left by
        // an earlier instance. If the first attempt throws, it is shown as a message and retried
        // once, and a second failure is ignored.
        try {
            encryptedTotal = StringCipher.encrypt(appContext, "", R.string.k111);
            score = 1;
            negativeScore = 0;
            scoreA = Integer.parseInt(appContext.getString(R.string.S2));
            scoreB = Integer.parseInt(appContext.getString(R.string.S3));
            doubleScore = 0;
            answerDigits = "";

        } catch (Exception ex) {
            AppUtils.showMessage(appContext, ex.toString());
            try {
                encryptedTotal = StringCipher.encrypt(appContext, "", R.string.k111);
                score = 1;
                negativeScore = 0;
                scoreA = Integer.parseInt(appContext.getString(R.string.S2));
                scoreB = Integer.parseInt(appContext.getString(R.string.S3));
                doubleScore = 0;
                answerDigits = "";
            } catch (Exception ex2) {

            }
        }

        questionLayout = findViewById(R.id.rlQuestion);
        questionBigLayout = findViewById(R.id.rlQuestionBig);
        questionBigLayout.setVisibility(View.GONE);
        continueButton = findViewById(R.id.ivContinue);

        // Opening the help pauses the clock through questionOpen and hides the tiles; Continue
        // reverses both.
        questionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionOpen = true;

                leftImage.setVisibility(View.GONE);
                rightImage.setVisibility(View.GONE);
                leftImage2.setVisibility(View.GONE);
                rightImage2.setVisibility(View.GONE);

                questionBigLayout.setVisibility(View.VISIBLE);
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionOpen = false;

                leftImage.setVisibility(View.VISIBLE);
                rightImage.setVisibility(View.VISIBLE);
                leftImage2.setVisibility(View.VISIBLE);
                rightImage2.setVisibility(View.VISIBLE);

                questionBigLayout.setVisibility(View.GONE);
            }
        });

        try{
            Bundle extras = getIntent().getExtras();
            if(extras != null)
            {
                showHowToPlay = extras.getBoolean("SHOWHOWTOPLAY");
            }
        }catch (Exception ex) { }

        if(showHowToPlay)
        {
            questionBigLayout.setVisibility(View.VISIBLE);
            questionOpen = true;
        }


        // Draws world 1's tiles and starts the clock.
        refreshTiles();
        timerHandler.removeCallbacks(timerTicker);
        timerHandler.postDelayed(timerTicker, tickDelay);

        levelText = findViewById(R.id.tvLvl);
        // Uses the same hundreds split as the completion text, so 1205 shows as "12-5"; a level
        // that cannot be parsed leaves the label blank.
        try {
            String lvl = AppSettings.getInstance().getLevel();
            int lvlNumber = Integer.parseInt(lvl);

            int subFirst = lvlNumber/100;
            int subSecond = lvlNumber - subFirst*100;
            levelText.setText(subFirst + "-" + subSecond);
        }catch (Exception e){
            levelText.setText("");
        }



        topLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only the first tap on a tile counts, and no taps count once the round has ended.
                if(topLeftState == 0 && !levelFinished) {



                    // A correct tap marks the tile green, awards getPointsForWorld points with a
                    // popup, and adds them to every parallel score form, all of which must move
                    // together for checkAnswers to pass.
                    if (topLeftCorrect) {

                        correctClicks++;
                        topLeftLayout.setBackgroundResource(R.drawable.border_relative_green);
                        topLeftState = 1;

                        int pointsInImage = getPointsForWorld();


                        bonusText.setText("" + pointsInImage);
                        bonusText.startAnimation(fadeInAnim);
                        textSizeAnimator.start();

                        try {
                            int intTotalResult = Integer.parseInt(StringCipher.decrypt(appContext, encryptedTotal, R.string.k111));
                            int newTotal = intTotalResult + pointsInImage;
                            String newTotalText = newTotal + "";

                            encryptedTotal = StringCipher.encrypt(appContext, newTotalText, R.string.k111);

                            score += pointsInImage;
                            negativeScore -= pointsInImage;
                            scoreA += pointsInImage;
                            scoreB -= pointsInImage;
                            doubleScore += pointsInImage * 2;
                            answerDigits = Integer.parseInt(answerDigits.replace("","")) + pointsInImage +"";

                            bonusText.setText("" + pointsInImage);

                        } catch (Exception ex) {
                        }

                        // The visible round score is score - 1, because score starts at 1.
                        winText.setText("" + (score-1));

                    } else { //incorrecto
                        // A wrong tap costs a mistake and marks the tile red, and a fourth mistake
                        // ends the round on the next tick.
                        showMistake();

                        topLeftLayout.setBackgroundResource(R.drawable.border_relative_red);
                        topLeftState = 2;
                    }
                }
            }
        });

        // Same handling as the top-left tile, applied to the top-right tile, its flag and its
        // state.
        topRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(topRightState == 0 && !levelFinished) {
                    if (topRightCorrect) {

                        correctClicks++;
                        topRightLayout.setBackgroundResource(R.drawable.border_relative_green);
                        topRightState = 1;

                        int pointsInImage = getPointsForWorld();
                        bonusText.setText("" + pointsInImage);
                        bonusText.startAnimation(fadeInAnim);
                        textSizeAnimator.start();
                        try {
                            int intTotalResult = Integer.parseInt(StringCipher.decrypt(appContext, encryptedTotal, R.string.k111));
                            int newTotal = intTotalResult + pointsInImage;
                            String newTotalText = newTotal + "";

                            encryptedTotal = StringCipher.encrypt(appContext, newTotalText, R.string.k111);

                            score += pointsInImage;
                            negativeScore -= pointsInImage;
                            scoreA += pointsInImage;
                            scoreB -= pointsInImage;
                            doubleScore += pointsInImage * 2;
                            answerDigits = Integer.parseInt(answerDigits.replace("","")) + pointsInImage + "";

                            bonusText.setText("" + pointsInImage);

                        } catch (Exception ex) {
                        }
                        winText.setText("" + (score-1));

                    } else {
                        showMistake();

                        topRightLayout.setBackgroundResource(R.drawable.border_relative_red);
                        topRightState = 2;
                    }
                }
            }
        });
        // Same handling as the top-left tile, applied to the bottom-left tile, its flag and its
        // state.
        bottomLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(bottomLeftState == 0 && !levelFinished) {
                    if (bottomLeftCorrect) {

                        correctClicks++;
                        bottomLeftLayout.setBackgroundResource(R.drawable.border_relative_green);
                        bottomLeftState = 1;

                        int pointsInImage = getPointsForWorld();
                        bonusText.setText("" + pointsInImage);
                        bonusText.startAnimation(fadeInAnim);
                        textSizeAnimator.start();
                        try {
                            int intTotalResult = Integer.parseInt(StringCipher.decrypt(appContext, encryptedTotal, R.string.k111));
                            int newTotal = intTotalResult + pointsInImage;
                            String newTotalText = newTotal + "";

                            encryptedTotal = StringCipher.encrypt(appContext, newTotalText, R.string.k111);

                            score += pointsInImage;
                            negativeScore -= pointsInImage;
                            scoreA += pointsInImage;
                            scoreB -= pointsInImage;
                            doubleScore += pointsInImage * 2;
                            answerDigits = Integer.parseInt(answerDigits.replace("","")) + pointsInImage + "";

                            bonusText.setText("" +pointsInImage);

                        } catch (Exception ex) {
                        }

                        winText.setText("" + (score-1));

                    } else {
                        showMistake();

                        bottomLeftLayout.setBackgroundResource(R.drawable.border_relative_red);
                        bottomLeftState = 2;
                    }
                }
            }
        });

        // Same handling as the top-left tile, applied to the bottom-right tile, its flag and its
        // state.
        bottomRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bottomRightState == 0 && !levelFinished) {

                    if (bottomRightCorrect) {

                        correctClicks++;
                        bottomRightLayout.setBackgroundResource(R.drawable.border_relative_green);
                        bottomRightState = 1;

                        int pointsInImage = getPointsForWorld();
                        bonusText.setText("" + pointsInImage);
                        bonusText.startAnimation(fadeInAnim);
                        textSizeAnimator.start();

                        try {
                            int intTotalResult = Integer.parseInt(StringCipher.decrypt(appContext, encryptedTotal, R.string.k111));
                            int newTotal = intTotalResult + pointsInImage;
                            String newTotalText = newTotal + "";

                            encryptedTotal = StringCipher.encrypt(appContext, newTotalText, R.string.k111);

                            score += pointsInImage;
                            negativeScore -= pointsInImage;
                            scoreA += pointsInImage;
                            scoreB -= pointsInImage;
                            doubleScore += pointsInImage * 2;
                            answerDigits = Integer.parseInt(answerDigits.replace("","")) + pointsInImage +"";

                            bonusText.setText("" + pointsInImage);

                        } catch (Exception ex) {
                        }
                        winText.setText("" + (score-1));

                    } else {
                        showMistake();

                        bottomRightLayout.setBackgroundResource(R.drawable.border_relative_red);
                        bottomRightState = 2;
                    }
                }
            }
        });

        try {
            // Adds a 50 dp high Audience Network banner to banner_container; any failure while
            // building or loading it is ignored.
            bannerView = new AdView(this, "", AdSize.BANNER_HEIGHT_50);

            // Find the Ad Container
            LinearLayout adContainer = findViewById(R.id.banner_container);

            // Add the ad view to your activity layout
            adContainer.addView(bannerView);

            AdListener adListener = new AdListener() {
                @Override public void onError(Ad ad, AdError adError) { }
                // When this banner loads, the AdColony banner and its container are hidden, so
                // only one network shows at a time.
                @Override public void onAdLoaded(Ad ad) {
                    try {
                        if (adColonyBanner != null && adColonyBanner.isShown()) {
                            adColonyBanner.destroy();
                            adColonyBanner.setVisibility(View.GONE);
                        }
                    }
                    catch(Exception ex) { }
                    try {
                        findViewById(R.id.adView1Main).setVisibility(View.GONE);
                    }
                    catch(Exception ex) { }
                }
                @Override public void onAdClicked(Ad ad) { }
                @Override public void onLoggingImpression(Ad ad) { }
            };

            // Request an ad
            bannerView.loadAd(bannerView.buildLoadAdConfig().withAdListener(adListener).build());

        }
        catch(Exception ex) { }

        // Only defined here; onResume makes the request. A filled banner is kept in the static
        // field and added to adView1Main only while the Audience Network banner is absent or not
        // shown, and an unfilled request clears the field.
        adViewListener = new AdColonyAdViewListener() {
            @Override public void onRequestFilled(AdColonyAdView ad) {

                try {
                    adColonyBanner = ad;
                }
                catch (Exception ex) { }
                try {
                    if ((bannerView==null) || !bannerView.isShown()) {
                        ((ViewGroup)findViewById(R.id.adView1Main)).addView(ad);
                    }
                } catch (Exception ex) { }

            }
            @Override public void onRequestNotFilled(AdColonyZone zone) {
                adColonyBanner = null;
            }
        };

    }

    /**
     * Releases both banners and stops the total animation, which otherwise keeps reposting every
     * 500 ms.
     */
    @Override
    protected void onDestroy() {

        if (bannerView != null) {
            bannerView.destroy();
        }
        textHandler.removeCallbacks(textTicker);
        if (adColonyBanner != null) {
            adColonyBanner.destroy();
            adColonyBanner = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requests an AdColony banner only when none is held and the Audience Network banner is
        // not visible, and removes the AdColony banner when both are showing.
        if ( (adColonyBanner == null) && (bannerView != null) && !bannerView.isShown() ) {
            AdColony.requestAdView(adZoneId, adViewListener, AdColonyAdSize.BANNER);
        }

        try {
            if (bannerView != null && bannerView.isShown() && adColonyBanner.isShown()) {
                adColonyBanner.destroy();
            }
        }catch (Exception ex){ }

        try{
            // Missing settings, a zero user id, an empty email, or a saved account id that differs
            // from the stored email sends the user to LogoActivity in a new, cleared task.
            if(AppSettings.getInstance()==null || AppSettings.getInstance().getUserId()==0 || AppSettings.getInstance().getEmail().equals("") || !AppSettings.getSavedAccountId().equals(AppSettings.getInstance().getEmail()))
            {
                Intent logoIntent = new Intent(this,LogoActivity.class);
                logoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                logoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                finish();
                startActivity(logoIntent);
            }
        }catch (Exception ex) { }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
