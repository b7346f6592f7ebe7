package com.ralsanix.girl.quotes;

/**
 * Holds the callback through which the photo tune values are reported.
 */
public class TuneFragment {

    /**
     * Each method receives one tune value as an int.
     */
    public interface TuneFragmentListener {
        void onBrightnessChosse(int brightness);

        void onConstrastChosse(int contrast);

        void onHueChosee(int hue);

        void onSaturationChosse(int saturation);
    }
}
