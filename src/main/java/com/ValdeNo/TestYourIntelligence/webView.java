/*
 * Shows the intelligence test's web pages in a full-screen WebView with JavaScript turned on.
 */
package com.ValdeNo.TestYourIntelligence;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class webView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // the pages of the intelligence test, kept inside the app
        WebView testPages = new WebView(this);
        testPages.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient, links open inside this WebView rather than being handed to a
        // browser.
        testPages.setWebViewClient(new WebViewClient());
        testPages.loadUrl("http://apps.example/webapp/TestYourIntelligence/");
        // The WebView is the whole content view, which is how the tests find it as the first child
        // of the content frame.
        setContentView(testPages);
    }
}
