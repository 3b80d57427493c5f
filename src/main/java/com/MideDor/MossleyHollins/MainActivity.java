package com.MideDor.MossleyHollins;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

/**
 * Shows the splash screen, then the school's home page in a WebView.
 */
public class MainActivity extends Activity
    {
        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.splash);

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    setContentView(R.layout.web_view);
                    final View spinner = findViewById(R.id.web_view_spinner);
                    WebView webView = (WebView) findViewById(R.id.web_view);
                    webView.setWebViewClient(new MideDorWebViewClient()
                    {
                        @Override
                        public void onPageFinished(WebView view, String url)
                        {
                            //Hide the spinner once the page has loaded
                            spinner.setVisibility(View.GONE);
                        }
                    });
                    webView.loadUrl("https://www.mossleyhollins.com/");
                }
            }, 2000);
        }
    }
