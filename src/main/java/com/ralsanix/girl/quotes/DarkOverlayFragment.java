/*
 * Sends the darkness level to the editor over the default EventBus. Each slider change posts a new
 * DarkOverlay event with the raw progress value. There is no listener field, so the fragment works
 * in any host that subscribes to DarkOverlay.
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

import com.ralsanix.girl.quotes.Models.DarkOverlay;

import org.greenrobot.eventbus.EventBus;

/**
 * The "Dark Overlay" tab: a 0..100 slider, starting at the editor's default of 40, posting the
 * chosen level on the EventBus.
 */
public class DarkOverlayFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

    SeekBar sbDarkOverlay;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_dark_overlay, container, false);
        sbDarkOverlay = itemView.findViewById(R.id.seekbar_dark_overlay);
        sbDarkOverlay.setOnSeekBarChangeListener(this);
        return itemView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        DarkOverlay darkOverlay = new DarkOverlay();
        darkOverlay.setDarkOverlay(progress);
        EventBus.getDefault().post(darkOverlay);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
