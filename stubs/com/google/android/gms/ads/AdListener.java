// Stand-in for the Google Mobile Ads SDK (not served by any registry): loads answer no fill.
package com.google.android.gms.ads;

/** Callbacks of a banner or ad loader; every method does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
