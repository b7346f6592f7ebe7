/*
 * Shows a list of font files, each name drawn in its own typeface. The caller supplies the asset
 * file names, which must exist under assets/font/. Each bind strips the extension for the label
 * and loads the Typeface again from assets. A tap passes the view and the holder's current
 * position to ItemClickListener, and the caller maps that position back into its own list.
 */
package com.ralsanix.girl.quotes;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lists font asset names, each drawn in its own font from assets/font/; a tap reports the position.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {

    private final List<String> fonts;
    private final Context context;
    private final ItemClickListener listener;

    public FontAdapter(List<String> fonts, Context context, ItemClickListener listener) {
        this.fonts = fonts;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String name = fonts.get(position);
        // The name is shown without its file extension.
        holder.tvFont.setText(name.substring(0, name.lastIndexOf('.')));
        // The typeface is loaded from the asset file on every bind. A name with no matching file
        // under font/ makes createFromAsset throw.
        holder.tvFont.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/" + name));
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvFont;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFont = itemView.findViewById(R.id.tvFont);
            itemView.setOnClickListener(v -> listener.onItemClick(v, getAdapterPosition()));
        }
    }
}
