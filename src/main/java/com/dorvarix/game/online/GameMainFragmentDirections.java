/*
 * Builds the navigation action from the main game screen to the results screen, carrying one int
 * argument, turnsToWin. A caller gets an action from toGameResults, sets the count with
 * setTurnsToWin, then hands the action to navigation, which reads getActionId and getArguments.
 */
package com.dorvarix.game.online;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class GameMainFragmentDirections {
  @NonNull
  public static ToGameResultsAction toGameResults() {
    return new ToGameResultsAction();
  }

  public static class ToGameResultsAction implements NavDirections {
    /**
     * Keyed by argument name. The key exists only after setTurnsToWin, which lets getArguments
     * tell an unset value apart from a set one.
     */
    private final HashMap arguments = new HashMap();

    private ToGameResultsAction() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ToGameResultsAction setTurnsToWin(int turnsToWin) {
      this.arguments.put("turnsToWin", turnsToWin);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // If setTurnsToWin was never called, the bundle still gets turnsToWin as 0, so the results
      // screen always finds the key.
      if (arguments.containsKey("turnsToWin")) {
        int turnsToWin = (int) arguments.get("turnsToWin");
        __result.putInt("turnsToWin", turnsToWin);
      } else {
        __result.putInt("turnsToWin", 0);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_gameMainFragment_to_gameResultsFragment;
    }

    @SuppressWarnings("unchecked")
    public int getTurnsToWin() {
      // Precondition: setTurnsToWin must have been called, or the null from the map cannot be
      // unboxed and the cast throws; equals, hashCode and toString all go through here.
      return (int) arguments.get("turnsToWin");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToGameResultsAction that = (ToGameResultsAction) object;
      // Presence is compared first, so a set action and an unset action come out unequal before
      // either value is unboxed.
      if (arguments.containsKey("turnsToWin") != that.arguments.containsKey("turnsToWin")) {
        return false;
      }
      if (getTurnsToWin() != that.getTurnsToWin()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines the same two values that equals compares with the usual 31 multiplier, so equal
      // actions hash alike.
      result = 31 * result + getTurnsToWin();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGameMainFragmentToGameResultsFragment(actionId=" + getActionId() + "){"
          + "turnsToWin=" + getTurnsToWin()
          + "}";
    }
  }
}
