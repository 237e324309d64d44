/*
 * Keeps the start URL and the policy URL in the app's default shared preferences behind static
 * getters and setters. init must run before any other call, because prefs stays null until then.
 */
package com.dorvarix.game.online.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsStore {
    private static SharedPreferences prefs;

    public static String getStartUrl() {
        // Returns an empty string when nothing has been stored.
        return prefs.getString("start_url", "");
    }

    public static String getPolicyUrl() {
        return prefs.getString("url_policy", "");
    }

    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setStartUrl(String url) {
        prefs.edit().putString("start_url", url).apply();
    }

    public static void setPolicyUrl(String url) {
        prefs.edit().putString("url_policy", url).apply();
    }
}
