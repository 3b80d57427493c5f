/*
 * Helpers for AppTest. start launches the package's launcher intent synchronously through
 * Robolectric's instrumentation. passSplash advances the main looper past the splash delay so the
 * web view layout exists. id and view resolve resources by name, so the same code works for either
 * flavour's R class.
 */
package com.MideDor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher would and prints its title and page. */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
    static Activity start()
    {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest of whichever flavour is under test.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().startActivitySync(intent);
    }

    static int id(Activity activity, String type, String name)
    {
        // getIdentifier returns 0 when no resource of that type and name exists.
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }

    static <T extends View> T view(Activity activity, String name)
    {
        // Returns null when the current layout has no such view, as the splash check relies on.
        return activity.findViewById(id(activity, "id", name));
    }

    static WebView passSplash(Activity activity)
    {
        // Idling for two seconds reaches the 2000 ms delay posted in onCreate. A shorter wait
        // would leave the splash showing and the lookup would find no web view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return view(activity, "web_view");
    }

    @Test
    public void launch()
    {
        Activity activity = start();
        System.out.println(activity.getTitle() + ": " + shadowOf(passSplash(activity)).getLastLoadedUrl());
    }
}
