/*
 * Robolectric tests for QuoteActivity, a pager that shows one quote per page, with background
 * thumbnails, a drag-to-move edit mode and an in-house banner. open() marks any given quote ids as
 * liked in the database, loads favourites and categories 1 to 5 into AppData, starts the activity
 * with category id, name and position extras, and idles the looper so pages are built. shown()
 * finds the page the pager currently shows, and text() builds the expected text by breaking the
 * line after every period, as the pages display it.
 */
package com.ralsanix.girl.quotes.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralsanix.girl.quotes.AppData;
import com.ralsanix.girl.quotes.DataBaseHelper;
import com.ralsanix.girl.quotes.R;
import com.ralsanix.girl.quotes.Modelss.Quotes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class QuoteActivityTest {

    private QuoteActivity open(String categoryId, String name, String position, String... liked) {
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        // Likes are written before the favourite list is read, so the given ids appear in
        // Favorites.
        for (String id : liked) db.updateLiked(id, 1);
        AppData data = AppData.getInstance();
        data.favouriteArrayList = db.getFavouriteList();
        // Fills categories "1" to "5"; category id "0" (Favorites) is served from
        // favouriteArrayList instead.
        for (int c = 1; c <= 5; c++) data.quote_map.put("" + c, db.getQuotes("" + c));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuoteActivity.class)
                .putExtra("category_id", categoryId).putExtra("category_name", name)
                .putExtra("position", position);
        QuoteActivity activity = Robolectric.buildActivity(QuoteActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView shown(QuoteActivity activity) {
        // The visible page is the child whose left edge equals the pager's scroll offset; null
        // means no page lines up, for example during a scroll.
        for (int i = 0; i < activity.viewPager.getChildCount(); i++) {
            View page = activity.viewPager.getChildAt(i);
            if (page.getLeft() == activity.viewPager.getScrollX()) return page.findViewById(R.id.tvQuote);
        }
        return null;
    }

    private static String text(ArrayList<Quotes> list, int i) {
        // Each period is followed by a line break, so "Be bold. Be you." is expected as "Be
        // bold.\n Be you.\n".
        return list.get(i).getQuote().replace(".", ".\n");
    }

    /** Job 1: the quote at the given position is shown, swiping shows the next, and Favorites shows the favourites. */
    @Test
    public void showsQuoteAtPositionAndSwipes() {
        // The position extra is a string; "3" must show index 3 of Confidence.
        QuoteActivity activity = open("2", "Confidence", "3");
        ArrayList<Quotes> quotes = AppData.getInstance().quote_map.get("2");
        assertEquals(text(quotes, 3), shown(activity).getText().toString());
        activity.viewPager.setCurrentItem(4, false);
        idle();
        assertEquals(text(quotes, 4), shown(activity).getText().toString());

        // Liking quotes 5 and 27 gives two favourites; position "1" shows the second, which the
        // test expects to be Confidence index 4.
        activity = open("0", "Favorites", "1", "5", "27");
        assertEquals(text(quotes, 4), shown(activity).getText().toString());
        assertEquals(2, activity.viewPager.getAdapter().getCount());
    }

    /** Job 2: tapping a background thumbnail shows that background behind the quote. */
    @Test
    public void tapOnThumbnailSetsBackground() {
        QuoteActivity activity = open("1", "Strength", "0");
        // The third thumbnail maps to gb3, checked by the resource the background drawable was
        // created from.
        activity.rcvBackgrounds.getChildAt(2).performClick();
        assertEquals(R.drawable.gb3, shadowOf(activity.ivBackground.getDrawable()).getCreatedFromResId());
    }

    /** Job 3: in edit mode the quote follows a drag and a tapped page stops taking clicks; after leaving it the quote stays put. */
    @Test
    public void editModeMakesQuoteDraggable() {
        QuoteActivity activity = open("1", "Strength", "0");
        // The first tap on ivEdit turns edit mode on; the quote must then move by the drag's 50 by
        // 80 offset.
        activity.ivEdit.performClick();
        idle();
        TextView quote = shown(activity);
        float x = quote.getX(), y = quote.getY();
        drag(quote);
        assertEquals(x + 50, quote.getX(), 0.01);
        assertEquals(y + 80, quote.getY(), 0.01);
        View page = (View) quote.getParent();
        // In edit mode a tap on the page turns its clickability off.
        page.performClick();
        assertFalse(page.isClickable());

        // A second tap leaves edit mode, after which the same drag must leave the quote where it
        // is.
        activity.ivEdit.performClick();
        idle();
        quote = shown(activity);
        x = quote.getX();
        y = quote.getY();
        drag(quote);
        assertEquals(x, quote.getX(), 0.01);
        assertEquals(y, quote.getY(), 0.01);
    }

    private static void drag(View view) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Events at times 0, 1 and 2: down at (10,10), then move and up both at (60,90),
            // because Math.min caps the factor at 1, which gives a drag of 50 across and 80 down.
            MotionEvent e = MotionEvent.obtain(0, i, actions[i], 10 + 50 * Math.min(i, 1), 10 + 80 * Math.min(i, 1), 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Job 4: the in-house banner opens the market link, or toasts when no app handles it. */
    @Test
    public void bannerOpensMarketOrToasts() {
        QuoteActivity activity = open("1", "Strength", "0");
        activity.LtAdQuotes.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.ralsanix.love.days", started.getDataString());

        idle();
        // From here unresolved intents throw, so the second tap must toast instead of opening the
        // market.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.LtAdQuotes.performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        idle();  // ends ButterKnife's static click debounce
    }
}
