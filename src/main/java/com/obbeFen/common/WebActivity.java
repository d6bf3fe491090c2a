/*
 * Shows the page named by the "URL" extra in a WebView with JavaScript and zoom enabled, and shows
 * the same URL as text. Setting UrlClient keeps link navigation inside this WebView, and onKeyDown
 * maps the back key onto the page history.
 */
package com.obbeFen.common;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.h2net.WhatsCaption.R;

import androidx.appcompat.app.AppCompatActivity;

public class WebActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        Bundle extras = getIntent().getExtras();
        // Requires a "URL" extra, since the bundle and the string are used without checks.
        String url = extras.getString("URL");
        ((TextView) findViewById(R.id.textView3)).setText(url);
        webView = findViewById(R.id.webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebChromeClient());
        // With a WebViewClient set, clicked links load in this WebView instead of being handed to
        // an external browser.
        webView.setWebViewClient(new UrlClient());

        webView.loadUrl(url);
    }

    /**
     * Back steps through page history and finishes the activity when there is none. Other keys go
     * to the default handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (!webView.canGoBack()) finish();
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final class UrlClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The base implementation returns false, so every URL loads in place.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }


}
