/*
 * Reports whether the device has an active network that is connected or connecting, using the
 * older NetworkInfo calls; returns false when there is no active network.
 */
package com.dorvarix.game.online.helpers;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkChecker {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //noinspection deprecation
        return connectivityManager.getActiveNetworkInfo() != null &&
                //noinspection deprecation
                connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }
}
