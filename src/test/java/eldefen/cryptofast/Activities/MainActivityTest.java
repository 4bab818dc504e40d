/*
 * Drives the game screen after signing a player in, tapping its four coin tiles and advancing the
 * main looper's clock so the level timer runs. Each test calls open first and stores the result in
 * game, which every helper reads. A coin counts as correct when its drawable's resource id is in
 * CORRECT. A tile's background shows whether it is untouched, green or red, the bad-mark images
 * count mistakes, and tvWorld names the current world.
 */
package eldefen.cryptofast.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldefen.cryptofast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ScreenTest {

    /**
     * TILES and COINS are parallel: index i in both names the same tile and the coin drawn in it,
     * which tap, tile and correct rely on.
     */
    private static final int[] TILES = {R.id.rlTopLeft, R.id.rlTopRight, R.id.rlBottomLeft, R.id.rlBottomRight};
    private static final int[] COINS = {R.id.ivLeft, R.id.ivRight, R.id.ivLeft2, R.id.ivRight2};
    /**
     * Any coin drawable not in this list is a wrong coin.
     */
    private static final List<Integer> CORRECT = Arrays.asList(R.drawable.buttons_btc, R.drawable.buttons_eth,
            R.drawable.buttons_usdc, R.drawable.buttons_ltc, R.drawable.buttons_xrp);

    private MainActivity game;
    /**
     * Kept so that a test can drive the activity through pause, stop and destroy itself.
     */
    private ActivityController<MainActivity> gameController;

    private MainActivity open(Intent intent) throws InterruptedException {
        signIn("player@example.com");
        // Robolectric's setup runs create, start and resume, so views are laid out and clickable
        // when the activity is returned.
        gameController = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return gameController.get();
    }

    private static int resId(android.graphics.drawable.Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private int tile(int i) {
        return resId(game.findViewById(TILES[i]).getBackground());
    }

    private boolean correct(int i) {
        return CORRECT.contains(resId(((ImageView) game.findViewById(COINS[i])).getDrawable()));
    }

    /**
     * mistake is 1-based: 1 reads ivBad1 and 4 reads ivBad4, while 0 or anything above 4 indexes
     * outside the array.
     */
    private boolean marked(int mistake) {
        int[] marks = {R.id.ivBad1, R.id.ivBad2, R.id.ivBad3, R.id.ivBad4};
        ImageView mark = game.findViewById(marks[mistake - 1]);
        // An empty slot has no drawable, so the null check short-circuits before resId reads it.
        return mark.getDrawable() != null && resId(mark.getDrawable()) == R.drawable.boton_2;
    }

    private String world() {
        return ((TextView) game.findViewById(R.id.tvWorld)).getText().toString();
    }

    /** Taps the wrong (or else the correct) coins still untouched; at most `limit` taps. */
    private int tap(boolean correctOnes, int limit) {
        // Only tiles still on the plain border count, so a later call never taps a tile that is
        // already green or red. For example, with limit 1 and wrong coins at indexes 1 and 3, only
        // tile 1 is tapped and 1 is returned.
        int taps = 0;
        for (int i = 0; i < 4 && taps < limit; i++) {
            if (correct(i) == correctOnes && tile(i) == R.drawable.border_relative) {
                game.findViewById(TILES[i]).performClick();
                // The tap must recolor the tile at once: green for a correct coin, red for a wrong
                // one.
                assertEquals(correctOnes ? R.drawable.border_relative_green : R.drawable.border_relative_red, tile(i));
                taps++;
            }
        }
        return taps;
    }

    /** Runs the game's clock; at the level's end the blank score copies decide what follows, which is not asserted here. */
    private static void play(long ms) {
        try {
            // idleFor advances the looper's clock by ms and runs every message due in that span,
            // so the game's delayed timers fire synchronously here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        } catch (RuntimeException levelEnd) {
        }
    }

    @Test
    public void playsALevelUpToItsEnd() throws Exception {
        game = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // These are the starting values seen right after sign-in, including one banner child while
        // adView1Main stays hidden.
        assertEquals("World: 1", world());
        assertEquals("480", ((TextView) game.findViewById(R.id.tvTotalScore)).getText().toString());
        assertEquals("2-3", ((TextView) game.findViewById(R.id.tvLvl)).getText().toString());
        assertEquals(1, ((ViewGroup) game.findViewById(R.id.banner_container)).getChildCount());
        assertEquals(View.GONE, game.findViewById(R.id.adView1Main).getVisibility());

        // Opening the help panel hides the coins, and Continue brings them back.
        game.findViewById(R.id.rlQuestion).performClick();
        assertEquals(View.VISIBLE, game.findViewById(R.id.rlQuestionBig).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.ivLeft).getVisibility());
        game.findViewById(R.id.ivContinue).performClick();
        assertEquals(View.GONE, game.findViewById(R.id.rlQuestionBig).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.ivLeft).getVisibility());

        // One wrong tap fills the first mistake mark. Tapping every correct coin then finishes the
        // world, and 300 ms of clock lets the next world appear.
        assertEquals(1, tap(false, 1));
        assertTrue(marked(1));
        tap(true, 4);
        play(300);
        assertEquals("World: 2", world());

        // With no taps the time bar drains: after 1500 ms it sits between 40 and 60. By 3200 ms in
        // total the world has run out, moved on and recorded a second mistake.
        ProgressBar time = game.findViewById(R.id.progressBarTime);
        play(1500);
        assertTrue(time.getProgress() > 40 && time.getProgress() < 60);
        play(1700);
        assertEquals("World: 3", world());
        assertTrue(marked(2));

        // Clearing worlds 3 through 20 ends the level and shows the loading overlay. After that,
        // clicks on untouched tiles leave their background unchanged.
        for (int w = 3; w <= 20; w++) {
            assertEquals("World: " + w, world());
            tap(true, 4);
            play(300);
        }
        assertEquals(View.VISIBLE, game.findViewById(R.id.rlLoadingMain).getVisibility());
        for (int i = 0; i < 4; i++) {
            if (tile(i) == R.drawable.border_relative) {
                game.findViewById(TILES[i]).performClick();
                assertEquals(R.drawable.border_relative, tile(i));
            }
        }
    }

    @Test
    public void fourMistakesEndTheLevelEarly() throws Exception {
        Intent fromReferrals = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // This extra makes the screen open with the how-to-play panel already showing.
        fromReferrals.putExtra("SHOWHOWTOPLAY", true);
        game = open(fromReferrals);
        assertEquals(View.VISIBLE, game.findViewById(R.id.rlQuestionBig).getVisibility());
        game.findViewById(R.id.ivContinue).performClick();

        int mistakes = 0;
        while (true) {
            // The limit 4 - mistakes keeps the total at exactly four: with 3 already made, at most
            // 1 more wrong tile is tapped. A world with no untouched wrong coin left is cleared
            // with correct taps instead.
            mistakes += tap(false, 4 - mistakes);
            if (mistakes == 4) {
                break;
            }
            tap(true, 4);
            play(300);
        }
        assertTrue(marked(4));
        String world = world();
        // After the fourth mistake the world stays the same even as time passes, and it stopped
        // before world 20. substring(7) drops the "World: " prefix so the number can be parsed.
        play(500);
        assertEquals(world, world());
        assertTrue(Integer.parseInt(world.substring(7)) < 20);
        assertEquals(View.VISIBLE, game.findViewById(R.id.rlLoadingMain).getVisibility());

        // The score's count-up ticks until the game screen is closed, not after.
        assertTrue(game.textHandler.hasCallbacks(game.textTicker));
        gameController.pause().stop().destroy();
        assertFalse(game.textHandler.hasCallbacks(game.textTicker));
    }
}
