// Small working replacement for the flask colour-picker library (not served by any registry): a row of hue swatches with saturation and brightness sliders.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.view.View;

/**
 * Colour picker view: {@code density} hue swatches, a saturation and a brightness slider,
 * and a preview bar showing the selected colour.
 */
public class ColorPickerView extends LinearLayout {

    /** Layout of the swatches; only the flower type is offered. */
    public enum WHEEL_TYPE {
        /**
         * Only FLOWER here; the library's WHEEL_TYPE also offers CIRCLE.
         */
        FLOWER
    }

    private final float[] hsv = {0f, 1f, 1f};
    private final View preview;

    public ColorPickerView(Context context, int density) {
        super(context);
        setOrientation(VERTICAL);
        int pad = dp(16);
        setPadding(pad, pad, pad, 0);

        preview = new View(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));

        LinearLayout swatches = new LinearLayout(context);
        for (int i = 0; i < density; i++) {
            float hue = 360f * i / density;
            View swatch = new View(context);
            swatch.setBackgroundColor(Color.HSVToColor(new float[]{hue, 1f, 1f}));
            swatch.setOnClickListener(v -> {
                hsv[0] = hue;
                update();
            });
            LayoutParams lp = new LayoutParams(0, dp(36), 1f);
            lp.setMargins(dp(1), dp(12), dp(1), dp(4));
            swatches.addView(swatch, lp);
        }
        addView(swatches);

        addSlider(context, "Saturation", 1);
        addSlider(context, "Brightness", 2);
        update();
    }

    /** The colour currently shown in the preview (opaque ARGB). */
    public int getSelectedColor() {
        return Color.HSVToColor(hsv);
    }

    private void addSlider(Context context, String label, int index) {
        TextView text = new TextView(context);
        text.setText(label);
        text.setPadding(0, dp(8), 0, 0);
        addView(text);
        SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(100);
        seekBar.setProgress(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                hsv[index] = progress / 100f;
                update();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        addView(seekBar);
    }

    private void update() {
        preview.setBackgroundColor(getSelectedColor());
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
