// Stand-in for the AppLovin MAX SDK (not served by any registry): interstitial loads answer no fill.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/** A MAX interstitial that is never ready: loadAd answers onAdLoadFailed later on the main thread. */
public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(adUnitId, new MaxError()));
    }

    /**
     * Always false here; the SDK's turns true once an ad loads.
     */
    public boolean isReady() {
        return false;
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void showAd() {
        Log.d("MaxInterstitialAd", "showAd: no ad is ready");
    }

    public void destroy() {
    }
}
