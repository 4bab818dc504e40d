/*
 * The launcher activity. It locks the screen to portrait, takes the Firebase user signed in on the
 * device and, when that user has an email, runs SignInTask. The task fetches the login endpoint
 * with that email and copies the returned user object into a UserData. It then stores the
 * settings, the user and the account id in AppSettings, and returns NEW, OK or ERR. onPostExecute
 * opens VideoActivity, passing a referral flag when the account is new, or shows a server error.
 */
package eldefen.cryptofast.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.core.data.AppSettings;
import app.core.data.UserData;
import app.core.network.ApiClient;
import app.core.network.Endpoints;
import app.core.util.AppUtils;

import org.json.JSONObject;

/** The launcher: signs the player in, loads (or creates) the account on the app server, then opens the home screen. */
public class LogoActivity extends AppCompatActivity {

    /**
     * Set in onCreate before the task starts. The task reads it both on its background thread and
     * in onPostExecute.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // A missing user, a null email or an empty email leaves this activity on screen with a
        // message. No task is started in that case.
        if (user == null || user.getEmail() == null || user.getEmail().equals("")) {
            AppUtils.showMessage(context, "Sign in with your Google account on this device to play.");
        } else {
            new SignInTask(user.getEmail()).execute();
        }
    }

    /**
     * An inner class, so it can read context and refer to LogoActivity.this to start the next
     * screen and finish.
     */
    public class SignInTask extends AsyncTask<Void, Void, String> {

        private final String email;

        SignInTask(String email) {
            this.email = email;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Any exception ends the whole sign-in with ERR. That includes a failed request, a
            // missing JSON key, or a number string that Integer.parseInt cannot read. AppSettings
            // is written only after every field has parsed, so a parse failure leaves it
            // untouched.
            try {
                ApiClient client = new ApiClient();
                client.setEmail(email);
                JSONObject answer = client.fetchJson(Endpoints.getLoginUrl(), context);
                JSONObject userJson = answer.getJSONObject("user");
                UserData data = new UserData();
                data.setReferralCode(userJson.getString("code"));
                // The server sends numbers as strings, so each one goes through getString and then
                // parseInt. For example, "12" becomes 12, but "12.5" throws and the result is ERR.
                data.setUserId(Integer.parseInt(userJson.getString("userId")));
                data.setEmail(userJson.getString("email"));
                data.setLevel(userJson.getString("lvl"));
                data.setLanguage(userJson.getString("language"));
                data.setCountry(userJson.getString("country"));
                data.setTotalPoints(Integer.parseInt(userJson.getString("allPoints")));
                data.setAccountState(Integer.parseInt(userJson.getString("userStateId")));
                data.setGivenPoints(Integer.parseInt(userJson.getString("allGivePoints")));
                data.setReferralPoints(Integer.parseInt(userJson.getString("referalVar1")));
                data.setReferralVar2(Integer.parseInt(userJson.getString("referalVar2")));
                data.setWaitMinutes(Integer.parseInt(userJson.getString("wait")));
                // Unlike the fields above, these two use optInt, which gives 0 when the key is
                // absent instead of failing.
                data.setClaimCount(userJson.optInt("claims"));
                data.setReferrerId(userJson.optInt("referrerId"));
                AppSettings.load(answer.getJSONObject("settings"));
                AppSettings.setUser(data);
                AppSettings.setSavedAccountId(data.getEmail());
                // A missing "new" key throws here after AppSettings has already been written. The
                // result is still ERR.
                return answer.getBoolean("new") ? "NEW" : "OK";
            } catch (Exception e) {
                return "ERR";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (result.equals("ERR")) {
                AppUtils.showServerError(context);
                return;
            }
            Intent homeIntent = new Intent(LogoActivity.this, VideoActivity.class);
            // The flag is true only for NEW. For OK, the same screen opens with the flag false.
            homeIntent.putExtra("GoToReferal", result.equals("NEW"));
            startActivity(homeIntent);
            // finish removes this launcher from the back stack, so pressing back on the home
            // screen does not return here.
            finish();
        }
    }
}
