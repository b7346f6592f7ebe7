/*
 * Robolectric tests for QuoteListActivity, the quote list of one category or of Favorites, with
 * per-row copy, share, edit and like actions, ad slots, and a daily counter that decides when back
 * asks before showing an interstitial. open() rebuilds AppData from DataBaseHelper (categories,
 * favourites and a fresh quote map for each category), launches with CategoryName and CategoryID
 * and idles the looper. row() scrolls a position into view and forces measure and layout so its
 * view holder exists; text() and heart() read the quote and the like icon from that row. The
 * counter tests share the "version" preferences and today's day of year.
 */
package com.ralsanix.girl.quotes.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ralsanix.girl.quotes.AppData;
import com.ralsanix.girl.quotes.DataBaseHelper;
import com.ralsanix.girl.quotes.Modelss.Category;
import com.ralsanix.girl.quotes.Modelss.Quotes;
import com.ralsanix.girl.quotes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class QuoteListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences pref = app.getSharedPreferences("version", Context.MODE_PRIVATE);
    /**
     * Day of year at test start, compared with the stored category_day; a run that crosses
     * midnight would see a different value.
     */
    private final int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

    private QuoteListActivity open(String name, String id) {
        DataBaseHelper db = new DataBaseHelper(app);
        AppData data = AppData.getInstance();
        data.categoryArrayList = db.getCategory();
        data.favouriteArrayList = db.getFavouriteList();
        data.quote_map = new HashMap<>();
        for (Category c : data.categoryArrayList) data.quote_map.put(c.getId(), db.getQuotes(c.getId()));
        Intent intent = new Intent(app, QuoteListActivity.class).putExtra("CategoryName", name).putExtra("CategoryID", id);
        QuoteListActivity activity = Robolectric.buildActivity(QuoteListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private View row(QuoteListActivity activity, int position) {
        RecyclerView rcv = activity.rcvQuoteList;
        ((LinearLayoutManager) rcv.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        rcv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        rcv.layout(0, 0, 720, 1200);
        return rcv.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row) {
        return ((TextView) row.findViewById(R.id.tvQuote)).getText().toString();
    }

    private Quotes quote(String categoryId, int index) {
        return AppData.getInstance().quote_map.get(categoryId).get(index);
    }

    private int heart(QuoteListActivity activity, int position) {
        // Compared with the drawable resources ic_heart_red and ic_heart_out to tell whether the
        // row shows as liked.
        return shadowOf(((ImageView) row(activity, position).findViewById(R.id.ivLike)).getDrawable()).getCreatedFromResId();
    }

    /** Job 1: a category list shows its name, the up arrow, each quote once in order, and empty MAX rows after each 9 quotes. */
    @Test
    public void categoryListShowsQuotesAndEmptyAdSlots() {
        QuoteListActivity activity = open("Strength", "1");
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals("Strength", activity.tvCategory.getText().toString());
        RecyclerView.Adapter<?> adapter = activity.rcvQuoteList.getAdapter();
        // 22 quotes plus 2 ad slots: positions 0-8 are quotes, 9 is a slot, 10-18 quotes, 19 a
        // slot and 20-23 quotes, which makes 9 + 9 + 4.
        assertEquals(24, adapter.getItemCount());
        int shown = 0;
        for (int i = 0; i < 24; i++) {
            View row = row(activity, i);
            // The idle lets a slot's ad request fail before the row is fetched again and checked.
            shadowOf(Looper.getMainLooper()).idle();
            boolean slot = i == 9 || i == 19;
            // View type 2 marks an ad slot and 1 a quote.
            assertEquals(slot ? 2 : 1, adapter.getItemViewType(i));
            if (slot) {
                row = row(activity, i);
                // With no fill the native container stays empty and the row collapses to height 0.
                assertEquals(0, ((ViewGroup) row.findViewById(R.id.nativeLayout)).getChildCount());
                assertEquals(0, row.getHeight());
            } else {
                // shown only advances on quote rows, so it is the quote index: the position minus
                // the slots before it.
                assertEquals(quote("1", shown++).getQuote(), text(row));
            }
        }
        assertEquals(22, shown);
    }

    /** Job 2: copy, share and the picture icon act on the quote of their row, also right after an ad row. */
    @Test
    public void rowActionsCopyShareAndOpenEditor() {
        QuoteListActivity activity = open("Strength", "1");
        // Row 10 comes right after the first slot, so it must act on quote index 9, not 10.
        row(activity, 10).findViewById(R.id.ivCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(quote("1", 9).getQuote(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to Clipboard", ShadowToast.getTextOfLatestToast());

        // Row 20 comes after two slots, so the share text is quote index 18.
        row(activity, 20).findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(quote("1", 18).getQuote(), send.getStringExtra(Intent.EXTRA_TEXT));

        row(activity, 10).findViewById(R.id.ivImage).performClick();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The editor is started for a result with request code 100 and gets the row's quote as
        // quoteEdit.
        assertEquals(100, started.requestCode);
        assertEquals(EditImageActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(quote("1", 9).getQuote(), started.intent.getStringExtra("quoteEdit"));
    }

    /** Job 3: liking (here right after an ad row) stores, shows and lists the favourite; unliking undoes all of it. */
    @Test
    public void likeAndUnlikeAreStoredAndShown() {
        QuoteListActivity activity = open("Strength", "1");
        Quotes liked = quote("1", 18);
        // One tap must update the database, the row icon, the AppData favourites and the toast
        // together; a second tap reverses all but the toast.
        row(activity, 20).findViewById(R.id.ivLike).performClick();
        assertEquals(Collections.singletonList(liked), new DataBaseHelper(app).getFavouriteList());
        assertEquals(R.drawable.ic_heart_red, heart(activity, 20));
        assertEquals(Collections.singletonList(liked), AppData.getInstance().favouriteArrayList);
        assertEquals(app.getString(R.string.added_fav), ShadowToast.getTextOfLatestToast());

        row(activity, 20).findViewById(R.id.ivLike).performClick();
        assertTrue(new DataBaseHelper(app).getFavouriteList().isEmpty());
        assertEquals(R.drawable.ic_heart_out, heart(activity, 20));
        assertTrue(AppData.getInstance().favouriteArrayList.isEmpty());
    }

    /** Job 3: an empty Favorites list shows tvNofav; an unliked favourite leaves the list, and a second tap on it does nothing. */
    @Test
    public void favoritesShowNofavAndDropUnliked() {
        // With nothing liked, Favorites shows tvNofav.
        assertEquals(View.VISIBLE, open("Favorites", "0").tvNofav.getVisibility());

        DataBaseHelper db = new DataBaseHelper(app);
        // Quotes 1 and 2 are liked so that the list starts with two rows.
        db.updateLiked("1", 1);
        db.updateLiked("2", 1);
        QuoteListActivity activity = open("Favorites", "0");
        assertEquals(View.GONE, activity.tvNofav.getVisibility());
        View heart = row(activity, 0).findViewById(R.id.ivLike);
        // The first tap unlikes the top favourite and drops it from the list; the second tap on
        // the same view must change nothing, leaving quote index 1 alone in the list and the
        // database.
        heart.performClick();
        heart.performClick();
        assertEquals(1, activity.rcvQuoteList.getAdapter().getItemCount());
        assertEquals(quote("1", 1).getQuote(), text(row(activity, 0)));
        assertEquals(Collections.singletonList(quote("1", 1)), new DataBaseHelper(app).getFavouriteList());
    }

    /** Job 4: the daily category count runs 1, 2, 3, 3 (stored 0), 1 and restarts on a new day. */
    @Test
    public void categoryCountCyclesPerDay() {
        // Each open advances the count; on reaching 3 it returns 3 but stores 0, so the next open
        // returns 1.
        int[] returned = {1, 2, 3, 3, 1};
        int[] stored = {1, 2, 3, 0, 1};
        for (int i = 0; i < returned.length; i++) {
            assertEquals(returned[i], open("Confidence", "2").category_count);
            assertEquals(stored[i], pref.getInt("category_count", -1));
            assertEquals(today, pref.getInt("category_day", 0));
        }
        // A stored day other than today resets the count to 1 and stores today, whatever count was
        // kept.
        pref.edit().putInt("category_day", today + 1).putInt("category_count", 2).commit();
        assertEquals(1, open("Confidence", "2").category_count);
        assertEquals(today, pref.getInt("category_day", 0));
    }

    /** Job 4: with no ad filled, a like shows no alert and back and up close the list even at count 3. */
    @Test
    public void noFillLetsBackAndUpClose() {
        // Stored 2 on today means this open reaches 3.
        pref.edit().putInt("category_day", today).putInt("category_count", 2).commit();
        QuoteListActivity activity = open("Strength", "1");
        // A like leaves the count at 3 and shows no alert; with no interstitial loaded, back
        // finishes at once.
        row(activity, 0).findViewById(R.id.ivLike).performClick();
        assertEquals(3, pref.getInt("category_count", 0));
        assertNull(ShadowDialog.getLatestDialog());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        pref.edit().putInt("category_count", 2).commit();
        activity = open("Strength", "1");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar's ImageButton child is the up arrow; a tap must finish the list as back
            // does.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Job 4: with a loaded interstitial, back closes directly under count 3 and asks first from 3 on. */
    @Test
    public void loadedInterstitialAlertFromThirdCategory() {
        // An interstitial built directly with an empty callback stands in for a loaded ad once it
        // is assigned to mAdmobInterstitial.
        InterstitialAd ad = new InterstitialAd();
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
        });
        QuoteListActivity activity = open("Strength", "1");
        activity.mAdmobInterstitial = ad;
        // No count is stored in this test before this open, so it stays below 3 and back finishes
        // without a dialog.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        // Stored 2 makes this open reach 3, so back shows the thank-you alert instead of
        // finishing.
        pref.edit().putInt("category_count", 2).commit();
        activity = open("Strength", "1");
        activity.mAdmobInterstitial = ad;
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.ad_alert_thank_you),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
        // Only the positive button, followed by an idle, finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
