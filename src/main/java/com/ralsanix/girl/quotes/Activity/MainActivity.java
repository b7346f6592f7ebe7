/*
 * Builds the home screen that lists quote categories, read from a local SQLite database on a
 * background task into the shared AppData singleton, and wraps it with banner ads, a daily
 * notification alarm, an in-app review prompt and a remote cross-promotion dialog. onCreate runs
 * these in a fixed order: it deletes the database file when the app version changed, starts the
 * category load, schedules an 8:20 daily broadcast alarm, initialises the ad SDKs, picks a banner
 * source, and starts a throttled fetch of redirect and promo settings. A single SharedPreferences
 * file named by VERSION_NUMBER is the state these paths share: launch counters, banner heights,
 * counts and click times, the quote of the day and the fetched promo values. Banner selection
 * tries AdMob first and falls back to the AppLovin MAX banner after a click in the last hour,
 * after more than ten AdMob loads in a day, or when an AdMob load fails; whichever banner loads
 * replaces the in-house placeholder.
 */
package com.ralsanix.girl.quotes.Activity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.ump.ConsentInformation;
import com.ralsanix.girl.quotes.AlarmReceiver;
import com.ralsanix.girl.quotes.AppData;
import com.ralsanix.girl.quotes.CategoryAdapter;
import com.ralsanix.girl.quotes.DataBaseHelper;
import com.ralsanix.girl.quotes.Modelss.Category;
import com.ralsanix.girl.quotes.Modelss.Quotes;
import com.ralsanix.girl.quotes.R;
import com.ralsanix.girl.quotes.SimpleDividerItemDecor;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the MAX banner listener, so the MAX banner's onAdLoaded below is the point where a
 * MAX banner replaces the placeholder.
 */
public class MainActivity extends AppCompatActivity implements MaxAdViewAdListener {
  private static final String ADMOB_TAG = "admob2";
  /**
   * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
   */
  public static final int REQUEST_PERM = 1;
  /**
   * Name of the preferences file that every method here reads and writes, not a version value
   * itself.
   */
  public static final String VERSION_NUMBER = "version";
  // Default of the "title_data_url" setting in the "version" preferences, which a run may point
  // at another title-data server.
  public static final String TITLE_DATA_URL = "https://YOUR_TITLE_ID.playfabapi.com/Server/GetTitleData";
  /**
   * In-house placeholder banner; it stays visible until an AdMob or MAX banner loads, and tapping
   * it opens a store page.
   */
  @BindView(R.id.LtAdQuotes)
  RelativeLayout LtAdQuotes;
  LinearLayout adHolder;
  LinearLayout adView;
  /**
   * Container that receives whichever network banner loads first; its earlier children are removed
   * before the banner is added.
   */
  @BindView(R.id.LtBannerAd)
  LinearLayout LtAdd;
  DataBaseHelper dbhelper;
  AppData mAppData;
  @BindView(R.id.rcvCategory)
  RecyclerView rcvCategory;
  @BindView(R.id.appBar)
  AppBarLayout appBarLayout;
  NativeAdLayout nativeAdLayout;
  /**
   * Created only once the MAX SDK reports itself initialised, so it stays null until then.
   */
  private MaxAdView maxAdView;
  private AdView adMobBannerView;

