/*
 * Sends links and resources from a WebView to other apps, and replaces the page when loading
 * fails. Telephone links open the dialer and URLs containing "target=blank" open in an external
 * viewer; both count as handled, so the WebView stays on the current page. Resource URLs ending in
 * ".pdf" also go to a viewer, and any load error shows a fixed offline message. No state is kept
 * between callbacks.
 */
package com.MideDor.CanterburyCross;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MideDorWebViewClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Stays false for all other URLs, so the WebView loads them itself.
            boolean overriden = false;

            // Tested first, so "tel:123?target=blank" opens the dialer, not a viewer.
            if (url.startsWith("tel:"))
            {
                //Handle telephone call
                overriden = true;
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                try
                {
                    // If no app takes the intent, the exception is dropped and true is still
                    // returned, so the tap does nothing.
                    view.getContext().startActivity(intent);
                }
                catch (ActivityNotFoundException e)
                {
                }
            }
            else if (url.contains("target=blank"))
            {
                //Handle target=blank links in an external app
                overriden = true;
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try
                {
                    view.getContext().startActivity(intent);
                }
                catch (ActivityNotFoundException e)
                {
                }
            }
            return overriden;
        }

        /**
         * This only starts a viewer; the WebView still fetches the file itself. The check is
         * case-sensitive and misses URLs with a query after ".pdf".
         */
        @Override
        public void onLoadResource (WebView view, String url)
        {
            //Handle PDFs
            if (url.endsWith(".pdf"))
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try
                {
                    view.getContext().startActivity(intent);
                }
                catch (ActivityNotFoundException e)
                {
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            String errorHTML =
                    "<html><head>" +
                        "<style type='text/css'>" +
                            "body { height: 100%; width: 100%; margin:0; padding:0; background:#fff; color:#000; font-family:arial, verdana; } " +
                            "p { padding:10px; }" +
                        "</style>" +
                    "</head><body>" +
                        "<p>Sorry, no connection is available at this time. Please try again later.</p>" +
                    "</body></html>";
            // The same page is shown whatever the error code or failing URL.
            view.loadDataWithBaseURL(null, errorHTML, "text/html", "utf-8", null);
        }
    }
