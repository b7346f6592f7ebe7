/*
 * Robolectric tests that drive MainActivity through its launch, toolbar menu, exit dialog, daily
 * alarm and notification, review request and cross-promo fetch, and check what it leaves in
 * SharedPreferences and in the AppData singleton. reset() runs before every test and empties
 * AppData, then points the title-data fetch at an address where it fails, unless a test swaps in a
 * running server. launch() builds a fresh activity and polls the main looper until category rows
 * exist, so later checks see loaded data. The helpers menu, clickDialog and logs fire a toolbar
 * item, press a dialog button or count log lines through Robolectric shadows.
 */
package com.ralsanix.girl.quotes.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralsanix.girl.quotes.AppData;
import com.ralsanix.girl.quotes.DataBaseHelper;
import com.ralsanix.girl.quotes.FixAppBarLayoutBehavior;
import com.ralsanix.girl.quotes.Modelss.Quotes;
import com.ralsanix.girl.quotes.R;
import com.ralsanix.girl.quotes.SimpleDividerItemDecor;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import titledata.TitleDataServer;

/**
 * Fixes a 360 by 740 dp screen, so the layout and the number of rows laid out do not depend on the
 * runner's default configuration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class MainActivityTest {
    /**
     * Expected toast when no activity resolves a market link; the leading space is part of the
     * text.
     */
    private static final String MARKET_TOAST = " unable to find market app";

    @Before
    public void reset() {
        // AppData is a process-wide singleton whose lists outlive a single activity, so it is
        // emptied before each test; favouriteArrayList becomes null, not empty, and
        // startShowsCategories expects launch to refill it.
        AppData d = AppData.getInstance();
        d.categoryArrayList = new ArrayList<>();
        d.favouriteArrayList = null;
        d.quote_map.clear();
        // Port 1 on the loopback address normally has no listener, so the cross-promo fetch fails
        // fast instead of reaching the network; crossPromo overwrites this key with its local
        // server.
        prefs().edit().putString("title_data_url", "http://127.0.0.1:1/Server/GetTitleData").commit();
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; the file name comes from MainActivity.VERSION_NUMBER, so the
        // test reads the same preferences the activity writes.
        return RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.VERSION_NUMBER, 0);
    }

    /**
     * Each round idles the main looper and then sleeps 10 ms so that background threads can post
     * their results; 1500 rounds allow at least 15 s. It returns the final check instead of
     * throwing, so callers choose assertTrue or assertFalse.
     */
    private static boolean await(BooleanSupplier done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }

    private static MainActivity launch() throws InterruptedException {
        // setup() runs create, start and resume, but categories can arrive through later looper
        // work, so launch waits for an adapter with at least one child and fails the test if none
        // appears.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = a.rcvCategory;
        assertTrue(await(() -> list.getAdapter() != null && list.getChildCount() > 0, 1500));
        return a;
    }

    private static Intent menu(MainActivity a, int id) {
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        // Returns null when the item started no activity, for example when rate falls back to a
        // toast.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String clickDialog(int which) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The label is read before the click because the click may dismiss the dialog; the idle
        // then runs any work the click posted, such as finish().
        String text = d.getButton(which).getText().toString();
        d.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return text;
    }

    private static long logs(String text) {
        // Counts matching messages across every log line collected so far in the test, not only
        // the lines after the last call.
        return ShadowLog.getLogs().stream().filter(l -> l.msg.contains(text)).count();
    }

    /** Job 1: a new version code refreshes the database; categories, quotes and fonts load. */
    @Test
    public void startShowsCategories() throws Exception {
        // Builds an old database holding one category, 'Old', and stores version 99, so the launch
        // sees a version mismatch and must replace the file. The 5 fresh categories and the stored
        // version 1 prove that happened.
        File db = RuntimeEnvironment.getApplication().getDatabasePath(DataBaseHelper.DB_NAME);
        db.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(db, null);
        old.execSQL("CREATE TABLE categories(id, name)");
        old.execSQL("INSERT INTO categories VALUES(9, 'Old')");
        old.close();
        prefs().edit().putInt("pref_version", 99).commit();
        MainActivity a = launch();
        assertEquals(1, prefs().getInt("pref_version", 0));
        AppData d = AppData.getInstance();
        assertEquals(5, d.categoryArrayList.size());
        // Category "1" holds 22 quotes and category "5" holds 5; QuoteListActivityTest relies on
        // the same 22.
        assertEquals(22, d.quote_map.get("1").size());
        assertEquals(5, d.quote_map.get("5").size());
        assertTrue(d.favouriteArrayList.isEmpty());
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < a.rcvCategory.getChildCount(); i++) {
            names.append(((TextView) a.rcvCategory.getChildAt(i)).getText()).append(',');
        }
        assertEquals("Strength,Confidence,Friendship,Dreams,Kindness,", names.toString());
        assertTrue(a.rcvCategory.getItemDecorationAt(0) instanceof SimpleDividerItemDecor);
        CollapsingToolbarLayout bar = a.findViewById(R.id.collapsing_toolbar);
        // Both collapsed and expanded title fonts must differ from the default, which shows that a
        // custom typeface was applied.
        assertNotEquals(Typeface.DEFAULT, bar.getCollapsedTitleTypeface());
        assertNotEquals(Typeface.DEFAULT, bar.getExpandedTitleTypeface());
        assertTrue(((CoordinatorLayout.LayoutParams) a.appBarLayout.getLayoutParams()).getBehavior()
                instanceof FixAppBarLayoutBehavior);
    }

    /** Job 2: a tap on a category row opens its quote list. */
    @Test
    public void categoryTapOpensQuoteList() throws Exception {
        MainActivity a = launch();
        // Row 1 is the second category, Confidence, whose id is "2".
        a.rcvCategory.getChildAt(1).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(QuoteListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("Confidence", i.getStringExtra("CategoryName"));
        assertEquals("2", i.getStringExtra("CategoryID"));
    }

    /** Job 3: the quote of the day is kept, opens in the editor and reaches the 8:20 notification. */
    @Test
    public void quoteOfTheDay() throws Exception {
        launch();
        // The first launch picks a quote of the day and stores its id, its text and its category
        // id; the loop confirms that this pair really exists in that category's list.
        String id = prefs().getString("pref_quote_id", null);
        String quote = prefs().getString("pref_quote", null);
        boolean found = false;
        for (Quotes q : AppData.getInstance().quote_map.get(prefs().getString("pref_category_id", ""))) {
            found |= q.getId().equals(id) && q.getQuote().equals(quote);
        }
        assertTrue(found);
        // A second launch must keep the same stored quote rather than pick a new one.
        MainActivity a = launch();
        assertEquals(id, prefs().getString("pref_quote_id", null));
        Intent edit = menu(a, R.id.action_day_quote);
        assertEquals(EditImageActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(quote, edit.getStringExtra("quoteEdit"));

        // The next scheduled alarm must fire at 08:20 local time, read back through Calendar.
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf(a.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(20, at.get(Calendar.MINUTE));
        // Sending the PendingIntent stands in for the alarm firing; the idle lets the receiver
        // post the notification, whose text is the quote and whose tap opens MainActivity.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification n = shadowOf(a.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(quote, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** Job 4: Favorites, share, rate and privacy policy menu items; rate without a market app. */
    @Test
    public void menuItems() throws Exception {
        MainActivity a = launch();
        Intent fav = menu(a, R.id.action_fav);
        assertEquals(QuoteListActivity.class.getName(), fav.getComponent().getClassName());
        assertEquals("Favorites", fav.getStringExtra("CategoryName"));
        // Favorites is opened as category id "0", which no real category uses.
        assertEquals("0", fav.getStringExtra("CategoryID"));
        Intent share = menu(a, R.id.action_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Intent rate = menu(a, R.id.action_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + a.getPackageName(), rate.getDataString());
        Intent privacy = menu(a, R.id.action_privacy_policy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https", privacy.getData().getScheme());
        // From here startActivity throws when no activity resolves the intent, so the next rate
        // tap must show MARKET_TOAST.
        shadowOf(a.getApplication()).checkActivities(true);
        menu(a, R.id.action_rate);
        assertEquals(MARKET_TOAST, ShadowToast.getTextOfLatestToast());
    }

    /** Job 5: back asks first; no stays, yes finishes. */
    @Test
    public void backAsksBeforeExit() throws Exception {
        MainActivity a = launch();
        // Back only opens a confirmation dialog; the negative button leaves the activity running
        // and the positive one finishes it.
        a.onBackPressed();
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }

    /** Job 6: from the second launch the review flow is asked for 1 s after start; no Play Store is no crash. */
    @Test
    public void reviewFromSecondLaunch() throws Exception {
        // Robolectric has no Play Store, so a review request fails and logs this text; the log is
        // proof that the request was made.
        String noStore = "Play Store app is either not installed";
        launch();
        // Two idle seconds with no log show that the first launch never asks for a review.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, logs(noStore));
        MainActivity a = launch();
        assertEquals(0, logs(noStore));
        // No log right after the second launch but one after 1 s shows the request is delayed;
        // await covers the asynchronous failure callback. The failure must not close the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(await(() -> logs(noStore) > 0, 300));
        assertFalse(a.isFinishing());
    }

    /** Job 7: the cross-promo fetch stores its fields and a wrapped counter shows the promo; limits and errors. */
    @Test
    public void crossPromo() throws Exception {
        File data = File.createTempFile("title-data", ".json");
        // The crosspromo value is itself a string holding single-quoted JSON, so the client must
        // parse two layers.
        Files.write(data.toPath(), ("{\"crosspromo\":\"{'showad':true,'frequency':2,'picurl':'http://127.0.0.1:1/p.png',"
                + "'title':'Love Days','package':'com.ralsanix.love.days','androidappurl':'market://x'}\"}")
                .getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer server = TitleDataServer.start(0, data.getPath());
        try {
            prefs().edit().putString("title_data_url",
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/Server/GetTitleData").commit();
            launch();
            // lastfetch_info is written when a fetch completes, so the stored fields can be
            // checked only after it appears. The package arrives as "package" and is stored as
            // promo_package.
            assertTrue(await(() -> prefs().contains("lastfetch_info"), 1500));
            SharedPreferences p = prefs();
            assertTrue(p.getBoolean("showad", false));
            assertEquals(2, p.getInt("frequency", 0));
            assertEquals("http://127.0.0.1:1/p.png", p.getString("picurl", null));
            assertEquals("Love Days", p.getString("title", null));
            assertEquals("com.ralsanix.love.days", p.getString("promo_package", null));
            assertEquals("market://x", p.getString("androidappurl", null));

            // This launch finds the stored promo and shows its dialog; the positive button is
            // labelled VISIT APP and opens androidappurl.
            MainActivity a = launch();
            assertEquals("VISIT APP", clickDialog(DialogInterface.BUTTON_POSITIVE));
            assertEquals("market://x", shadowOf(a).getNextStartedActivity().getDataString());
            // Checks that no second "Response :" log appears within 50 rounds, so a launch soon
            // after a fetch does not fetch again.
            assertFalse(await(() -> logs("Response :") > 1, 50));

            // With the data file deleted the server can no longer serve it, and zeroing
            // lastfetch_info forces a new fetch. That fetch must still record its time but keep
            // the stored title.
            data.delete();
            p.edit().putLong("lastfetch_info", 0).putString("title", "Kept").commit();
            launch();
            assertTrue(await(() -> p.getLong("lastfetch_info", 0) != 0, 1500));
            assertEquals("Kept", p.getString("title", null));
        } finally {
            // Stopped with no delay in finally, so a failed assertion does not leave the port
            // bound.
            server.stop(0);
        }
    }

    /** Job 8: with no ad fill AdMob falls back to MAX and the in-house banner stays and opens the market. */
    @Test
    public void inHouseBanner() throws Exception {
        MainActivity a = launch();
        // maxAdView is private, so reflection is used to check that the MAX fallback view was
        // created once AdMob had no fill.
        java.lang.reflect.Field max = MainActivity.class.getDeclaredField("maxAdView");
        max.setAccessible(true);
        assertNotNull(max.get(a));
        // The in-house banner stays visible while the ad container stays empty, and a tap opens
        // the promoted app's market page.
        assertEquals(View.VISIBLE, a.LtAdQuotes.getVisibility());
        assertEquals(0, a.LtAdd.getChildCount());
        a.LtAdQuotes.performClick();
        assertEquals("market://details?id=com.ralsanix.love.days", shadowOf(a).getNextStartedActivity().getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        // From here unresolved intents throw, so the second tap must fall back to MARKET_TOAST.
        shadowOf(a.getApplication()).checkActivities(true);
        a.LtAdQuotes.performClick();
        assertEquals(MARKET_TOAST, ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();  // ends ButterKnife's static click debounce
    }

    /** Rules: a later launch keeps the database; the launch counter cycles 1..frequency, also after frequency is lowered, and only 1 shows the promo. */
    @Test
    public void laterLaunchRules() throws Exception {
        // showad with frequency 3 turns the promo on so that the counter rules can be observed.
        prefs().edit().putBoolean("showad", true).putInt("frequency", 3).commit();
        launch();
        // Liking quote 5 straight in the database and then finding it after the next launch shows
        // that a launch with an unchanged version keeps the file.
        new DataBaseHelper(RuntimeEnvironment.getApplication()).updateLiked("5", 1);
        MainActivity a = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("5", AppData.getInstance().favouriteArrayList.get(0).getId());
        // Each getLaunch call advances the stored counter: with frequency 3 it returns 1, 2, 3 and
        // then wraps to 1.
        assertEquals(1, a.getLaunch());
        assertEquals(2, a.getLaunch());
        assertEquals(3, a.getLaunch());
        assertEquals(1, a.getLaunch());
        // A stored count of 3 above the new frequency 2 must wrap to 1 rather than run on to 4.
        prefs().edit().putInt("launch", 3).putInt("frequency", 2).commit();
        assertEquals(1, a.getLaunch());
    }
}
