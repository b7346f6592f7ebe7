/*
 * Runs the quote-on-photo editing screen. It builds a PhotoEditor over a randomly chosen
 * background, adds the passed quote as the first text, and sends edits from the tool fragments to
 * whichever text view, border or image was last selected. Edits arrive either through listener
 * interfaces or as EventBus events delivered on the main thread while the activity is started, and
 * both routes end in the same on... methods that change textViewMain, border or the background's
 * color filter. Four counters act as flags for which tool panel is showing, so repeated taps don't
 * re-animate it. Finishing saves the canvas to a file, opens ShareActivity and may show an
 * interstitial; AdMob and AppLovin MAX banners and interstitials are gated by timestamps and
 * per-day counts kept in the "ad_pref" shared preferences.
 */
package com.ralsanix.girl.quotes.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bumptech.glide.Glide;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.ralsanix.girl.quotes.BackgroundFragment;
import com.ralsanix.girl.quotes.ColorAdapter;
import com.ralsanix.girl.quotes.ColorFragment;
import com.ralsanix.girl.quotes.ColorTransparentUtil;
import com.ralsanix.girl.quotes.DarkOverlayFragment;
import com.ralsanix.girl.quotes.DiscardDialog;
import com.ralsanix.girl.quotes.FontFragment;
import com.ralsanix.girl.quotes.FormatTextFragment;
import com.ralsanix.girl.quotes.FormatTextFragmentListener;
import com.ralsanix.girl.quotes.HightLightTextFragment;
import com.ralsanix.girl.quotes.Models.DarkOverlay;
import com.ralsanix.girl.quotes.Models.DyShadow;
import com.ralsanix.girl.quotes.Models.FontSelect;
import com.ralsanix.girl.quotes.Models.FormatSelectAlign;
import com.ralsanix.girl.quotes.Models.FormatSelectPadding;
import com.ralsanix.girl.quotes.Models.FormatSelectSize;
import com.ralsanix.girl.quotes.Models.FormatSelectStyle;
import com.ralsanix.girl.quotes.Models.HighLightColor;
import com.ralsanix.girl.quotes.Models.HighLightColorOpacity;
import com.ralsanix.girl.quotes.Models.HighLightRadius;
import com.ralsanix.girl.quotes.Models.ShadowColor;
import com.ralsanix.girl.quotes.Models.ShadowRadius;
import com.ralsanix.girl.quotes.Models.SpacingLetter;
import com.ralsanix.girl.quotes.Models.SpacingLineHeight;
import com.ralsanix.girl.quotes.Models.Template;
import com.ralsanix.girl.quotes.Models.TextColor;
import com.ralsanix.girl.quotes.Models.TextColorOpacity;
import com.ralsanix.girl.quotes.OverplayListener;
import com.ralsanix.girl.quotes.R;
import com.ralsanix.girl.quotes.SettingDialog;
import com.ralsanix.girl.quotes.ShadowFragmentListener;
import com.ralsanix.girl.quotes.ShadowTextFragment;
import com.ralsanix.girl.quotes.ShareActivity;
import com.ralsanix.girl.quotes.SpacingFragmentListener;
import com.ralsanix.girl.quotes.SpacingTextFragment;
import com.ralsanix.girl.quotes.StrokeFragmentListener;
import com.ralsanix.girl.quotes.TextEditorDialog;
import com.ralsanix.girl.quotes.TextEditorFragment;
import com.ralsanix.girl.quotes.TextMainFormatFragment;
import com.ralsanix.girl.quotes.TuneFragment;
import com.ralsanix.girl.quotes.UtilBackgrounds;
import com.ralsanix.girl.quotes.ViewPagerAdapter;
import com.ralsanix.girl.quotes.Views.OnPhotoEditorListener;
import com.ralsanix.girl.quotes.Views.PhotoEditor;
import com.ralsanix.girl.quotes.Views.PhotoEditorView;
import com.ralsanix.girl.quotes.Views.RoundFrameLayout;
import com.ralsanix.girl.quotes.Views.SaveSettings;
import com.ralsanix.girl.quotes.Views.StrokeTextView;
import com.ralsanix.girl.quotes.Views.ViewType;
import com.ralsanix.girl.quotes.unit.BitmapProcess;
import com.ralsanix.girl.quotes.unit.ColorFilterGenerator;
import com.ralsanix.girl.quotes.unit.ViewAnimation;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements each editor callback interface itself, so fragments and the PhotoEditor call straight
 * back into this activity; most callbacks act on whatever view was last stored in textViewMain,
 * border, imageViewMain or viewMain.
 */
