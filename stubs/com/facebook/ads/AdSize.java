// Stand-in for the Facebook Audience Network SDK (not served by any registry): banner sizes.
package com.facebook.ads;

/** A banner size; the stand-in never draws an ad, so a size carries no numbers. */
public class AdSize {
    /** The 250 dp high rectangle. */
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();

    private AdSize() {
    }
}
