package com.ralsanix.girl.quotes;

/**
 * Turns an opacity percentage into a "#AARRGGBB" black of that opacity, e.g. 40 -> "#66000000".
 */
public class ColorTransparentUtil {

    public static String convertIntoColor(int percent) {
        // Keep percent within 0..100 so alpha fits two hex digits.
        int alpha = Math.round(percent * 255 / 100f);
        return String.format("#%02X000000", alpha);
    }
}
