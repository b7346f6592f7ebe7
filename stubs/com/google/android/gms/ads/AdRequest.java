// Stand-in for the Google Mobile Ads SDK (not served by any registry): a request carries nothing.
package com.google.android.gms.ads;

/** An ad request; the stand-in needs no targeting, so it holds no data. */
public class AdRequest {

    /** Builds an empty request. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
