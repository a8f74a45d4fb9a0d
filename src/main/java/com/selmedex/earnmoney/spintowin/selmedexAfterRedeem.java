/*
 * Shows a web page inside the app by loading one fixed URL into a WebView. MyBrowser keeps every
 * link inside that WebView and closes the activity when a main page load fails. MyChromeBrowser
 * drives both the on-screen progress bar and the window's own progress from load updates.
 */
package com.selmedex.earnmoney.spintowin;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class selmedexAfterRedeem extends AppCompatActivity {

    ProgressBar progressBar;

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.selmedex_after_redeem);

        progressBar = findViewById(R.id.progressBars);
        WebView br = findViewById(R.id.webview);

        // Both clients must be set before loadUrl, or the first navigation and its progress
        // updates would bypass them.
        br.setWebViewClient(new MyBrowser());
        br.setWebChromeClient(new MyChromeBrowser());
        br.getSettings().setLoadsImagesAutomatically(true);
        br.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        br.loadUrl("https://redeem-host.example/spinwin-redeem/");

    }

    private class MyChromeBrowser extends WebChromeClient {
        @SuppressLint("WrongConstant")
        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {

            // Shown on every update and hidden only when a load reaches 100, so each new page
            // brings it back.
            progressBar.setVisibility(View.VISIBLE);

            selmedexAfterRedeem.this.setTitle("Loading...");
            // The window progress scale runs from 0 to 10000 while the WebView reports 0 to 100,
            // so the value is multiplied by 100; for example, 45 becomes 4500.
            selmedexAfterRedeem.this.setProgress(newProgress * 100);

            if (newProgress == 100)
                progressBar.setVisibility(View.GONE);

        }
    }

    private class MyBrowser extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps followed links in this WebView instead
            // of handing them to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any error reported for the page ends this activity rather than leaving an error page
            // on screen.
            finish();

        }

        @TargetApi(android.os.Build.VERSION_CODES.M)
        @Override

        public void onReceivedError(WebView webView, WebResourceRequest req, WebResourceError rerr) {
            // Forwards to the older overload so newer platforms get the same close-on-error
            // handling; failed subresources, such as an image, do not close the screen.
            if (req.isForMainFrame())
                onReceivedError(webView, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
        }

    }


}
