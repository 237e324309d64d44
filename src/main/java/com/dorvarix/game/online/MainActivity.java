/*
 * Decides at launch between the built-in game and a web screen. A start address already saved in
 * PrefsStore opens the web screen at once. Otherwise, when a network is available, a background
 * thread asks the service for an address, and the UI thread then opens the web screen or, on an
 * empty reply, shows the game. With no network the game is shown directly.
 */
package com.dorvarix.game.online;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvarix.game.online.helpers.NetworkChecker;
import com.dorvarix.game.online.helpers.PrefsStore;
import com.dorvarix.game.online.helpers.UrlHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PrefsStore must be initialised before getStartUrl is read below.
        PrefsStore.init(this);

        String startUrl = PrefsStore.getStartUrl();
        if (!startUrl.isEmpty()) {
            openTask(startUrl);
        } else if (NetworkChecker.isNetworkAvailable(this)) {
            // The request runs off the main thread because HttpURLConnection blocks; runOnUiThread
            // then moves the decision back to the thread where views and activities may be
            // touched.
            new Thread(() -> {
                String url = fetchStartUrl();
                runOnUiThread(() -> {
                    if (url.isEmpty())
                        showGame();
                    else
                        openTask(url);
                });
            }).start();
        } else {
            showGame();
        }
    }

    private void showGame() {
        setContentView(R.layout.activity_main);
    }

    private void openTask(String url) {
        Intent intent = new Intent(this, VivActivity.class);
        intent.putExtra("url_task", url);
        startActivity(intent);
        // Finishing removes this activity, so going back from the web screen does not return here.
        finish();
    }

    /** Asks the service for the address to open; an empty string when there is none. */
    private String fetchStartUrl() {
        try {
            // The package name is appended to the base address as is, with no separator or
            // encoding added.
            URL url = new URL(UrlHelper.getBaseUrl() + getPackageName());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    connection.getInputStream(), StandardCharsets.UTF_8))) {
                StringBuilder body = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null)
                    body.append(line).append('\n');
                // Lines are rejoined with newlines and trimmed, so a reply made only of whitespace
                // counts as empty and leads to the game.
                return body.toString().trim();
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // Any I/O failure, including an error status that makes getInputStream throw, gives
            // the empty string and so falls back to the game.
            return "";
        }
    }
}
