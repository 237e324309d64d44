/*
 * Shows the start screen from fragment_game_hello, and a tap on the play button navigates to the
 * game screen through the generated navigation directions.
 */
package com.dorvarix.game.online;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

public class GameHelloFragment extends Fragment {

    public GameHelloFragment() {
        super(R.layout.fragment_game_hello);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The NavController is looked up at tap time, so the fragment must be hosted inside a
        // NavHostFragment or the lookup throws.
        view.findViewById(R.id.button_play).setOnClickListener(v ->
                NavHostFragment.findNavController(this).navigate(GameHelloFragmentDirections.toGameMain()));
    }
}
