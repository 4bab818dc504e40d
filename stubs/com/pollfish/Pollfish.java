/*
 * Stand-in for the Pollfish survey SDK's public API (com.pollfish.Pollfish): init gets a survey at once; shown, the
 * survey is completed and its panel closes, through the listeners in the params. Nothing is fetched.
 */
package com.pollfish;

import android.app.Activity;

import com.pollfish.builder.Params;
import com.pollfish.callback.SurveyInfo;

public class Pollfish {
    private static Params params;
    private static boolean present;

    public static void initWith(Activity activity, Params initParams) {
        params = initParams;
        present = true;
        // The not-eligible listener never fires here, unlike Pollfish, which calls it when a user
        // is screened out.
        if (params.receivedListener != null) {
            params.receivedListener.onSurveyReceived(new SurveyInfo());
        }
    }

    public static boolean isPollfishPresent() {
        return present;
    }

    public static void show(Activity activity) {
        if (!present) {
            return;
        }
        present = false;
        if (params.completedListener != null) {
            params.completedListener.onSurveyCompleted(new SurveyInfo());
        }
        if (params.closedListener != null) {
            params.closedListener.onClosed();
        }
    }

    /** The survey panel is only drawn while shown. */
    public static void hide() {
    }
}
