/*
 * Exercises the claim screen opened from the menu: the signed-in email, conversion of 1500 points
 * into several currencies, the privacy link and a payout. Tests run against the server data that
 * ScreenTest supplies. Every claim goes through the same steps: choose a currency, wait for the
 * loading overlay to hide, press Request Claim and confirm the dialog. The second test walks
 * through the refusals for no points, too few points and a claim inside the wait, then lengthens
 * the wait so a claim goes through.
 */
package eldefen.cryptofast.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.eldefen.cryptofast.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.data.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class ClaimActivityTest extends ScreenTest {

    private ClaimActivity open(String email) throws InterruptedException {
        signIn(email);
        return openFromMenu(ClaimActivity.class, R.id.bMenuClaim);
    }

    private static String conversion(ClaimActivity claim) {
        return ((TextView) claim.findViewById(R.id.tvConversion2)).getText().toString();
    }

    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the work posted by the click runs before the test reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses the currency, presses Request Claim and confirms. */
    private static void requestClaim(ClaimActivity claim, int currency) throws InterruptedException {
        claim.findViewById(currency).performClick();
        waitUntil(() -> claim.findViewById(R.id.rlLoadingMain).getVisibility() == View.GONE);
        claim.findViewById(R.id.bRequestClaim).performClick();
        confirm();
    }

    @Test
    public void convertsAndPaysOut() throws Exception {
        ClaimActivity claim = open("saver@example.com");
        assertEquals("saver@example.com", ((TextView) claim.findViewById(R.id.tvMyEmail)).getText().toString());

        claim.findViewById(R.id.ivUSDC).performClick();
        // USDC converts at once, 1500 points to 0.00150000; the ETH text is set later, hence the
        // wait for the ETH suffix before comparing.
        assertEquals("At This Moment\n1500 Points = 0.00150000 USDC", conversion(claim));
        claim.findViewById(R.id.ivETH).performClick();
        waitUntil(() -> conversion(claim).endsWith("ETH"));
        assertEquals("At This Moment\n1500 Points = 0.00000063 ETH", conversion(claim));

        claim.findViewById(R.id.tvPolitica2).performClick();
        // The policy text starts a view intent for the server's privacy page.
        assertEquals(server.baseUrl() + "/app/privacy", shadowOf(claim).getNextStartedActivity().getDataString());

        requestClaim(claim, R.id.ivBTC);
        // The request is finished once a dialog is showing and the loading overlay is hidden.
        waitUntil(() -> ShadowAlertDialog.getLatestDialog().isShowing()
                && claim.findViewById(R.id.rlLoadingMain).getVisibility() == View.GONE);
        // The claim spends all 1500 points, and the server appends a record at index 1, after the
        // existing one, holding the user's id, the currency and the points.
        assertEquals(0, AppSettings.getInstance().getTotalPoints());
        JSONObject recorded = server.data.getJSONObject("app").getJSONObject("payout").getJSONArray("claims").getJSONObject(1);
        assertEquals(1101, recorded.getInt("userId"));
        assertEquals("BTC", recorded.getString("currency"));
        assertEquals(1500, recorded.getInt("points"));

        // Confirming the success dialog shows the rating panel, and setting a 4-star rating
        // finishes the activity.
        confirm();
        assertEquals(View.VISIBLE, claim.findViewById(R.id.rlRateUs).getVisibility());
        ((RatingBar) claim.findViewById(R.id.ratingBar)).setRating(4);
        assertTrue(claim.isFinishing());
    }

    @Test
    public void refusesZeroPointsBelowTheMinimumAndBeforeTheWait() throws Exception {
        requestClaim(open("newcomer@example.com"), R.id.ivUSDC);
        // Each refusal is reported as a toast: here the account has no points.
        assertEquals("You Have 0 Points", ShadowToast.getTextOfLatestToast());

        requestClaim(open("player@example.com"), R.id.ivUSDC);
        // This account has points, but fewer than the 1000 minimum.
        assertEquals("You must have at least 1000 Points", ShadowToast.getTextOfLatestToast());

        ClaimActivity claim = open("recent@example.com");
        requestClaim(claim, R.id.ivLTC);
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("To prevent SPAM"));
        // Inside the 7-day wait the toast gives the remaining time, and the server still holds
        // only the one earlier claim.
        assertEquals("To prevent SPAM. You can only request withdrawals every 7 days. ( 5 days and 18 hours to Claim)",
                ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.data.getJSONObject("app").getJSONObject("payout").getJSONArray("claims").length());

        // A wait of 30 days, past which the last claim lies: the claim goes through.
        server.data.getJSONObject("app").getJSONObject("settings").put("claimWaitHours", "720");
        // 31 × 24 × 3,600,000 ms is 744 hours, more than the 720-hour wait now set.
        server.data.getJSONObject("app").getJSONObject("payout").getJSONArray("claims").getJSONObject(0)
                .put("date", System.currentTimeMillis() - 31 * 24 * 3600000L);
        requestClaim(open("recent@example.com"), R.id.ivLTC);
        // Success shows up as a second claim record on the server.
        waitUntil(() -> server.data.optJSONObject("app").optJSONObject("payout").optJSONArray("claims").length() == 2);
    }
}
