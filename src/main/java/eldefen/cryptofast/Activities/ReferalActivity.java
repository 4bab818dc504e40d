/*
 * Lets the user enter someone else's referral code, share their own code, and see the list of
 * users they referred. Entering a code runs two chained background tasks. CheckCodeTask looks the
 * code up and keeps the referrer's id and email in static fields. On success it starts
 * SubmitCodeTask, which sends the code with an encrypted token and, on an OK reply, records the
 * referrer in AppSettings. LoadReferralsTask runs once from onCreate to fill the list. The loading
 * layout covers each request, and the mustEnterCode and codeEntered flags decide where back
 * navigation leads.
 */
package eldefen.cryptofast.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eldefen.cryptofast.R;

import app.core.network.ApiClient;
import app.core.network.Endpoints;
import app.core.util.AppUtils;
import app.core.adapter.ReferralAdapter;
import app.core.data.AppSettings;
import app.core.data.Referral;
import app.core.data.StringCipher;
import app.core.text.Labels;

import java.security.SecureRandom;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every network call runs in an AsyncTask. The UI changes for each call happen in that task's
 * onPostExecute, on the main thread.
 */
public class ReferalActivity extends AppCompatActivity {

    public Context context;
    public Activity activity;
    AlertDialog alertDialog;

    RelativeLayout loadingLayout;
    RelativeLayout inputLayout;
    RelativeLayout haveReferralLayout;
    RelativeLayout myCodeLayout;
    TextView myCodeText;

    EditText codeInput;
    Button sendButton;
    Button backButton;

    ListView referralList;
    TextView pointsText;

    /**
     * Each client is replaced with a fresh ApiClient in its task's onPreExecute, so parameters set
     * for one request do not carry into the next.
     */
    ApiClient codeChecker = new ApiClient();
    ApiClient codeSubmitter = new ApiClient();
    ApiClient referralLoader = new ApiClient();

    /**
     * These are static, so they are shared by every instance of this activity. CheckCodeTask fills
     * referrerId and referrerEmail on its worker thread, and SubmitCodeTask reads them later.
     */
    static String enteredCode;
    static String referrerId; //this will be the referrer id
    static String referrerEmail;

    /**
     * mustEnterCode comes from the SHOWINPUTREFERAL extra. codeEntered becomes true only after a
     * successful submit; together they pick one of three back-navigation paths.
     */
    boolean mustEnterCode = false;
    boolean codeEntered = false;


    /**
     * Filled on LoadReferralsTask's worker thread and handed to the adapter in onPostExecute. It
     * is never cleared, so it holds whatever has been appended since the activity was created.
     */
    ArrayList<Referral> referrals = new ArrayList<Referral>();

