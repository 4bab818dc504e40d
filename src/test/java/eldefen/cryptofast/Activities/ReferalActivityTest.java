/*
 * Tests the referral screen in two ways. A signed-in player opening it from the menu sees their
 * own code, their referrals list and a share chooser. A new player opened with SHOWINPUTREFERAL
 * gets the code entry form instead. Each entered code is checked through the latest toast and
 * through the account data the server stores, read via server.data.
 */
package eldefen.cryptofast.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eldefen.cryptofast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.core.data.Referral;

@RunWith(RobolectricTestRunner.class)
public class ReferalActivityTest extends ScreenTest {

    private ReferalActivity screen;

    /** A new player, as the home screen opens the referral entry for one. */
    private void openAsNewPlayer() throws InterruptedException {
        signIn("newbie@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReferalActivity.class);
        intent.putExtra("SHOWINPUTREFERAL", true);
        screen = Robolectric.buildActivity(ReferalActivity.class, intent).setup().get();
        // The account loads in the background, so the input form is checked only once the loading
        // overlay has hidden.
        waitUntil(() -> screen.findViewById(R.id.rlLoadingReferal).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlInputReferal).getVisibility());
    }

    private String send(String code) throws InterruptedException {
        // After the reset, a null latest toast means no answer has been shown yet.
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.etCodigoReferido)).setText(code);
        screen.findViewById(R.id.bReferalSend).performClick();
        // Both must hold: a hidden overlay alone does not prove that this send's toast has
        // arrived.
        waitUntil(() -> screen.findViewById(R.id.rlLoadingReferal).getVisibility() == View.GONE
                && ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showsOwnCodeReferralsAndShareText() throws Exception {
        signIn("player@example.com");
        screen = openFromMenu(ReferalActivity.class, R.id.bMenuReferal);
        assertEquals("CF1001", ((TextView) screen.findViewById(R.id.tvMyCode)).getText().toString());
        assertEquals("55 Points", ((TextView) screen.findViewById(R.id.tvAllGivePoints)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.rlInputReferal).getVisibility());

        ListView list = screen.findViewById(R.id.lvMyReferal);
        // The adapter exists only after its background request, so the count is read once it is
        // set.
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        Referral friend = (Referral) list.getAdapter().getItem(0);
        assertEquals("friend@example.com", friend.email);
        assertEquals("2", friend.number);

        screen.findViewById(R.id.rlMyCode).performClick();
        // Tapping the own-code row starts a chooser that wraps a share intent. Its text ends with
        // the server's download link followed by the player's code.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(server.baseUrl() + "/app/download My Referal Code is: CF1001"));
    }

    @Test
    public void linksTheReferrerWhoseCodeIsEntered() throws Exception {
        openAsNewPlayer();
        // The lowercase "cf1101" is accepted, and the account's referrerId becomes 1101. After
        // that the input form hides and the linked panel shows.
        assertEquals("Code entered correctly", send("cf1101"));
        assertEquals(View.GONE, screen.findViewById(R.id.rlInputReferal).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlHaveReferal).getVisibility());
        assertEquals(1101, server.data.getJSONObject("app").getJSONObject("accounts")
                .getJSONObject("newbie@example.com").getInt("referrerId"));

        // Back, after linking, starts the game with its how-to-play panel requested.
        screen.findViewById(R.id.bReferalBack).performClick();
        Intent game = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(game.getBooleanExtra("SHOWHOWTOPLAY", false));
    }

    @Test
    public void refusesEmptyOwnAndUnknownCodes() throws Exception {
        openAsNewPlayer();
        // Each refusal keeps the form open and stores no referrer. optInt yields 0 when referrerId
        // is absent.
        assertEquals("Code cannot be empty", send(" "));
        assertEquals("You can not refer to yourself", send("cf1003"));
        assertEquals("The code entered does not exist", send("CF9999"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlInputReferal).getVisibility());
        assertTrue(server.data.getJSONObject("app").getJSONObject("accounts")
                .getJSONObject("newbie@example.com").optInt("referrerId") == 0);
    }
}
