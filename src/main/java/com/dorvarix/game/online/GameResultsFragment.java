/*
 * Reads the turn count passed as a navigation argument, shows it through the game_results format
 * string, and offers a button that navigates back to a new game screen.
 */
package com.dorvarix.game.online;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

public class GameResultsFragment extends Fragment {

    public GameResultsFragment() {
        super(R.layout.fragment_game_results);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The argument holds the value that GameMainFragment.onGameOver set with setTurnsToWin.
        int turnsToWin = GameResultsFragmentArgs.fromBundle(getArguments()).getTurnsToWin();
        TextView results = view.findViewById(R.id.text_results);
        results.setText(getString(R.string.game_results, turnsToWin));
        view.findViewById(R.id.button_play_again).setOnClickListener(v ->
                NavHostFragment.findNavController(this).navigate(GameResultsFragmentDirections.toGameMain()));
    }
}