  CategoryAdapter mAdapter;
  SharedPreferences pref;
  /**
   * Set from the fetched redirect config: true when the config marks the app as suspended or
   * needing an update.
   */
  Boolean mForceRedirect = false;
  private ConsentInformation consentInformation;
  /**
   * Lets the SDK init callback know that a MAX banner was requested before initialisation
   * finished.
   */
  private boolean loadBanner = false;
  private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);


  private com.facebook.ads.AdView mQuitAdView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    ButterKnife.bind(this);
    requestPerm();
    mAppData = AppData.getInstance();
    pref = getSharedPreferences(VERSION_NUMBER, MODE_PRIVATE);
    // The stored version defaults to 0, so a first install or any version change takes this branch
    // and removes the bundled database file.
    if (getVersioncode() != pref.getInt("pref_version", 0)) {
      // Deleted before DataBaseHelper is built below, so the helper opens a fresh copy rather than
      // the old file.
      File database = getDatabasePath("girlquotes.sqlite");
      if (database.exists()) {
        database.delete();
      }
      SharedPreferences.Editor prefEditor = pref.edit();
      prefEditor.putInt("pref_version", getVersioncode());
      prefEditor.apply();
    } else {

      SharedPreferences.Editor prefEditor = pref.edit();
      prefEditor.putInt("pref_version", getVersioncode());
      prefEditor.apply();

    }

    // The version check above must run before this line because the helper and the Async task use
    // the database file.
    dbhelper = new DataBaseHelper(this);
    new Async(this, dbhelper).execute();
    Toolbar mToolbar = findViewById(R.id.toolbar);
    setSupportActionBar(mToolbar);
    setFontForCollapsingBar();
    // Scheduling is idempotent: the same request code and Intent give the same PendingIntent, so
    // the new alarm replaces the earlier one.
    setNotification();
    MobileAds.initialize(this);
    AudienceNetworkAds.initialize(this);
    initMaxSDK();
    // Runs before initAdmobBanner, so on the very first launch no adaptive height is stored yet
    // and the 60 dp default is used.
    setInhouseBannerHeight();
    initAdmobBanner();
    // Runs on a worker thread and only starts a network request when the last successful fetch is
    // more than 12 hours old.
    new RedirectInfoFetch().execute();

    SharedPreferences.Editor prefEditor = pref.edit();

    // The review prompt is skipped on the first launch and requested one second after start on
    // every later one.
    if (pref.getBoolean("firstLaunch", true)) {
      prefEditor.putBoolean("firstLaunch", false);
    } else {
      // check for review after 1st launch/
      new Handler().postDelayed(
          () -> initReview(),
          1000

      );
    }
    prefEditor.apply();

      // Called on every launch, even when promos are off, so the launch counter keeps cycling
      // regardless of showad.
      int launch = getLaunch();

    // showad and frequency come from an earlier remote fetch, so a promo fetched on this launch
    // only shows from a later launch.
    if (pref.getBoolean("showad", false) && launch==1){
      showpromo();
    }

  }


  /**
   * The listener may fire after initMaxBanner has asked for a banner, which is why loadBanner is
   * checked inside it.
   */
  private void initMaxSDK(){
    AppLovinSdk.getInstance(this).setMediationProvider("max");
    AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
      @Override
      public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
      {
        // AppLovin SDK is initialized, start loading ads
        if (loadBanner){
          // This call sees an initialised SDK, so it builds and loads the banner instead of
          // deferring again.
          initMaxBanner();
        }
      }
    });
  }

  /**
   * Either loads a MAX banner now or defers it until the SDK init callback, which then calls back
   * into this method.
   */
  private void initMaxBanner(){
      if(AppLovinSdk.getInstance( this ).isInitialized()) {

        maxAdView = new MaxAdView(getResources().getString(R.string.max_banner_id), this);
        maxAdView.setListener(this);

        // Stretch to the width of the screen for banners to be fully functional
        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Height comes from a dimension resource while width fills the parent, so the banner
        // stretches across the screen.
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);

        maxAdView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));

        maxAdView.loadAd();
      }else{
        // The flag must be set before initMaxSDK so that its callback knows to load the banner.
        loadBanner = true;
        initMaxSDK();
      }
  }

  @Override
  public void onAdLoaded(MaxAd ad) {
    Log.d("MaxTest","ad loaded");
    // INVISIBLE rather than GONE keeps the placeholder's space, so the layout height does not jump
    // when the banner appears.
    LtAdQuotes.setVisibility(View.INVISIBLE);
    if (LtAdd != null) {
      LtAdd.removeAllViews();
      LtAdd.setBackgroundColor(getResources().getColor(R.color.colorWhite));
      LtAdd.addView(maxAdView);
    }
  }

  /**
   * This cycles the stored counter through 1..frequency and returns the new value. With frequency
   * 2 a stored 1 becomes 2 and a stored 2 becomes 1, so 1 comes back every second launch. A stored
   * value above a lowered frequency also becomes 1.
   */
  public int getLaunch(){
    int launchNo=1;

    launchNo = pref.getInt("launch",1);
    int freq = pref.getInt("frequency",2);

    SharedPreferences.Editor editor = pref.edit();

    // With the defaults (stored 1, frequency 2), the first call stores and returns 2 and the next
    // returns 1; a frequency of 1 or less always gives 1.
    if (launchNo >=freq){
      launchNo = 1;
    }else{
      launchNo = launchNo+1;
    }
    editor.putInt("launch", launchNo);

    editor.apply();

    return launchNo;

  }


  /**
   * Shows the cross-promo dialog with the image and store link saved by RedirectInfoFetch; "none"
   * is the value when nothing has been saved.
   */
  private void showpromo() {
    View view1 = getLayoutInflater().inflate(R.layout.layout_crosspromo,
        null);

    final ImageView ivPromo = view1.findViewById(R.id.ivCrossPromo);

    // Read once when the dialog is built, so both click handlers below use the same URL.
    final String picurl = pref.getString("picurl","none");

    final String promourl = pref.getString("androidappurl","none");

    ivPromo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent promoIntent = new Intent(Intent.ACTION_VIEW, Uri
            .parse(promourl));

        try {
          startActivity(promoIntent);
        } catch (ActivityNotFoundException a) {
          Toast.makeText(MainActivity.this, " unable to find market app",
              Toast.LENGTH_LONG).show();
        }
      }
    });

    // Glide fetches the image asynchronously, so the dialog may appear before the picture does.
    Glide.with(this).load(picurl).into(ivPromo);

    // Not cancelable, so the dialog closes only through its buttons; tapping the image opens the
    // link but leaves the dialog open.
    MaterialAlertDialogBuilder discardChange = new MaterialAlertDialogBuilder(this,R.style.AppThemeMaterial)
        .setView(view1)
        .setCancelable(false)
        .setPositiveButton("VISIT APP", new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        Intent promoIntent = new Intent(Intent.ACTION_VIEW, Uri
            .parse(promourl));

        try {
          startActivity(promoIntent);
        } catch (ActivityNotFoundException a) {
          Toast.makeText(MainActivity.this, " unable to find market app",
              Toast.LENGTH_LONG).show();
        }
      }
    }).setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        // do nothing, go back to activity


      }
    });


    discardChange.show();
  }


  /**
   * Requests review info from Play and launches the review flow only when that request succeeds;
   * the outcome of the flow is ignored.
   */
  private void initReview() {
    ReviewManager manager = ReviewManagerFactory.create(this);
    Task<ReviewInfo> request = manager.requestReviewFlow();
    request.addOnCompleteListener(task -> {
      if (task.isSuccessful()) {

        ReviewInfo reviewInfo = task.getResult();
        Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
        flow.addOnCompleteListener(voidTask -> {
        });
      } else {
        // There was some problem, continue regardless of the result.
      }
    });

  }

  /**
   * Creates the AdMob adaptive banner and decides whether to load it or to hand the slot to MAX
   * straight away.
   */
  private void initAdmobBanner() {


    adMobBannerView = new AdView(this);
    // Computed before loading, so the stored height is known even when AdMob is skipped in favour
    // of MAX.
    AdSize adSize = getAdSize();
    // Store height of adaptive portrait/landscape banner for later use
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      // Each orientation's height is written only once and never updated, and
      // setInhouseBannerHeight reads it on later launches.
      if (!pref.contains("banner_height_portrait")) {
        pref.edit().putInt("banner_height_portrait", adSize.getHeight()).apply();
      }
    } else {
      if (!pref.contains("banner_height_landscape")) {
        pref.edit().putInt("banner_height_landscape", adSize.getHeight()).apply();
      }
    }
    adMobBannerView.setAdSize(adSize);
    adMobBannerView.setAdUnitId(getResources().getString(R.string.admob_banner_id));

    AdRequest adRequest =
        new AdRequest.Builder().build();

    // AdMob delivers these callbacks on the main thread, so the views can be changed directly
    // inside them.
    adMobBannerView.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        LtAdQuotes.setVisibility(View.INVISIBLE);
        if (LtAdd != null) {
          LtAdd.removeAllViews();
          LtAdd.setBackgroundColor(getResources().getColor(R.color.colorWhite));
          LtAdd.addView(adMobBannerView);
        }
        // Count how many times the AdMob banner was loaded today

        int day_of_year = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Load counts are per calendar day: a new day of year restarts the count at 1, otherwise
        // it increases by one.
        int shown_day_of_year = pref.getInt("banner_admob_shown_day", 0);
        SharedPreferences.Editor prefsEditor = pref.edit();
        if (shown_day_of_year != day_of_year) {
          // new day
          prefsEditor.putInt("banner_admob_shown_day", day_of_year);
          prefsEditor.putInt("banner_admob_count", 1);
        } else {
          int count = pref.getInt("banner_admob_count", 0) + 1;
          prefsEditor.putInt("banner_admob_count", count);
        }
        prefsEditor.apply();
      }

      @Override
      public void onAdFailedToLoad(LoadAdError adError) {
        Log.d(ADMOB_TAG, "ad failed " + adError.getMessage());
        // A failed AdMob load falls back to MAX, so one banner source is still tried on each
        // launch.
        initMaxBanner();
        super.onAdFailedToLoad(adError);
      }

      @Override
      public void onAdOpened() {
        // Code to be executed when an ad opens an overlay that
        // covers the screen.
        SharedPreferences.Editor prefsEditor = pref.edit();
        // The same timestamp is written on open and on click; either one starts the one-hour AdMob
        // pause checked below.
        prefsEditor.putLong("banner_admob_click_time", System.currentTimeMillis());
        prefsEditor.apply();

      }

      @Override
      public void onAdClicked() {
        // Code to be executed when the user clicks on an ad.

        SharedPreferences.Editor prefsEditor = pref.edit();
        prefsEditor.putLong("banner_admob_click_time", System.currentTimeMillis());
        prefsEditor.apply();
      }

      @Override
      public void onAdClosed() {
        // Code to be executed when the user is about to return
        // to the app after tapping on an ad.
      }

    });



    // Reads the count before choosing a network and resets it to 0 when the stored day is not
    // today.
    int dailyCount = getAdmobShowCount();

    // 60 * 60 * 1000 is 3,600,000 ms, so a click at time t sends every launch before t + 3,600,000
    // to MAX; a stored 0 means no click was recorded.
    if (pref.getLong("banner_admob_click_time", 0) != 0 && pref.getLong("banner_admob_click_time", 0) + 60 * 60 * 1000 > System.currentTimeMillis()) {
      // advert has been clicked in the 1hr period
        initMaxBanner();
    } else if (dailyCount > 10) {
      //admob ad count exceeded for the day
      initMaxBanner();
    } else {
      //do admob
        adMobBannerView.loadAd(adRequest);
    }


  }


  /**
   * Converts the full display width from pixels to dp, e.g. 1080 px at density 2.625 gives 411 dp,
   * and asks AdMob for an adaptive banner that fits it.
   */
  public AdSize getAdSize() {
    // Determine the screen width to use for the ad width.
    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getRealMetrics(outMetrics);

    float density = outMetrics.density;

    float adWidthPixels = outMetrics.widthPixels;

    // The cast truncates, so the width is rounded down to a whole dp.
    int adWidth = (int) (adWidthPixels / density);

    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
  }


  /**
   * Returns today's AdMob load count and also writes the reset when the day has changed, so it has
   * side effects.
   */
  public int getAdmobShowCount() {
    SharedPreferences.Editor prefsEditor = pref.edit();
    int dailyAshowCount;
    int shown_day_of_year = pref.getInt("banner_admob_shown_day", 0);
    int day_of_year = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

    // Only the day of year is compared, and the day stored by onAdLoaded is what decides whether
    // the count carries over.
    if (day_of_year != shown_day_of_year) {
      // new day
      prefsEditor.putInt("banner_admob_shown_day", day_of_year);
      prefsEditor.putInt("banner_admob_count", 0);  // 0 because it hasn't been shown so can't have been clicked either
      prefsEditor.apply();
      dailyAshowCount = 0;
    } else {
      dailyAshowCount = pref.getInt("banner_admob_count", 0);
    }

    return dailyAshowCount;
  }

  /**
   * The font comes from the bundled emily.ttf asset, and the same typeface is used for both the
   * collapsed and expanded title.
   */
  private void setFontForCollapsingBar() {
    CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
    Typeface typeface = Typeface.createFromAsset(getAssets(), "emily.ttf");
    collapsingToolbarLayout.setCollapsedTitleTypeface(typeface);

    collapsingToolbarLayout.setExpandedTitleTypeface(typeface);
  }


  @Override
  protected void onDestroy() {
    // Releases the AdMob banner before the activity is torn down; the view is null only if
    // destruction happens before initAdmobBanner ran.
    if (adMobBannerView != null) {
      adMobBannerView.destroy();
    }
    super.onDestroy();
  }

  /**
   * Schedules a repeating daily broadcast to AlarmReceiver at 8:20 local time.
   */
  private void setNotification() {
    Intent notIntent = new Intent(this, AlarmReceiver.class);

    PendingIntent pendingIntent;

    // FLAG_IMMUTABLE is set from API 23 upwards, and newer Android versions refuse PendingIntents
    // without a mutability flag.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      pendingIntent = PendingIntent.getBroadcast(this, 1, notIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    } else {
      pendingIntent = PendingIntent.getBroadcast(this, 1, notIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    AlarmManager AM = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    Calendar calendar = Calendar.getInstance();
    // Seconds and milliseconds are left at the current time, so the trigger is 8:20 plus whatever
    // seconds the call happened to run at.
    calendar.set(Calendar.HOUR_OF_DAY, 8);
    calendar.set(Calendar.MINUTE, 20);
    long calendarMilli = calendar.getTimeInMillis();

    // When 8:20 has already passed today, the first trigger moves one day later so that the alarm
    // does not fire immediately.
    if (System.currentTimeMillis() > calendarMilli) {
      AM.setRepeating(AlarmManager.RTC_WAKEUP, calendarMilli + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent);
    } else {
      AM.setRepeating(AlarmManager.RTC_WAKEUP, calendarMilli,
          AlarmManager.INTERVAL_DAY, pendingIntent);
    }
  }

  /**
   * Returns the installed versionCode, or 0 when the package lookup fails, which matches the
   * default stored in onCreate.
   */
  private int getVersioncode() {
    int code = 0;
    try {
      PackageManager pm = this.getPackageManager();
      PackageInfo mInfo = pm.getPackageInfo(this.getPackageName(), 0);
      code = mInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e1) {
      code = 0;
      e1.printStackTrace();
    }
    return code;
  }

  /**
   * The runtime notification permission exists only on API 33 and above; older versions get the
   * alarm scheduled straight away.
   */
  private void requestPerm() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      String[] PERMISSIONS = {Manifest.permission.POST_NOTIFICATIONS};
      // When the permission is missing, scheduling waits for onRequestPermissionsResult.
      if (!hasPermissions(PERMISSIONS)) {
        ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERM);


      } else {
        setNotification();
      }
    } else {
      setNotification();
    }


  }

  /**
   * True only when every permission listed is granted; an empty array yields true.
   */
  private boolean hasPermissions(String[] permissions) {

    for (String permission : permissions)
      if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
        return false;

    return true;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle action bar item clicks here. The action bar will
    // automatically handle clicks on the Home/Up button, so long
    // as you specify a parent activity in AndroidManifest.xml.
    switch (item.getItemId()) {


      // Favorites opens the quote list with category id "0" instead of a database category.
      case R.id.action_fav:
        Intent quotesList = new Intent(this, QuoteListActivity.class);
        quotesList.putExtra("CategoryName", "Favorites");
        quotesList.putExtra("CategoryID", "0");
        startActivity(quotesList);
        break;
      case R.id.action_privacy_policy:
        Intent privacy = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sites.google.com/view/girlquotesprivacypolicy"));
        startActivity(privacy);
        break;
      case R.id.action_share:
        shareApp();
        break;
      case R.id.action_rate:
        launchMarket();
        break;
      // Opens the editor with the quote of the day stored by Async.setQuoteOfTheDay; the
      // "no_quote" defaults are used when none has been stored yet.
      case R.id.action_day_quote:
        SharedPreferences mainactpref = getSharedPreferences(VERSION_NUMBER, MODE_PRIVATE);
        Intent newquote = new Intent(this, EditImageActivity.class);
        newquote.putExtra("category_id", mainactpref.getString("pref_category_id", "no_quote"));
        newquote.putExtra("category_name", "Quote of the Day");
        newquote.putExtra("id", mainactpref.getString("pref_quote_id", "no_quote"));
        newquote.putExtra("quote", mainactpref.getString("pref_quote", "No quote for the Day"));
        newquote.putExtra("liked", mainactpref.getString("pref_liked", "no_quote"));
        newquote.putExtra("utp", mainactpref.getString("pref_utp", "no_quote"));

        newquote.putExtra("category_id", mainactpref.getString("pref_category_id", "no_quote"));
        newquote.putExtra("category_name", "Quote of the Day");
        newquote.putExtra("id", mainactpref.getString("pref_quote_id", "no_quote"));
        // The quote text is sent under both "quote" and "quoteEdit", since the editor receives the
        // same quote under either key.
        newquote.putExtra("quoteEdit", mainactpref.getString("pref_quote", "No quote for the Day"));
        newquote.putExtra("liked", mainactpref.getString("pref_liked", "no_quote"));
        newquote.putExtra("utp", mainactpref.getString("pref_utp", "no_quote"));
        startActivity(newquote);
        break;
      default:
        break;
    }

    return super.onOptionsItemSelected(item);
  }

  private void shareApp() {
    String app_name = getString(R.string.app_name);
    String appPackageName = getPackageName();
    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, app_name);
    sendIntent.putExtra(
        Intent.EXTRA_TEXT,
        "Check out the App at: https://play.google.com/store/apps/details?id=" + appPackageName);
    // The chooser lets the user pick any app that accepts plain-text shares, and it carries a Play
    // Store web link built from this package name.
    startActivity(Intent.createChooser(sendIntent, "Share via"));
  }

  private void launchMarket() {
    Uri uri = Uri.parse("market://details?id=" + getPackageName());
    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
    try {
      startActivity(myAppLinkToMarket);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
    }
  }


  @Override
  public void onBackPressed() {
    showdialog();


  }

  /**
   * Back press never closes the screen directly; only the yes button of this dialog calls finish.
   */
  private void showdialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(R.string.exit);
    builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {

        finish();
        dialog.dismiss();
      }

    });
    builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    AlertDialog alert = builder.create();
    alert.show();


  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    if (requestCode == REQUEST_PERM) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        Log.d("TAG", "@@@ PERMISSIONS grant");
        setNotification();

      }
    }
  }

  /**
   * Loads an Audience Network 250-high rectangle into mQuitAdView; its callbacks are empty and the
   * view is not added to any layout here.
   */
  private void loadQuitBanner() {
    mQuitAdView = new com.facebook.ads.AdView(this, getResources().getString(R.string.facebook_rect_id), com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);

    // Create listeners for the banner
    com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
      @Override
      public void onError(Ad ad, AdError adError) {

      }


      @Override
      public void onAdLoaded(Ad ad) {


      }


      @Override
      public void onAdClicked(Ad ad) {
        // Ad clicked callback


      }

      @Override
      public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback

      }
    };

    mQuitAdView.loadAd(mQuitAdView.buildLoadAdConfig().withAdListener(adListener).build());

  }

  /**
   * Sizes the in-house placeholder to the adaptive banner height stored for the current
   * orientation, so swapping in a banner does not change the layout height.
   */
  public void setInhouseBannerHeight() {
    int height;
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      height = pref.getInt("banner_height_portrait", 60);
    } else {
      height = pref.getInt("banner_height_landscape", 60);
    }

    // Both checks keep this from failing when ButterKnife binding or layout params are not
    // present.
    if (LtAdQuotes != null) {
      ViewGroup.LayoutParams layoutParams = LtAdQuotes.getLayoutParams();
      if (layoutParams != null) {
        float px = convertDpToPixel(height, this);
        layoutParams.height = (int) px;

        LtAdQuotes.setLayoutParams(layoutParams);
        // The container gets the same minimum height, so it keeps the slot even while empty.
        LtAdd.setMinimumHeight(layoutParams.height);
      }
    }
  }

  /**
   * 160 dpi is the Android baseline, so 60 dp becomes 120 px at 320 dpi and 180 px at 480 dpi.
   */
  public static float convertDpToPixel(float dp, Context context) {
    Resources resources = context.getResources();
    DisplayMetrics metrics = resources.getDisplayMetrics();
    return dp * (metrics.densityDpi / 160f);
  }

  @OnClick(R.id.LtAdQuotes)
  public void AdQuotesClicked() {

    Uri uri = Uri.parse("market://details?id=" + "com.ralsanix.love.days");
    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
    try {
      startActivity(myAppLinkToMarket);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
    }
  }

  /**
   * The remaining MAX listener callbacks need no action; failed MAX loads leave the in-house
   * placeholder showing.
   */
  @Override
  public void onAdDisplayed(MaxAd ad) {

  }

  @Override
  public void onAdHidden(MaxAd ad) {

  }

  @Override
  public void onAdClicked(MaxAd ad) {

  }

  @Override
  public void onAdLoadFailed(String adUnitId, MaxError error) {

  }

  @Override
  public void onAdDisplayFailed(MaxAd ad, MaxError error) {

  }

  @Override
  public void onAdExpanded(MaxAd ad) {

  }

  @Override
  public void onAdCollapsed(MaxAd ad) {

  }

  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {

  }

  /**
   * Loads every category, the favourites and each category's quotes off the main thread, then
   * fills the category list on the main thread.
   */
  public class Async extends AsyncTask<Void, Void, ArrayList<Category>> {
    DataBaseHelper db;
    Context context;

    public Async(Context context, DataBaseHelper db) {
      this.db = db;
      this.context = context;
    }

    @Override
    protected ArrayList<Category> doInBackground(Void... voids) {
      // The results go into the AppData singleton, so other screens can read them without touching
      // the database again.
      ArrayList<Category> categoryArrayList = db.getCategory();
      ArrayList<Quotes> favouriteList = db.getFavouriteList();
      mAppData.categoryArrayList = categoryArrayList;
      mAppData.favouriteArrayList = favouriteList;
      // One query per category fills quote_map, keyed by category id.
      for (int i = 0; i < categoryArrayList.size(); i++) {
        ArrayList<Quotes> quoteArrayList = db.getQuotes(categoryArrayList.get(i).getId());
        mAppData.quote_map.put(categoryArrayList.get(i).getId(), quoteArrayList);
      }
      // Runs after quote_map is filled, because the random choice draws from it.
      setQuoteOfTheDay();
      return categoryArrayList;
    }

    @Override
    protected void onPostExecute(ArrayList<Category> categoryArrayList) {
      super.onPostExecute(categoryArrayList);


      // The adapter is created only after loading finishes, so the list stays empty until this
      // task completes.
      mAdapter = new CategoryAdapter(context, categoryArrayList);
      LinearLayoutManager mLayoutManager = new LinearLayoutManager(context,
          LinearLayoutManager.VERTICAL, false);
      rcvCategory.addItemDecoration(new SimpleDividerItemDecor(context));
      rcvCategory.setLayoutManager(mLayoutManager);
      rcvCategory.setAdapter(mAdapter);
      mAdapter.notifyDataSetChanged();
    }

    /**
     * Picks a random quote only while no quote id is stored, so once a pick is made it stays until
     * the stored id is changed elsewhere.
     */
    private void setQuoteOfTheDay() {
      SharedPreferences mainactpref = getSharedPreferences(VERSION_NUMBER, MODE_PRIVATE);
      if (mainactpref.getString("pref_quote_id", "no_quote").equals("no_quote")) {
        Random rn = new Random();
        // Picks a random category key first; this needs at least one category, otherwise
        // nextInt(0) throws.
        Object catobjkey = mAppData.quote_map.keySet().toArray()[new Random().nextInt(mAppData.quote_map.keySet().toArray().length)];
        Log.d("RANDOM", "is  " + catobjkey.toString() + "-" + String.valueOf(mAppData.quote_map.get(catobjkey)));
        // Then a random quote within that category, which must hold at least one quote for the
        // same reason.
        Quotes quotes = mAppData.quote_map.get(catobjkey).get(rn.nextInt(mAppData.quote_map.get(catobjkey).size()));
        SharedPreferences.Editor prefsEditor = mainactpref.edit();
        prefsEditor.putString("pref_quote_id", quotes.getId());
        prefsEditor.putString("pref_category_id", quotes.getCategory_id());
        prefsEditor.putString("pref_quote", quotes.getQuote());
        prefsEditor.putString("pref_liked", quotes.getLiked());
        prefsEditor.putString("pref_utp", quotes.getUtp());
        prefsEditor.apply();
      }
    }
  }

  /**
   * Fetches remote title data that sets the redirect flags and the cross-promo settings kept in
   * preferences.
   */
  public class RedirectInfoFetch extends AsyncTask<Integer, Integer, Integer> {

    private String TAG = "CROSSPROMO";

    @Override
    protected Integer doInBackground(Integer... integers) {
      // check to see when last fetch was made,
      // making it only 1 per 12hours

      long lastFetchTime = pref.getLong("lastfetch_info", 0);
      // 1000 * 60 * 60 * 12 is 43,200,000 ms, so a fetch is attempted at most once per 12 hours
      // after a successful response.
      if (System.currentTimeMillis() - lastFetchTime > 1000 * 60 * 60 * 12) {

        // Volley runs the request on its own threads and delivers the listeners on the main
        // thread, so this background task only queues the request.
        RequestQueue queue = Volley.newRequestQueue(MainActivity.this);

        // making the request to fetch redirect info

        StringRequest postRequest = new StringRequest(Request.Method.POST, pref.getString("title_data_url", TITLE_DATA_URL),
            new Response.Listener<String>() {
              @Override
              public void onResponse(String response) {
                // response
                Log.i(TAG, "Response :" + response);
                //safe time fetch
                pref.edit().putLong("lastfetch_info", System.currentTimeMillis()).apply();
                // data parse
                try {
                  // The fetch time is saved before parsing, so a malformed response still holds
                  // off the next fetch for 12 hours.
                  JSONObject resp = new JSONObject(response);
                  // Only a body with code 200 is parsed, and the settings are read from data.Data.
                  if (resp.has("code") && resp.getInt("code") == 200) {

                    try {

                      // Redirect and promo parsing sit in separate try blocks, so a bad redirect
                      // config does not stop the promo values from being saved.
                      JSONObject data = resp.getJSONObject("data").getJSONObject("Data");


                      // Forced redirect block
                      if (data.has("gameredirectconfig")) {
                        String redirectInfo = data.getString("gameredirectconfig");
                        // The config is stored as a JSON string inside the title data, so it is
                        // parsed a second time here.
                        JSONObject jsonObject = new JSONObject(redirectInfo);
                        String targetApp = jsonObject.getString("targetapp");
                        boolean suspended = jsonObject.getBoolean("suspended");
                        boolean forceupdate = jsonObject.getBoolean("forceupdate");

                        // saving to prefs
                        SharedPreferences.Editor prefsEdit = pref.edit();
                        prefsEdit.putBoolean("forceupdate", forceupdate);
                        prefsEdit.putBoolean("suspended", suspended);
                        prefsEdit.putString("targetApp", targetApp);
                        prefsEdit.apply();

                        // Either flag alone sets the redirect; the non-short-circuit | still
                        // evaluates both booleans.
                        if (suspended | forceupdate) {
                          mForceRedirect = true;
                        } else {
                          mForceRedirect = false;
                        }
                      } else {
                        //gameredirectconfig does not exist
                        mForceRedirect = false;
                      }

                    } catch (Exception e) {
                      e.printStackTrace();
                    }

                    // A missing field throws inside this block, and nothing is saved for the promo
                    // in that case.
                    try {

                      JSONObject data = resp.getJSONObject("data").getJSONObject("Data");


                      // Cross promo block
                      if (data.has("crosspromo")) {
                        String crossPromoInfo = data.getString("crosspromo");
                        JSONObject jsonObject = new JSONObject(crossPromoInfo);
                        boolean showad = jsonObject.getBoolean("showad");
                        int frequency = jsonObject.getInt("frequency");
                        String picurl = jsonObject.getString("picurl");
                        String title = jsonObject.getString("title");
                        String promopackage = jsonObject.getString("package");
                        String androidappurl = jsonObject.getString("androidappurl");


                        // These keys feed onCreate (showad), getLaunch (frequency) and showpromo
                        // (picurl, androidappurl).
                        SharedPreferences.Editor prefsEdit = pref.edit();
                        prefsEdit.putInt("frequency", frequency);
                        prefsEdit.putBoolean("showad", showad);
                        prefsEdit.putString("androidappurl", androidappurl);
                        prefsEdit.putString("picurl", picurl);
                        prefsEdit.putString("title", title);
                        prefsEdit.putString("promo_package", promopackage);
                        prefsEdit.apply();
                      }
                    } catch (Exception e) {
                      e.printStackTrace();
                    }

                  }
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }
            },
            new Response.ErrorListener() {
              // Errors are only logged and the fetch time is not saved, so the next launch tries
              // again.
              @Override
              public void onErrorResponse(VolleyError error) {
                // error
                Log.i(TAG, "Error :" + error.toString());

              }
            }
        ) {
          // The headers are rebuilt on each call and sent with the POST, including the JSON
          // content type.
          @Override
          public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String> params = new HashMap<String, String>();
            params.put("X-SecretKey", "YOUR_PLAYFAB_SECRET_KEY");
            params.put("Content-Type", "application/json");

            return params;
          }
        };
        queue.add(postRequest);

      }


      // The return value is not used; the outcome arrives later through the response listeners.
      return 0;
    }

  }


}
