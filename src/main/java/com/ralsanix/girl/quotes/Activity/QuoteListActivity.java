/*
 * Lists the quotes of one category, or the saved favourites, in a vertical RecyclerView and mixes
 * interstitial and native ads into that screen. onCreate binds the views, counts category visits
 * per day in SharedPreferences and fills mRecyclerViewItems from AppData for the adapter. It then
 * requests native ads and loads an InterstitialAd and a MaxInterstitialAd when the time and count
 * gates in the preferences allow. Native ad callbacks insert ad rows into the list once loading
 * ends. Back, home and favourite actions may open a dialog whose OK button plays whichever
 * interstitial is loaded, and the show times and daily counts are written back to the same
 * preferences.
 */
package com.ralsanix.girl.quotes.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ralsanix.girl.quotes.AppData;
import com.ralsanix.girl.quotes.DataBaseHelper;
import com.ralsanix.girl.quotes.QuoteListAdapter;
import com.ralsanix.girl.quotes.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements the adapter's favourite callback and MaxAdListener, so the activity itself receives
 * favourite taps and MaxInterstitialAd events.
 */
public class QuoteListActivity extends AppCompatActivity implements QuoteListAdapter.FavoriteClickListener, MaxAdListener {

    DataBaseHelper dataBaseHelper;
    @BindView(R.id.rcvQuoteList)
    RecyclerView rcvQuoteList;

    @BindView(R.id.tvCategory)
    TextView tvCategory;

    /**
     * Display name from the intent; the value "Favorites" switches the screen to the favourites
     * list and turns off native ads.
     */
    String mCategory;

    AppData mAppData;

    QuoteListAdapter mQuoteListAdapter;

    @BindView(R.id.tvNofav)
    TextView tvNofav;
    private AdView adView;
    private MaxInterstitialAd maxinterstitialAd;//applovin
    InterstitialAd mAdmobInterstitial;//admob
    public static final String VERSION_NUMBER = "version";
    /**
     * A single preference file, named by VERSION_NUMBER, holds every counter and timestamp read by
     * the ad gates below.
     */
    SharedPreferences pref;
    public final String ADMOB_TAG = "admob1";
    /**
     * Return value of getCategoryCount for this visit; the ad gates read the stored category_count
     * preference instead, and the two can differ.
     */
    int category_count = 0;