    /**
     * Shows a non-cancelable error dialog whose message ends with the code in parentheses; for
     * example, showError(2) appends " (2)". It also hides the loading layout so the dialog is not
     * covered.
     */
    public void showError(int errCode){
        loadingLayout.setVisibility(View.GONE);

        // Any previous error dialog is cancelled first so that repeated errors do not stack. A
        // failure while cancelling is ignored.
        try{
            if(alertDialog != null && alertDialog.isShowing()){
                alertDialog.cancel();
            }
        }catch(Exception e){

        }

        alertDialog = new AlertDialog.Builder(ReferalActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(Labels.errorTitle)
                .setMessage(Labels.errorMessage +" ("+errCode+")")
                .setNegativeButton(Labels.retryText, new DialogInterface.OnClickListener() {
                    // Retry only checks conditions again and does not repeat the failed request.
                    // With no network it reopens this dialog with code 2, and with a VPN it
                    // switches to the VPN dialog. Otherwise the dialog simply closes.
                    public void onClick(DialogInterface dialog, int which) {
                        if(!AppUtils.isNetworkAvailable(context))
                        {
                            showError(2);
                        }
                        else if(AppUtils.isVpnActive(context))
                        {
                            showVpnError();
                        }
                    }
                })
                .setPositiveButton(Labels.exitText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Works like showError, but the dialog is not kept in alertDialog, so a later showError does
     * not cancel it. Its retry uses code 3 when the network is missing.
     */
    public void showVpnError(){
        loadingLayout.setVisibility(View.GONE);

        new AlertDialog.Builder(ReferalActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("VPN")
                .setMessage(Labels.vpnMessage)
                .setNegativeButton(Labels.retryText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if(!AppUtils.isNetworkAvailable(context))
                        {
                            showError(3);
                        }
                        else if(AppUtils.isVpnActive(context))
                        {
                            showVpnError();
                        }
                    }
                })
                .setPositiveButton(Labels.exitText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }


    @Override
    public void onBackPressed() {
        // This is the case where a code is required but none has been accepted yet. The user must
        // confirm leaving, because the message says the chance to enter a code is lost.
        if(mustEnterCode && !codeEntered){
            new AlertDialog.Builder(ReferalActivity.this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("")
                    .setMessage("Are you sure you don't want to put a referral code? You won't have another chance to put it on.")
                    .setNegativeButton("EXIT", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent myIntent = new Intent(ReferalActivity.this, MainActivity.class);
                            myIntent.putExtra("SHOWHOWTOPLAY", true);
                            startActivity(myIntent);
                            finish();
                        }
                    })
                    .setPositiveButton("PUT REFERAL", new DialogInterface.OnClickListener() {
                        // Does nothing, so the dialog closes and the user stays on the input
                        // screen.
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setCancelable(false)
                    .show();
        }else if(mustEnterCode){
            // A code was required and has been accepted, so the app moves on to the main screen
            // with its how-to-play flag, with no confirmation.
            Intent myIntent = new Intent(ReferalActivity.this, MainActivity.class);
            myIntent.putExtra("SHOWHOWTOPLAY", true);
            startActivity(myIntent);
            finish();
        }
        else{
            // The default path, when no code was required, clears the active state before the
            // normal back handling.
            AppUtils.setActiveState(context, false);
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        context = this;
        activity = this;
        AppUtils.setupActivity(this);

        try{
            // The stored activation state is decrypted with the k111 resource. Any value other
            // than "1" clears the active state. A decryption failure takes the catch branch and
            // clears it as well.
            String checkTachados = StringCipher.decrypt(context, AppSettings.getInstance().getActivationState(), R.string.k111);
            if(!checkTachados.equals("1")){
                AppUtils.setActiveState(context, false);
            }
        }catch(Exception e){
            try{
                AppUtils.setActiveState(context, false);
            }catch(Exception e2){

            }
        }

        setContentView(R.layout.activity_referal);

        loadingLayout = findViewById(R.id.rlLoadingReferal);

        inputLayout = findViewById(R.id.rlInputReferal);
        inputLayout.setVisibility(View.GONE);

        haveReferralLayout = findViewById(R.id.rlHaveReferal);

        myCodeLayout = findViewById(R.id.rlMyCode);

        try{
            Bundle extras = getIntent().getExtras();
            if (extras != null)
            {
                mustEnterCode = extras.getBoolean("SHOWINPUTREFERAL");
            }
        }catch(Exception e){

        }
        // The input panel starts hidden and is shown only when the launching intent asked for it.
        if(mustEnterCode)inputLayout.setVisibility(View.VISIBLE);

        myCodeText = findViewById(R.id.tvMyCode);
        myCodeText.setText(AppSettings.getInstance().getReferralCode());

        codeInput = findViewById(R.id.etCodigoReferido);
        sendButton = findViewById(R.id.bReferalSend);
        backButton = findViewById(R.id.bReferalBack);
        // Mirrors onBackPressed branch for branch. The only difference is that the default case
        // calls finish() directly.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mustEnterCode && !codeEntered){
                    new AlertDialog.Builder(ReferalActivity.this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("")
                            .setMessage("Are you sure you don't want to put a referral code? You won't have another chance to put it on.")
                            .setNegativeButton("EXIT", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent myIntent = new Intent(ReferalActivity.this, MainActivity.class);
                                    myIntent.putExtra("SHOWHOWTOPLAY", true);
                                    startActivity(myIntent);
                                    finish();
                                }
                            })
                            .setPositiveButton("PUT REFERAL", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setCancelable(false)
                            .show();
                }else if(mustEnterCode){
                    Intent myIntent = new Intent(ReferalActivity.this, MainActivity.class);
                    myIntent.putExtra("SHOWHOWTOPLAY", true);
                    startActivity(myIntent);
                    finish();
                }
                else{
                    AppUtils.setActiveState(context, false);
                    finish();
                }
            }
        });

        // A stored referrer id above zero means a code was already accepted. The input is then
        // hidden even if mustEnterCode asked for it.
        if(AppSettings.getInstance().getReferrerId() > 0){
            inputLayout.setVisibility(View.GONE);
            haveReferralLayout.setVisibility(View.VISIBLE);
        }


        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is normalised before any check. For example, " ab12 " becomes "AB12",
                // so the self-referral comparison below matches the user's own code regardless of
                // case or surrounding spaces.
                enteredCode = codeInput.getText().toString().trim().toUpperCase();

                if(enteredCode.equals("") || enteredCode.isEmpty()){
                    AppUtils.showMessage(context, "Code cannot be empty");
                    return;
                }

                if(enteredCode.equals(AppSettings.getInstance().getReferralCode())){
                    AppUtils.showMessage(context, "You can not refer to yourself");
                    return;
                }

                // Connectivity and VPN checks run only after the local checks pass. Each failing
                // check shows its dialog and stops before any request is made.
                if(!AppUtils.isNetworkAvailable(context))
                {
                    showError(2);
                    return;
                }
                else if(AppUtils.isVpnActive(context))
                {
                    showVpnError();
                    return;
                }

                // The loading layout stays visible through both chained tasks. It is hidden only
                // when one of them reports a final result.
                loadingLayout.setVisibility(View.VISIBLE);

                new CheckCodeTask().execute();
            }
        });

        myCodeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shares a plain-text message made of the app URL and the user's own referral code
                // through the system chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Download cryptofast From PlayStore and Earn Free BITCOINS. "+
                        AppSettings.getAppUrl()+" My Referal Code is: "
                        +AppSettings.getInstance().getReferralCode());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share..."));
            }
        });

        referralList = findViewById(R.id.lvMyReferal);

        pointsText = findViewById(R.id.tvAllGivePoints);
        // The points value shown is the one stored in AppSettings; it is not refreshed by the list
        // request.
        pointsText.setText(AppSettings.getInstance().getReferralPoints()+" Points");

        loadingLayout.setVisibility(View.VISIBLE);
        new LoadReferralsTask().execute();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * First step of entering a code. It turns the lookup response into "OK", "NOEXISTE" or "ERR"
     * for onPostExecute.
     */
    public class CheckCodeTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            try{
                JSONObject jo = codeChecker.fetchJson(Endpoints.getCheckReferralUrl(), context);

                // A null response or one whose text is empty is treated as an unknown code, not as
                // an error.
                if(jo == null || jo.toString().equals("")){
                    return "NOEXISTE";
                }else{
                    // If either key is missing, getString throws and the task returns "ERR"
                    // instead of "OK".
                    referrerId = jo.getString("userId");
                    referrerEmail = jo.getString("email");
                }

            }catch(Exception err){
                return "ERR";
            }

            return "OK";
        }

        @Override
        protected void onPostExecute(String results) {

            if(results.equals("ERR")){
                AppUtils.showServerError(context);
                loadingLayout.setVisibility(View.GONE);
            }else if(results.trim().toUpperCase().equals("OK")){
                // Success does not hide the loading layout here; SubmitCodeTask takes over and
                // hides it when it finishes.
                new SubmitCodeTask().execute();
            }else if(results.equals("NOEXISTE")){
                AppUtils.showMessage(context, "The code entered does not exist");
                loadingLayout.setVisibility(View.GONE);
            }else{
                AppUtils.showServerError(context);
                loadingLayout.setVisibility(View.GONE);
            }

        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the code is set before the lookup
            // request is built.
            codeChecker = new ApiClient();
            codeChecker.setReferralCode(ReferalActivity.enteredCode);
        }
    }

    /**
     * Second step of entering a code. It returns the server's raw reply text, or "ERR" if the
     * request throws, and onPostExecute matches on it.
     */
    public class SubmitCodeTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            try{
                // The token is fetched with a separate ApiClient, then encrypted with the key from
                // resource k1. The key algorithm and cipher transformation are read from resources
                // s11 and s22.
                String token = new ApiClient().fetchText(Endpoints.tokenEndpoint(), context);
                SecretKeySpec skeySpec = new SecretKeySpec(context.getString(R.string.k1).getBytes(), context.getString(R.string.s11));
                Cipher cipher = Cipher.getInstance(context.getString(R.string.s22));
                // The IV is as long as the cipher's block size and is freshly random on every
                // call, so the same token encrypts differently each time.
                byte[] iv = new byte[cipher.getBlockSize()];
                SecureRandom random = new SecureRandom();
                random.nextBytes(iv);
                IvParameterSpec ivParams = new IvParameterSpec(iv);
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParams);
                byte[] encrypted = cipher.doFinal(AppUtils.prepareForCipher(token).getBytes());

                //turn byte[]s into hex:
                String encryptedToken = AppUtils.encodeBytes(ivParams.getIV()) + AppUtils.encodeBytes(encrypted);

                // If anything above throws, no token is set and the submit request below still
                // goes out.
                codeSubmitter.setEncryptedToken(encryptedToken);

            }catch(Exception err){

            }

            // A thrown request becomes "ERR". A reply containing "Err" is prefixed, so for example
            // "Err: used" becomes "ERR1: Err: used" and onPostExecute shows it to the user.
            String resultado = "";

            try{
                resultado = codeSubmitter.fetchText(Endpoints.getSubmitReferralUrl(), context);

                try{
                    if(resultado.contains("Err"))resultado = "ERR1: "+resultado;
                }catch(Exception err){

                }

            }catch(Exception err){
                resultado = "ERR";
            }

            return resultado;
        }

        @Override
        protected void onPostExecute(String results) {

            // An "ERR1" result shows only its own text.
            if(results.contains("ERR1")){
                AppUtils.showMessage(context, results);
                loadingLayout.setVisibility(View.GONE);
            }else if(results.equals("ERR")){
                AppUtils.showServerError(context);
                loadingLayout.setVisibility(View.GONE);
            }else if(results.trim().toUpperCase().equals("OK")){
                // Only a reply that trims and uppercases to "OK" records the referrer, so " ok "
                // also counts as success. parseInt needs referrerId to be plain integer text as
                // received from CheckCodeTask.
                AppSettings.getInstance().setReferrerId(Integer.parseInt(referrerId));
                AppSettings.getInstance().setReferrerEmail(referrerEmail);
                AppUtils.showMessage(context, "Code entered correctly");
                // Setting codeEntered here means later back presses go straight to the main screen
                // without the confirmation dialog.
                codeEntered = true;
                AppUtils.hideKeyboard(activity);
                loadingLayout.setVisibility(View.GONE);
                inputLayout.setVisibility(View.GONE);
                haveReferralLayout.setVisibility(View.VISIBLE);

            }else{
                AppUtils.showServerError(context);
                loadingLayout.setVisibility(View.GONE);
            }

        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, which adds the encrypted token to
            // this same client before sending.
            codeSubmitter = new ApiClient();
            codeSubmitter.setUserId(""+ AppSettings.getInstance().getUserId());
            codeSubmitter.setAddress(""+ AppSettings.getInstance().getWalletAddress());
            codeSubmitter.setReferralCode(enteredCode);
            codeSubmitter.setReferrerId(referrerId);
        }
    }

    /**
     * Loads the user's referrals once from onCreate. Like the other tasks, it reports "OK",
     * "VACIO" or "ERR" to onPostExecute.
     */
    public class LoadReferralsTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            try{
                JSONObject jo = referralLoader.fetchJson(Endpoints.getReferralListUrl(), context);

                if(jo == null || jo.toString().equals("")){
                    return "VACIO";
                }else{

                    // A response without an "array" key throws here, and the outer catch returns
                    // "ERR".
                    JSONArray myJsons = jo.getJSONArray("array");

                    for (int x = 0; x < myJsons.length(); x++) {
                        // Each entry is parsed in its own try, so an entry missing "myEmail" or
                        // "numberW" is skipped while the rest still load.
                        try {

                            Referral referral = new Referral();

                            referral.email = myJsons.getJSONObject(x).getString("myEmail");
                            referral.number = myJsons.getJSONObject(x).getString("numberW");

                            referrals.add(referral);

                        } catch (Exception err) {

                        }

                    }

                }

            }catch(Exception err){
                return "ERR";
            }

            return "OK";
        }

        @Override
        protected void onPostExecute(String results) {

            if(results.equals("ERR")){
                AppUtils.showServerError(context);
                loadingLayout.setVisibility(View.GONE);
            }else if(results.trim().toUpperCase().equals("OK")){

                // The adapter is set only on "OK". A "VACIO" result leaves the list without an
                // adapter.
                ReferralAdapter adapter = new ReferralAdapter(activity, referrals);
                referralList.setAdapter(adapter);
            }

            // Reached on every result, so the loading layout is hidden even for "VACIO" and for
            // any unexpected result.
            loadingLayout.setVisibility(View.GONE);

        }

        @Override
        protected void onPreExecute() {
            // Only the user id is set on this client, on the main thread before the request runs.
            referralLoader = new ApiClient();
            referralLoader.setUserId("" + AppSettings.getInstance().getUserId());
        }
    }

}
