/*
 * A WebView that, once setup is called with a Listener, runs pages with JavaScript and DOM storage
 * and keeps cookies, including third-party ones from Lollipop on. Its inner client flushes cookies
 * when a page finishes, cancels navigation while offline, and relays page start and error events.
 * The chrome client hands file chooser requests to the listener. setup must run before any page
 * loads, because each of these callbacks calls the listener field directly.
 */
package com.dorvarix.game.online.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvarix.game.online.helpers.NetworkChecker;

public class TaskWebView extends WebView {
    /**
     * Set only in setup; the page and chrome clients read it on every event.
     */
    private Listener listener;

    /**
     * Kept for the network check in shouldOverrideUrlLoading.
     */
    private Context context;

    public TaskWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setup(Listener listener) {
        this.listener = listener;
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);

        setWebViewClient(new PageClient());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            // Third-party cookie acceptance is set per WebView and exists only from Lollipop.
            cookieManager.setAcceptThirdPartyCookies(this, true);
        }

        setWebChromeClient(new WebChromeClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The listener's answer goes back to WebView: true means it has taken
                // filePathCallback and must invoke it later, even with null on cancel.
                return listener.onFilePick(filePathCallback);
            }
        });
    }

    public void loadPageSafely(String url) {
        // Comparing the current thread's looper with the main looper decides whether loadUrl can
        // run now; a call from any other thread is posted to the view's UI queue, since WebView
        // methods must run on the UI thread.
        Looper looper = Looper.myLooper();
        if (looper == Looper.getMainLooper())
            loadUrl(url);
        else
            post(() -> loadUrl(url));
    }

    class PageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Flushing after each page writes cookies to storage; before Lollipop
            // CookieSyncManager does the same job.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                CookieManager.getInstance().flush();
            else
                CookieSyncManager.getInstance().sync();
            listener.onPageLoaded(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels the navigation while offline, after telling the listener;
            // returning false lets WebView load the link itself.
            if (!NetworkChecker.isNetworkAvailable(context)) {
                listener.onNoInternet();
                return true;
            } else
                return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            listener.onPageStarted();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This overload is called only from API 23, and for failed subresources as well as the
            // main page, so the listener may hear of several errors for one page.
            listener.onLoadError();
        }
    }

    public interface Listener {
        void onNoInternet();
        void onPageLoaded(String url);
        void onLoadError();
        void onPageStarted();
        boolean onFilePick(ValueCallback<Uri[]> filePathCallback);
    }
}
