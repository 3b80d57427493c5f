/*
 * Robolectric tests shared by both app flavours. Each test gets its own launched activity, already
 * past the splash, along with its WebView, that view's shadow and the installed client. The tests
 * check the splash image, the title and home URL for the package, and the spinner. They also check
 * how the client handles tel links, target=blank links, PDF resources, intents with no matching
 * app and load errors, mostly by reading the next intent the shadow activity recorded.
 */
package com.MideDor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
    /**
     * JUnit builds a new instance for each test, so these initialisers launch a separate activity
     * every time.
     */
    private final Activity activity = Launch.start();
    private final WebView webView = Launch.passSplash(activity);
    private final ShadowWebView page = shadowOf(webView);
    private final WebViewClient client = page.getWebViewClient();

    /**
     * Takes the next recorded intent from the queue. If none was started, the null intent makes
     * this throw instead of failing cleanly.
     */
    private void assertStarted(String action, String url)
    {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void opensSplashThenHomePage() throws Exception
    {
        // A second launch is needed because the shared activity has already idled past the splash.
        Activity fresh = Launch.start();
        ImageView splash = Launch.view(fresh, "initial_image");
        assertEquals(Launch.id(fresh, "drawable", "splash"), shadowOf(splash.getDrawable()).getCreatedFromResId());
        assertNull(Launch.view(fresh, "web_view"));

        // The package name decides which flavour's title and URL to expect.
        boolean canterbury = activity.getPackageName().endsWith("CanterburyCross");
        assertEquals(canterbury ? "Canterbury Cross" : "Mossley Hollins", activity.getTitle());
        assertEquals(canterbury ? "https://www.canterburycross.org.uk/" : "https://www.mossleyhollins.com/",
                page.getLastLoadedUrl());
        // The client is looked up by name because each flavour has its own MideDorWebViewClient in
        // its package.
        assertTrue(Class.forName(activity.getPackageName() + ".MideDorWebViewClient").isInstance(client));
        View spinner = Launch.view(activity, "web_view_spinner");
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // Calls the callback directly to simulate the page finishing.
        client.onPageFinished(webView, page.getLastLoadedUrl());
        assertEquals(View.GONE, spinner.getVisibility());
    }

    @Test
    public void telLinkOpensDialer()
    {
        String home = page.getLastLoadedUrl();
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:1"));
        assertStarted(Intent.ACTION_DIAL, "tel:1");
        // Returning true keeps the WebView on the page it was already showing.
        assertEquals(home, page.getLastLoadedUrl());
    }

    @Test
    public void targetBlankLinkOpensOutsideAndOtherLinksStay()
    {
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://x/a?target=blank"));
        assertStarted(Intent.ACTION_VIEW, "https://x/a?target=blank");
        // Returning false leaves the load to the WebView, so no intent is recorded.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://x/a"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pdfOpensOutsideAndOtherResourcesDoNot()
    {
        client.onLoadResource(webView, "https://x/a.pdf");
        assertStarted(Intent.ACTION_VIEW, "https://x/a.pdf");
        client.onLoadResource(webView, "https://x/a.css");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void linkWithNoAppIsIgnored()
    {
        // With checkActivities on, starting an intent that no activity resolves throws. This test
        // therefore passes only if the client absorbs that failure.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:1"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "x:a?target=blank"));
        client.onLoadResource(webView, "x:a.pdf");
    }

    @Test
    public void loadErrorShowsOfflinePage()
    {
        // An error code and URL are enough to trigger the offline page, which is expected as HTML
        // passed through loadDataWithBaseURL.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "", "https://x/");
        assertEquals("text/html", page.getLastLoadDataWithBaseURL().mimeType);
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains("no connection is available"));
    }
}
