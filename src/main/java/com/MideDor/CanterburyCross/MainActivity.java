/*
 * Shows a splash layout, then after two seconds swaps in a layout with a WebView and a spinner and
 * loads the site's home page. Link handling comes from MideDorWebViewClient; the anonymous
 * subclass adds one step, hiding the spinner when a page finishes.
 */
package com.MideDor.CanterburyCross;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

public class MainActivity extends Activity
    {
        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.splash);

            // Posting to the main looper keeps the layout swap and view lookups on the UI thread
            // while the splash stays visible.
            new Handler(Looper.getMainLooper()).postDelayed(() ->
            {
                setContentView(R.layout.web_view);
                // The views must be looked up after the second setContentView, because they belong
                // to that layout.
                View spinner = findViewById(R.id.web_view_spinner);
                WebView webView = findViewById(R.id.web_view);
                webView.setWebViewClient(new MideDorWebViewClient()
                {
                    @Override
                    public void onPageFinished(WebView view, String url)
                    {
                        spinner.setVisibility(View.GONE);
                    }
                });
                webView.loadUrl("https://www.canterburycross.org.uk/");
            }, 2000);
        }
    }
