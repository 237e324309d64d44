/*
 * Hosts a 12-card memory board and draws the cards for a MemoryGame. It builds one ImageView per
 * slot in the grid and forwards each tap to the game by slot index. The game reports back through
 * the listener callbacks: it redraws slots, shows messages as short toasts, and ends by navigating
 * to the results screen with the number of turns.
 */
package com.dorvarix.game.online;

import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

public class GameMainFragment extends Fragment implements MemoryGame.GameListener {

    /** One image per MemoryGame.CardFace, in the enum's order. */
    private static final int[] FACE_IMAGES = {
            R.drawable.card_closed,
            R.drawable.card_opened,
            R.drawable.card_kaka,
            R.drawable.card_puka,
            R.drawable.card_sraka,
            R.drawable.card_muka,
            R.drawable.card_waka,
            R.drawable.card_taka
    };

    /**
     * The index of each slot is the value passed to MemoryGame.onSlotClicked and received back in
     * updateSlot.
     */
    private final ImageView[] slots = new ImageView[12];
    private MemoryGame game;

    public GameMainFragment() {
        super(R.layout.fragment_game_main);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        GridLayout grid = view.findViewById(R.id.grid_cards);
        // A new game is created each time the view is created, so returning to this screen through
        // navigation starts a fresh board.
        game = new MemoryGame(this);
        for (int i = 0; i < slots.length; i++) {
            final int slot = i;
            slots[i] = new ImageView(requireContext());
            slots[i].setOnClickListener(v -> game.onSlotClicked(slot));
            grid.addView(slots[i]);
            // Every slot starts out showing the closed image before any tap.
            updateSlot(i, MemoryGame.CardFace.Closed);
        }
    }

    @Override
    public void updateSlot(int i, MemoryGame.CardFace face) {
        slots[i].setImageResource(FACE_IMAGES[face.ordinal()]);
    }

    @Override
    public void showMessage(int message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGameOver(int turnsToWin) {
        NavHostFragment.findNavController(this)
                .navigate(GameMainFragmentDirections.toGameResults().setTurnsToWin(turnsToWin));
    }
}
