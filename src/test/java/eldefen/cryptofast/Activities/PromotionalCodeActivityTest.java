/*
 * Checks the promotional-code screen opened from the menu. send types a code, presses Send, waits
 * for the loading overlay to hide and returns the latest toast, while AppSettings gives the point
 * total after each answer. The "welcome " and "WELCOME" pair shows that codes match regardless of
 * case and trailing spaces.
 */
package eldefen.cryptofast.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.eldefen.cryptofast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.core.data.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class PromotionalCodeActivityTest extends ScreenTest {

    private PromotionalCodeActivity screen;

    /** Enters the code, presses Send and returns the message the screen ends with. */
    private String send(String code) throws InterruptedException {
        // Clearing old toasts makes the returned text belong to this send alone, or null if it
        // showed none.
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.etPromotionalCode)).setText(code);
        screen.findViewById(R.id.bPromotionalCodeSend).performClick();
        waitUntil(() -> screen.findViewById(R.id.rlLoadingCode).getVisibility() == View.GONE);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void redeemsACodeOncePerPlayer() throws Exception {
        signIn("player@example.com");
        screen = openFromMenu(PromotionalCodeActivity.class, R.id.bMenuCode);

        // 480 starting points plus the 50 redeemed gives 530, and the refused second attempt
        // leaves the total at 530.
        assertEquals("Congratulations. You have successfully redeemed 50 Points. :D", send("welcome "));
        assertEquals(530, AppSettings.getInstance().getTotalPoints());

        assertEquals("You have already redeemed this code", send("WELCOME"));
        assertEquals(530, AppSettings.getInstance().getTotalPoints());
    }

    @Test
    public void refusesUnknownCodesCodesForOthersAndEmptyCodes() throws Exception {
        signIn("player@example.com");
        screen = openFromMenu(PromotionalCodeActivity.class, R.id.bMenuCode);

        assertEquals("The code entered does not exist", send("NOSUCHCODE"));
        assertEquals("This code exists but you have not won it. It is for specific users who have won the code in a "
                + "contest or raffle.", send("raffle"));
        // A blank code shows no does-not-exist toast. The unchanged 480 confirms that none of the
        // three refused codes added points.
        send("  ");
        assertFalse(ShadowToast.showedToast("The code entered does not exist"));
        assertEquals(480, AppSettings.getInstance().getTotalPoints());
    }
}