    private AdLoader adLoader;
    private List<NativeAd> mNativeAds = new ArrayList<>();
    /**
     * How many native ads one AdLoader call requests; insertAdsInMenuItems may place fewer when
     * the list is short.
     */
    public static final int NUMBER_OF_ADS = 4;
    // The list of Native ads and content.
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    boolean admobNative = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote_list);
        // Binding has to come after setContentView, because the views are looked up in the
        // window's content.
        ButterKnife.bind(this);

        pref = getSharedPreferences(VERSION_NUMBER, MODE_PRIVATE);
        dataBaseHelper = new DataBaseHelper(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAppData = AppData.getInstance();
        // Runs before the ad loaders, so initMaxInterstitial already sees this visit in the stored
        // count.
        category_count = getCategoryCount();
        initViews();

        // Native ads are requested only for a non-favourites list of more than ten items;
        // insertAdsInMenuItems places its first ad at index 10, which has to lie inside the list.
        if (mRecyclerViewItems != null && mRecyclerViewItems.size() > 10 && !mCategory.equals("Favorites"))
            loadNativeAds();
        loadAdmobInterstial();
        initMaxInterstitial();
    }

    /**
     * Creates and loads a MaxInterstitialAd only when the stored visit count is at least 2 and at
     * least an hour (3600000 ms) has passed since any interstitial was last shown; otherwise
     * maxinterstitialAd stays null. Example: after a show at time T, a visit at T plus 30 minutes
     * loads nothing.
     */
    void initMaxInterstitial() {
        if (pref.getInt("category_count", 0) >= 2)
            if (pref.getLong("inter_ad_shown_time", 0) == 0 ||
                    pref.getLong("inter_ad_shown_time", 0) + 3600000L <= System.currentTimeMillis()) {
                maxinterstitialAd = new MaxInterstitialAd(getResources().getString(R.string.max_inter_id), this);
                maxinterstitialAd.setListener(this);
                // Load the first ad
                maxinterstitialAd.loadAd();
            }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // Writes the same inter_ad_shown_time key the AdMob path writes, so a MAX show also holds
        // back both interstitials on later checks.
        long time = System.currentTimeMillis();
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("inter_ad_shown_time", time);
        editor.apply();
    }

    /**
     * These MaxAdListener callbacks take no action on hide, click, load failure, display failure
     * or load.
     */
    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError errorCode) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError errorCode) {

    }

    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    /**
     * Requests NUMBER_OF_ADS native ads unless a native ad was clicked or opened less than two
     * hours (7200000 ms) ago. Each listener below calls insertAdsInMenuItems once the loader
     * reports it is no longer loading.
     */
    private void loadNativeAds() {
        if (pref.getLong("native_admob_click_time", 0) == 0 ||
                pref.getLong("native_admob_click_time", 0) + 7200000L <= System.currentTimeMillis()) {
            AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_ad));
            adLoader =
                    builder
                            .forNativeAd(
                                    new NativeAd.OnNativeAdLoadedListener() {
                                        // OnNativeAdLoadedListener implementation.
                                        @Override
                                        public void onNativeAdLoaded(NativeAd nativeAd) {
                                            mNativeAds.add(nativeAd);
                                            // Switches the adapter to native rows as soon as any
                                            // ad arrives; insertAdsInMenuItems sets type 2 only
                                            // when mNativeAds is empty, which cannot happen after
                                            // the add above.
                                            mQuoteListAdapter.setAdType(1);
                                            Log.d(ADMOB_TAG, "ad loaded");
                                            // Waiting for the loader to stop means rows are
                                            // inserted after the batch has settled rather than
                                            // after each single ad.
                                            if (!adLoader.isLoading()) {
                                                insertAdsInMenuItems();
                                            }
                                        }
                                    })
                            .withAdListener(
                                    new AdListener() {
                                        @Override
                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                            super.onAdFailedToLoad(loadAdError);
                                            Log.d(ADMOB_TAG, "ad failed " + loadAdError.getCode());
                                            // A failure also ends loading, so insertion still
                                            // runs; with no ads collected it takes the type 2
                                            // path.
                                            if (!adLoader.isLoading()) {
                                                insertAdsInMenuItems();
                                            }
                                        }

                                        @Override
                                        public void onAdClicked() {
                                            super.onAdClicked();
                                            // Clicks and openings both store the time, which
                                            // loadNativeAds compares against its two-hour wait on
                                            // later visits.
                                            long time = System.currentTimeMillis();
                                            SharedPreferences.Editor editor = pref.edit();
                                            editor.putLong("native_admob_click_time", time);
                                            editor.apply();
                                        }

                                        @Override
                                        public void onAdOpened() {
                                            super.onAdOpened();
                                            long time = System.currentTimeMillis();
                                            SharedPreferences.Editor editor = pref.edit();
                                            editor.putLong("native_admob_click_time", time);
                                            editor.apply();
                                        }
                                    })
                            .build();

            adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
        }
    }

    /**
     * Inserts the loaded {@link NativeAd}s into the list, starting at position 10 and then every 20 items.
     * Switches the adapter to ad type 2 when no native ad was loaded, with a placeholder item at
     * each MAX ad row.
     */
    private void insertAdsInMenuItems() {
        // With no ads the adapter switches to type 2. The NativeAd loop below then does nothing.
        if (mNativeAds.size() <= 0) {
            mQuoteListAdapter.setAdType(2);
            // Type 2 shows a MAX ad at every tenth row (9, 19, ... of the grown list); a
            // placeholder takes that row, so no quote is covered by an ad.
            for (int index = 9; index < mRecyclerViewItems.size(); index += 10) {
                // The bound re-reads the size on each pass, so inserted placeholders count.
                // Example: 25 quotes get placeholders at 9 and then 19, leaving 27 rows, and 29 is
                // past the end.
                mRecyclerViewItems.add(index, new Object());
            }
        }

        // Native ads go at 10, 30, 50 and 70 in the grown list. Example: with 35 items and four
        // ads, the first goes at 10 (36 rows), the second at 30 (37 rows), and 50 is past the end,
        // so two ads stay unplaced in mNativeAds.
        int offset = 20;
        int index = 10;
        for (NativeAd ad : mNativeAds) {
            if (index < mRecyclerViewItems.size()) {
                mRecyclerViewItems.add(index, ad);
                index = index + offset;
            } else {
                break;
            }
        }
        // The list is already shown, so the adapter is told of the inserted rows.
        mQuoteListAdapter.notifyDataSetChanged();
    }

    /**
     * Loads an AdMob interstitial while today's counted shows are at most 3 and three hours
     * (10800000 ms) have passed since any interstitial was shown. The result arrives later in
     * mAdmobInterstitial, which the show paths test for null.
     */
    private void loadAdmobInterstial() {
        // getAdmobInterCount also writes a zero count when the day has changed.
        if (getAdmobInterCount() <= 3)
            if (pref.getLong("inter_ad_shown_time", 0) == 0
                    || pref.getLong("inter_ad_shown_time", 0) + 10800000L <= System.currentTimeMillis()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, getResources().getString(R.string.admob_inter_id), adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                // The mAdmobInterstitial reference will be null until
                                // an ad is loaded.
                                mAdmobInterstitial = interstitialAd;
                                // The field is cleared both when the ad shows and when it is
                                // dismissed, so the show paths treat the ad as gone once it has
                                // been displayed.
                                mAdmobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content has been dismissed.
                                        mAdmobInterstitial = null;
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content has been displayed.
                                        mAdmobInterstitial = null;
                                        Log.d("ADMOBinter", "ad shown in quote list activity ");
                                        long time = System.currentTimeMillis();
                                        SharedPreferences.Editor editor = pref.edit();
                                        editor.putLong("inter_ad_shown_time", time);
                                        // The daily count restarts at 1 when the stored day
                                        // differs and otherwise grows by one; getAdmobInterCount
                                        // reads it for the next load decision.
                                        int savedDay = pref.getInt("inter_admob_shown_day", 0);
                                        Calendar calendar = Calendar.getInstance();
                                        int day = calendar.get(Calendar.DAY_OF_YEAR);
                                        if (savedDay != day) {
                                            editor.putInt("inter_admob_shown_day", day);
                                            editor.putInt("inter_admob_count", 1);
                                        } else {
                                            editor.putInt("inter_admob_count", pref.getInt("inter_admob_count", 0) + 1);
                                        }
                                        editor.apply();
                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                mAdmobInterstitial = null;
                            }
                        });
            }
    }

    /**
     * Only reached after a null check on mAdmobInterstitial.
     */
    private void showAdmobInterstitial() {
        mAdmobInterstitial.show(this);
    }


    /**
     * Reads the category name and id from the launching intent and fills mRecyclerViewItems from
     * AppData: the favourites list for "Favorites", otherwise the quote_map entry for the id. The
     * adapter is created only when that source has items, so otherwise mQuoteListAdapter stays
     * null. An empty favourites list shows tvNofav instead.
     */
    private void initViews() {
        mCategory = getIntent().getStringExtra("CategoryName");
        String mCategoryId = getIntent().getStringExtra("CategoryID");
        tvCategory.setText(mCategory);
        if (mCategory.equals("Favorites")) {
            if (mAppData.favouriteArrayList != null && mAppData.favouriteArrayList.size() > 0) {
                mRecyclerViewItems.addAll(mAppData.favouriteArrayList);

                mQuoteListAdapter = new QuoteListAdapter(this, mCategoryId, mCategory, dataBaseHelper, mRecyclerViewItems);
            } else
                tvNofav.setVisibility(View.VISIBLE);
        } else {
            if (mAppData.quote_map.get(mCategoryId) != null && mAppData.quote_map.get(mCategoryId).size() > 0) {
                mRecyclerViewItems.addAll(mAppData.quote_map.get(mCategoryId));
                mQuoteListAdapter = new QuoteListAdapter(this, mCategoryId, mCategory, dataBaseHelper, mRecyclerViewItems);
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rcvQuoteList.setLayoutManager(linearLayoutManager);
        rcvQuoteList.setAdapter(mQuoteListAdapter);
    }

    /**
     * Counts category visits per day of year: a new day stores and returns 1, and the same day
     * adds one up to 3. Once 3 is stored, the next visit stores 0 but returns 3, so the stored
     * values run 1, 2, 3, 0, 1 and so on. The default day 0 never equals DAY_OF_YEAR, which starts
     * at 1, so the first run counts as a new day.
     */
    public int getCategoryCount() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        int savedDay = pref.getInt("category_day", 0);
        SharedPreferences.Editor editor = pref.edit();
        int currentCount = pref.getInt("category_count", 0);
        if (savedDay != day) {
            editor.putInt("category_day", day);
            editor.putInt("category_count", 1);
            currentCount = 1;
        } else {
            if (currentCount < 3) {
                editor.putInt("category_count", pref.getInt("category_count", 0) + 1);
                currentCount++;
            } else {
                editor.putInt("category_count", 0);
            }
        }
        Log.d("categoryCount", "" + currentCount);
        editor.apply();
        return currentCount;
    }

    /**
     * Offers an interstitial when the stored visit count is at least 3, an AdMob ad or a ready MAX
     * ad exists, and three hours have passed since the last show; this dialog leaves the activity
     * open.
     */
    @Override
    public void FavoriteClicked() {
        // Show only after 3 categories viewd
        if (pref.getInt("category_count", 0) < 3)
            return;
        if (mAdmobInterstitial != null || (maxinterstitialAd != null && maxinterstitialAd.isReady()))
            // check whether 3 hour time lapsed since last ad shown time
            if (pref.getLong("inter_ad_shown_time", 0) == 0 || pref.getLong("inter_ad_shown_time", 0)
                    + 10800000L <= System.currentTimeMillis()) {
                showAdDialog(getResources().getString(R.string.ad_alert_fav));
            }
    }

    /**
     * Uses the same gates as FavoriteClicked. When all of them pass, the back press is replaced by
     * the thank-you dialog, which plays the ad and then finishes the activity; in each other case
     * the normal back handling runs.
     */
    @Override
    public void onBackPressed() {
        // Show only after 3 categories viewd
        if (pref.getInt("category_count", 0) < 3) {
            super.onBackPressed();
        } else {
            if (mAdmobInterstitial != null || (maxinterstitialAd != null && maxinterstitialAd.isReady())) {
                // check whether 3 hour time lapsed since last ad shown time
                if (pref.getLong("inter_ad_shown_time", 0) == 0 || pref.getLong("inter_ad_shown_time", 0)
                        + 10800000L <= System.currentTimeMillis()) {
                    showAdDialogT(getResources().getString(R.string.ad_alert_thank_you));
                } else super.onBackPressed();
            } else super.onBackPressed();
        }
    }

    /**
     * Shows the MAX ad only when it exists and reports itself ready.
     */
    private void showMaxInterstitial() {
        if (maxinterstitialAd != null && maxinterstitialAd.isReady())
            maxinterstitialAd.showAd();
    }

    /**
     * Non-cancelable dialog whose OK button plays the AdMob ad if one is loaded, otherwise the MAX
     * ad, and then finishes the activity. Its callers check first that one of the two is
     * available.
     */
    private void showAdDialogT(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(QuoteListActivity.this);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (mAdmobInterstitial != null) showAdmobInterstitial();
                else maxinterstitialAd.showAd();
                dialogInterface.dismiss();
                QuoteListActivity.this.finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Works like showAdDialogT, except that the activity stays open after the ad.
     */
    private void showAdDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(QuoteListActivity.this);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (mAdmobInterstitial != null) showAdmobInterstitial();
                else maxinterstitialAd.showAd();
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns today's stored interstitial count. On a new day it writes the day and a zero count
     * and returns 0, so the first check of a day resets the count that onAdShowedFullScreenContent
     * raises.
     */
    public int getAdmobInterCount() {
        SharedPreferences.Editor editor = pref.edit();
        int savedDay = pref.getInt("inter_admob_shown_day", 0);
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        int currentCount = 0;
        if (day != savedDay) {
            editor.putInt("inter_admob_shown_day", day);
            editor.putInt("inter_admob_count", 0);
            editor.apply();
        } else
            currentCount = pref.getInt("inter_admob_count", 0);
        return currentCount;
    }

    /**
     * Applies the same day-based read-or-reset as getAdmobInterCount to the banner_ad_shown_day
     * and banner_ad_count keys.
     */
    public int getAdmobShowCount() {
        SharedPreferences.Editor editor = pref.edit();
        int savedDay = pref.getInt("banner_ad_shown_day", 0);
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        int currentCount = 0;
        if (day != savedDay) {
            editor.putInt("banner_ad_shown_day", day);
            editor.putInt("banner_ad_count", 0);
            editor.apply();
        } else
            currentCount = pref.getInt("banner_ad_count", 0);
        return currentCount;
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (maxinterstitialAd != null)
            maxinterstitialAd.destroy();
        // Destroys every collected native ad, including any that insertAdsInMenuItems had no room
        // for.
        for (NativeAd ad : mNativeAds) {
            ad.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 100 with RESULT_OK, the favourites screen rebuilds its rows from
        // AppData.favouriteArrayList and shows tvNofav when none remain; other categories only
        // refresh the adapter.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (mCategory.equals("Favorites")) {
                mRecyclerViewItems.clear();
                mRecyclerViewItems.addAll(mAppData.favouriteArrayList);
                if (mRecyclerViewItems.size() == 0)
                    tvNofav.setVisibility(View.VISIBLE);
            }
            mQuoteListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Home follows the back rules but calls finish directly. The three else branches match
            // the three nested ifs, and every path returns true, so the superclass never handles
            // home.
            case android.R.id.home:
                // Show only after 3 categories viewd
                if (pref.getInt("category_count", 0) >= 3)
                    if (mAdmobInterstitial != null || (maxinterstitialAd != null && maxinterstitialAd.isReady()))
                        // check whether 3 hour time lapsed since last ad shown time
                        if (pref.getLong("inter_ad_shown_time", 0) == 0 || pref.getLong("inter_ad_shown_time", 0)
                                + 10800000L <= System.currentTimeMillis()) {
                            showAdDialogT(getResources().getString(R.string.ad_alert_thank_you));
                        } else QuoteListActivity.this.finish();
                    else QuoteListActivity.this.finish();
                else QuoteListActivity.this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
