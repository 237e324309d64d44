/*
 * Unit-tests MemoryGame through a Recorder listener that logs every callback. A mismatch is shown,
 * ignores clicks until the delay passes, and then closes both cards. A match keeps both cards
 * open, while picking a selected or matched card only yields the already-selected message.
 * Matching all six pairs reports the number of moves, and because faces are random the tests loop
 * or search until they reach the case they need.
 */
package com.dorvarix.game.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorvarix.game.online.MemoryGame.CardFace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MemoryGameTest {

    static class Recorder implements MemoryGame.GameListener {
        /**
         * Last face drawn for each slot, Closed and Opened included.
         */
        final Map<Integer, CardFace> shown = new HashMap<>();
        /**
         * Picture face per slot, kept after the card closes again so later moves can find its
         * partner.
         */
        final Map<Integer, CardFace> faces = new HashMap<>();
        final List<Integer> messages = new ArrayList<>();
        /**
         * Counts every callback, so a test can prove that a click did nothing.
         */
        int calls;
        /**
         * -1 means onGameOver has not been called yet.
         */
        int turnsToWin = -1;

        @Override
        public void updateSlot(int i, CardFace face) {
            calls++;
            shown.put(i, face);
            if (face != CardFace.Closed && face != CardFace.Opened) {
                faces.put(i, face);
            }
        }

        @Override
        public void showMessage(int message) {
            calls++;
            messages.add(message);
        }

        @Override
        public void onGameOver(int turnsToWin) {
            calls++;
            this.turnsToWin = turnsToWin;
        }

        int lastMessage() {
            return messages.get(messages.size() - 1);
        }
    }

    private static void afterDelay() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    private static int play(MemoryGame game, Recorder recorder, int first, int second) {
        game.onSlotClicked(first);
        game.onSlotClicked(second);
        afterDelay();
        return recorder.lastMessage();
    }

    @Test
    public void mismatchIsShownThenTurnsBackAndIgnoresClicksMeanwhile() {
        Recorder recorder;
        MemoryGame game;
        // Deals new games until slots 0 and 1 differ, since faces are random and a match would not
        // exercise the mismatch path.
        do {
            recorder = new Recorder();
            game = new MemoryGame(recorder);
            game.onSlotClicked(0);
            game.onSlotClicked(1);
        } while (recorder.lastMessage() == R.string.book_message_slots_equal);

        assertEquals(R.string.book_message_slots_not_equal, recorder.lastMessage());
        assertNotEquals(recorder.faces.get(0), recorder.faces.get(1));
        int calls = recorder.calls;
        // Clicks made while the delay is pending must produce no callback at all, so the count
        // stays unchanged.
        game.onSlotClicked(2);
        game.onSlotClicked(3);
        assertEquals(calls, recorder.calls);

        afterDelay();
        assertEquals(CardFace.Closed, recorder.shown.get(0));
        assertEquals(CardFace.Closed, recorder.shown.get(1));
    }

    @Test
    public void matchOpensBothAndSelectedOrMatchedCardsCannotBePicked() {
        Recorder recorder = new Recorder();
        MemoryGame game = new MemoryGame(recorder);

        game.onSlotClicked(0);
        // Clicking the same slot twice gives the already-selected message instead of opening a
        // pair.
        game.onSlotClicked(0);
        assertEquals(R.string.book_message_already_selected, recorder.lastMessage());

        int partner = 1;
        // Tries partners 1, 2, 3 and so on against slot 0 until one matches; after each mismatch
        // the delay closes both cards and slot 0 is clicked again to start the next try.
        while (true) {
            game.onSlotClicked(partner);
            boolean equal = recorder.lastMessage() == R.string.book_message_slots_equal;
            assertEquals(equal, recorder.faces.get(0) == recorder.faces.get(partner));
            afterDelay();
            if (equal) {
                break;
            }
            partner++;
            game.onSlotClicked(0);
        }
        assertEquals(CardFace.Opened, recorder.shown.get(0));
        assertEquals(CardFace.Opened, recorder.shown.get(partner));

        int messages = recorder.messages.size();
        game.onSlotClicked(partner);
        assertEquals(R.string.book_message_already_selected, recorder.lastMessage());
        // Chooses a slot that is still closed: 11 unless the partner is 11, in which case slots 1
        // to 10 all mismatched, so slot 1 is closed.
        int closed = partner == 11 ? 1 : 11;
        game.onSlotClicked(closed);
        // With the closed slot picked first, matched slot 0 must still be refused; the count grows
        // by exactly the two refusals, so opening the closed slot gave no message.
        game.onSlotClicked(0);
        assertEquals(R.string.book_message_already_selected, recorder.lastMessage());
        assertEquals(messages + 2, recorder.messages.size());
    }

    @Test
    public void sixthPairEndsTheGameWithTheNumberOfMoves() {
        Recorder recorder = new Recorder();
        MemoryGame game = new MemoryGame(recorder);
        int moves = 0;
        // The first pass opens neighbours 0 and 1, 2 and 3, and so on to learn every face; any
        // pair that matches by chance stays open.
        for (int i = 0; i < 12; i += 2) {
            play(game, recorder, i, i + 1);
            moves++;
        }
        for (int i = 0; i < 12; i++) {
            for (int j = i + 1; j < 12; j++) {
                if (recorder.shown.get(i) == CardFace.Closed
                        && recorder.faces.get(i) == recorder.faces.get(j)) {
                    // The game must not end while a pair is left, so turnsToWin is still -1 here.
                    assertEquals(-1, recorder.turnsToWin);
                    assertEquals(R.string.book_message_slots_equal, play(game, recorder, i, j));
                    moves++;
                }
            }
        }
        // turnsToWin counts every two-card move, matched or not; for example 6 discovery moves
        // with 2 chance matches and then 4 more matches gives 10.
        assertEquals(moves, recorder.turnsToWin);
    }
}
