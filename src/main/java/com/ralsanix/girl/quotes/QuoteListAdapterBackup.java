/*
 * Feeds a RecyclerView with quote rows and, outside the Favorites category, an Audience Network
 * native ad slot at every tenth position. getItemViewType marks the ad positions, getItemCount
 * adds the slots and getRealPosition turns adapter positions back into list indexes; all three
 * rely on the same spacing of ten. Ads come from a NativeAdsManager that starts loading in the
 * constructor, and each slot's ad is cached in mAdItems. Row buttons copy, share, like or open a
 * quote. Liking writes through DataBaseHelper, updates the shared favourites list in AppData and
 * notifies the hosting activity.
 */
package com.ralsanix.girl.quotes;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.ralsanix.girl.quotes.Activity.QuoteActivity;
import com.ralsanix.girl.quotes.Modelss.Quotes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuoteListAdapterBackup extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The backing list is indexed by list index, not adapter position; it is held by reference, so
     * liked flags changed here also show in the caller's list.
     */
    ArrayList<Quotes> mQuotesArrayList;
    Context mContext;
    /**
     * category_name decides the layout: the exact string "Favorites" turns off ad slots.
     * category_id is only passed on to QuoteActivity.
     */
    String category_id, category_name;
    DataBaseHelper dataBaseHelper;
    AppData mAppData;
    /**
     * View types returned by getItemViewType and matched by onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int AD_TYPE = 0;
    private static final int CONTENT_TYPE = 1;
    /**
     * Ads already shown, keyed by slot number position / 10, so the slot at position 9 is key 0
     * and the one at 19 is key 1; a slot rebound after scrolling gets the same ad back instead of
     * a new one.
     */
    private Map<Integer, NativeAd> mAdItems;
    private NativeAdsManager mNativeAdsManager;
    /**
     * Host callback taken by casting the context; it is called on every like attempt, before the
     * database result is known.
     */
    private FavoriteClickListener mFavoriteClickListener;

    public interface FavoriteClickListener {
        void FavoriteClicked();
    }
    Activity activity;

    /**
     * The context must be an Activity that implements FavoriteClickListener, or the casts throw
     * ClassCastException. Up to 10 ads are requested for the placement in
     * R.string.facebook_native_id; any slot bound while the manager has no ad to give is
     * collapsed.
     */
    public QuoteListAdapterBackup(Context context, ArrayList<Quotes> quotesArrayList,
                                  String category_id, String category_name,
                                  DataBaseHelper dataBaseHelper) {
        mQuotesArrayList = quotesArrayList;
        mContext = context;
        this.category_id = category_id;
        this.category_name = category_name;
        this.dataBaseHelper = dataBaseHelper;
        mAppData = AppData.getInstance();
        activity=(Activity) mContext;
        mAdItems = new HashMap<Integer, NativeAd>();
        mNativeAdsManager = new NativeAdsManager(mContext, mContext.getResources().getString(R.string.facebook_native_id), 10);
        mNativeAdsManager.loadAds();
        mFavoriteClickListener = (FavoriteClickListener) mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Ad slots need a NativeAdLayout root, which AdViewHolder stores and
        // registerViewForInteraction receives.
        if (viewType == AD_TYPE) {
            NativeAdLayout nativeAdLayout = (NativeAdLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.native_ad_layout, parent, false);
            return new AdViewHolder(nativeAdLayout);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_quote_list, parent, false);

            return new ViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case CONTENT_TYPE:
                // Converts the adapter position to a list index; for example, position 10 is quote
                // 9 because the ad at 9 comes before it.
                int pos = getRealPosition(position);
                ViewHolder viewHolder = (ViewHolder) holder;
                Quotes contentData = mQuotesArrayList.get(pos);
                viewHolder.tvQuote.setText(contentData.getQuote());
                // A liked value of "0" means not liked, and any other string shows the red heart.
                // Holders are recycled, so both branches must set the image.
                if (mQuotesArrayList.get(pos).getLiked().equals("0")) {
                    viewHolder.ivLike.setImageResource(R.drawable.ic_heart_out);
                } else {
                    viewHolder.ivLike.setImageResource(R.drawable.ic_heart_red);
                }
                break;
            case AD_TYPE:
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                NativeAd mNativeAd;
                // Must match the spacing in getItemViewType: ad positions 9, 19 and 29 map to
                // slots 0, 1 and 2.
                int adInterval = 10;
                if (mAdItems.containsKey(position / adInterval)) {
                    mNativeAd = mAdItems.get(position / adInterval);
                } else {
                    // With no cached ad for this slot, the next ad is taken from the manager, and
                    // the result can be null. Only a non-null, still valid ad is cached, so a slot
                    // that gets nothing asks again on its next bind.
                    mNativeAd = mNativeAdsManager.nextNativeAd();
                    if (mNativeAd != null && !mNativeAd.isAdInvalidated()) {
                        mAdItems.put(position / adInterval, mNativeAd);
                    }
                }
                if (mNativeAd != null) {
                    // A recycled holder may still carry the options view and click registration
                    // from an earlier bind, so both are cleared before this ad is attached.
                    adViewHolder.adChoicesContainer.removeAllViews();
                    mNativeAd.unregisterView();
                    // Restores normal size, because the no-ad branch may have shrunk this holder
                    // to 0 by 0 on an earlier bind.
                    ViewGroup.LayoutParams params = adViewHolder.adLayout.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    adViewHolder.adLayout.setLayoutParams(params);
                    Log.w("QuoteListAdapterBackup", "" + mNativeAd.getAdBodyText());
                    adViewHolder.tvAdTitle.setText(mNativeAd.getAdvertiserName());
                    adViewHolder.tvAdBody.setText(mNativeAd.getAdBodyText());
                    adViewHolder.tvAdSocialContext.setText(mNativeAd.getAdSocialContext());
                    adViewHolder.tvAdSponsoredLabel.setText(mNativeAd.getSponsoredTranslation());
                    adViewHolder.btnAdCallToAction.setText(mNativeAd.getAdCallToAction());
                    adViewHolder.btnAdCallToAction.setVisibility(
                            mNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    // The ad options view goes first in its container. Only the title and the
                    // call-to-action button are registered as click targets, along with the media
                    // and icon views.
                    AdOptionsView adOptionsView = new AdOptionsView(mContext, mNativeAd, adViewHolder.adLayout);
                    adViewHolder.adChoicesContainer.addView(adOptionsView, 0);
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(adViewHolder.tvAdTitle);
                    clickableViews.add(adViewHolder.btnAdCallToAction);
                    mNativeAd.registerViewForInteraction(adViewHolder.adLayout,
                            adViewHolder.mvAdMedia, adViewHolder.ivAdIcon, clickableViews);
                } else {
                    // With no ad, the slot stays in the list but takes no space, so positions and
                    // the getRealPosition mapping stay the same.
                    ViewGroup.LayoutParams params = adViewHolder.adLayout.getLayoutParams();
                    params.height = 0;
                    params.width = 0;
                    adViewHolder.adLayout.setLayoutParams(params);
                }
                break;
        }
    }

    // Maps an adapter position to a list index by skipping the ad slots before it
    private int getRealPosition(int position) {
        // Favorites has no ad slots. Elsewhere every ten positions before this one contain one ad,
        // so position / 10 ads are skipped; this is integer division, which Math.round leaves
        // unchanged. For example, position 25 gives 25 - 2 = 23. Callers pass content positions.
        if (category_name.equals("Favorites")||position<10){
            return position;
        }
        else {
            int x=Math.round(position/10);
            return position-x;
        }
    }

    /**
     * A null list gives 0 rows. Outside Favorites the count is the quotes plus the ad slots between
     * them, one after every nine quotes, whether or not an ad fills a slot.
     */
    @Override
    public int getItemCount() {
        // Ads are cached only while binding AD_TYPE rows, which getItemViewType does not return
        // for Favorites, so mAdItems stays empty here and the count is the list size.
        if (category_name.equals("Favorites")) {
            if (mQuotesArrayList == null) {
                return 0;
            }
            else {
                return mQuotesArrayList.size() + mAdItems.size();
            }
        } else {
            if (mQuotesArrayList != null && mQuotesArrayList.size() > 0) {
                // For example, 10 quotes give 10 + 1 = 11 rows, with the ad at 9 and the tenth
                // quote at 10, while 9 quotes give 9 rows. With n = 9k + r and r from 1 to 9, the
                // total is 10k + r, so the last row is never an ad slot.
                return mQuotesArrayList.size() + (mQuotesArrayList.size() - 1) / 9;
            } else {
                return 0;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (category_name.equals("Favorites")) {
            return CONTENT_TYPE;
        } else {
            // Positions 9, 19, 29 and so on are ad slots, the spacing that getItemCount and
            // getRealPosition assume.
            if ((position + 1) % 10 == 0) {
                return AD_TYPE;
            } else {
                return CONTENT_TYPE;
            }
        }
    }

    /**
     * Holds a quote row's views and handles its four buttons; each action converts
     * getAdapterPosition() with getRealPosition before indexing mQuotesArrayList.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvQuote;
        ImageView ivCopy, ivLike, ivShare, ivImage;
        RelativeLayout LtList;

        public ViewHolder(@NonNull View itemView) {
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
        public void onClick(View v) {
            // A row being removed or rebound has no position yet.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            switch (v.getId()) {
                case R.id.ivCopy:
                    copyToclipBoard();
                    break;
                case R.id.ivLike:
                    initLike(v);
                    break;
                case R.id.ivShare:
                    initShare();
                    break;
                case R.id.ivImage:
                    // Starts QuoteActivity for a result with request code 100, passing the list
                    // index, not the adapter position, as a string extra together with the
                    // category.
                    int pos=getRealPosition(getAdapterPosition());
                    Intent intent = new Intent(mContext, QuoteActivity.class);
                    intent.putExtra("category_id", category_id);
                    intent.putExtra("category_name", category_name);
                    intent.putExtra("position", pos + "");
                    activity.startActivityForResult(intent, 100);
                    break;
            }
        }

        /**
         * Sends the quote as plain text through a system chooser, with the app name as the
         * subject.
         */
        private void initShare() {
            int pos=getRealPosition(getAdapterPosition());
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            String quote = mQuotesArrayList.get(pos).getQuote();
            share.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, quote);
            mContext.startActivity(Intent.createChooser(share,"Share via"));

        }

        private void initLike(View v) {
            int pos=getRealPosition(getAdapterPosition());
            // When liking, the listener is told before updateLiked's result is checked, so it
            // fires even on failure. On success the quote object is marked "1" and added to
            // AppData's shared favourites list.
            if (mQuotesArrayList.get(pos).getLiked().equals("0")) {
                boolean like = dataBaseHelper.updateLiked(mQuotesArrayList.get(pos).getId(), 1);
                mFavoriteClickListener.FavoriteClicked();
                if (like) {
                    mQuotesArrayList.get(pos).setLiked("1");
                    mAppData.favouriteArrayList.add(mQuotesArrayList.get(pos));
                    // The heart is set at once, and notifyItemChanged then rebinds the row from
                    // the updated model.
                    ivLike.setImageResource(R.drawable.ic_heart_red);
                    Toast.makeText(mContext, R.string.added_fav, Toast.LENGTH_SHORT).show();
                    notifyItemChanged(getAdapterPosition());
                }
            } else {
                // Unliking removes the same quote from the shared favourites list; List.remove
                // matches it by equals.
                boolean like = dataBaseHelper.updateLiked(mQuotesArrayList.get(pos).getId(), 0);
                if (like) {
                    mQuotesArrayList.get(pos).setLiked("0");
                    mAppData.favouriteArrayList.remove(mQuotesArrayList.get(pos));
                    ivLike.setImageResource(R.drawable.ic_heart_out);
                    // In Favorites the row is reported as removed; elsewhere it is only redrawn
                    // with the outline heart.
                    if (category_name.equals("Favorites")) {
                        notifyItemRemoved(getAdapterPosition());
                    } else {
                        notifyItemChanged(getAdapterPosition());
                    }
                }
            }
        }

        private void copyToclipBoard() {
            int pos=getRealPosition(getAdapterPosition());
            // getSystemService can return null, so the clip is set only when a manager exists, but
            // the toast appears either way.
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("copy", mQuotesArrayList.get(pos).getQuote());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
            Toast.makeText(mContext, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Views of one native ad slot, found by id in the inflated NativeAdLayout; the icon is a
     * MediaView because registerViewForInteraction takes one.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        NativeAdLayout adLayout;
        TextView tvAdTitle;
        TextView tvAdBody;
        TextView tvAdSocialContext;
        TextView tvAdSponsoredLabel;
        Button btnAdCallToAction;
        LinearLayout adChoicesContainer;
        MediaView ivAdIcon, mvAdMedia;

        public AdViewHolder(NativeAdLayout nv) {
            super(nv);
            adLayout = nv;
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
}
