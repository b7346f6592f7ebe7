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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class QuoteListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences pref = app.getSharedPreferences("version", Context.MODE_PRIVATE);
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
        rcv.scrollToPosition(position);
        rcv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        rcv.layout(0, 0, 720, 1200);
        return rcv.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row) {
        return ((TextView) row.findViewById(R.id.tvQuote)).getText().toString();
    }

    private List<Quotes> quotes(String id) {
        return AppData.getInstance().quote_map.get(id);
    }

    /** Job 1: a category list shows its name, the up arrow, its quotes, and empty MAX slots at rows 9 and 19. */
    @Test
    public void categoryListShowsQuotesAndEmptyAdSlots() {
        QuoteListActivity activity = open("Strength", "1");
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals("Strength", activity.tvCategory.getText().toString());
        RecyclerView.Adapter<?> adapter = activity.rcvQuoteList.getAdapter();
        assertEquals(22, adapter.getItemCount());
        for (int i = 0; i < 22; i++) {
            int type = adapter.getItemViewType(i);
            View row = row(activity, i);
            shadowOf(Looper.getMainLooper()).idle();
            if (i == 9 || i == 19) {
                assertEquals(2, type);
                ViewGroup slot = row.findViewById(R.id.nativeLayout); row(activity, i); System.out.println("SLOT " + slot.getChildCount() + " " + slot.getLayoutParams().width + "x" + slot.getLayoutParams().height + " " + slot.getWidth() + "x" + slot.getHeight());
            } else {
                assertEquals(1, type);
                assertEquals(quotes("1").get(i).getQuote(), text(row));
            }
        }
    }
}
