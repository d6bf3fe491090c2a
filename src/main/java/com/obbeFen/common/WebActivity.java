package com.obbeFen.common;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.h2net.WhatsCaption.R;

import f.h_2;

/**
 * Loads the page named by the extra "URL" and also shows that address in a text view.
 */
public class WebActivity extends h_2 {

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
        String theUrl = extras.getString("URL");
        ((TextView) findViewById(R.id.textView3)).setText(theUrl);
        webView = findViewById(R.id.webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new UrlClient());

        webView.loadUrl(theUrl);
    }

    /**
     * Back steps through page history and finishes the activity when there is none. Every key is
     * reported as handled.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (!webView.canGoBack()) finish();
            webView.goBack();
        }
        return true;
    }

    /**
     * Returning the default result keeps followed links loading inside this WebView.
     */
    public final class UrlClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }


}
