// Stand-in for the Google Mobile Ads SDK (not served by any registry): banner sizes by a plain rule.
package com.google.android.gms.ads;

import android.content.Context;

/** A banner size; only its height in dp is read. */
public class AdSize {
    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    /**
     * The anchored adaptive banner for a width in dp. Plain rule of the stand-in: 50 dp high below
     * 468 dp of width, 60 dp below 728 dp, 90 dp otherwise.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width < 468 ? 50 : width < 728 ? 60 : 90);
    }

    /** Height in dp. */
    public int getHeight() {
        return height;
    }
}
