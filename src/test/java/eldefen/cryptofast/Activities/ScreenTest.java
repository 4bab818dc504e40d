/*
 * Base class for the screen tests. Before each test it starts a StandInServer on port 0 and points
 * Endpoints.baseUrl at it, and after each test it clears the account property and stops the
 * server. Subclasses reach screens in the app's own order: signIn first, then openFromMenu or a
 * direct build, with waitUntil to let background requests finish.
 */
package eldefen.cryptofast.Activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.network.Endpoints;
import standin.server.StandInServer;

/** The stand-in server, the player signed in as the program does it, and the screens opened as the program opens them. */
abstract class ScreenTest {

    StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        Endpoints.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        System.clearProperty("standin.account");
        server.stop();
    }

    /** Signs the player in through the launcher, which loads the account from the app server. */
    void signIn(String email) throws InterruptedException {
        // The property names the account for this run. stopServer clears it so it does not carry
        // into the next test.
        System.setProperty("standin.account", email);
        Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // Sign-in counts as finished once the launcher has started its next screen.
        waitUntil(() -> shadowOf(logo).peekNextStartedActivity() != null);
    }

    /** Opens a screen the way the menu behind the home screen's total opens it. */
    <T extends Activity> T openFromMenu(Class<T> screen, int menuButton) {
        Activity menu = Robolectric.buildActivity(Main2Activity.class).setup().get();
        menu.findViewById(menuButton).performClick();
        // The menu's click only records the intent. Building the screen from that intent gives it
        // the extras the menu set.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets background requests finish while the main looper runs. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds, each a 10 ms real sleep plus 10 ms of looper time, so about 5 s
        // before the final assert fails. The real sleep lets background threads progress, and
        // idleFor delivers what they posted to the main thread.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }
}
