// Stand-in for the SafeDK ad-monitoring bridge (not served by any registry): forwards the show call.
package com.safedk.android.internal.special;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** Routes an ad's show call the way the monitored SDK would. */
public class SpecialsBridge {
    public static void interstitialAdShow(InterstitialAd interstitialAd, Activity activity) {
        interstitialAd.show(activity);
    }
}
