/*
 * Sends text colour choices to the editor through the default EventBus instead of a listener
 * interface. A colour tap posts a TextColor event and each slider change posts a TextColorOpacity
 * event. A new event object is made every time, and whichever subscriber is registered applies the
 * value.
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

import com.ralsanix.girl.quotes.Models.TextColor;
import com.ralsanix.girl.quotes.Models.TextColorOpacity;

import org.greenrobot.eventbus.EventBus;

/**
 * Text colour tool: a colour row and an opacity slider (0..255), posted straight on the EventBus.
 */
public class ColorFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

    RecyclerView recyclerColor;
    SeekBar sbOpacity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_text_color, container, false);
        recyclerColor = itemView.findViewById(R.id.recycler_text_color);
        recyclerColor.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Each tap posts a TextColor carrying the opaque ARGB int that ColorAdapter parsed.
        recyclerColor.setAdapter(new ColorAdapter(getActivity(), colorCode -> {
            TextColor textColor = new TextColor();
            textColor.setTextColorSelected(colorCode);
            EventBus.getDefault().post(textColor);
        }));
        sbOpacity = itemView.findViewById(R.id.seekbar_text_opacity);
        sbOpacity.setOnSeekBarChangeListener(this);
        return itemView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TextColorOpacity textColorOpacity = new TextColorOpacity();
        textColorOpacity.setTextColorOpacity(progress);
        EventBus.getDefault().post(textColorOpacity);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
