/*
 * Starts MainActivity once under Robolectric and prints what ended up on screen, with no
 * assertions, so only an exception fails the run. If a title-data URL is given, it is saved to the
 * app's preferences before launch. The test then idles the main looper in two bounded loops: first
 * until the category list has rows, then until a nonzero "lastfetch_info" timestamp appears.
 * Finally it saves a screenshot, prints the action bar title and visible texts, and tears the
 * activity down.
 */
package com.ralsanix.girl.quotes;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanix.girl.quotes.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start under Robolectric, run through {@link AppLauncher} (not picked up by surefire).
 * -Dtitledata.url=http://127.0.0.1:PORT/Server/GetTitleData points the cross-promo fetch at the
 * title-data stand-in in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class LaunchScenario {
    @Test
    public void launchMainActivity() throws Exception {
        String url = System.getProperty("titledata.url");
        if (url != null) {
            // Written before the activity is built, so the value is already stored when
            // MainActivity is created. commit() writes it synchronously rather than in the
            // background.
            RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.VERSION_NUMBER, 0)
                    .edit().putString("title_data_url", url).commit();
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rcvCategory);
        // the categories load in an AsyncTask whose result reaches the main looper only when idled
        long deadline = System.currentTimeMillis() + 15000;
        // Stops once an adapter is set and at least one row is laid out, or after 15 s. A timeout
        // is not an error, and the run carries on with whatever is showing.
        while ((list.getAdapter() == null || list.getChildCount() == 0) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        SharedPreferences pref = activity.getSharedPreferences(MainActivity.VERSION_NUMBER, 0);
        // Allows 10 s when a URL was given, since a real fetch is expected; otherwise it allows
        // only 500 ms for queued callbacks. The default of 0 is read as "no fetch yet".
        deadline = System.currentTimeMillis() + (url != null ? 10000 : 500);
        while (pref.getLong("lastfetch_info", 0) == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();  // the ad stand-ins and the title-data fetch answer
            Thread.sleep(10);
        }
        if (url != null) {
            System.out.println("[launcher] title data: lastfetch_info=" + pref.getLong("lastfetch_info", 0)
                    + " showad=" + pref.getBoolean("showad", false) + " title=" + pref.getString("title", null)
                    + " androidappurl=" + pref.getString("androidappurl", null));
        }
        // The output path can be overridden with -Dlauncher.screenshot; otherwise it falls back to
        // target/launcher/main_activity.png.
        File png = Screenshots.capture(activity,
                new File(System.getProperty("launcher.screenshot", "target/launcher/main_activity.png")));
        System.out.println("[launcher] activity: " + activity.getClass().getName()
                + " title=" + activity.getSupportActionBar().getTitle());
        System.out.println("[launcher] screenshot: " + png.getAbsolutePath() + " (" + png.length() + " bytes)");
        for (String text : Screenshots.visibleTexts(activity)) {
            System.out.println("[launcher] text: " + text);
        }
        // Runs the lifecycle down in its normal order, so the activity's teardown callbacks run
        // before the test ends.
        controller.pause().stop().destroy();
    }
}
