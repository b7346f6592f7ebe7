// Stand-in for the Google Mobile Ads SDK (not served by any registry): no native ad is ever made.
package com.google.android.gms.ads.nativead;

/** A native ad; the stand-in's loads never produce one. */
public abstract class NativeAd {

    /** Releases the ad's resources. */
    public abstract void destroy();

    /** Receives each loaded native ad. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
