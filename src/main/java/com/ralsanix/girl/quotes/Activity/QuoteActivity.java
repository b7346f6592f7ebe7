/*
 * Shows the quotes of one category, or the favourites, in a pager, and lets the user change the
 * background and switch edit mode. onCreate reads the extras, takes the quote list from the shared
 * AppData holder and hands it to QuotePagerAdapter. It then opens the pager on the requested page
 * and fills the horizontal thumbnail strip. A tap on a thumbnail comes back through
 * onBackgroundSelected, which swaps the large background image. The edit button flips mEdit and
 * pushes the new value into the pager adapter. The banner at LtAdQuotes opens an app listing
 * through a market: link.
 */
package com.ralsanix.girl.quotes.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsanix.girl.quotes.AppData;
import com.ralsanix.girl.quotes.CustomViewPager;
import com.ralsanix.girl.quotes.Modelss.Quotes;
import com.ralsanix.girl.quotes.QuoteBackgroundAdapter;
import com.ralsanix.girl.quotes.QuotePagerAdapter;
import com.ralsanix.girl.quotes.R;

import java.util.ArrayList;

/**
 * Shows a category's quotes, or the favourites, one per page over a background picked from the
 * strip of thumbnails. The edit button switches the pages to a mode where the quote can be dragged.
 * Opened with the extras category_id, category_name and position (the list index, as a String).
 */
public class QuoteActivity extends AppCompatActivity implements QuotePagerAdapter.QuoteClickListener,
        QuoteBackgroundAdapter.BackgroundListener {

    @BindView(R.id.ivBackground)
    ImageView ivBackground;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.vPager)
    CustomViewPager viewPager;
    @BindView(R.id.ivLike)
    ImageView ivLike;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;
    @BindView(R.id.LtBackground)
    RelativeLayout LtBackground;
    @BindView(R.id.rcvBackgrounds)
    RecyclerView rcvBackgrounds;
    @BindView(R.id.LtBottom)
    RelativeLayout LtBottom;
    @BindView(R.id.ivCorrect)
    ImageView ivCorrect;
    @BindView(R.id.LtEditSave)
    LinearLayout LtEditSave;
    @BindView(R.id.LtEditDownload)
    LinearLayout LtEditDownload;
    @BindView(R.id.LtEditShare)
    LinearLayout LtEditShare;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.LtSave)
    RelativeLayout LtSave;
    @BindView(R.id.LtBannerAd)
    LinearLayout LtAdd;
    @BindView(R.id.LtAdQuotes)
    RelativeLayout LtAdQuotes;

    QuotePagerAdapter mQuotePagerAdapter;
    /**
     * Starts false, so every page is built in normal mode until the first tap on the edit button.
     */
    boolean mEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote);
        ButterKnife.bind(this);

        String categoryId = getIntent().getStringExtra("category_id");
        String categoryName = getIntent().getStringExtra("category_name");
        // The position extra must be a decimal string such as "3". Integer.parseInt throws
        // NumberFormatException on a missing or non-numeric extra, so the screen cannot open
        // without it.
        int position = Integer.parseInt(getIntent().getStringExtra("position"));
        tvCategory.setText(categoryName);

        AppData appData = AppData.getInstance();
        ArrayList<Quotes> quotes;
        // The list is chosen by the shown name, not the id: only the name "Favorites" selects the
        // favourites list. Any other name looks up quote_map by categoryId, so that category must
        // already be loaded there, or quotes is null.
        if (categoryName.equals("Favorites")) {
            quotes = appData.favouriteArrayList;
        } else {
            quotes = appData.quote_map.get(categoryId);
        }
        mQuotePagerAdapter = new QuotePagerAdapter(this, quotes);
        viewPager.setAdapter(mQuotePagerAdapter);
        // This must come after setAdapter, because the pager can only move to a page once it has
        // pages. It opens on the tapped quote instead of the first one.
        viewPager.setCurrentItem(position);

        rcvBackgrounds.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // This activity implements BackgroundListener, which is why it is passed to the strip's
        // adapter.
        rcvBackgrounds.setAdapter(new QuoteBackgroundAdapter(this));
    }

    /**
     * Taps on a quote page do nothing on this screen.
     */
    @Override
    public void onQuoteClicked(int position) {
    }

    @Override
    public void onBackgroundSelected(int position) {
        // The position is used as an index into the background_images resource array. The resource
        // id is read before recycle(), because a TypedArray cannot be read after it has been
        // recycled.
        TypedArray backgrounds = getResources().obtainTypedArray(R.array.background_images);
        ivBackground.setImageResource(backgrounds.getResourceId(position, -1));
        backgrounds.recycle();
    }

    /**
     * Toggles edit mode. The pager rebuilds its pages, so the shown quote picks up the drag
     * listener (or loses it) at once.
     */
    @OnClick(R.id.ivEdit)
    public void EditClicked() {
        // The new value is handed to the adapter before notifyDataSetChanged, so the rebuilt pages
        // see the new mode. Two taps return to normal mode.
        mEdit = !mEdit;
        mQuotePagerAdapter.editClicked(mEdit);
        mQuotePagerAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.LtAdQuotes)
    public void AdQuotesClicked() {

        // The market: scheme is handled by an installed app store, if there is one. When none can
        // take the intent, startActivity throws ActivityNotFoundException, and the catch shows a
        // toast instead of crashing.
        Uri uri = Uri.parse("market://details?id=" + "com.ralsanix.love.days");
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }
}
