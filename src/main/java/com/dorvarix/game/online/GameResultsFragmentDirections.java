/*
 * Gives the argument-free navigation action that leads from the results screen back to the main
 * game screen.
 */
package com.dorvarix.game.online;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class GameResultsFragmentDirections {
  @NonNull
  public static NavDirections toGameMain() {
    return new ActionOnlyNavDirections(R.id.action_gameResultsFragment_to_gameMainFragment);
  }
}
