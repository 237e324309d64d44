/*
 * Drives the whole game through the real activity under Robolectric. With no network the activity
 * shows the hello screen, and the play button opens the board. The test uncovers every card by
 * opening neighbouring pairs, then matches each remembered pair. It finally checks the match
 * toast, the results text against the counted moves, and that play again shows a fully closed
 * board.
 */
package com.dorvarix.game.online;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {

    /**
     * Reads the drawable resource last given to a slot's ImageView, through the Robolectric shadow
     * of that drawable.
     */
    private static int face(GridLayout grid, int slot) {
        return shadowOf(((ImageView) grid.getChildAt(slot)).getDrawable()).getCreatedFromResId();
    }

    private static void play(GridLayout grid, int[] faces, int first, int second) {
        grid.getChildAt(first).performClick();
        grid.getChildAt(second).performClick();
        // Faces are read right after the second click, while both cards still show their pictures
        // and before the delay turns a mismatch back.
        faces[first] = face(grid, first);
        faces[second] = face(grid, second);
        // Advancing the paused main looper by 1.5 seconds lets the game's delayed step after a
        // pair run before the next move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /** With no network the start shows the game's hello screen at once. */
    @Test
    public void playsFromHelloThroughResultsAndAgain() {
        StartTest.setNoNetwork();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.button_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        GridLayout grid = activity.findViewById(R.id.grid_cards);
        assertEquals(12, grid.getChildCount());
        int[] faces = new int[12];
        int moves = 0;
        for (int i = 0; i < 12; i += 2) {
            play(grid, faces, i, i + 1);
            moves++;
        }
        for (int i = 0; i < 12; i++) {
            for (int j = i + 1; j < 12; j++) {
                // Only still-closed slots are paired, and faces[j] equal to faces[i] finds the
                // partner recorded earlier; a pair matched by chance in the first pass stays open
                // and is skipped.
                if (face(grid, i) == R.drawable.card_closed && faces[i] == faces[j]) {
                    play(grid, faces, i, j);
                    moves++;
                }
            }
        }

        assertEquals(activity.getString(R.string.book_message_slots_equal), ShadowToast.getTextOfLatestToast());
        TextView results = activity.findViewById(R.id.text_results);
        assertEquals(activity.getString(R.string.game_results, moves), results.getText().toString());

        activity.findViewById(R.id.button_play_again).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        grid = activity.findViewById(R.id.grid_cards);
        for (int i = 0; i < 12; i++) {
            assertEquals(R.drawable.card_closed, face(grid, i));
        }
    }
}
