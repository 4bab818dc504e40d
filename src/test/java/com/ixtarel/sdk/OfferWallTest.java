/*
 * Drives the offer wall, support and missing-points screens under Robolectric against a local
 * server whose JSON data each test can read and change. Every test points the SDK at the server,
 * opens an activity, waits for its background load by polling while advancing the main looper,
 * then reads the RecyclerView rows or dialogs. Each next activity is taken from the shadow's last
 * started intent and built with it, so the screens chain from wall to support to form as a user
 * would reach them. Claims sent from the form are checked both on screen and in the server's
 * offerwall.claims array.
 */
package com.ixtarel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixtarel.sdk.entities.IxtarelClick;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        // Set before initialize so every request the SDK makes goes to this server.
        IxtarelSdk.baseUrl = server.baseUrl();
        IxtarelSdk.getInstance().initialize(RuntimeEnvironment.getApplication(), "", "", "1001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 500 times, each sleeping 10 ms of real time so network threads can progress and
     * idling the main looper 20 ms so their posted results run; about 5 s in all before the final
     * assert fails.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits for the list's load to end and returns the rows' titles. */
    private static List<String> rows(Activity activity) throws InterruptedException {
        // The progress view turning GONE marks the end of the load; rows read before that would be
        // empty or stale.
        waitUntil(() -> activity.findViewById(R.id.progress_loading).getVisibility() == View.GONE);
        RecyclerView list = activity.findViewById(R.id.recycler_offers);
        List<String> titles = new ArrayList<>();
        // getChildCount counts only the laid-out row views, so this reads the rows on screen, not
        // every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.text_title)).getText().toString());
        }
        return titles;
    }

    private static void tab(Activity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_bottom)).setSelectedItemId(item);
    }

    private static void tapRow(Activity activity, int row) {
        ((RecyclerView) activity.findViewById(R.id.recycler_offers)).getChildAt(row).performClick();
        // Idling runs what the click posted, such as a dialog or a started activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Builds the target with the very intent that was started, so the new screen sees the same
        // extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void pressOk(AlertDialog dialog) {
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog latestDialog() {
        // Idling first lets a dialog shown by posted work exist before it is fetched; the cast
        // expects the appcompat AlertDialog.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void offerWallListsEachTabAndOpensAnOffer() throws Exception {
        IxtarelSdk.getInstance().openOfferWall();
        // openOfferWall starts the activity from the application context, so the intent is found
        // on the application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OfferWallActivity wall = Robolectric.buildActivity(OfferWallActivity.class, started).setup().get();

        // Missing points? is a fixed first row on every tab, and the offers follow it.
        assertEquals(Arrays.asList("Missing points?", "Join Newsly", "Capital Cities Quiz", "Music Stream: 7-day trial"), rows(wall));
        // Row 1 is the first offer; it asks for confirmation in a dialog before opening the
        // offer's link as an ACTION_VIEW intent.
        tapRow(wall, 1);
        pressOk(latestDialog());
        Intent link = shadowOf(wall).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://offers.example.com/newsly"), link.getData());

        tab(wall, R.id.menu_apps);
        assertEquals(Arrays.asList("Missing points?", "Install Block Puzzle", "Install Step Counter"), rows(wall));
        tab(wall, R.id.menu_surveys);
        assertEquals(Arrays.asList("Missing points?", "Shopping habits survey", "Daily survey"), rows(wall));
        assertEquals(View.GONE, wall.findViewById(R.id.view_empty).getVisibility());

        // Emptying the server's offers and switching tabs reloads the list: only the fixed row
        // stays, and view_empty shows because there are no offers even though one row is present.
        server.data.getJSONObject("offerwall").put("offers", new JSONArray());
        tab(wall, R.id.menu_all);
        assertEquals(Arrays.asList("Missing points?"), rows(wall));
        assertEquals(View.VISIBLE, wall.findViewById(R.id.view_empty).getVisibility());
    }

    @Test
    public void supportListsClicksPendingClaimsAndClaims() throws Exception {
        OfferWallActivity wall = Robolectric.buildActivity(OfferWallActivity.class).setup().get();
        rows(wall);
        tapRow(wall, 0);
        SupportActivity support = next(wall, SupportActivity.class);

        assertEquals(Arrays.asList("Install Block Puzzle", "Join Newsly", "Shopping habits survey"), rows(support));
        tab(support, R.id.menu_support);
        assertEquals(Arrays.asList("Join Newsly"), rows(support));
        tab(support, R.id.menu_claims);
        assertEquals(Arrays.asList("Shopping habits survey"), rows(support));
    }

    /**
     * answers[i] is the child index to check in question group i, where 1 gives the no answer the
     * last test uses; fewer than five answers leave the later groups unanswered.
     */
    private static void fill(MissingPointsActivity form, String name, String email, String description, int... answers) {
        ((EditText) form.findViewById(R.id.input_name)).setText(name);
        ((EditText) form.findViewById(R.id.input_email)).setText(email);
        ((EditText) form.findViewById(R.id.input_description)).setText(description);
        int[] groups = {R.id.group_question_1, R.id.group_question_2, R.id.group_question_3, R.id.group_question_4, R.id.group_question_5};
        for (int i = 0; i < answers.length; i++) {
            ((RadioButton) ((RadioGroup) form.findViewById(groups[i])).getChildAt(answers[i])).setChecked(true);
        }
    }

    /** Picks an image through the picker the attach button opens. */
    private static void attach(MissingPointsActivity form) {
        form.findViewById(R.id.button_attach).performClick();
        // The picker has to be captured first, since receiveResult matches the result to this
        // started intent.
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 4×4 PNG is encoded so the activity reads valid image bytes.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri image = Uri.parse("content://media/internal/images/media/7");
        // The shadow resolver serves these bytes for the URI the result carries, so no media store
        // is involved.
        shadowOf(form.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(image));
    }

    private static void submit(MissingPointsActivity form) {
        form.findViewById(R.id.button_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void missingPointsSendsAClaimThatSupportThenShows() throws Exception {
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        rows(support);
        // Row 0 of the first support tab is Install Block Puzzle, so the claim is filed for that
        // click.
        tapRow(support, 0);
        MissingPointsActivity form = next(support, MissingPointsActivity.class);
        // All five answers are 0, which passes the question check that the last test shows failing
        // on a 1.
        fill(form, "Ana", "ana@example.com", "Reached level 5, got nothing", 0, 0, 0, 0, 0);
        attach(form);
        submit(form);
        // The loading view hides once the send has finished, whether or not it succeeded.
        waitUntil(() -> form.findViewById(R.id.view_loading).getVisibility() == View.GONE);
        AlertDialog success = latestDialog();
        assertEquals(form.getString(R.string.missingPoints_message_success), ((TextView) success.findViewById(android.R.id.message)).getText().toString());
        pressOk(success);
        assertTrue(form.isFinishing());
        // The picked image reaches the server, never the log.
        JSONArray claims = server.data.getJSONObject("offerwall").getJSONArray("claims");
        // The last claim is the one just sent, and its first attachment is the image as the server
        // stored it.
        String image = claims.getJSONObject(claims.length() - 1).getJSONArray("attachments").getString(0);
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(image)));

        tab(support, R.id.menu_support);
        // The new claim for Install Block Puzzle now follows the pending one that was there
        // before.
        assertEquals(Arrays.asList("Join Newsly", "Install Block Puzzle"), rows(support));

        // A second claim for the same click is refused: the error dialog shows and the form stays.
        tab(support, R.id.menu_clicks);
        // The tab switch reloads the list; waiting for it keeps the tap from hitting a stale or
        // missing row.
        rows(support);
        tapRow(support, 0);
        MissingPointsActivity again = next(support, MissingPointsActivity.class);
        fill(again, "Ana", "ana@example.com", "Still nothing", 0, 0, 0, 0, 0);
        attach(again);
        submit(again);
        waitUntil(() -> again.findViewById(R.id.view_loading).getVisibility() == View.GONE);
        AlertDialog error = latestDialog();
        assertEquals(again.getString(R.string.missingPoints_message_error), ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        pressOk(error);
        assertFalse(again.isFinishing());
        // The server starts with two claims, as the last test shows; the accepted claim made three
        // and the refused one added none.
        assertEquals(3, server.data.getJSONObject("offerwall").getJSONArray("claims").length());
    }

    @Test
    public void missingPointsFormRefusesIncompleteAnswers() throws Exception {
        // A click built from JSON with only uuid and sub_id; sub_id matches the id passed to
        // initialize in setUp.
        IxtarelClick click = new IxtarelClick(new JSONObject().put("uuid", "5f0c2a8e-0001").put("sub_id", "1001"));
        MissingPointsActivity.start(click, RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MissingPointsActivity form = Robolectric.buildActivity(MissingPointsActivity.class, started).setup().get();
        // The first four are the field errors, and the rest are one per question group in the
        // order fill uses.
        int[] errors = {R.id.label_name_error, R.id.label_email_error, R.id.label_description_error, R.id.label_attachment_error,
                R.id.error_question_1, R.id.error_question_2, R.id.error_question_3, R.id.error_question_4, R.id.error_question_5};

        // Nothing filled in: every error shows, no dialog, nothing is sent.
        submit(form);
        for (int id : errors) {
            assertEquals(View.VISIBLE, form.findViewById(id).getVisibility());
        }
        // Robolectric resets dialogs between tests, so null means none was shown in this one.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, form.findViewById(R.id.view_loading).getVisibility());

        // A bad e-mail and one unanswered question: only those errors show.
        fill(form, "Ana", "ana@example", "No points", 0, 0, 0, 0);
        attach(form);
        submit(form);
        for (int id : errors) {
            // A passed check hides its error as INVISIBLE, not GONE, so the label keeps its space
            // in the layout.
            boolean expected = id == R.id.label_email_error || id == R.id.error_question_5;
            assertEquals(expected ? View.VISIBLE : View.INVISIBLE, form.findViewById(id).getVisibility());
        }
        assertNull(ShadowDialog.getLatestDialog());

        // A "no" answer shows the questions dialog and sends nothing.
        fill(form, "Ana", "ana@example.com", "No points", 0, 0, 1, 0, 0);
        submit(form);
        AlertDialog questions = latestDialog();
        assertEquals(form.getString(R.string.missingPoints_message_errorQuestions), ((TextView) questions.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.view_loading).getVisibility());
        // Still the server's two starting claims, so neither refused submit reached it.
        assertEquals(2, server.data.getJSONObject("offerwall").getJSONArray("claims").length());
    }
}
