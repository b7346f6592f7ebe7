/*
 * Highlight tool for the editor, reporting through a listener the host sets. Colour taps are
 * forwarded unchanged as ARGB ints. Opacity is sent as a two-digit uppercase hex string so the
 * host can build an alpha part from it. The radius is sent as the raw slider value.
 */
package com.ralsanix.girl.quotes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Highlight tool: a colour row, an opacity slider (0..255, reported as two hex digits) and a
 * corner radius slider.
 */
public class HightLightTextFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * This must be set before any interaction; it is dereferenced without a null check.
     */
    HightLightFragmentListener hightLightFragmentListener;

    public void setListener(HightLightFragmentListener listener) {
        this.hightLightFragmentListener = listener;
    }

    RecyclerView recyclerColor;
    SeekBar sbOpacity;
    SeekBar sbRadius;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_text_highlight, container, false);
        recyclerColor = itemView.findViewById(R.id.recycler_highlight_color);
        recyclerColor.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerColor.setAdapter(new ColorAdapter(getActivity(),
                colorCode -> hightLightFragmentListener.onHightLightColorSelected(colorCode)));
        sbOpacity = itemView.findViewById(R.id.seekbar_highlight_opacity);
        sbRadius = itemView.findViewById(R.id.seekbar_highlight_radius);
        sbOpacity.setOnSeekBarChangeListener(this);
        sbRadius.setOnSeekBarChangeListener(this);
        return itemView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == sbOpacity) {
            // %02X pads to two uppercase hex digits: 5 gives "05", 128 gives "80" and 255 gives
            // "FF".
            hightLightFragmentListener.onHightLightColorOpacityChangeListerner(String.format("%02X", progress));
        } else {
            // Any slider other than sbOpacity is taken as the radius slider, and its progress goes
            // through unscaled.
            hightLightFragmentListener.onHighLightRadius(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
