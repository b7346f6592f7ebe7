/*
 * Shows a RecyclerView list of quotes that can have native ad rows mixed in, and handles copy,
 * share, like and edit-image taps on quote rows. getItemViewType picks each row's kind from
 * category_name, adType and the item or position. onCreateViewHolder inflates the matching layout
 * and onBindViewHolder fills it in. MAX ads load one at a time through a single shared loader and
 * are cached in a map keyed by position. Liking a quote writes through DataBaseHelper, updates the
 * shared AppData favourites list and calls back the hosting context, which must be an Activity
 * that implements FavoriteClickListener.
 */
package com.ralsanix.girl.quotes;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ralsanix.girl.quotes.Activity.EditImageActivity;
import com.ralsanix.girl.quotes.Modelss.Quotes;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter for a quote list that can mix in native ad rows. The adType value picks the ad mode: 1
 * shows NativeAd objects already in the list, 2 shows MAX ad slots by position (over placeholder
 * items that the activity puts there), and any other value shows only quotes.
 */
public class QuoteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These constants are view types, and they also serve as adType modes: 1 shows NativeAd items
     * from the list, 2 shows a MAX slot every tenth row, and the default 0 shows no ads.
     */
    private static final int CONTENT_TYPE = 1;
    private static final int AD_TYPE = 0;
    private static final int AD_TYPE_MAX = 2;
    Context mContext;
    Activity activity;
    String category_id;
    String category_name;
    DataBaseHelper dataBaseHelper;
    AppData mAppData;
    /**
     * Holds the MAX ad views loaded so far, keyed by adapter position. Nothing here removes
     * entries, so a slot keeps its ad across later rebinds.
     */
    HashMap<Integer, MaxNativeAdView> maxNativeAdViewHashMap;
    int adType = 0;
    /**
     * Goes up by one for each MAX ad view stored in the map.
     */
    int loadedAdCount = 0;
    /**
     * Is true from the start of a MAX load until its loaded or failed callback, so at most one MAX
     * load runs at a time.
     */
    boolean nativeAdLoading = false;
    /**
     * The constructor stores the caller's list by reference, so the set and remove calls in
     * initLike change the caller's list as well.
     */
    private List<Object> mRecyclerViewItems;
    private MaxNativeAdLoader nativeAdLoader;
    private NativeAdsManager mNativeAdsManager;
    private FavoriteClickListener mFavoriteClickListener;

    /**
     * Both casts of context happen here. A context that is not an Activity, or does not implement
     * FavoriteClickListener, throws ClassCastException at construction.
     */
    public QuoteListAdapter(Context context, String category_id, String category_name,
                            DataBaseHelper dataBaseHelper, List<Object> RecyclerViewItems) {
        mRecyclerViewItems = RecyclerViewItems;
        this.mContext = context;
        this.category_id = category_id;
        this.category_name = category_name;
        this.dataBaseHelper = dataBaseHelper;
        mAppData = AppData.getInstance();
        activity = (Activity) context;
        maxNativeAdViewHashMap = new HashMap<>();
        // The loader is built once and reused for every MAX slot in the list.
        createNativeAdLoader();

        mFavoriteClickListener = (FavoriteClickListener) mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Each view type gets its own layout: 0 the Google template, 2 an empty MAX container, and
        // anything else a quote row.
        if (viewType == AD_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_native_template, parent, false);
            return new NativeAdViewHolder(view);
        } else if (viewType == AD_TYPE_MAX) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_container, parent, false);
            return new maxAdViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_quote_list, parent, false);
            return new ViewHolder(view);
        }

    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The type is computed again from the position, so bind and create choose the same kind of
        // holder.
        final int viewType = getItemViewType(position);

        switch (viewType) {
            case AD_TYPE:
                if (mRecyclerViewItems.get(position) instanceof NativeAd) {
                    NativeAd nativeAd = (NativeAd) mRecyclerViewItems.get(position);
                    populateNativeAdView(nativeAd, ((NativeAdViewHolder) holder).getAdView());
                }
                break;
            case AD_TYPE_MAX:
                final maxAdViewHolder adHolder = (maxAdViewHolder) holder;
                // The MAX ad cache is keyed by adapter position. A slot with no cached view starts
                // a load when none is running, and the finished view is shown on a later bind of
                // that position.
                if (maxNativeAdViewHashMap.get(position) == null && !nativeAdLoading) {
                    // The flag is set before loading starts, so binds of other empty slots during
                    // the load do not start a second load.
                    nativeAdLoading = true;
                    loadNativeAd();

                    // There is one shared loader, so each load sets the listener again. With one
                    // load at a time, a finished load is stored under the position that started it.
                    nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                        @Override
                        public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, MaxAd ad) {
                            Log.d("applovin1", "max ad " + ad);
                            nativeAdLoading = false;
                            if (nativeAdView != null) {
                                maxNativeAdViewHashMap.put(position, nativeAdView);
                                loadedAdCount++;
                            } else {
                                // A null ad view collapses this container to zero size, so the
                                // slot takes no space on screen.
                                ViewGroup.LayoutParams params = adHolder.maxAdLayout.getLayoutParams();
                                // Changes the height and width to the specified *pixels*
                                params.height = 0;
                                params.width = 0;
                                adHolder.maxAdLayout.setLayoutParams(params);
                            }

                            Log.d("applovin1", "native ad loaded");
                            super.onNativeAdLoaded(nativeAdView, ad);
                        }

                        @Override
                        public void onNativeAdLoadFailed(String s, MaxError maxError) {
                            // On failure nothing is cached and the flag is cleared, so the next
                            // bind of this empty slot tries again.
                            Log.d("applovin1", "native failed " + maxError.getWaterfall());
                            nativeAdLoading = false;
                            super.onNativeAdLoadFailed(s, maxError);
                        }

                        @Override
                        public void onNativeAdClicked(MaxAd ad) {
                            super.onNativeAdClicked(ad);
                        }
                    });
                }

                // The container is cleared first, so a recycled holder shows no other slot's ad
                // and never ends up with two ad children.
                adHolder.maxAdLayout.removeAllViews();
                MaxNativeAdView cachedAdView = maxNativeAdViewHashMap.get(position);
                if (cachedAdView != null) {
                    // The cached view may still sit in a holder that showed this slot before.
                    if (cachedAdView.getParent() != null)
                        ((ViewGroup) cachedAdView.getParent()).removeView(cachedAdView);
                    adHolder.maxAdLayout.addView(cachedAdView);
                }

                break;
            case CONTENT_TYPE:
                getRealPosition(position);
                ViewHolder viewHolder = (ViewHolder) holder;
                final Quotes quotes = (Quotes) mRecyclerViewItems.get(position);
                viewHolder.tvQuote.setText(quotes.getQuote());

                // The liked value is a string: "0" shows the empty heart, and any other value
                // shows the red one.
                if (quotes.getLiked().equals("0")) {
                    viewHolder.ivLike.setImageResource(R.drawable.ic_heart_out);
                } else {
                    viewHolder.ivLike.setImageResource(R.drawable.ic_heart_red);
                }

        }


    }

    private void createNativeAdLoader() {
        // The ad unit id comes from the max_native_id string resource.
        nativeAdLoader = new MaxNativeAdLoader(mContext.getString(R.string.max_native_id), mContext);
    }

    private void loadNativeAd() {
        nativeAdLoader.loadAd(createNativeAdView());
    }

    private MaxNativeAdView createNativeAdView() {
        // A new template view is built for each load. It binds the ids in max_native_layout to the
        // title, body, advertiser, icon, media, options and call-to-action parts of the ad.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.max_native_layout)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();
        return new MaxNativeAdView(binder, mContext);
    }


    // With adType 1, counts the content rows before the given position
    private int getRealPosition(int position) {
        // Example with adType 1 and items [Quote, NativeAd, Quote]: position 2 gives 1. With
        // adType 2 or 0 the position comes back unchanged, and any other adType gives 0.
        if (adType == CONTENT_TYPE) {
            int adjustedCount = 0;
            for (int i = 0; i < position; i++) {
                if (getItemViewType(i) == CONTENT_TYPE) adjustedCount++;

            }
            return adjustedCount;
        } else if (adType == AD_TYPE_MAX) {
            return position;
        } else if (adType == AD_TYPE) {
            return position;
        }

        return 0;
    }


    @Override
    public int getItemCount() {
        // A null or empty list both give a count of 0.
        if (mRecyclerViewItems != null && mRecyclerViewItems.size() > 0) {
            return mRecyclerViewItems.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item is read before the favourites check, so the position must be within the list.
        Object recyclerViewItem = mRecyclerViewItems.get(position);

        // The Favorites category shows only quote rows, whatever the adType.
        if (category_name.equals("Favorites")) {
            return CONTENT_TYPE;
        }

        // With adType 2, every tenth row is a MAX native ad
        if (recyclerViewItem instanceof NativeAd && adType == CONTENT_TYPE) {
            return AD_TYPE;
        } else if ((position + 1) % 10 == 0 && adType == AD_TYPE_MAX) {
            return AD_TYPE_MAX;
        }

        return CONTENT_TYPE;
    }


    public void setAdType(int adTypeM) {
        Log.d("gAdType", " ad type " + adTypeM);
        // Only the field changes and the adapter is not notified, so rows already laid out keep
        // their types until they are rebound.
        this.adType = adTypeM;
    }

    private void populateNativeAdView(NativeAd nativeAd, TemplateView adView) {
        // The template gets a grey main background before the ad is set on it.
        ColorDrawable colorDrawable = new ColorDrawable(mContext.getResources().getColor(R.color.colorGrey));
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();

        adView.setStyles(styles);
        adView.setNativeAd(nativeAd);
    }

    /**
     * The hosting context implements this. initLike calls it each time an unliked quote is tapped
     * to like, before the database result is checked.
     */
    public interface FavoriteClickListener {
        void FavoriteClicked();
    }

    // Inner class that allows views to be recycled as they are scrolled offscreen
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        /**
         * This is the template view found by the my_template id in layout_native_template.
         */
        private TemplateView adView;
        private LinearLayout adLayout;

        public TemplateView getAdView() {
            return adView;
        }

        NativeAdViewHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.my_template);
        }
    }

    // The main ViewHolder class for our adapter
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvQuote;
        ImageView ivCopy, ivLike, ivShare, ivImage;
        RelativeLayout LtList;

        public ViewHolder(View itemView) {
            super(itemView);
            tvQuote = itemView.findViewById(R.id.tvQuote);
            ivCopy = itemView.findViewById(R.id.ivCopy);
            ivLike = itemView.findViewById(R.id.ivLike);
            ivShare = itemView.findViewById(R.id.ivShare);
            ivImage = itemView.findViewById(R.id.ivImage);


            ivCopy.setOnClickListener(this);

            ivLike.setOnClickListener(this);

            ivShare.setOnClickListener(this);

            ivImage.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // A row being removed or rebound has no position yet.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Dispatches on the id of the tapped view. The four quote-row icons are the only views
            // registered with this listener.
            switch (view.getId()) {
                case R.id.ivCopy:
                    copyToclipBoard();
                    break;

                case R.id.ivImage:
                    // The position is used directly here, with no ad adjustment. Request code 100
                    // routes the result back to the hosting activity's onActivityResult.
                    Quotes quotes = (Quotes) mRecyclerViewItems.get(getAdapterPosition());
                    Intent intent = new Intent(mContext, EditImageActivity.class);
                    // Prepending "" turns a null quote into the text "null" instead of a null
                    // extra.
                    intent.putExtra("quoteEdit", "" + quotes.getQuote());
                    activity.startActivityForResult(intent, 100);
                    break;

                case R.id.ivLike:
                    initLike(view);
                    break;


                case R.id.ivShare:
                    initShare();

                    break;


            }
        }

        /**
         * Sends the quote as plain text through a chooser. For adType 2 the position goes through
         * getRealPosition, which returns it unchanged, and rows that are not Quotes are ignored.
         */
        private void initShare() {
            int position = getAdapterPosition();

            if (adType == AD_TYPE_MAX) {
                Log.d("adtype", "ad type is " + adType);
                position = getRealPosition(position);
            }


            if (mRecyclerViewItems.get(position) instanceof Quotes) {

                Quotes quotes = (Quotes) mRecyclerViewItems.get(position);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String shareBody = quotes.getQuote();
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                mContext.startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        }

        /**
         * Toggles a quote's liked state. The database is written first, and the in-memory item,
         * the shared favourites list and the heart icon change only when updateLiked reports
         * success.
         */
        private void initLike(View view) {

            int rPosition = getAdapterPosition();
            if (adType == AD_TYPE_MAX) {
                rPosition = getRealPosition(rPosition);
            }

            if ((mRecyclerViewItems.get(rPosition) instanceof Quotes)) {

                boolean isDone;
                Quotes quotes = (Quotes) mRecyclerViewItems.get(rPosition);

                if (quotes.getLiked().equals("0")) {

                    isDone = dataBaseHelper.updateLiked(quotes.getId(), 1);
                    // The listener is notified whether or not the database update succeeded.
                    mFavoriteClickListener.FavoriteClicked();
                    if (isDone) {
                        quotes.setLiked("1");
                        mRecyclerViewItems.set(rPosition, quotes);
                        mAppData.favouriteArrayList.add(quotes);
                        ivLike.setImageResource(R.drawable.ic_heart_red);
                        Toast.makeText(mContext, R.string.added_fav, Toast.LENGTH_SHORT).show();
                        notifyItemChanged(rPosition);
                    }

                } else {

                    isDone = dataBaseHelper.updateLiked(quotes.getId(), 0);
                    if (isDone) {
                        quotes.setLiked("0");
                        // Removal from the shared list uses remove(Object), so it depends on how
                        // Quotes defines equality.
                        mAppData.favouriteArrayList.remove(quotes);
                        mRecyclerViewItems.set(rPosition, quotes);
                        ivLike.setImageResource(R.drawable.ic_heart_out);

                        // In the Favorites list, unliking removes the row. The list shrinks by
                        // one, and notifyItemRemoved keeps the RecyclerView in step with it.
                        if (category_name.equals("Favorites")) {
                            mRecyclerViewItems.remove(quotes);
                            notifyItemRemoved(rPosition);

                        } else {
                            notifyItemChanged(rPosition);
                        }

                    }
                }
            }
        }

        /**
         * Copies the quote text as a plain-text clip labelled "copy". The toast shows even when
         * the clipboard service is null and nothing was copied.
         */
        private void copyToclipBoard() {

            int position = getAdapterPosition();
            int rPosition = position;

            if (adType == AD_TYPE_MAX) {
                rPosition = getRealPosition(position);
            }

            if ((mRecyclerViewItems.get(rPosition) instanceof Quotes)) {

                Quotes quotes = (Quotes) mRecyclerViewItems.get(rPosition);

                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("copy", quotes.getQuote());
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                }

                Toast.makeText(mContext, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Holds the parts of a NativeAdLayout row, each found by its id in the layout passed in.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        NativeAdLayout adLayout;
        MediaView mvAdMedia;
        TextView tvAdTitle;
        TextView tvAdBody;
        TextView tvAdSocialContext;
        TextView tvAdSponsoredLabel;
        Button btnAdCallToAction;
        MediaView ivAdIcon;
        LinearLayout adChoicesContainer;

        public AdViewHolder(NativeAdLayout layout) {
            super(layout);
            adLayout = layout;
            mvAdMedia = adLayout.findViewById(R.id.native_ad_media);
            tvAdTitle = adLayout.findViewById(R.id.native_ad_title);
            tvAdBody = adLayout.findViewById(R.id.native_ad_body);
            tvAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
            tvAdSponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
            btnAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);
            ivAdIcon = adLayout.findViewById(R.id.native_ad_icon);
            adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
        }
    }

    /**
     * Wraps the native_container layout. Its nativeLayout LinearLayout is cleared on each bind,
     * then either filled with the cached MAX view for that position or left empty.
     */
    public class maxAdViewHolder extends RecyclerView.ViewHolder {


        LinearLayout maxAdLayout;

        public maxAdViewHolder(View itemView) {
            super(itemView);
            maxAdLayout = itemView.findViewById(R.id.nativeLayout);
        }
    }


}
