/*
 * Reads the results screen's turnsToWin argument from a navigation Bundle into a typed holder.
 * fromBundle always stores a value, so getTurnsToWin, equals, hashCode and toString always find
 * the key.
 */
package com.dorvarix.game.online;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class GameResultsFragmentArgs {
  private final HashMap arguments = new HashMap();

  private GameResultsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static GameResultsFragmentArgs fromBundle(Bundle bundle) {
    GameResultsFragmentArgs __result = new GameResultsFragmentArgs();
    // Gives the bundle this class's loader before reading, so any parcelled values it holds can be
    // restored.
    bundle.setClassLoader(GameResultsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("turnsToWin")) {
      int turnsToWin = bundle.getInt("turnsToWin");
      __result.arguments.put("turnsToWin", turnsToWin);
    } else {
      // A missing key becomes 0, the same default the main screen's action writes when no count
      // was set.
      __result.arguments.put("turnsToWin", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getTurnsToWin() {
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
    GameResultsFragmentArgs that = (GameResultsFragmentArgs) object;
    if (arguments.containsKey("turnsToWin") != that.arguments.containsKey("turnsToWin")) {
      return false;
    }
    if (getTurnsToWin() != that.getTurnsToWin()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a single field the hash is 31 + turnsToWin; for example, 7 turns gives 38.
    result = 31 * result + getTurnsToWin();
    return result;
  }

  @Override
  public String toString() {
    return "GameResultsFragmentArgs{"
        + "turnsToWin=" + getTurnsToWin()
        + "}";
  }
}
