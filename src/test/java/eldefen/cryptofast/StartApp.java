/*
 * Boots the whole app against a StandInServer on its default port. The package's content providers
 * are set up first, then the launch intent's activity is built, and each activity it starts is
 * built in turn. The walk ends when no new screen appears for 3 s, or after 60 s in all. The last
 * screen's shown texts and any toast are printed, and a PNG is written only when Runner switched
 * on native graphics. The server stops in the finally block, so a failure anywhere still frees the
 * port.
 */
package eldefen.cryptofast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import standin.server.StandInServer;

/**
 * The README's start command (not a test; run with -Dtest=StartApp): starts the stand-in server on the port the
 * app's server settings default to, launches the app as Android does (the manifest's content providers, then its
 * launcher activity), follows it to the first screen that waits for the player (nothing new for 3 s), prints that
 * screen's visible texts and, where the machine can draw, writes its picture to target/start-screen.png.
 */
@RunWith(StartApp.Runner.class)
public class StartApp {

    /** Robolectric with its native graphics where they exist for the machine (x86_64), so that a picture can be taken. */
    public static class Runner extends RobolectricTestRunner {
        /**
         * Evaluated once, when the class loads. amd64 and x86_64 are the two os.arch names that
         * are accepted here.
         */
        static final boolean DRAWS = System.getProperty("os.arch").matches("amd64|x86_64");

        static {
            // The static block sets the property when the class loads, before the constructor
            // runs.
            if (DRAWS) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        StandInServer server = StandInServer.start(StandInServer.DEFAULT_PORT);
        try {
            Application app = RuntimeEnvironment.getApplication();
            PackageManager packages = app.getPackageManager();
            // providers is null when the package declares none, hence the empty-array fallback
            // below.
            ProviderInfo[] providers = packages.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                // Each provider class is loaded by name from its manifest entry and registered
                // under its authority before any activity is built.
                Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
            }

            Activity screen = open(packages.getLaunchIntentForPackage(app.getPackageName()));
            // quietSince resets whenever a new screen opens, so the loop ends 3 s after the last
            // screen change. begun caps the whole walk at 60 s even if screens keep changing.
            long quietSince = System.currentTimeMillis();
            for (long begun = quietSince; System.currentTimeMillis() - quietSince < 3000 && System.currentTimeMillis() - begun < 60000; ) {
                // Idling the main looper and then sleeping lets both posted UI work and background
                // threads move forward between checks.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                Intent next = shadowOf(screen).getNextStartedActivity();
                // An intent without a component names no class that open could build, so it is
                // skipped.
                if (next != null && next.getComponent() != null) {
                    screen = open(next);
                    quietSince = System.currentTimeMillis();
                }
            }

            System.out.println("Screen waiting for the player: " + screen.getClass().getSimpleName());
            printTexts(screen.getWindow().getDecorView());
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            System.out.println(StartApp.Runner.DRAWS ? "Picture: " + picture(screen) : "No picture: Robolectric cannot draw on this machine");
        } finally {
            server.stop();
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any of its ancestors is not visible, so whole hidden
        // subtrees are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become " / " so that each text prints on one line.
            System.out.println("  " + ((TextView) view).getText().toString().replace("\n", " / "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static File picture(Activity screen) throws Exception {
        View decor = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and createBitmap throws if either size
        // is zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // The result callback does nothing. The request is given a main-looper handler, and the
        // idle that follows runs whatever is pending there before the bitmap is saved.
        PixelCopy.request(screen.getWindow(), bitmap, result -> { }, new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        // The path is relative, so a target directory must exist in the working directory for the
        // stream to open.
        File file = new File("target", "start-screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
