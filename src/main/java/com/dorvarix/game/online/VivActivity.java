/*
 * Hosts a TaskWebView that loads the URL passed in the starting Intent and reacts to the view's
 * callbacks. Each loaded page's URL is saved as the start URL in PrefsStore, and both a loaded
 * page and a load error hide the progress bar. When the page asks for a file, the activity keeps
 * the WebView's callback, opens an image picker, and hands the chosen URIs back in
 * onActivityResult.
 */
package com.dorvarix.game.online;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvarix.game.online.custom.TaskWebView;
import com.dorvarix.game.online.helpers.PrefsStore;

public class VivActivity extends AppCompatActivity implements TaskWebView.Listener {

    public ValueCallback<Uri[]> filePathCallback;
    private TaskWebView webView;
    private ProgressBar progressBar;

    private void bindViews() {
        webView = findViewById(R.id.netview_net);
        // Passes this activity, which implements TaskWebView.Listener, to the view.
        webView.setup(this);
        progressBar = findViewById(R.id.pb_net);
    }

    @Override
    public void onNoInternet() {
        Toast.makeText(getApplicationContext(), R.string.somesub_toast_no_internet, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPageLoaded(String url) {
        // Each loaded page overwrites the stored start URL, so it tracks the last page reached.
        PrefsStore.setStartUrl(url);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadError() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted() {

    }

    @Override
    public boolean onFilePick(ValueCallback<Uri[]> filePathCallback) {
        // Only one request is kept at a time; an older pending callback is answered with null
        // before the new one replaces it.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
            this.filePathCallback = null;
        }
        this.filePathCallback = filePathCallback;

        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // Request code 1 is the one onActivityResult checks for.
            startActivityForResult(Intent.createChooser(intent, getString(R.string.somesub_pick_file)), 1);
            return true;
        } catch (ActivityNotFoundException e) {
            // No picker could be started, so the stored callback is dropped and false is returned.
            this.filePathCallback = null;
            Toast.makeText(getApplicationContext(), R.string.somesub_toast_pick_file_error, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // FileChooserParams.parseResult exists only from Lollipop on, so older versions get an
        // error toast and the callback stays pending.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Toast.makeText(getApplicationContext(), R.string.somesub_toast_pick_file_error, Toast.LENGTH_LONG).show();
            return;
        }

        // Ignores results for other request codes and results that arrive when no request is
        // pending.
        if (requestCode != 1 || filePathCallback == null)
            return;

        // parseResult turns the picker result into URIs, or null on cancel; clearing the field
        // afterwards means each callback is answered once.
        Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        bindViews();

        // Reads the url_task extra and passes it on as is, even when it is absent.
        String url = getIntent().getStringExtra("url_task");
        webView.loadPageSafely(url);
    }
}