public class EditImageActivity extends AppCompatActivity implements View.OnClickListener,
        TextEditorFragment.TextFragmentListener,
        TuneFragment.TuneFragmentListener,
        FormatTextFragmentListener,
        OverplayListener,
        ShadowFragmentListener,
        SpacingFragmentListener,
        StrokeFragmentListener,
        OnPhotoEditorListener  {

    /**
     * In-house promo area: clicking it opens a store listing, it is hidden when a network banner
     * loads and made visible when MAX is used as the fallback.
     */
    RelativeLayout LtAdQuotes;
    LinearLayout LtAdd;
    String quoteExtra;
    private AdView adMobBannerView;
    /**
     * Name of the shared preferences file that holds every ad counter and timestamp read and
     * written below.
     */
    public static final String VERSION_NUMBER = "ad_pref";
    /**
     * Last style code 1 to 4 recorded by onTextStyle; onFontSelected reapplies it so a font change
     * keeps bold or italic. Zero until a style is picked.
     */
    private int styleText;
    private int colorBackground;  // var for opt backgroud
    /**
     * Two hex alpha digits put in front of the highlight RGB; it must stay exactly two characters,
     * e.g. "66" is 102 of 255, about 40 percent opacity.
     */
    private String opacityBackground = "66";
    /**
     * Shadow colour for setShadowLayer; onColorSelected also overwrites it, so the shadow takes
     * the text colour until a shadow colour is chosen.
     */
    private int colorTextShadow = Color.parseColor("#000000");
    /**
     * Blur radius and offset kept across events, because each shadow callback reapplies the whole
     * shadow layer from all three stored values.
     */
    private int rRadius = 0;
    private int rY = 0;
    private int opacityText = 255;  //opt text

    private RoundFrameLayout border;
    private StrokeTextView textViewMain;
    public ImageView imageViewMain;

    /**
     * Current tune values; all four are passed together on each change because setColorFilter
     * replaces the previous filter instead of combining with it.
     */
    private int brightnessFinal = 0;
    private int saturationFinal = 1;
    private int hueFinal = 1;
    private int constrantFinal = 1;
    public ImageView btnFinish;

    /**
     * Main tool panel; showMainTools animates it in and the photo callbacks hide it.
     */
    public RelativeLayout rlMainTool;  //chua vtri cac tool chinh
    private RelativeLayout rlColorPhoto; // chua vi tri mau anh
    private RelativeLayout rlPhotoTools;

    private RelativeLayout rlTextTool;

    public ProgressBar progressBarLoading;
    ImageView btnEdit;


    private RecyclerView recyclerPhotoColor;  // vi tri mau
    private SeekBar sbTranparencyPhoto;
    private SeekBar sbRotatePhoto;
    private RoundFrameLayout btnColorPicker;
    public View viewMain;

    private ViewPager viewPagerTextTools;
    private TabLayout tabLayoutTextTools;


    private ViewPager viewPagerImageTools;
    public TabLayout tablayoutImageTools;

    ViewPagerAdapter viewPagerAdapter;

    FormatTextFragment formatTextFragment;
    ColorFragment colorFragment;
    HightLightTextFragment hightLightTextFragment;
    ShadowTextFragment shadowTextFragment;
    SpacingTextFragment spacingTextFragment;
    FontFragment fontFragment;
    String font;

    /**
     * Panel flags: the counter for the panel now showing is non-zero and the others are zero, so a
     * second tap of the same kind is ignored until another kind resets it.
     */
    private int countMain = 0;
    private int countText = 0;
    private int countPhoto = 0;
    private int countOverplay = 0;

    private PhotoEditorView imgPhotoEditor;

    public PhotoEditor mPhotoEditor;

    /**
     * Bitmap of the selected graphic, set by onClickGetBitmaoOverlay and passed as the source to
     * BitmapProcess.changeBitmapColor by both recolour paths.
     */
    public Bitmap resourceGraphic;
    /**
     * Item count last reported by the PhotoEditor add and remove callbacks; the add methods refuse
     * new items once it reaches 6.
     */
    public int numberAddedView;

    // index of the selected image tool tab
    public int currentTabTool = 0;

    /**
     * Request codes matched in onActivityResult: gallery results go to cropping, template results
     * carry a drawable id.
     */
    public int requestModeGallery = 100;
    public int requestModeTemplate = 200;

    private final FragmentManager fragmentManager = getSupportFragmentManager();

    InterstitialAd mAdmobInterstitial;
    private MaxInterstitialAd maxinterstitialAd;
    SharedPreferences pref;
    private ProgressDialog processingDialog;
    SharedPreferences mPref;
    DiscardDialog discardDialog;
    private MaxAdView maxAdView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Thread CPU time is read around each setup stage and logged under tag XXXXXX to measure
        // it; the readings don't change behaviour.
        long tt1 = SystemClock.currentThreadTimeMillis();
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView so the layout is measured without the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit_photo);
        // pref must be loaded before setInhouseBannerHeight and the ad loaders, which all read it.
        pref = getSharedPreferences(VERSION_NUMBER, MODE_PRIVATE);
        LtAdd = findViewById(R.id.layoutBannerAd);
        LtAdQuotes = findViewById(R.id.LtAdQuotes);
        btnEdit = findViewById(R.id.btnEdit);

        // Height is set before initAdmobBanner, which stores the adaptive banner height only when
        // no height is saved yet, so the first run uses the 60 dp default.
        setInhouseBannerHeight();
        initAdmobBanner();
        // Both interstitials may load here; sendImageToShare shows the AdMob one when it is loaded
        // and falls back to MAX otherwise.
        loadAdmobInterstial();
        initMaxInterstitial();
        LtAdQuotes.setOnClickListener(this);
        btnEdit.setOnClickListener(this);

        long tt2 = SystemClock.currentThreadTimeMillis();
        Log.d("XXXXXX", "Time1 " + (tt2 - tt1));



        long tt3 = SystemClock.currentThreadTimeMillis();
        // addControls binds the views that addPhotoColor, setImageTranparency and the PhotoEditor
        // builder use, so it has to run first.
        addControls();
        addPhotoColor();
        setImageTranparency();

        long tt4 = SystemClock.currentThreadTimeMillis();
        Log.d("XXXXXX", "Time2 " + (tt4 - tt3));

        long tt5 = SystemClock.currentThreadTimeMillis();
        // The editor wraps imgPhotoEditor with pinch scaling for text and an asset font as the
        // default emoji typeface.
        mPhotoEditor = new PhotoEditor.Builder(this, imgPhotoEditor)
                .setPinchTextScalable(true)
                .setDefaultEmojiTypeface(Typeface.createFromAsset(getAssets(), "font/san_regular.ttf"))
                .build();
        // Registers this activity for the add, remove and click callbacks that keep
        // numberAddedView and the selected-view fields current.
        mPhotoEditor.setOnPhotoEditorListener(this);

        long tt6 = SystemClock.currentThreadTimeMillis();
        Log.d("XXXXXX", "Time3 " + (tt6 - tt5));

        long tt7 = SystemClock.currentThreadTimeMillis();
        // getData needs mPhotoEditor to exist because it adds the first text through it.
        getData();
        long tt8 = SystemClock.currentThreadTimeMillis();
        Log.d("XXXXXX", "Time4 " + (tt8 - tt7));

        long tt13 = SystemClock.currentThreadTimeMillis();
        // The adapter has to be set before setupWithViewPager creates the three tabs that
        // setupTabIconsImageTool decorates; otherwise getTabAt returns null and requireNonNull
        // throws.
        setupViewPagerImageTools(viewPagerImageTools);
        tablayoutImageTools.setupWithViewPager(viewPagerImageTools);

        long tt14 = SystemClock.currentThreadTimeMillis();
        Log.d("XXXXXX", "Time5 " + (tt14 - tt13));

        long tt11 = SystemClock.currentThreadTimeMillis();
        setupTabIconsImageTool();
        long tt12 = SystemClock.currentThreadTimeMillis();
        Log.d("XXXXXX", "Time6 " + (tt12 - tt11));

        long tt15 = SystemClock.currentThreadTimeMillis();
        long tt16 = SystemClock.currentThreadTimeMillis();
        Log.d("XXXXXX", "Time7 " + (tt16 - tt15));

        // Default dark overlay: level 40 goes through the same ColorTransparentUtil conversion as
        // darkOverlaySelected, and SRC_OVER draws that colour over the image. A later tune change
        // replaces this filter.
        int color = Color.parseColor(ColorTransparentUtil.convertIntoColor(40));
        imgPhotoEditor.getSource().setColorFilter(color, PorterDuff.Mode.SRC_OVER);  // default dark overlay
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

    }
    /**
     * Fallback banner, used when the AdMob banner fails, after a recent banner click, or when
     * today's banner count is over the limit; on load it replaces whatever LtAdd holds.
     */
    private void initMaxBanner() {
        maxAdView = new MaxAdView(getResources().getString(R.string.max_banner_id), this);
        maxAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                // INVISIBLE rather than GONE keeps the promo's space, so the layout doesn't jump
                // when the banner appears.
                LtAdQuotes.setVisibility(View.INVISIBLE);
                if (LtAdd != null) {
                    LtAdd.removeAllViews();
                    LtAdd.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    LtAdd.addView(maxAdView);
                }
            }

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
        });

        // Stretch to the width of the parent
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);
        // Fixed height from the banner_height dimen, full parent width.
        maxAdView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));

        // Load the ad
        maxAdView.loadAd();

    }
    /**
     * Loads a MAX interstitial only once category_count is at least 1 and either no interstitial
     * was shown yet or an hour has passed; e.g. shown at time T, a new screen at T plus 59 minutes
     * skips loading and at T plus 60 minutes loads.
     */
    void initMaxInterstitial() {
        if (pref.getInt("category_count", 0) >= 1
                && (pref.getLong("inter_ad_shown_time", 0) == 0 || (pref.getLong("inter_ad_shown_time", 0) + 1000 * 3600) <= System.currentTimeMillis())) {
            maxinterstitialAd = new MaxInterstitialAd(getResources().getString(R.string.max_inter_id), this);
            maxinterstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    // The display time is written to the same key that also gates the AdMob
                    // interstitial, so a MAX showing also delays AdMob for three hours.
                    long currentTime = System.currentTimeMillis();
                    SharedPreferences.Editor pref_editor = pref.edit();
                    pref_editor.putLong("inter_ad_shown_time", currentTime);
                    pref_editor.apply();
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
            });
            maxinterstitialAd.loadAd();
        }

    }

    /**
     * Two seek bars act on the currently selected image; the fromUser flag is ignored, so
     * programmatic progress changes apply too.
     */
    private void setImageTranparency() {
        // Progress 0 to 255 maps straight to setImageAlpha, starting fully opaque at 255.
        sbTranparencyPhoto.setMax(255);
        sbTranparencyPhoto.setProgress(255);

        sbTranparencyPhoto.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Before any image is selected imageViewMain is null and moving the bar does
                // nothing.
                if (imageViewMain != null) {
                    imageViewMain.setImageAlpha(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Degrees 0 to 360; the rotation goes on viewMain, the container, so its frame turns with
        // the image.
        sbRotatePhoto.setMax(360);
        sbRotatePhoto.setProgress(0);
        sbRotatePhoto.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (viewMain != null) {
                    viewMain.setRotation(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Both recolour paths pass resourceGraphic and imageViewMain, so they act on the graphic last
     * reported through the click and bitmap callbacks.
     */
    private void addPhotoColor() {
        recyclerPhotoColor.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerPhotoColor.setLayoutManager(layoutManager);
        // Each swatch tap recolours immediately; there is no confirm step, unlike the picker
        // dialog below.
        ColorAdapter colorAdapter = new ColorAdapter(this,
                color -> BitmapProcess.changeBitmapColor(resourceGraphic, imageViewMain, color));
        recyclerPhotoColor.setAdapter(colorAdapter);

        btnColorPicker.setOnClickListener(view -> {
            ColorPickerDialogBuilder
                    .with(this)
                    .setTitle("Select color")
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setPositiveButton("OK", (dialog, selectedColor, allColors) -> BitmapProcess.changeBitmapColor(resourceGraphic, imageViewMain, selectedColor))
                    .setNegativeButton("Cancel", (dialog, which) -> {
                    })
                    .build()
                    .show();
        });
    }

    /**
     * Decorates the text tool tabs 0 to 5, which must already exist or requireNonNull throws; the
     * sixth tab is only touched on Lollipop and later.
     */
    private void setupTabIconsTextTool() {
        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabOne.setText("Font");
        tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_text_font_focus, 0, 0);
        Objects.requireNonNull(tabLayoutTextTools.getTabAt(0)).setCustomView(tabOne);
        // second tab
        TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabTwo.setText("Format");
        tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_text_format_focus, 0, 0);
        Objects.requireNonNull(tabLayoutTextTools.getTabAt(1)).setCustomView(tabTwo);
        //third tabs
        TextView tabThreee = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabThreee.setText("Color");
        tabThreee.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_text_color_focus, 0, 0);
        Objects.requireNonNull(tabLayoutTextTools.getTabAt(2)).setCustomView(tabThreee);

        TextView tabFour = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabFour.setText("Highlight");
        tabFour.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_text_highlight_focus, 0, 0);
        Objects.requireNonNull(tabLayoutTextTools.getTabAt(3)).setCustomView(tabFour);

        TextView tabFive = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabFive.setText("Shadow");
        tabFive.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_text_shadow_focus, 0, 0);
        Objects.requireNonNull(tabLayoutTextTools.getTabAt(4)).setCustomView(tabFive);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TextView tabSix = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabSix.setText("Spacing");
            tabSix.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_text_spacing_focus, 0, 0);
            Objects.requireNonNull(tabLayoutTextTools.getTabAt(5)).setCustomView(tabSix);

        }
    }

    /**
     * Creates the text tool fragments; only the format, shadow and spacing fragments get this
     * activity as listener, and the spacing fragment exists only on Lollipop and later.
     */
    private void setupTextFragment(){
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        formatTextFragment = new FormatTextFragment();
        formatTextFragment.setListener(this);
        colorFragment = new ColorFragment();
        hightLightTextFragment = new HightLightTextFragment();
        shadowTextFragment = new ShadowTextFragment();
        shadowTextFragment.setListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            spacingTextFragment = new SpacingTextFragment();
            spacingTextFragment.setListener(this);

        }


    }

    /**
     * Tabs 0 to 2 come from setupViewPagerImageTools; each gets an inflated custom view with its
     * label and a top icon.
     */
    private void setupTabIconsImageTool() {
        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabOne.setText("Text");
        tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_add_text, 0, 0);
        Objects.requireNonNull(tablayoutImageTools.getTabAt(0)).setCustomView(tabOne);
        // second tab
        TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabTwo.setText("Backgrounds");
        tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_gallery_tab, 0, 0);
        Objects.requireNonNull(tablayoutImageTools.getTabAt(1)).setCustomView(tabTwo);
        //third tabs
        TextView tabThreee = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabThreee.setText("Dark Overlay");
        tabThreee.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_overlay, 0, 0);
        Objects.requireNonNull(tablayoutImageTools.getTabAt(2)).setCustomView(tabThreee);


        // MODE_FIXED makes the three tabs share the width instead of scrolling.
        tablayoutImageTools.setTabMode(TabLayout.MODE_FIXED);
        tablayoutImageTools.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Remembered so showMainTools can reselect the same tab when the main tools
                // return.
                currentTabTool = tab.getPosition();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Fragment order Text, Backgrounds, Dark Overlay must match the tab indices used in
     * setupTabIconsImageTool.
     */
    private void setupViewPagerImageTools(ViewPager viewPager) {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFrag(new TextMainFormatFragment(), "Text");
        viewPagerAdapter.addFrag(new BackgroundFragment(), "Backgrounds");
        viewPagerAdapter.addFrag(new DarkOverlayFragment(), "Dark Overlay");
        viewPager.setAdapter(viewPagerAdapter);
        Log.d("@@", "setupViewPagerImageTools " + Objects.requireNonNull(viewPager.getAdapter()).getCount());
    }

    /**
     * Adds the quote passed as "quoteEdit" in white, or a double-tap hint when the extra is
     * absent, then loads a random sample background into the editor source.
     */
    private void getData() {
        Intent intent = getIntent();
        quoteExtra = intent.getStringExtra("quoteEdit");
        if (quoteExtra != null) {
            mPhotoEditor.addText(quoteExtra, ContextCompat.getColor(this, android.R.color.white));
        } else {
            mPhotoEditor.addText(getString(R.string.double_tap), ContextCompat.getColor(this, android.R.color.white));
        }
        // random background
        List<Template> list = UtilBackgrounds.backgrounds();
        Random radom = new Random();
        // nextInt(n) returns 0 to n minus 1, e.g. 12 backgrounds give 0 to 11; an empty list makes
        // nextInt throw IllegalArgumentException.
        int rand = radom.nextInt(list.size());
        Template item = list.get(rand);
        Glide.with(this)
                .load(item.getImgSample())
                .into(imgPhotoEditor.getSource());
    }

    /**
     * Binds views and click listeners; the click listener on imgPhotoEditor is what turns
     * background taps into a return to the main tools.
     */
    private void addControls() {
        ImageView btnBack = findViewById(R.id.btnBack);
        btnFinish = findViewById(R.id.btnFinish);
        rlMainTool = findViewById(R.id.rl_main_tool);
        rlPhotoTools = findViewById(R.id.rl_photo_tool);
        rlColorPhoto = findViewById(R.id.rl_color_photo);
        imgPhotoEditor = findViewById(R.id.imgPhotoEditor);


        viewPagerTextTools = findViewById(R.id.viewpagerTextTools);
        tabLayoutTextTools = findViewById(R.id.tablayoutTextTools);
        viewPagerImageTools = findViewById(R.id.viewpagerImageTools);
        tablayoutImageTools = findViewById(R.id.tablayoutImageTools);

        progressBarLoading = findViewById(R.id.progress_circular_loading);

        btnBack.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        imgPhotoEditor.setOnClickListener(this);
        recyclerPhotoColor = findViewById(R.id.recycler_color_photo);
        sbTranparencyPhoto = findViewById(R.id.seekbar_photo_transparency);
        sbRotatePhoto = findViewById(R.id.seekbar_rotate);
        btnColorPicker = findViewById(R.id.btn_picker_color_photo);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; a view id without a case is ignored.
        switch (view.getId()){
            case R.id.LtAdQuotes:
                AdQuotesClicked();
                break;
            case R.id.btnEdit:
                showTextEditorFragment(quoteExtra);
                break;
            case R.id.btnBack:
                // A new dialog per tap, kept in the field so onDestroy can dismiss it; the
                // transparent window background lets the dialog's own layout shape show.
                discardDialog = new DiscardDialog(this);
                Objects.requireNonNull(discardDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // A failure to show is logged instead of crashing the screen.
                try {
                    discardDialog.show();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case R.id.btnFinish:
                                        // Non-cancelable indeterminate dialog; the save and
                                        // permission callbacks in sendImageToShare dismiss it.
                                        processingDialog = ProgressDialog.show(this, "", "Please wait ...", true, false);
                                        sendImageToShare();
                break;
            case R.id.imgPhotoEditor:
                // only react once until another view is selected
                if (countMain == 0) {
                    mPhotoEditor.clearHelperBox();
                    // Back to the main tools, as when an item is removed.
                    showMainTools();
                }
                break;
        }
    }
    /**
     * Opens a store listing through a market URI; with no app to handle it,
     * ActivityNotFoundException is caught and a toast is shown.
     */
    public void AdQuotesClicked() {
        Uri uri = Uri.parse("market://details?id=com.positiveapps.textonphoto");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Saves the canvas with views kept on screen and transparency enabled, opens ShareActivity
     * with the saved file's Uri as intent data, then tries an interstitial.
     */
    private void sendImageToShare() {
        Log.d("PhotoEditor1", "sendImageToShare " );
        SaveSettings settings = new SaveSettings.Builder()
                .setClearViewsEnabled(false)
                .setTransparencyEnabled(true)
                .build();
        // Up to API 28 writing the file needs the runtime WRITE_EXTERNAL_STORAGE grant, requested
        // through Dexter; newer versions save without asking.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
            Dexter.withContext(this)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            // Checks the grant again with ContextCompat before saving.
                            if (ContextCompat.checkSelfPermission(EditImageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED) {
                                mPhotoEditor.saveAsFile(settings, new PhotoEditor.OnSaveListener() {
                                    @Override
                                    public void onSuccess(Uri uri) {
                                        processingDialog.dismiss();
                                        Intent intent = new Intent(EditImageActivity.this, ShareActivity.class);
                                        intent.setData(uri);
                                        startActivity(intent);

                                        // AdMob is preferred when loaded; its reference is cleared
                                        // in its show and dismiss callbacks, so one loaded ad is
                                        // shown once. MAX is used only if it reports ready.
                                        if (mAdmobInterstitial != null) {
                                            mAdmobInterstitial.show(EditImageActivity.this);
                                        } else {
                                            if (maxinterstitialAd != null && maxinterstitialAd.isReady()) {
                                                maxinterstitialAd.showAd();
                                            }

                                        }
                                    }

                                    @Override
                                    public void onFailure(Exception exception) {
                                        processingDialog.dismiss();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            processingDialog.dismiss();
                            // On denial the dialog closes and a dialog pointing the user to
                            // settings is shown.
                            SettingDialog.showSettingDialog(EditImageActivity.this);
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            processingDialog.dismiss();
                            // Continuing the token lets the system prompt appear instead of
                            // waiting for a rationale.
                            token.continuePermissionRequest();
                        }
                    }).withErrorListener(error -> Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                    .onSameThread()
                    .check();
        }
        else {


            // API 29 and later: same save and share flow, without the permission step.
            mPhotoEditor.saveAsFile(settings, new PhotoEditor.OnSaveListener() {
                @Override
                public void onSuccess(Uri uri) {
                    processingDialog.dismiss();
                    Intent intent = new Intent(EditImageActivity.this, ShareActivity.class);
                    intent.setData(uri);
                    startActivity(intent);

                    if (mAdmobInterstitial != null) {
                        mAdmobInterstitial.show(EditImageActivity.this);
                    } else {
                        if (maxinterstitialAd != null && maxinterstitialAd.isReady()) {
                            maxinterstitialAd.showAd();
                        }

                    }
                }

                @Override
                public void onFailure(Exception exception) {
                    processingDialog.dismiss();
                }
            });

        }
    }
    @Override
    public void onEditTextChangeListener(View view, String text, int colorCode) {
        showTextEditorFragment(text);
    }

    private void showTextEditorFragment(String text) {
        // A null text, e.g. btnEdit before any quote was passed, opens the editor empty.
        String inputText = text == null ? "" : text;

        TextEditorDialog textEditorDialog = new TextEditorDialog(this, inputText);
        textEditorDialog.setOnDismissListener(dialogInterface -> {
            // hide the keyboard and go back to the text tab
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // Only when the main tools are showing, the Text tab (index 0) is reselected after
            // editing.
            if (rlMainTool != null && rlMainTool.getVisibility() == View.VISIBLE) {
                Objects.requireNonNull(tablayoutImageTools.getTabAt(0)).select();
            }
        });
        // Text confirmed in the dialog comes back through onText and is written into textViewMain.
        textEditorDialog.setTextListener(this);
        textEditorDialog.show();

        getSupportFragmentManager().findFragmentById(R.id.frameLayoutEditMai);
    }

    @Override
    public void onAdded(StrokeTextView txtView, RoundFrameLayout border) {
        this.textViewMain = txtView;
        this.border = border;
    }

    @Override
    public void onClickGetEditTextChangeListener(StrokeTextView txtView, RoundFrameLayout border) {
        this.textViewMain = txtView;
        this.border = border;
        if (countText == 0) {
            countMain = 0;
            countText++;
            countPhoto = 0;
            countOverplay = 0;
        }
    }

    @Override
    public void onClickGetImageViewListener(ImageView imgView, View main) {
        this.imageViewMain = imgView;
        this.viewMain = main;
        if (countPhoto == 0) {
            ViewAnimation.animationView(rlPhotoTools);
            rlMainTool.setVisibility(View.GONE);
            rlColorPhoto.setVisibility(View.GONE);
            countPhoto++;
            countMain = 0;
            countText = 0;
            countOverplay = 0;

        }
    }

    @Override
    public void onClickGetGraphicViewListener(ImageView imgView, View main, View graphicView) {
        this.imageViewMain = imgView;
        this.viewMain = main;
        if (countOverplay == 0) {
            ViewAnimation.animationView(rlPhotoTools);
            rlMainTool.setVisibility(View.GONE);
            rlColorPhoto.setVisibility(View.VISIBLE);
            countPhoto = 0;
            countOverplay++;
            countMain = 0;
            countText = 0;
        }
    }

    @Override
    public void onClickGetBitmaoOverlay(Bitmap rs) {
        this.resourceGraphic = rs;
    }

    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        this.numberAddedView = numberOfAddedViews;
    }

    @Override
    public void onRemoveViewListener(int numberOfAddedViews) {
        this.numberAddedView = numberOfAddedViews;
    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
        // When a view is removed, the editor returns to the main tools.
        showMainTools();
    }

    /**
     * Shows the main tools and hides the photo tools and the colour row. countMain is incremented
     * so the next background tap does not redo this.
     */
    private void showMainTools() {
        // Animates the main tools in and hides both photo panels before reselecting the remembered
        // tab.
        ViewAnimation.animationView(rlMainTool);
        rlColorPhoto.setVisibility(View.GONE);
        rlPhotoTools.setVisibility(View.GONE);

        // currentTabTool is only set by the tab listener, so it is 0 to 2 and getTabAt returns a
        // tab.
        Objects.requireNonNull(tablayoutImageTools.getTabAt(currentTabTool)).select();

        countText = 0;
        countMain++;
        countOverplay = 0;
        countPhoto = 0;
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // Fragments on the back stack are popped first; only with an empty stack does back ask to
        // discard.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            discardDialog = new DiscardDialog(this);
            Objects.requireNonNull(discardDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            discardDialog.show();

        }

    }

    @Override
    public void onTextAlign(int alignment) {
        // Codes 1, 2 and 3 set left, centre and right gravity; any other code leaves the gravity
        // unchanged.
        switch (alignment) {
            case 1:
                textViewMain.setGravity(Gravity.LEFT);
                break;
            case 2:
                textViewMain.setGravity(Gravity.CENTER);
                break;
            case 3:
                textViewMain.setGravity(Gravity.RIGHT);
                break;


        }

    }

    @Override
    public void onTextStyle(int style) {

        switch (style) {
            case 1:
                // setTypeface with a style keeps the current family and applies the style on top
                // of it.
                textViewMain.setTypeface(textViewMain.getTypeface(), Typeface.BOLD_ITALIC);
                styleText = style;
                break;
            case 2:
                textViewMain.setTypeface(textViewMain.getTypeface(), Typeface.BOLD);
                styleText = style;
                break;
            case 3:
                textViewMain.setTypeface(textViewMain.getTypeface(), Typeface.ITALIC);
                styleText = style;
                break;
            case 4:
                // Typeface.create with NORMAL builds a plain face from the current one, dropping
                // bold and italic.
                textViewMain.setTypeface(Typeface.create(textViewMain.getTypeface(), Typeface.NORMAL));
                styleText = style;
                break;
            case 5 :
                // Caps codes 5 and 6 leave styleText alone, so caps and weight change
                // independently.
                textViewMain.setAllCaps(true);
                break;
            case 6 :
                textViewMain.setAllCaps(false);
                break;
        }

    }

    @Override
    public void onTextSize(int textSize) {
        // TextView.setTextSize(float) treats the value as sp, so the text scales with the user's
        // font setting.
        textViewMain.setTextSize(textSize);
        Log.d("TEXTTTTT", "onTextSize " + textSize  );
    }

    @Override
    public void onTextPadding(int textPadding) {
        // The same raw pixel value is applied on all four sides of the border around the text.
        border.setPadding(textPadding, textPadding, textPadding, textPadding);
    }

    private void onFontSelected(String  font) {

        // The font is read from the assets font folder; a missing file makes createFromAsset
        // throw.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/" + font);
        // styleText 0 or 4 falls to NORMAL, so a new font starts plain unless bold or italic was
        // chosen.
        switch (styleText) {
            case 1:
                textViewMain.setTypeface(typeface,  Typeface.BOLD_ITALIC);
                break;
            case 2:
                textViewMain.setTypeface(typeface, Typeface.BOLD);
                break;
            case 3:
                textViewMain.setTypeface(typeface, Typeface.ITALIC);
                break;
            default:
                textViewMain.setTypeface(typeface,  Typeface.NORMAL);
                break;


        }
    }

    // tạo highlight
    public void onHightLightColorSelected(int colorCode)
    {

        colorBackground = colorCode;
        // The highlight color is built as an ARGB string from two hex opacity digits plus six RGB
        // digits. For example, opacity "66" with color 0x3366FF gives "#663366FF".
        // opacityBackground must stay exactly two hex digits or parseColor throws.
        String myHex = String.format("%06X", (0xFFFFFF & colorBackground));
        border.getDelegate().setBackgroundColor(Color.parseColor("#" + opacityBackground + myHex));


    }

    // tạo transparency
    public void onHightLightColorOpacityChangeListerner(String colorOpacity) {
        // The stored RGB is kept and only the alpha digits change, e.g. "CC" with 0x3366FF gives
        // "#CC3366FF".
        String myHex = String.format("%06X", (0xFFFFFF & colorBackground));
        opacityBackground = colorOpacity;
        border.getDelegate().setBackgroundColor(Color.parseColor("#" + opacityBackground + myHex));
    }

    // tạo radius
    public void onHighLightRadius(int hightlightRadius) {
        // The radius is handed to the border's delegate, which draws the highlight background.
        border.getDelegate().setCornerRadius(hightlightRadius);

    }

    // tạo mới color text
    public void onColorSelected(int colorCode) {

        colorTextShadow = colorCode;
        // Clearing the shader removes any gradient so the solid colour shows.
        textViewMain.getPaint().setShader(null);
        textViewMain.setTextColor(colorCode);
        // setTextColor resets alpha from the colour, so the stored opacity is applied again; e.g.
        // opacity 128 on red gives 0x80FF0000.
        textViewMain.setTextColor(textViewMain.getTextColors().withAlpha(opacityText));

    }

    // tạo mới color opt
    public void onColorOpacityChangeListerner(int opacity) {
        opacityText = opacity;
        // withAlpha keeps the RGB and replaces alpha with 0 to 255.
        textViewMain.setTextColor(textViewMain.getTextColors().withAlpha(opacityText));
    }

    @Override
    public void onLineHeight(int line) {
        setLineGeight(textViewMain, line);

    }

    private void setLineGeight(TextView textView, int line) {
        // Extra spacing is the target height in pixels minus the font's natural line spacing; e.g.
        // a 40 px target with a natural 30 px adds 10 px, and a smaller target tightens the lines.
        textView.setLineSpacing(dpToPixel(line) - textView.getPaint().getFontMetricsInt(null), 1f);
    }

    /**
     * Convert dp to pixels
     */
    public int dpToPixel(float dp) {
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        // densityDpi over 160 is the dp scale; e.g. 10 dp at 480 dpi gives 30 px, with the
        // fraction cut off by the int cast.
        int px = (int) (dp * (metrics.densityDpi / 160f));
        return px;
    }

    @Override
    public void onSpacingLetter(float spacing) {
        // TextView letter spacing is in ems, so 0.1 adds a tenth of the text size between letters.
        textViewMain.setLetterSpacing(spacing);
    }


    // tạo txt stroke

    @Override
    public void onStrokeColorSelected(int color) {
        textViewMain.setStrokeColor(color);
    }

    @Override
    public void onStrokeWidthChangeListener(int width) {
        textViewMain.setStrokeWidth(width);
    }


    // tạo shadow
    @Override
    public void onDyShadowChangeListener(int dy) {
        rY = dy;
        // The stroke is cleared on each shadow change, so stroke and shadow are not shown
        // together.
        textViewMain.setStrokeWidth(0);
        // The same offset is used for x and y, so the shadow always falls diagonally.
        textViewMain.setShadowLayer(rRadius, rY, rY, colorTextShadow);

    }

    @Override
    public void onRadiusChangeListener(int radius) {
        rRadius = radius;
        textViewMain.setStrokeWidth(0);
        textViewMain.setShadowLayer(rRadius, rY, rY, colorTextShadow);

    }

    @Override
    public void onShadowColorSelected(int color) {
        colorTextShadow = color;
        textViewMain.setStrokeWidth(0);
        textViewMain.setShadowLayer(rRadius, rY, rY, colorTextShadow);
    }


    public void onEmojiClick(String emoji) {
        // The limit is checked against the count last reported by the editor callbacks; at 6 items
        // a toast is shown instead.
        if (numberAddedView < 6) {
            mPhotoEditor.addEmoji(emoji);
        } else
            Toast.makeText(this, R.string.max_item, Toast.LENGTH_SHORT).show();
    }

    public void onPhotoClick(String pathPhoto) {
        if (numberAddedView < 6) {
            // The photo is decoded from its local path through BitmapProcess before being added as
            // an image.
            Bitmap resource = BitmapProcess.getBitmapFromLocalPath(pathPhoto, 4);// scale  bitmap = 4
            mPhotoEditor.addImage(resource);
        } else
            Toast.makeText(this, R.string.max_item, Toast.LENGTH_SHORT).show();
    }

    public void onStickerFragmentClick(Bitmap resource) {
        if (numberAddedView < 6) {
            mPhotoEditor.addImage(resource);
        } else
            Toast.makeText(this, R.string.max_item, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOverplayClick(Bitmap  rs) {
        // scale the longer side to 300px
        int w1 = rs.getWidth();
        // Worked example: 600x400 gives width 300 and height 300/600*400 = 200; a square image
        // takes the else branch and becomes 300x300.
        int h1 = rs.getHeight();
        int newWidth=0,newHeight=0;
        if(  w1 > h1 ){
            newWidth = 300;
            newHeight = (int) (((float)newWidth/w1)*h1);
        }
        else{
            newHeight = 300;
            newWidth = (int) (((float)newHeight/h1)*w1);
        }
        if (numberAddedView < 6) {
            // filter false uses nearest-neighbour scaling; the scaled copy is only made when the
            // item will be added.
            rs = Bitmap.createScaledBitmap(rs, newWidth, newHeight, false);
            mPhotoEditor.addImage(rs);
        }else
            Toast.makeText(this, R.string.max_item, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means events posted while the screen
        // is stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fontSelected(FontSelect fontSelect){
        font = fontSelect.getFont();
        onFontSelected(font);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void formatSizeSelected(FormatSelectSize formatSelectSize){
        onTextSize(formatSelectSize.getSize());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void formatAlignSelected(FormatSelectAlign formatSelectAlign){
        // Align 0 is skipped, so only codes 1 to 3 reach onTextAlign.
        if (formatSelectAlign.getAlign() != 0){
            onTextAlign(formatSelectAlign.getAlign());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  formatStyleSelected(FormatSelectStyle formatSelectStyle){
        onTextStyle(formatSelectStyle.getStyle());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void formatPaddingSelected(FormatSelectPadding formatSelectPadding){
        onTextPadding(formatSelectPadding.getPadding());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void highLightColorSelected(HighLightColor highLightColor){
        // -1 is treated as no selection and skipped; as an ARGB int, -1 is also opaque white.
        if (highLightColor.getHighLightColorSelect() != -1){
            onHightLightColorSelected(highLightColor.getHighLightColorSelect());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hightLightcolorOpacity(HighLightColorOpacity highLightColorOpacity){
        if (highLightColorOpacity != null){
            onHightLightColorOpacityChangeListerner(highLightColorOpacity.getHighLightColorOpacity());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hightLightRadius(HighLightRadius radius){
        if (radius != null){
            onHighLightRadius(radius.getHighLightRadius());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void textColorSelected(TextColor c){
        onColorSelected(c.getTextColorSelected());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void textColorOpacity(TextColorOpacity  textColorOpacity) {
        onColorOpacityChangeListerner(textColorOpacity.getTextColorOpacity());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shadowColorSelected(ShadowColor shadowColor){
        onShadowColorSelected(shadowColor.getShadowColor());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shadowDySelected(DyShadow dyShadow){
        onDyShadowChangeListener(dyShadow.getDyShadow());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shadowRadiusSelected(ShadowRadius shadowRadius){
        onRadiusChangeListener(shadowRadius.getShadowRadius());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void spacingLineHeightSelected(SpacingLineHeight spacingLineHeight){
        onLineHeight(spacingLineHeight.getSpacingLineHeight());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void spacingLetterSelected(SpacingLetter spacingLetter){
        onSpacingLetter(spacingLetter.getSpacingLetter());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void darkOverlaySelected(DarkOverlay darkOverlay){
        // The overlay replaces any brightness, contrast, hue or saturation filter on the source,
        // because an ImageView holds one color filter.
        int color = Color.parseColor(ColorTransparentUtil.convertIntoColor(darkOverlay.getDarkOverlay() ));
        imgPhotoEditor.getSource().setColorFilter(color, PorterDuff.Mode.SRC_OVER);
    }

    public int adjustAlpha(int color, float factor) {
        // Scales only the alpha; e.g. 0x80FF0000 with factor 0.5 gives alpha round(128 * 0.5) = 64
        // and the same red.
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public void onBrightnessChosse(int brightness) {
        // The new brightness is combined with the other three stored values; the resulting filter
        // also replaces any dark overlay.
        brightnessFinal = brightness;
        imgPhotoEditor.getSource().setColorFilter(ColorFilterGenerator.adjustColor(brightnessFinal, saturationFinal, constrantFinal, hueFinal));
    }

    @Override
    public void onConstrastChosse(int contrast) {
        constrantFinal = contrast;
        imgPhotoEditor.getSource().setColorFilter(ColorFilterGenerator.adjustColor(brightnessFinal, saturationFinal, constrantFinal, hueFinal));
    }

    @Override
    public void onHueChosee(int hue) {
        hueFinal = hue;
        imgPhotoEditor.getSource().setColorFilter(ColorFilterGenerator.adjustColor(brightnessFinal, saturationFinal, constrantFinal, hueFinal));
    }

    @Override
    public void onSaturationChosse(int saturation) {
        saturationFinal = saturation;
        imgPhotoEditor.getSource().setColorFilter(ColorFilterGenerator.adjustColor(brightnessFinal, saturationFinal, constrantFinal, hueFinal));
    }

    @Override
    public void onText(String text) {
           // Writes the text confirmed in TextEditorDialog into the current text view.
           textViewMain.setText(text);
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {

    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {

    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, and each ad object that was created
        // is destroyed.
        if(discardDialog != null) discardDialog.dismiss();
        if(maxinterstitialAd != null)  maxinterstitialAd.destroy();
        if(adMobBannerView != null) adMobBannerView.destroy();
        if(maxAdView != null)   maxAdView.destroy();
        super.onDestroy();
    }
    private void loadAdmobInterstial() {
        //Check total Admob  Interstitial CAll
        if (getAdmobInterCount() <= 3 && (pref.getLong("inter_ad_shown_time", 0) == 0 || (pref.getLong("inter_ad_shown_time", 0) + 1000 * 3600 * 3) <= System.currentTimeMillis())) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, getResources().getString(R.string.admob_inter_id), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    mAdmobInterstitial = interstitialAd;
                    mAdmobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Cleared after dismissal so sendImageToShare won't try to show a used
                            // ad.
                            mAdmobInterstitial = null ;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            mAdmobInterstitial = null ;
                            Log.d("ADMOBinter", "ad shown in quote activity " );
                            long currentTime = System.currentTimeMillis();
                            SharedPreferences.Editor pref_editor = pref.edit();
                            // The same shown-time key also gates the MAX interstitial, so either
                            // network's showing delays both.
                            pref_editor.putLong("inter_ad_shown_time", currentTime);

                            //increase today's admob count
                            Calendar calendar = Calendar.getInstance();
                            // Counting is by day of year: a new day starts the count at 1, the
                            // same day adds one.
                            int today = calendar.get(Calendar.DAY_OF_YEAR);
                            int saved_day = pref.getInt("inter_admob_shown_day", 0);

                            if (saved_day != today) {

                                pref_editor.putInt("inter_admob_shown_day", today);
                                pref_editor.putInt("inter_admob_count", 1);
                            } else {

                                int saved_count = pref.getInt("inter_admob_count", 0);
                                pref_editor.putInt("inter_admob_count", saved_count + 1);

                            }

                            pref_editor.apply();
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
     * Returns today's AdMob interstitial count and, as a side effect, resets the stored day and
     * count to today and 0 when the saved day differs.
     */
    public int getAdmobInterCount() {
        int saved_count;

        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        SharedPreferences.Editor pref_editor = pref.edit();
        int saved_day = pref.getInt("inter_admob_shown_day", 0);

        if (saved_day != today) {
            pref_editor.putInt("inter_admob_shown_day", today);
            pref_editor.putInt("inter_admob_count", 0);
            saved_count = 0;
            pref_editor.apply();
        } else {
            saved_count = pref.getInt("inter_admob_count", 0);
        }
        return saved_count;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {

        // on below line we are checking the request code and result code.
        if (requestCode == requestModeGallery) {
            if (resultCode == RESULT_OK) {
                // on below line we are checking if the image is null or not.
                if (intent != null) {
                    // get the uri of image from intent.
                    Uri sourceUri = intent.getData();
                    if (sourceUri != null) {
                        startCrop(sourceUri);
                    } else {
                        Toast.makeText(this, "Cannot retrieve selected image", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == RESULT_OK && intent != null) {
                handleCropResult(intent);
            }
        } else if (requestCode == requestModeTemplate) {
            if (resultCode == RESULT_OK && intent != null) {
                int itemTemplate = intent.getIntExtra("SampleBackground", 0);
                // 0 is the default for a missing "SampleBackground" extra and falls back to the
                // gb1 drawable.
                if (itemTemplate != 0) {
                    Glide.with(this)
                            .load(itemTemplate)
                            .into(imgPhotoEditor.getSource());

                } else {
                    Glide.with(this)
                            .load(R.drawable.gb1)
                            .into(imgPhotoEditor.getSource());
                }
            }

        }

        // super is called so fragments that started requests still get their results.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private void handleCropResult(Intent result) {
        // after cropping the image we are getting uri from result
        // and then we are loading it into the editor background,
        // or showing a toast message if there is none.
        Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            try {
                // The cropped file is decoded through BitmapProcess; an IOException is logged and
                // the background is left unchanged.
                Bitmap bitmap = BitmapProcess.handleSamplingAndRotationBitmap(this, resultUri);

                Glide.with(this)
                        .load(bitmap)
                        .into(imgPhotoEditor.getSource());

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "Cannot retrieve cropped image", Toast.LENGTH_SHORT).show();
        }
    }

    private void startCrop(@NonNull Uri uri) {
        // on below line we are creating a variable for destination
        // and storing our URI for the cropped image.
        // on below line we are adding uri for cache and naming of our image.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "SampleCropImage"));
        UCrop uCrop = UCrop.of(uri, destinationUri);
        uCrop.useSourceImageAspectRatio();

        uCrop.useSourceImageAspectRatio();
        UCrop.Options options = new UCrop.Options();
        // Output is JPEG and the crop frame can be resized freely, not locked to a ratio.
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setFreeStyleCropEnabled(true);
        uCrop.withOptions(options);
        // open the cropping activity from this activity.
        uCrop.start(EditImageActivity.this);
    }

    /**
     * Sizes the promo area to the saved banner height for the current orientation; e.g. the 60 dp
     * default at 420 dpi is 157 px, and the banner container gets the same minimum height.
     */
    public void setInhouseBannerHeight() {
        int bannerHeight;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            bannerHeight = pref.getInt("banner_height_portrait", 60);
        } else {
            bannerHeight = pref.getInt("banner_height_landscape", 60);
        }
        if (LtAdQuotes != null) {
            ViewGroup.LayoutParams param = LtAdQuotes.getLayoutParams();
            if (param != null) {
                param.height = (int) convertDpToPixel(bannerHeight, this);
                LtAdQuotes.setLayoutParams(param);
                LtAdd.setMinimumHeight(param.height);
            }
        }
    }

    public static float convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenDensity = metrics.densityDpi;
        // Same scale as dpToPixel but float and static; 60 dp at 420 dpi gives 157.5, which the
        // caller truncates to 157.
        return dp * (screenDensity / 160f);
    }
    /**
     * Builds an adaptive AdMob banner, stores its height once per orientation, and decides between
     * loading it and falling back to the MAX banner.
     */
    private void initAdmobBanner() {
        adMobBannerView = new AdView(this);
        AdSize adSize = getAdSize();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (!pref.contains("banner_height_portrait")) {
                // The first run in each orientation stores the adaptive height; later runs read it
                // in setInhouseBannerHeight.
                pref.edit().putInt("banner_height_portrait", adSize.getHeight()).apply();
            }
        } else {
            if (!pref.contains("banner_height_landscape")) {
                pref.edit().putInt("banner_height_landscape", adSize.getHeight()).apply();
            }
        }
        adMobBannerView.setAdSize(adSize);
        adMobBannerView.setAdUnitId(getResources().getString(R.string.admob_banner_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobBannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The loaded banner replaces whatever LtAdd holds, including a MAX banner.
                LtAdQuotes.setVisibility(View.INVISIBLE);
                if (LtAdd != null) {
                    LtAdd.removeAllViews();
                    LtAdd.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    LtAdd.addView(adMobBannerView);
                }
                // Increase today's banner count
                int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                int saved_day = pref.getInt("banner_admob_shown_day", 0);
                SharedPreferences.Editor edit = pref.edit();
                if (saved_day != today) {
                    edit.putInt("banner_admob_shown_day", today);
                    edit.putInt("banner_admob_count", 1);
                } else {
                    int saved_count = pref.getInt("banner_admob_count", 0);
                    edit.putInt("banner_admob_count", saved_count + 1);
                }
                edit.apply();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Any failed AdMob load falls back to the MAX banner.
                initMaxBanner();
            }

            @Override
            public void onAdOpened() {
                // Opening or clicking records the time; for the next hour new screens use MAX
                // instead of AdMob.
                SharedPreferences.Editor pref_editor = pref.edit();
                pref_editor.putLong("banner_admob_click_time", System.currentTimeMillis());
                pref_editor.apply();
            }

            @Override
            public void onAdClicked() {
                SharedPreferences.Editor pref_editor = pref.edit();
                pref_editor.putLong("banner_admob_click_time", System.currentTimeMillis());
                pref_editor.apply();

            }

            @Override
            public void onAdClosed() {

            }
        });
        int admobShowCount = getAdmobShowCount();
        // Branches worked through: a click 30 minutes ago shows the promo and MAX; no recent click
        // with count 7 loads AdMob; count 11 shows the promo and MAX.
        if (pref.getLong("banner_admob_click_time", 0) != 0 && pref.getLong("banner_admob_click_time", 0) + 1000 * 3600 > System.currentTimeMillis()) {

            LtAdQuotes.setVisibility(View.VISIBLE);
            initMaxBanner();
            Log.d("adcount", "ad count is " + pref.getInt("banner_admob_count", 0) + " click time" + pref.getLong("banner_admob_click_time", 0) + "now " + System.currentTimeMillis());

        } else if (admobShowCount <= 10) {
            //load Ad
            adMobBannerView.loadAd(adRequest);

        } else {
            LtAdQuotes.setVisibility(View.VISIBLE);
            Log.d("adcount", "is " + pref.getInt("banner_admob_count", 0));
            initMaxBanner();

        }

    }
    /**
     * Width in dp is real width in pixels over density; e.g. 1080 px at density 2.625 is 411 dp,
     * passed to the anchored adaptive size.
     */
    public AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getRealMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Returns today's AdMob banner count and, as a side effect, resets the stored day and count to
     * today and 0 when the saved day differs.
     */
    public int getAdmobShowCount() {

        int saved_count;

        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        SharedPreferences.Editor pref_editor = pref.edit();
        int saved_day = pref.getInt("banner_admob_shown_day", 0);

        if (saved_day != today) {
            pref_editor.putInt("banner_admob_shown_day", today);
            pref_editor.putInt("banner_admob_count", 0);
            saved_count = 0;
            pref_editor.apply();
        } else {
            saved_count = pref.getInt("banner_admob_count", 0);
        }
        return saved_count;

    }


}
