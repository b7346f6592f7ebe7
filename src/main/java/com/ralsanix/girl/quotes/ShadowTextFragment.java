/*
 * Hosts two sliders and a horizontal colour row for text shadows, and forwards each change
 * unconverted to the ShadowFragmentListener given through setListener. The offset and radius
 * sliders share one change handler, which tells them apart by identity, while colour taps go
 * through the ColorAdapter callback. The listener has to be set before the view is created and
 * touched, since every path calls it directly.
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
 * Shadow tool: offset and blur radius sliders and a shadow colour row.
 */
public class ShadowTextFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

    ShadowFragmentListener shadowFragmentListener;

    public void setListener(ShadowFragmentListener listener) {
        this.shadowFragmentListener = listener;
    }

    SeekBar sbDy;
    SeekBar sbRadius;
    RecyclerView recyclerColor;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_text_shadow, container, false);
        sbDy = itemView.findViewById(R.id.seekbar_shadow_dy);
        sbRadius = itemView.findViewById(R.id.seekbar_shadow_radius);
        sbDy.setOnSeekBarChangeListener(this);
        sbRadius.setOnSeekBarChangeListener(this);
        recyclerColor = itemView.findViewById(R.id.recycler_shadow_color);
        recyclerColor.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The lambda reads the field at tap time, so a listener set after the view is built is
        // still the one used.
        recyclerColor.setAdapter(new ColorAdapter(getActivity(),
                colorCode -> shadowFragmentListener.onShadowColorSelected(colorCode)));
        return itemView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any bar other than sbDy is treated as the radius bar, and fromUser is ignored, so
        // programmatic progress changes are forwarded too.
        if (seekBar == sbDy) {
            shadowFragmentListener.onDyShadowChangeListener(progress);
        } else {
            shadowFragmentListener.onRadiusChangeListener(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
