/*
 * Text format tool for the editor. The host must call setListener before the view is touched,
 * because every callback goes straight to that listener. All nine buttons share one onClick, which
 * turns the clicked view's id into an align or style code. Both sliders share one
 * onProgressChanged, which tells them apart by reference.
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
 * Text format tool: size and padding sliders, align buttons (1 left, 2 centre, 3 right) and style
 * buttons (1 bold italic, 2 bold, 3 italic, 4 normal, 5 all caps, 6 no caps).
 */
public class FormatTextFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * This is not null-checked anywhere, so a click or slider change before setListener throws
     * NullPointerException.
     */
    FormatTextFragmentListener formatTextFragmentListener;

    public void setListener(FormatTextFragmentListener listener) {
        this.formatTextFragmentListener = listener;
    }

    SeekBar sbTextSize;
    SeekBar sbTextPadding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_text_format, container, false);
        sbTextSize = itemView.findViewById(R.id.seekbar_text_size);
        sbTextPadding = itemView.findViewById(R.id.seekbar_text_padding);
        sbTextSize.setOnSeekBarChangeListener(this);
        sbTextPadding.setOnSeekBarChangeListener(this);
        // These ids and the cases in onClick must stay in step. A button whose id is missing from
        // the layout makes findViewById return null here.
        int[] buttons = {R.id.btn_align_left, R.id.btn_align_center, R.id.btn_align_right,
                R.id.btn_bold_italic, R.id.btn_bold, R.id.btn_italic, R.id.btn_normal,
                R.id.btn_all_caps, R.id.btn_no_caps};
        for (int id : buttons) {
            itemView.findViewById(id).setOnClickListener(this);
        }
        return itemView;
    }

    @Override
    public void onClick(View view) {
        // An id matched by no case falls through, and nothing is sent.
        switch (view.getId()) {
            case R.id.btn_align_left:
                formatTextFragmentListener.onTextAlign(1);
                break;
            case R.id.btn_align_center:
                formatTextFragmentListener.onTextAlign(2);
                break;
            case R.id.btn_align_right:
                formatTextFragmentListener.onTextAlign(3);
                break;
            case R.id.btn_bold_italic:
                formatTextFragmentListener.onTextStyle(1);
                break;
            case R.id.btn_bold:
                formatTextFragmentListener.onTextStyle(2);
                break;
            case R.id.btn_italic:
                formatTextFragmentListener.onTextStyle(3);
                break;
            case R.id.btn_normal:
                formatTextFragmentListener.onTextStyle(4);
                break;
            case R.id.btn_all_caps:
                formatTextFragmentListener.onTextStyle(5);
                break;
            case R.id.btn_no_caps:
                formatTextFragmentListener.onTextStyle(6);
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any slider other than sbTextSize is treated as the padding slider. fromUser is not
        // checked, so changes made by code also reach the listener.
        if (seekBar == sbTextSize) {
            // The slider runs 0..50, giving sizes of 10 to 60 sp.
            formatTextFragmentListener.onTextSize(progress + 10);
        } else {
            // Padding is passed as the raw progress value, so 0 means no padding.
            formatTextFragmentListener.onTextPadding(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
