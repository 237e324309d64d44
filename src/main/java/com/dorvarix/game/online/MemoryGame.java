/*
 * Runs a pair-matching card game over twelve slots holding six faces, two of each, and reports
 * display changes to a GameListener. Every click enters through onSlotClicked, which moves a small
 * state machine from Idle to OneSlotSelected to TwoSlotsSelected. After the second pick, a delayed
 * callback either turns both slots back face down or leaves them open, then returns to Idle or
 * ends the game. The card array is shared by the click handlers and the delayed callback, and
 * matched slots are overwritten with Opened.
 */
package com.dorvarix.game.online;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class MemoryGame {

    private GameListener listener;

    private CardFace[] cards;
    /**
     * Milliseconds that both picked cards stay shown before the delayed callback settles the move.
     */
    private int flipDelayMs = 1500;

    /**
     * The delayed callback reads both picks. The TwoSlotsSelected state ignores clicks, so neither
     * index can change before the callback runs.
     */
    private int selectedIndex;
    private int secondIndex;

    private int matchedCards = 0;
    private int moveCount = 0;

    private GameState state = GameState.Idle;

    public MemoryGame(GameListener listener) {
        this.listener = listener;
        shuffleCards();
    }

    private void shuffleCards() {
        Random rnd = new Random();

        List<CardFace> initialCards = Arrays.asList(
                CardFace.Kaka, CardFace.Kaka,
                CardFace.Taka, CardFace.Taka,
                CardFace.Puka, CardFace.Puka,
                CardFace.Muka, CardFace.Muka,
                CardFace.Sraka, CardFace.Sraka,
                CardFace.Waka, CardFace.Waka
        );
        List<CardFace> shuffledCards = new ArrayList<>(initialCards);
        cards = new CardFace[shuffledCards.size()];

        for (int i = 0; i < cards.length; i++) {
            // Takes a random card from the remaining pool and removes it, so each of the twelve
            // cards lands in exactly one slot.
            int pick = rnd.nextInt(shuffledCards.size());
            cards[i] = shuffledCards.get(pick);
            shuffledCards.remove(pick);
        }
    }

    private void selectFirst(int i) {
        // Opened marks a slot that is already matched; picking it only shows a message and leaves
        // the state Idle.
        if (cards[i] == CardFace.Opened) {
            listener.showMessage(R.string.book_message_already_selected);
        } else {
            selectedIndex = i;
            listener.updateSlot(i, cards[i]);
            state = GameState.OneSlotSelected;
        }
    }

    private void selectSecond(int i) {
        boolean isEqual;

        // Rejects a matched slot or a repeat of the first pick and stays in OneSlotSelected, so
        // the player can choose again.
        if (cards[i] == CardFace.Opened || i == selectedIndex) {
            listener.showMessage(R.string.book_message_already_selected);
        } else {

            secondIndex = i;
            listener.updateSlot(i, cards[i]);
            state = GameState.TwoSlotsSelected;

            // Counts every valid pair attempt, matched or not; this is the value later passed to
            // onGameOver.
            moveCount++;
            isEqual = cards[selectedIndex] == cards[secondIndex];
            listener.showMessage(isEqual ? R.string.book_message_slots_equal : R.string.book_message_slots_not_equal);

            // Faces are compared before they are overwritten with Opened. The screen keeps showing
            // the real faces until the delayed callback redraws them.
            if (isEqual) {
                cards[selectedIndex] = CardFace.Opened;
                cards[secondIndex] = CardFace.Opened;
                matchedCards += 2;
            }

            // A Handler built with no argument binds to the calling thread's looper, so clicks
            // must arrive on a thread that has one, such as the main thread.
            new Handler().postDelayed(() -> {
                CardFace face = isEqual ? CardFace.Opened : CardFace.Closed;
                listener.updateSlot(selectedIndex, face);
                listener.updateSlot(secondIndex, face);

                // After six matches matchedCards reaches 12, which equals cards.length, and the
                // game ends; a game with no misses reports 6 moves.
                if (matchedCards == cards.length) {
                    state = GameState.GameOver;
                    listener.onGameOver(moveCount);
                } else {
                    state = GameState.Idle;
                }
            }, flipDelayMs);
        }
    }

    public void onSlotClicked(int i) {
        // Clicks in TwoSlotsSelected or GameOver fall through here and are ignored, which blocks
        // new picks while a pair is on show.
        switch (state) {
            case Idle:
                selectFirst(i);
                break;
            case OneSlotSelected:
                selectSecond(i);
                break;
            default:
                break;
        }
    }

    public enum CardFace {
        Closed,
        Opened,
        // Faces
        Kaka,
        Puka,
        Sraka,
        Muka,
        Waka,
        Taka
    }

    public enum GameState {
        Idle,
        OneSlotSelected,
        TwoSlotsSelected,
        GameOver
    }

    public interface GameListener {
        void updateSlot(int i, CardFace face);
        void showMessage(int message);
        void onGameOver(int turnsToWin);
    }
}
