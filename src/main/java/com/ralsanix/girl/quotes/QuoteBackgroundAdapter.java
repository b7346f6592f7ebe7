/*
 * Shows each drawable from the background_images array resource as an image row in a RecyclerView,
 * loading it through Glide. Tapping an image reports its adapter position to the hosting context
 * through BackgroundListener.
 */
package com.ralsanix.girl.quotes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class QuoteBackgroundAdapter extends RecyclerView.Adapter<QuoteBackgroundAdapter.ViewHolder> {

    private BackgroundListener backgroundListener;
    Context mContext;
    TypedArray mBackground_images;
    int mPosition;
    public QuoteBackgroundAdapter(Context context) {
        mContext = context;
        // The TypedArray is kept for the adapter's whole life: its length is the item count, and
        // the resource id at index i is the image for row i.
        mBackground_images = context.getResources().obtainTypedArray(R.array.background_images);
        // The context must implement BackgroundListener, or this cast throws ClassCastException
        // when the adapter is built.
        backgroundListener = (BackgroundListener) context;
        Log.d("Adapter",mBackground_images.length()+"");
    }


    @NonNull
    @Override
    public QuoteBackgroundAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_image,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull QuoteBackgroundAdapter.ViewHolder holder, final int position) {
        // Records the position bound most recently, which need not be the item that is later
        // clicked.
        mPosition = position;
        Log.d("BackgroundAdapter1",mPosition+"");
        // getResourceId returns -1 when that index holds no resource; thumbnail(0.5f) shows a
        // half-resolution version while the full image loads.
        Glide.with(mContext)
                .load(mBackground_images.getResourceId(position, -1))
                .thumbnail(0.5f)
                .into(holder.ivBackground);
    }

    @Override
    public int getItemCount() {
        if(mBackground_images==null)
            return 0;
        return mBackground_images.length();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ivBackground;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBackground = itemView.findViewById(R.id.ivBackground);
            ivBackground.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Log.d("BackgroundAdapter",mPosition+"");
            // Reports the holder's own current adapter position rather than mPosition, because
            // mPosition follows binding order, not this item.
            backgroundListener.onBackgroundSelected(getAdapterPosition());
        }
    }



    public interface BackgroundListener{
        void onBackgroundSelected(int position);
    }
}
