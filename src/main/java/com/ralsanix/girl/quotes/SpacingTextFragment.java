/*
 * Spacing tool with two sliders whose raw progress is converted before it reaches the
 * SpacingFragmentListener: the line height bar is offset by 10 and the letter bar is divided by
 * 100. Both bars share one change handler and are told apart by identity.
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

/**
 * Spacing tool: a line height slider (10..100 dp) and a letter spacing slider (0..0.5 em).
 */
public class SpacingTextFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

    SpacingFragmentListener spacingFragmentListener;

    public void setListener(SpacingFragmentListener listener) {
        this.spacingFragmentListener = listener;
    }

    SeekBar sbLineHeight;
    SeekBar sbLetter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_text_spacing, container, false);
        sbLineHeight = itemView.findViewById(R.id.seekbar_line_height);
        sbLetter = itemView.findViewById(R.id.seekbar_letter_spacing);
        sbLineHeight.setOnSeekBarChangeListener(this);
        sbLetter.setOnSeekBarChangeListener(this);
        return itemView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == sbLineHeight) {
            // Progress 0 gives 10 and progress 90 gives 100.
            spacingFragmentListener.onLineHeight(progress + 10);
        } else {
            // Float division keeps the fraction: progress 25 gives 0.25 and progress 50 gives 0.5.
            // Any bar other than sbLineHeight lands here, and fromUser is ignored.
            spacingFragmentListener.onSpacingLetter(progress / 100f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
