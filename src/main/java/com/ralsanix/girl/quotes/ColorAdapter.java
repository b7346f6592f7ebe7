/*
 * Offers a fixed row of text colours. The one COLORS array sets the item count, the colour each
 * swatch is painted with, and the value sent on a tap. So row index i always stands for COLORS[i].
 * The listener gets the colour as an ARGB int from Color.parseColor.
 */
package com.ralsanix.girl.quotes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of round colour swatches; a tap hands that colour to the listener.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {
    /**
     * There are twenty colours, in display order, and adding an entry adds a swatch. Each
     * "#RRGGBB" string parses to a fully opaque colour: "#F44336" becomes 0xFFF44336.
     */
    private static final String[] COLORS = {"#FFFFFF", "#000000", "#9E9E9E", "#F44336", "#E91E63",
            "#9C27B0", "#673AB7", "#3F51B5", "#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50",
            "#8BC34A", "#CDDC39", "#FFEB3B", "#FFC107", "#FF9800", "#FF5722", "#795548"};

    private final Context context;
    private final OnColorPickerClickListener onColorPickerClickListener;

    public ColorAdapter(Context context, OnColorPickerClickListener onColorPickerClickListener) {
        this.context = context;
        this.onColorPickerClickListener = onColorPickerClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.color_picker_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A new drawable is made on every bind, so recycled rows never share one drawable and each
        // swatch keeps its own colour.
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(Color.parseColor(COLORS[position]));
        // a grey ring keeps white visible on a white row
        swatch.setStroke(2, Color.GRAY);
        holder.colorPickerView.setBackground(swatch);
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View colorPickerView;

        ViewHolder(View itemView) {
            super(itemView);
            colorPickerView = itemView.findViewById(R.id.color_picker_view);
            // The colour is looked up at tap time from the holder's current adapter position, not
            // from the position it was bound at.
            itemView.setOnClickListener(v -> onColorPickerClickListener.onColorPickerClickListener(
                    Color.parseColor(COLORS[getAdapterPosition()])));
        }
    }

    public interface OnColorPickerClickListener {
        /**
         * colorCode is an ARGB int with alpha 0xFF, as produced by Color.parseColor.
         */
        void onColorPickerClickListener(int colorCode);
    }
}
