/*
 * Tests the launch decision and the web screen under Robolectric. A local GetDataServer answers
 * the app's address request through the JVM HTTP proxy settings. The tests check that an address
 * opens VivActivity with it as url_task, that an empty reply keeps the game, and that a finished
 * page is stored and reopened offline at the next start. They also check how the web screen reacts
 * to load errors, offline links and file picking.
 */
package com.dorvarix.game.online;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubs.GetDataServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Address the service returns in most tests, and the one the web screen must then load.
     */
    private static final String PAGE = "https://site.example/page?x=1";

    private HttpServer server;

    /**
     * Clears the proxy properties and stops the server after each test, so no later test reaches a
     * port that is gone.
     */
    @After
    public void stopService() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null)
            server.stop(0);
    }

    /** Starts the service stand-in answering this app's package with the address, and points the app at it. */
    private void serve(String address) throws Exception {
        // Port 0 takes a free port; only this app's package is mapped, and any other package gets
        // an empty body.
        server = GetDataServer.start(0, Collections.singletonMap("com.dorvarix.game.online", address));
        // Sending plain-HTTP requests through the local server answers them here while the app
        // keeps its own request address.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /**
     * Removes the active network from the shadow ConnectivityManager; the tests use this as the
     * offline state.
     */
    static void setNoNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /** Launches MainActivity and waits until it has opened the web screen or shown the game. */
    private static MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls up to 1000 times, 10 ms apart, about 10 seconds, idling the main looper so work
        // posted from the fetch thread runs; it stops once the activity finishes or the play
        // button exists.
        for (int i = 0; i < 1000 && !activity.isFinishing()
                && activity.findViewById(R.id.button_play) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** Starts the app with the service answering the address, and opens the web screen it starts. */
    private VivActivity openWebScreen(String address) throws Exception {
        serve(address);
        MainActivity main = start();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertTrue(main.isFinishing());
        assertEquals(VivActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(address, started.getStringExtra("url_task"));
        // The started intent is replayed into a new VivActivity, as the system would do.
        return Robolectric.buildActivity(VivActivity.class, started).setup().get();
    }

    @Test
    public void serviceAddressOpensWebScreen() throws Exception {
        VivActivity web = openWebScreen(PAGE);
        WebView webView = web.findViewById(R.id.netview_net);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void emptyServiceReplyShowsGame() throws Exception {
        serve("");
        MainActivity main = start();
        // An empty reply means the activity does not finish, the hello screen's play button
        // exists, and no other activity is started.
        assertFalse(main.isFinishing());
        assertNotNull(main.findViewById(R.id.button_play));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void finishedPageIsStoredAndReopenedAtNextStart() throws Exception {
        VivActivity web = openWebScreen(PAGE);
        WebView webView = web.findViewById(R.id.netview_net);
        String finished = "https://site.example/next";
        // onPageFinished is called directly, as the browser engine would after a load, and the
        // progress bar must then be hidden.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, finished);
        assertEquals(View.GONE, web.findViewById(R.id.pb_net).getVisibility());

        // Going offline shows that the next start uses the saved address instead of asking the
        // service.
        setNoNetwork();
        MainActivity main = start();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(VivActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(finished, started.getStringExtra("url_task"));
    }

    /**
     * Stand-in for the part of the WebView provider (the browser engine) that reads a picker's
     * result; Robolectric has no WebView provider.
     */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            // Only an OK result carrying a data Uri yields a one-element array; anything else
            // gives null.
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
                return null;
            return new Uri[]{data.getData()};
        }
    }

    @Test
    @Config(shadows = ShadowFileChooserParams.class)
    public void webScreenHandlesErrorsOfflineLinksAndFilePicking() throws Exception {
        VivActivity web = openWebScreen(PAGE);
        WebView webView = web.findViewById(R.id.netview_net);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // A load error must hide the progress bar.
        client.onReceivedError(webView, null, null);
        assertEquals(View.GONE, web.findViewById(R.id.pb_net).getVisibility());

        setNoNetwork();
        // Offline, a link click is cancelled by returning true, and the no-internet toast is
        // shown.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://site.example/link"));
        assertEquals(web.getString(R.string.somesub_toast_no_internet), ShadowToast.getTextOfLatestToast());

        Uri[][] picked = new Uri[1][];
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // FileChooserParams is passed as null; true means the activity has taken the callback.
        assertTrue(chrome.onShowFileChooser(webView, uris -> picked[0] = uris, null));
        ShadowActivity.IntentForResult request = shadowOf(web).getNextStartedActivityForResult();
        // The started request wraps the actual pick intent in EXTRA_INTENT.
        Intent pick = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri image = Uri.parse("content://media/external/images/media/1");
        // An OK result with the image Uri must reach the callback as a one-element array through
        // the shadowed parseResult.
        shadowOf(web).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, picked[0]);
    }
}
