// Stand-in for the Facebook Audience Network SDK (not served by any registry): native loads answer no fill.
package com.facebook.ads;

import android.content.Context;

/** Hands out loaded native ads one at a time; with the stand-in there never is one. */
public class NativeAdsManager {

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    /**
     * Requests nothing here, unlike the SDK's loadAds.
     */
    public void loadAds() {
    }

    /** No fill: returns null. */
    public NativeAd nextNativeAd() {
        return null;
    }
}
